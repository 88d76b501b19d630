/*
 * Shows the result of a top-up payment as a list of rows: a success receipt, an error page or a
 * pending page. createAdapter copies the transaction, destination, product and error message from
 * the ChargeViewModel into fields and passes control to refreshItems. refreshItems either builds
 * the final rows at once or starts asking the payment service for the transaction. Each lookup
 * callback stores the fresh transaction in the charge field and calls refreshItems again. Rows are
 * pushed into the adapter once the transaction is final, a lookup fails, or the retry limit sends
 * the screen to the pending page. retryCount is shared by all these calls and is only ever
 * incremented.
 */
package com.lordator.topup.controller.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.clarorecargas.www.clarorecargas.R;
import com.google.firebase.auth.GetTokenResult;
import com.lordator.topup.api.AuthenticatedCallback;
import com.lordator.topup.controller.adapter.ItemRecyclerAdapter;
import com.lordator.topup.controller.viewholders.ItemWithType;
import com.lordator.topup.model.ButtonConfig;
import com.lordator.topup.model.ButtonConfig.ButtonAction;
import com.lordator.topup.model.TitledValue;
import com.lordator.topup.model.RechargeTransaction;
import com.lordator.topup.model.Money;
import com.lordator.topup.model.TopUpInfo;
import com.lordator.topup.model.Product;
import com.lordator.topup.viewmodel.ChargeViewModel;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.lordator.topup.controller.viewholders.ViewType.button;
import static com.lordator.topup.controller.viewholders.ViewType.description;
import static com.lordator.topup.controller.viewholders.ViewType.errorDescription;
import static com.lordator.topup.controller.viewholders.ViewType.errorDescriptionString;
import static com.lordator.topup.controller.viewholders.ViewType.errorTitle;
import static com.lordator.topup.controller.viewholders.ViewType.pendingTitle;
import static com.lordator.topup.controller.viewholders.ViewType.receiptCreditCard;
import static com.lordator.topup.controller.viewholders.ViewType.receiptDate;
import static com.lordator.topup.controller.viewholders.ViewType.receiptInteger;
import static com.lordator.topup.controller.viewholders.ViewType.receiptMoney;
import static com.lordator.topup.controller.viewholders.ViewType.receiptString;
import static com.lordator.topup.controller.viewholders.ViewType.selectedDestination;
import static com.lordator.topup.controller.viewholders.ViewType.selectedProduct;
import static com.lordator.topup.controller.viewholders.ViewType.successfulTitle;
import static com.lordator.topup.model.TransactionStatus.PROVISIONING_OK;
import static com.lordator.topup.prefs.PreferenceKey.lastChargedCountry;

public class ChargeResultFragment extends AbstractSelectorFragment {
  /**
   * Latest transaction known to this screen; each successful lookup replaces it, so the row
   * builders read the state from the most recent response.
   */
  private RechargeTransaction charge;
  private TopUpInfo destination;
  private Product product;
  /**
   * Error text from the view model, used on the error page only when there is no transaction; a
   * transaction's own error message takes its place when one exists.
   */
  private String errorMessage;
  /**
   * Counts the refreshItems passes that found the transaction still open; once it goes past 18,
   * the pending page is shown instead of another lookup.
   */
  private int retryCount = 0;

  @NonNull
  private List<ItemWithType> errorItems(@Nullable RechargeTransaction charge) {
    List<ItemWithType> items = new ArrayList<>();

    items.add(new ItemWithType(errorTitle, R.string.error_charge));
    items.add(new ItemWithType(selectedDestination, destination.getDestination()));
    items.add(new ItemWithType(selectedProduct, product));
    items.add(new ItemWithType(description, R.string.error_sub_title));
    items.add(new ItemWithType(errorDescriptionString, charge != null ? charge.getErrorMessage() : errorMessage));
    items.add(new ItemWithType(button, new ButtonConfig(ButtonAction.newTopup, R.string.new_charge)));
    getBaseActivity().logEvent("sale_error");
    if(charge != null && !TextUtils.isEmpty(charge.getProductName())){
      getBaseActivity().logEvent("sale_bolton_error");
    } else if(charge != null && charge.getRechargeAmount() != null && charge.getRechargeAmount() > 0){
      getBaseActivity().logEvent("sale_topup_error");
    }

    return items;
  }

