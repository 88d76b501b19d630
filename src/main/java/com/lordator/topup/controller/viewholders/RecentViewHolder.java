/*
 * Shows a past recharge and, when tapped, checks the destination number with the payment service
 * before offering to repeat it. bindDetails fills every view from the transaction and runs again
 * whenever a contacts permission result arrives. A tap builds an authenticated getInfo call. On a
 * valid answer, the lookup is stored in the shared ChargeViewModel and the old product is matched
 * against the offered ones. The user is then sent to the repeat dialog, the review screen or the
 * amount selector. Server errors and call failures both end in handleInvalidDestination.
 */
package com.lordator.topup.controller.viewholders;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.clarorecargas.www.clarorecargas.R;
import com.google.firebase.auth.GetTokenResult;
import com.lordator.topup.CardDetailsDialog;
import com.lordator.topup.CurrencyFormatter;
import com.lordator.topup.PermissionHelper;
import com.lordator.topup.controller.activities.BaseActivityContract;
import com.lordator.topup.controller.fragments.AmountSelectorFragment;
import com.lordator.topup.controller.fragments.ReviewFragment;
import com.lordator.topup.model.Contact;
import com.lordator.topup.model.Money;
import com.lordator.topup.model.Product;
import com.lordator.topup.model.RechargeTransaction;
import com.lordator.topup.model.TopUpInfo;
import com.lordator.topup.api.AuthenticatedCallback;
import com.lordator.topup.viewmodel.ChargeViewModel;

import retrofit2.Call;

/**
 * Row for a past recharge. The contact's name and photo are looked up only with contacts
 * permission. Tapping it re-validates the destination number and then leads to
 * repeating or modifying the recharge.
 */
public class RecentViewHolder extends BaseViewHolder<RechargeTransaction> {

    @BindView(R.id.image_view)
    ImageView profileImageView;
    @BindView(R.id.image_view_flag)
    ImageView flagImageView;
    @BindView(R.id.text_view_title)
    TextView nameTextView;
    @BindView(R.id.text_view_details)
    TextView phoneNumberTextView;
    @BindView(R.id.text_view_amount)
    TextView amountTextView;
    @BindView(R.id.text_view_payment_method)
    TextView paymentMethodTextView;
    @BindView(R.id.text_view_date)
    TextView dateTextView;
    @BindView(R.id.text_view_plan_name)
    TextView planNameTextView;
    @BindView(R.id.image_view_payment_method)
    ImageView paymentMethodImageView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Amount line written by the last bindDetails: either a single amount or an
     * amount-plus-fee-equals-total sum.
     */
    private String amountText;

    /**
     * Contacts permission state, set on each bind and again on each permission result.
     */
    private boolean permissionGranted;

    public RecentViewHolder(View itemView, BaseActivityContract activity) {
        super(itemView, activity);
    }

