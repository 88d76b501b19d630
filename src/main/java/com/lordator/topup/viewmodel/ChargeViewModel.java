package com.lordator.topup.viewmodel;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GetTokenResult;
import com.lordator.topup.LanguageUtil;
import com.lordator.topup.api.AuthenticatedCallback;
import com.lordator.topup.controller.activities.BaseActivity;
import com.lordator.topup.model.AppConfig;
import com.lordator.topup.model.PaymentRequest;
import com.lordator.topup.model.Product;
import com.lordator.topup.model.RechargeTransaction;
import com.lordator.topup.model.TopUpInfo;

import retrofit2.Call;

/**
 * Holds one top-up flow's state, from product and phone through card details, so it outlives
 * activity recreation until reset() clears it.
 */
public class ChargeViewModel extends AbstractViewModel {

    private final MutableLiveData<Product> product = new MutableLiveData<>();
    private final MutableLiveData<TopUpInfo> phone = new MutableLiveData<>();
    private final MutableLiveData<RechargeTransaction> transaction = new MutableLiveData<>();

    private final MutableLiveData<Integer> selectedAmount = new MutableLiveData<>();
    private final MutableLiveData<String> cardNumber = new MutableLiveData<>();
    private final MutableLiveData<String> cardSecurityCode = new MutableLiveData<>();
    private final MutableLiveData<String> reference = new MutableLiveData<>();
    private final MutableLiveData<String> promoCode = new MutableLiveData<>();

    private final MutableLiveData<String> errorMessage = new MutableLiveData<>();
    private final MutableLiveData<String> statusMessage = new MutableLiveData<>();

    private final MutableLiveData<AppConfig> chargeResult;

    public ChargeViewModel() {
        chargeResult = new MutableLiveData<>();
    }

    /**
     * Null until a charge call completes, and null again after any server error or failure.
     */
    public AppConfig getChargeResult() {
        return chargeResult.getValue();
    }

    public void setSelectedAmount(int selectedAmount) {
        this.selectedAmount.setValue(selectedAmount);
    }

    /**
     * Overwrites any amount set earlier through setSelectedAmount.
     */
    public void setCardDetails(int amount, String cardNumber, String securityCode) {
        this.selectedAmount.setValue(amount);
        this.cardNumber.setValue(cardNumber);
        this.cardSecurityCode.setValue(securityCode);
    }

    public void observeChargeResult(LifecycleOwner owner, Observer<AppConfig> observer) {
        observe(chargeResult, owner, observer);
    }

    public void setTransaction(RechargeTransaction transaction) {
        this.transaction.setValue(transaction);
    }

    /**
     * A new phone clears the status message left from the previous number.
     */
    public void setPhone(TopUpInfo phone) {
        this.phone.setValue(phone);
        this.statusMessage.setValue("");
    }

    public void setProduct(Product product) {
        this.product.setValue(product);
    }

    /**
     * Refreshes recent transactions and destinations before the flow state is cleared.
     */
    public void reset(BaseActivity activity) {
        activity.getViewModel(RecentViewModel.class).refresh(activity);
        phone.setValue(null);
        product.setValue(null);
        reference.setValue(null);
        cardNumber.setValue(null);
        cardSecurityCode.setValue(null);
        promoCode.setValue(null);
        selectedAmount.setValue(null);
        transaction.setValue(null);
        errorMessage.setValue("");
        statusMessage.setValue("");
    }

    public void setReference(String reference) {
        this.reference.setValue(reference);
    }

    public Product getProduct() {
        return product.getValue();
    }

    public TopUpInfo getPhone() {
        return phone.getValue();
    }

    public RechargeTransaction getTransaction() {
        return transaction.getValue();
    }

    public String getErrorMessage() {
        return errorMessage.getValue();
    }

    public String getStatusMessage() {
        return statusMessage.getValue();
    }

    public void setPromoCode(String promoCode) {
        this.promoCode.setValue(promoCode);
    }

    /**
     * Server errors and transport failures both hand null to chargeResult, so observers see the
     * same value for either and cannot tell them apart.
     */
    public void charge(BaseActivity activity) {
        new AuthenticatedCallback<AppConfig>(activity) {

            @Override
            public Call<AppConfig> buildCall(GetTokenResult user) {
                return activity.getBaseActivity().getApp().getPaymentService().getLanding(user.getToken());
            }

            @Override
            public void onServerError(int statusCode, String message) {
                chargeResult.setValue(null);
            }

            @Override
            public void onSuccess(Call<AppConfig> call, AppConfig appConfig) {
                chargeResult.setValue(appConfig);
            }

            @Override
            public void onError(Throwable t) {
                chargeResult.setValue(null);
            }
        }.execute();
    }

    public String getReference() {
        return reference.getValue();
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage.setValue(errorMessage);
    }

    /**
     * Needs product and phone to be set: a null product or phone throws NullPointerException here.
     * Card fields, reference and promo code go in as currently held, possibly null.
     */
    public PaymentRequest buildChargeRequest() {
        Product p = product.getValue();

        TopUpInfo phoneInfo = phone.getValue();
        return new PaymentRequest(
                FirebaseAuth.getInstance().getCurrentUser().getUid(),
                p.getId(), p.getOperatorId(), phoneInfo.getMsisdn(),
                phoneInfo.getAutodetectedCountry(), phoneInfo.getIpAddress(),
                "app", String.valueOf(18), "Android App", "CREDIT_CARD",
                selectedAmount.getValue(),
                cardNumber.getValue(), cardSecurityCode.getValue(),
                p.getType(), p.getName() ,
                reference.getValue(),
                p.getRetailPrice(), p.getServiceFee(), promoCode.getValue(), LanguageUtil.getSupportedLanguage(),
                p.getLocalInfoValue(), p.getLocalCurrency().getCode());
    }

    public void setStatusMessage(String string) {
        this.statusMessage.setValue(string);
    }
}