  /**
   * preventRecursion shows a result from the current charge without another lookup, and
   * forcePending shows the pending page. With sleep false the rows go back to the caller; with
   * sleep true (a lookup callback) they are pushed into the adapter, and the next lookup waits
   * first without blocking.
   */
  @NonNull
  private List<ItemWithType> refreshItems(boolean preventRecursion, boolean sleep, boolean forcePending) {
    // A final transaction, a failed lookup (preventRecursion) or spent retries (forcePending) all
    // end here with a visible result. forcePending is checked first, so the pending page wins
    // whatever status the transaction holds.
    if ((charge != null && charge.isProvisionFinal()) || preventRecursion || forcePending) {
      getBaseActivity().hideProgress();
      List<ItemWithType> items;
      if (forcePending) {
        items = pendingItems();
      } else if (charge != null && PROVISIONING_OK.equals(charge.getTransactionStatus())) {
        // Only PROVISIONING_OK counts as success, and its destination country code is saved as the
        // last charged country; any other status, including after a failed lookup, falls to the
        // error page.
        getBaseActivity().getBaseActivity().setPreference(lastChargedCountry, charge.getDestination().getCountry().getCode());
        items = successItems();
      } else {
        items = errorItems(charge);
      }
      // When called from createAdapter, the adapter is built from the returned list, so the rows
      // are handed back rather than set.
      if (!sleep) {
        return items;
      }
      // Lookup callbacks run after the adapter exists, so the rows replace its contents and the
      // whole list is redrawn; those callers ignore the returned list.
      adapter.setItems(items);
      adapter.notifyDataSetChanged();
    } else if(++retryCount<=18){
      // Poll the transaction until it is final, then fall back to the pending result
      AuthenticatedCallback<RechargeTransaction> transactionLookup = new AuthenticatedCallback<RechargeTransaction>
          (getBaseActivity()) {
        @Override
        public Call<RechargeTransaction> buildCall(GetTokenResult token) {
          getBaseActivity().logDebugEvent("payment_request_detail");
          // Fetches the transaction by the id of the charge held when the call is built, passing
          // the signed-in user's token.
          return activity.getBaseActivity().getApp().getPaymentService().getTransaction(token.getToken(), charge.getId());
        }

        @Override
        public void onSuccess(Call<RechargeTransaction> call, RechargeTransaction response) {
          activity.logDebugEvent("payment_request_detail_ok", response);
          // The field is replaced before refreshing so that the next pass checks whether this
          // response is final and builds the receipt from its data.
          ChargeResultFragment.this.charge = response;
          refreshItems(false, true, false);
        }

        @Override
        public void onError(Throwable t) {
          getBaseActivity().logDebugEvent("payment_request_detail_failure");
          // A failed lookup stops polling and shows a result from the last known transaction:
          // success only if it already held PROVISIONING_OK, otherwise the error page with its
          // message.
          refreshItems(true, true, false);
        }

        @Override
        public void onServerError(int code, String errorBody) {
          getBaseActivity().logDebugEvent("payment_request_detail_error", "code", code, "message", errorBody);
          // Server errors are handled like network failures: polling stops and the last known
          // transaction decides the page.
          refreshItems(true, true, false);
        }
      };

      if(sleep) {
        // Wait before polling the transaction again, without holding up the main thread.
        new Handler(Looper.getMainLooper()).postDelayed(transactionLookup::execute, 5000);
      } else {
        // The first lookup, from createAdapter, runs at once. That caller still gets the empty
        // list below, so the screen stays empty behind the progress dialog until a callback fills
        // it.
        transactionLookup.execute();
      }
    } else{
      // Trace: the first open pass from createAdapter sets retryCount to 1 and looks up at once.
      // Open responses then schedule lookups 2 to 18, each 5000 ms apart. An open 18th response
      // makes retryCount 19 and lands here, and passing sleep through keeps the rule of returning
      // rows or pushing them into the adapter.
      return refreshItems(true, sleep, true);
    }
    return Collections.emptyList();
  }

  @NonNull
  public static ChargeResultFragment newInstance() {
    return new ChargeResultFragment();
  }