    /**
     * May run several times for one item, at bind and after a permission result. Each branch
     * therefore sets its views in both cases instead of relying on earlier state.
     */
    private void bindDetails() {
        String name = item.getDestination().getFullName();
        // The name line collapses when the destination has no name or an empty one.
        if (name != null && !name.equals("")) {
            nameTextView.setVisibility(View.VISIBLE);
            nameTextView.setText(name);
        } else {
            nameTextView.setVisibility(View.GONE);
        }

        Uri photoUri = item.getDestination().getPhotoUri();

        // Without a photo the placeholder is shown, so a reused row keeps no earlier photo.
        if (photoUri != null) {
            profileImageView.setImageURI(photoUri);
        } else {
            profileImageView.setImageResource(R.drawable.ic_person_border);
        }

        flagImageView.setImageResource(item.getDestination().getCountry().getFlagId());
        phoneNumberTextView.setText(item.getDestination().getMsisdnFomatted());
        Money amount = new Money(item.getCurrency(), item.getTotalAmount().doubleValue());
        // With a positive fee the line reads amount + fee = total, and the total is summed here in
        // doubles. For example, 10.00 and 0.50 give a total of 10.50, each part formatted by
        // CurrencyFormatter. A null or zero fee shows the amount alone.
        if (item.getServiceFee() != null && item.getServiceFee().doubleValue() > 0) {
            Money serviceFee = new Money(item.getCurrency(), item.getServiceFee().doubleValue());
            Money total = new Money(item.getCurrency(), item.getTotalAmount().doubleValue() +
                    item.getServiceFee()
                            .doubleValue());
            this.amountText = CurrencyFormatter.formatMoney(amount) + " + " + CurrencyFormatter
                    .formatMoney(serviceFee) + " = " + CurrencyFormatter.formatMoney(total);
        } else {
            amountText = CurrencyFormatter.formatMoney(amount);
        }
        amountTextView.setText(amountText);

        // A transaction with no card is shown as PayPal.
        if (item.getCreditCard() != null) {
            paymentMethodTextView.setText(item.getCreditCard().getLast4());
            paymentMethodImageView.setImageResource(item.getCreditCard().getBrandType().getIconId());
        } else {
            paymentMethodTextView.setText(R.string.paypal);
            paymentMethodImageView.setImageResource(R.drawable.ic_paypal);
        }

        // The plan line shows the product name if there is one. Otherwise, when the recharge
        // currency is set and differs from the paid currency, it shows the amount received in that
        // currency. Otherwise it collapses.
        if (!TextUtils.isEmpty(item.getProductName())) {
            planNameTextView.setVisibility(View.VISIBLE);
            planNameTextView.setText(item.getProductName());
        } else if (!TextUtils.isEmpty(item.getRechargeCurrency()) && !item.getRechargeCurrency()
                .equals(item
                        .getCurrency())) {
            planNameTextView.setVisibility(View.VISIBLE);
            Money destinationAmount = new Money(item.getRechargeCurrency(), item
                    .getRechargeAmount()
                    .doubleValue());
            planNameTextView.setText(CurrencyFormatter.formatMoney(destinationAmount));
        } else {
            planNameTextView.setVisibility(View.GONE);
        }

        dateTextView.setText(CurrencyFormatter.formatDate(item.getBeginDate()));
    }

    /**
     * Passed to the card dialog together with the modify label; it opens the review screen.
     */
    private void onModifyClicked(DialogInterface dialog, int which) {
        activity.navigateTo(ReviewFragment.newInstance());
    }

    /**
     * Logs the failed check, shows a generic validation error and hides the progress message.
     */
    private void handleInvalidDestination(Contact destination) {
        activity.logDebugEvent("selected_destination_invalid", "method", "recent", destination);
        activity.showError(R.string.error_cannot_validate_destination, null);

        setValidating(false);
    }

    /**
     * Runs after a lookup with error code 0. The lookup is stored first, so every screen opened
     * below can read it. If the old product is still offered, it is stored as well. A saved card
     * id above zero then leads to the confirmation dialog; otherwise the user goes straight to
     * review. If the product is no longer offered, the user picks a new amount.
     */
    private void handleLookupResult(TopUpInfo info) {
       ChargeViewModel chargeViewModel = activity.getBaseActivity().getViewModel(ChargeViewModel
                .class);
        chargeViewModel.setPhone(info);

        Product product = findProduct(info);
        if (product != null) {
            chargeViewModel.setProduct(product);
            if (item.getCreditCardId() > 0) {
                String message;
                // Four message variants. Cross-currency adds the local price before the total, and
                // a positive service fee adds the fee price. For example, a cross-currency product
                // with a fee fills its string with destination, local price, total, fee, brand and
                // last four digits.
                if (item.isCrossCurrency()) {
                    if (product.getServiceFee() > 0) {
                        message = activity.getBaseActivity().getString(R.string
                                        .repeat_transaction_message_service_fee_cross_currency,
                                item.getDestination().toString(),
                                CurrencyFormatter.formatMoney(product.getLocalPrice()),
                                CurrencyFormatter.formatMoney(product.getTotalPrice()),
                                CurrencyFormatter.formatMoney(product.getServiceFeePrice()),
                                item.getCreditCardBrand(), item.getCreditCardLast4());
                    } else {
                        message = activity.getBaseActivity().getString(R.string
                                        .repeat_transaction_message_cross_currency,
                                item.getDestination().toString(),
                                CurrencyFormatter.formatMoney(product.getLocalPrice()),
                                CurrencyFormatter.formatMoney(product.getTotalPrice()),
                                item.getCreditCardBrand(), item.getCreditCardLast4());
                    }
                } else {
                    if (product.getServiceFee() > 0) {
                        message = activity.getBaseActivity().getString(R.string
                                        .repeat_transaction_message_service_fee,
                                item.getDestination().toString(),
                                CurrencyFormatter.formatMoney(product.getTotalPrice()),
                                CurrencyFormatter.formatMoney(product.getServiceFeePrice())
                                , item.getCreditCardBrand(), item.getCreditCardLast4());
                    } else {
                        message = activity.getBaseActivity().getString(R.string
                                        .repeat_transaction_message,
                                item.getDestination().toString(),
                                CurrencyFormatter.formatMoney(product.getTotalPrice()),
                                item.getCreditCardBrand(), item.getCreditCardLast4());
                    }
                }

                // The dialog receives the card id, title, message, repeat and modify labels, and
                // onModifyClicked for the modify choice.
                CardDetailsDialog.getInstance().show(activity, item.getCreditCardId(), R.string
                                .repeat_transaction_title, message, R.string.repeat, R.string.modify,
                        this::onModifyClicked);
            } else {
                activity.navigateTo(ReviewFragment.newInstance());
            }

        } else {
            activity.navigateTo(AmountSelectorFragment.newInstance());
        }
    }

