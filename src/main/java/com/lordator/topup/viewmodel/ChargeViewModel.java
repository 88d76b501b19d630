/*
 * Holds the state of one top-up purchase while the user moves through the charge screens: the
 * chosen product and phone, card details, SMS text, promo code, the finished transaction and UI
 * messages. Screens write each piece through a setter and read it back through a getter. Only the
 * landing configuration can be observed; loadAppConfig fills it from the payment service.
 * buildChargeRequest gathers the held values into one PaymentRequest. reset clears the purchase
 * state and refreshes the recent lists, but leaves appConfig as it was loaded.
 */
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

public class ChargeViewModel extends AbstractViewModel {

    /**
     * Every field except appConfig is only read back through getValue and never observed. LiveData
     * requires setValue on the main thread, so every setter here must be called from it.
     */
    private final MutableLiveData<Product> product = new MutableLiveData<>();
    private final MutableLiveData<TopUpInfo> phone = new MutableLiveData<>();
    private final MutableLiveData<RechargeTransaction> transaction = new MutableLiveData<>();

    /**
     * The card id is boxed. It is null until set and again after reset, and buildChargeRequest
     * passes that null through as it is.
     */
    private final MutableLiveData<Integer> creditCardId = new MutableLiveData<>();
    private final MutableLiveData<String> expDate = new MutableLiveData<>();
    private final MutableLiveData<String> cardSecurityCode = new MutableLiveData<>();
    private final MutableLiveData<String> smsText = new MutableLiveData<>();
    private final MutableLiveData<String> promoCode = new MutableLiveData<>();

    /**
     * These two start as null, but reset and setPhone set them to empty strings, so their getters
     * can return either null or "" when nothing has been chosen.
     */
    private final MutableLiveData<String> errorMessage = new MutableLiveData<>();
    private final MutableLiveData<String> pickedNumber = new MutableLiveData<>();

    /**
     * reset never touches this field, so a loaded configuration survives the start of a new
     * purchase.
     */
    private final MutableLiveData<AppConfig> appConfig;

    public ChargeViewModel() {
        appConfig = new MutableLiveData<>();
    }

    /**
     * Null until the landing call completes, and null again after any server error or failure.
     */
    public AppConfig getAppConfig() {
        return appConfig.getValue();
    }

    /**
     * Sets only the id and leaves expDate and cardSecurityCode as they were; setCardDetails
     * replaces all three together.
     */
    public void setCreditCardId(int creditCardId) {
        this.creditCardId.setValue(creditCardId);
    }

    /**
     * Overwrites any card id set earlier through setCreditCardId.
     */
    public void setCardDetails(int creditCardId, String expDate, String securityCode) {
        this.creditCardId.setValue(creditCardId);
        this.expDate.setValue(expDate);
        this.cardSecurityCode.setValue(securityCode);
    }

    public void observeAppConfig(LifecycleOwner owner, Observer<AppConfig> observer) {
        observe(appConfig, owner, observer);
    }

    public void setTransaction(RechargeTransaction transaction) {
        this.transaction.setValue(transaction);
    }

    /**
     * A new phone clears the number picked for the previous one.
     */
    public void setPhone(TopUpInfo phone) {
        this.phone.setValue(phone);
        this.pickedNumber.setValue("");
    }

    public void setProduct(Product product) {
        this.product.setValue(product);
    }

    /**
     * Gets RecentViewModel from the activity and refreshes it first, which reloads the
     * transactions and the saved phones and cards if the activity is active. It then clears the
     * purchase fields: most become null, while errorMessage and pickedNumber become empty strings.
     */
    public void reset(BaseActivity activity) {
        activity.getViewModel(RecentViewModel.class).refresh(activity);
        phone.setValue(null);
        product.setValue(null);
        smsText.setValue(null);
        expDate.setValue(null);
        cardSecurityCode.setValue(null);
        promoCode.setValue(null);
        creditCardId.setValue(null);
        transaction.setValue(null);
        errorMessage.setValue("");
        pickedNumber.setValue("");
    }

    public void setSmsText(String smsText) {
        this.smsText.setValue(smsText);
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

    public String getPickedNumber() {
        return pickedNumber.getValue();
    }

    public void setPromoCode(String promoCode) {
        this.promoCode.setValue(promoCode);
    }

    /**
     * Server errors and transport failures both hand null to appConfig, so observers see the
     * same value for either and cannot tell them apart.
     */
    public void loadAppConfig(BaseActivity activity) {
        new AuthenticatedCallback<AppConfig>(activity) {

            @Override
            public Call<AppConfig> buildCall(GetTokenResult user) {
                // AuthenticatedCallback supplies the Firebase token result, and its token
                // authorizes the landing request.
                return activity.getBaseActivity().getApp().getPaymentService().getLanding(user.getToken());
            }

            @Override
            public void onServerError(int statusCode, String message) {
                appConfig.setValue(null);
            }

            @Override
            public void onSuccess(Call<AppConfig> call, AppConfig appConfig) {
                // The parameter named appConfig hides the field here, so the field is reached
                // through ChargeViewModel.this. In the two error callbacks no parameter shadows
                // it.
                ChargeViewModel.this.appConfig.setValue(appConfig);
            }

            @Override
            public void onError(Throwable t) {
                appConfig.setValue(null);
            }
        }.execute();
    }

    public String getSmsText() {
        return smsText.getValue();
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage.setValue(errorMessage);
    }

    /**
     * Needs product and phone to be set: a null product or phone throws NullPointerException here.
     * Card fields, SMS text and promo code go in as currently held, possibly null.
     */
    public PaymentRequest buildChargeRequest() {
        Product p = product.getValue();

        TopUpInfo phoneInfo = phone.getValue();
        // The UID comes from FirebaseAuth, so a signed-in user is also required. The channel is
        // fixed as "app", the number 18 is sent as the string "18", the source as "Android App"
        // and the method as "CREDIT_CARD". The product's local currency must be non-null, because
        // its code is read here.
        return new PaymentRequest(
                FirebaseAuth.getInstance().getCurrentUser().getUid(),
                p.getId(), p.getOperatorId(), phoneInfo.getMsisdn(),
                phoneInfo.getAutodetectedCountry(), phoneInfo.getIpAddress(),
                "app", String.valueOf(18), "Android App", "CREDIT_CARD",
                creditCardId.getValue(),
                expDate.getValue(), cardSecurityCode.getValue(),
                p.getType(), p.getName() ,
                smsText.getValue(),
                p.getRetailPrice(), p.getServiceFee(), promoCode.getValue(), LanguageUtil.getSupportedLanguage(),
                p.getLocalInfoValue(), p.getLocalCurrency().getCode());
    }

    /**
     * Call this after setPhone, since setPhone resets the picked number to an empty string.
     */
    public void setPickedNumber(String pickedNumber) {
        this.pickedNumber.setValue(pickedNumber);
    }
}