  @NonNull
  private List<ItemWithType> successItems() {
    List<ItemWithType> items = new ArrayList<>();

    items.add(new ItemWithType(successfulTitle, R.string.successful_charge));
    items.add(new ItemWithType(selectedDestination, destination.getDestination()));
    items.add(new ItemWithType(receiptDate, charge.getBeginDate()));
    items.add(new ItemWithType(receiptInteger, new TitledValue<>(R.string.receipt_transacton_id,
        charge.getId())));
    items.add(new ItemWithType(receiptCreditCard, new TitledValue<>(R.string.receipt_credit_card,
        charge.getCreditCard())));
    items.add(new ItemWithType(receiptString, new TitledValue<>(R.string.receipt_authorization_code,
        charge.getCreditCardAuthorizationCode())));
    items.add(new ItemWithType(receiptMoney, new TitledValue<>(R.string.receipt_order_amount,
        new Money(charge.getCurrency(), charge.getTotalAmount()))));
    getBaseActivity().logEvent("sale_success");
    if(!TextUtils.isEmpty(charge.getProductName())){
      items.add(new ItemWithType(receiptString, new TitledValue<>(R.string.receipt_plan_name,
          charge.getProductName())));
      getBaseActivity().logEvent("sale_bolton_success", "Plan", charge.getProductName());
    } else if(charge.getRechargeAmount() != null && charge.getRechargeAmount() > 0){
      items.add(new ItemWithType(receiptMoney, new TitledValue<>(R.string.receipt_recharge_amount,
          new Money(charge.getRechargeCurrency(), charge.getRechargeAmount()))));
      getBaseActivity().logEvent("sale_topup_success", "Amount", charge.getRechargeAmount(),
          "Currency", charge.getRechargeCurrency());
    }
    // A positive service fee adds the fee row and a row with the fee added to the order amount,
    // both in the order currency. For example, a total of 20 and a fee of 2 add rows of 2 and 22.
    // A null or zero fee adds neither row.
    if(charge.getServiceFee() != null && charge.getServiceFee() > 0){
      items.add(new ItemWithType(receiptMoney, new TitledValue<>(R.string.receipt_service_fee,
        new Money(charge.getCurrency(), charge.getServiceFee()))));
      items.add(new ItemWithType(receiptMoney, new TitledValue<>(R.string.receipt_amount_with_service,
        new Money(charge.getCurrency(), charge.getTotalAmount() + charge.getServiceFee()))));
    }
    items.add(new ItemWithType(button, new ButtonConfig(ButtonAction.newTopup, R.string.new_charge)));

    return items;
  }

  @NonNull
  private List<ItemWithType> pendingItems() {
    List<ItemWithType> items = new ArrayList<>();

    items.add(new ItemWithType(pendingTitle, R.string.pending_charge));
    items.add(new ItemWithType(selectedDestination, destination.getDestination()));
    items.add(new ItemWithType(errorDescription, R.string.pending_charge_description));
    items.add(new ItemWithType(receiptDate, charge.getBeginDate()));
    items.add(new ItemWithType(receiptInteger, new TitledValue<>(R.string.receipt_transacton_id,
        charge.getId())));
    items.add(new ItemWithType(receiptCreditCard, new TitledValue<>(R.string.receipt_credit_card,
        charge.getCreditCard())));
    items.add(new ItemWithType(receiptString, new TitledValue<>(R.string.receipt_authorization_code,
        charge.getCreditCardAuthorizationCode())));
    items.add(new ItemWithType(receiptMoney, new TitledValue<>(R.string.receipt_order_amount,
        new Money(charge.getCurrency(), charge.getTotalAmount()))));
    if(charge.getServiceFee() != null && charge.getServiceFee() > 0){
      items.add(new ItemWithType(receiptMoney, new TitledValue<>(R.string.receipt_service_fee,
          new Money(charge.getCurrency(), charge.getServiceFee()))));
      items.add(new ItemWithType(receiptMoney, new TitledValue<>(R.string.receipt_amount_with_service,
          new Money(charge.getCurrency(), charge.getTotalAmount() + charge.getServiceFee()))));
    }
    items.add(new ItemWithType(button, new ButtonConfig(ButtonAction.newTopup, R.string.new_charge)));

    return items;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The action bar is hidden only while the activity reports itself active.
    if (getBaseActivity().isActive()) {
      getBaseActivity().getBaseActivity().getSupportActionBar().hide();
    }
  }

  @Override
  public boolean handleBackPressed() {
    return false;
  }

  @NonNull
  @Override
  protected ItemRecyclerAdapter createAdapter() {
    ChargeViewModel model = getBaseActivity().getBaseActivity().getViewModel(ChargeViewModel.class);
    // A missing view model leaves all four fields null, which leads to the expired-session branch
    // below.
    if(model != null){
      charge = model.getTransaction();
      destination = model.getPhone();
      product = model.getProduct();
      errorMessage = model.getErrorMessage();
    }
    // The progress dialog is hidden only when refreshItems reaches a result branch.
    getBaseActivity().showProgress(R.string.please_wait);
    List<ItemWithType> items;
    if(charge != null){
      items = refreshItems(false, false, false);
    } else if(errorMessage != null){
      // With no transaction but an error message, preventRecursion builds the error page at once
      // without any lookup.
      items = refreshItems(true, false, false);
    }else {
      // With neither a transaction nor a message there is nothing to show, so the list stays empty
      // and the expired-session error is raised.
      items = Collections.emptyList();
      getBaseActivity().showError(R.string.error_expired_session, getBaseActivity().getNegativeListener());
    }
    return new ItemRecyclerAdapter(items, getBaseActivity());
  }
}