    /**
     * Matches the transaction's product against both lists of the lookup using equals via indexOf.
     * A match among products wins over one among bundles, and no match in either gives null. The
     * returned object comes from the lookup, so its prices are the ones just fetched.
     */
    private Product findProduct(TopUpInfo info) {
        Product transactionProduct = item.getEmptyProduct();

        int indexOfBundle = info.getBundles()
                .indexOf(transactionProduct);

        int indexOfProduct = info.getProducts()
                .indexOf(transactionProduct);

        return indexOfProduct >= 0 ? info.getProducts().get(indexOfProduct) : indexOfBundle >= 0
                ? info.getBundles().get(indexOfBundle) : null;
    }

    /**
     * Shows or hides the activity-wide progress message; the row's own progressBar is not touched.
     */
    private void setValidating(boolean isValidating) {
        if (isValidating) {
            activity.showProgress(R.string.validating_destination);
        } else {
            activity.hideProgress();
        }
    }

    /**
     * Permission is checked afresh on every bind, so a permission granted elsewhere takes effect
     * when the row is reused.
     */
    @Override
    public void bindContent() {
        // Without contacts permission the contacts are not searched, and the details are bound
        // without a name.
        permissionGranted = PermissionHelper.hasPermissions(activity.getBaseActivity(),
                PermissionHelper.CONTACT_PERMISSIONS);
        if (!permissionGranted) {
            item.getDestination().setWasContactSearched(true);
        }
        bindDetails();
    }

    @Override
    public boolean isPermissionListener() {
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[]
            grantResults) {
        // A result arriving before any item is bound is ignored.
        if (item != null) {
            // A grant under request code 300 marks the contact as unsearched, so it may be looked
            // up again. Any other code or a denial marks it as searched. Both paths rebind the
            // row.
            if (requestCode == 300 && grantResults.length > 0 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionGranted = true;
                item.getDestination().setWasContactSearched(false);
            } else {
                permissionGranted = false;
                item.getDestination().setWasContactSearched(true);
            }
            bindDetails();
        }
    }

    /**
     * Bound by the binder to clicks on the container. The call sends the auth token, the raw
     * msisdn and the country code of the destination.
     */
    @OnClick
    public void itemSelected() {
        setValidating(true);
        AuthenticatedCallback<TopUpInfo> callback = new AuthenticatedCallback<TopUpInfo>(activity) {
            @Override
            public Call<TopUpInfo> buildCall(GetTokenResult tokenResult) {
                return activity.getBaseActivity()
                        .getApp()
                        .getPaymentService()
                        .getInfo(tokenResult.getToken(), item.getDestination().getMsisdn(),
                                item.getDestination()
                                        .getCountry().getCode());
            }

            @Override
            public void onServerError(int statusCode, String errorBody) {
                handleInvalidDestination(item.getDestination());
            }

            @Override
            public void onSuccess(Call<TopUpInfo> call, TopUpInfo info) {
                setValidating(false);
                // The call itself succeeded, but a non-zero error code in the body means the
                // number was rejected; only zero proceeds.
                if (info.getErrorCode() == 0) {
                    activity.logEvent("dest_phone_this_phone");
                    activity.logDebugEvent("selected_destination", "method", "this_phone", item.getDestination
                            ());

                    handleLookupResult(info);
                } else {
                    activity.showError(R.string.error_msisdn_not_valid, null);
                }
            }

            @Override
            public void onError(Throwable error) {
                handleInvalidDestination(item.getDestination());
            }
        };

        setValidating(true);
        callback.execute();
    }
}
