/*
 * Looks up top-up information for a contact's phone number and reacts to the answer. buildCall
 * sends the token, MSISDN and country code to the info endpoint. A successful HTTP reply goes to
 * handleChargeResponse, which either records the number and moves on to amount selection or shows
 * an error. Subclasses hook in through onChargeResponse, onChargeSuccess and onChargeFailure,
 * which are empty here.
 */
package com.lordator.topup.api;

import android.content.DialogInterface;

import com.clarorecargas.www.clarorecargas.R;
import com.google.firebase.auth.GetTokenResult;
import com.lordator.topup.controller.activities.BaseActivityContract;
import com.lordator.topup.controller.fragments.AmountSelectorFragment;
import com.lordator.topup.model.Contact;
import com.lordator.topup.model.TopUpInfo;
import com.lordator.topup.viewmodel.ChargeViewModel;

import retrofit2.Call;

public class ChargeCallback extends AuthenticatedCallback {

    /**
     * Contact whose number is being checked; it is reused for logging and passed back to
     * onChargeFailure.
     */
    private Contact request;

    public ChargeCallback(BaseActivityContract activity, Contact request) {
        super(activity);
        this.request = request;
    }

    @Override
    public Call<TopUpInfo> buildCall(GetTokenResult result) {
        return activity.getBaseActivity().getApp().getPaymentService()
                .getInfo(result.getToken(),
                        request.getMsisdn(),
                        request.getCountry().getCode()
                );
    }

    /**
     * Server errors and transport failures both end in onChargeFailure with the original contact.
     * No dialog is shown on these paths.
     */
    @Override
    public void onServerError(int statusCode, String errorCode) {
        onChargeFailure(request);
    }

    /**
     * Empty hook; override it to react when the lookup fails at the HTTP or transport level.
     */
    protected void onChargeFailure(Contact request) {}

    /**
     * Empty hook, called only when the reply carries error code 0, before the view model is
     * updated.
     */
    protected void onChargeSuccess(Call<TopUpInfo> call, TopUpInfo response) {}

    @Override
    public void onSuccess(Call call, Object response) {
        handleChargeResponse(call, (TopUpInfo) response);
    }

    @Override
    public void onError(Throwable t) {
        onChargeFailure(request);
    }

    private void showSessionExpired() {
    }

    protected void onChargeResponse(Call<TopUpInfo> call, TopUpInfo response) {}

    /**
     * onChargeResponse runs first for every reply, before any check. Without a ChargeViewModel,
     * the expired-session message is shown with the activity's negative listener.
     */
    public void handleChargeResponse(Call<TopUpInfo> call, TopUpInfo response) {
        onChargeResponse(call, response);

        ChargeViewModel viewModel = activity.getBaseActivity().getViewModel(ChargeViewModel.class);
        DialogInterface.OnClickListener errorClickListener;
        int errorMessageResId;

        if (viewModel != null) {
            // With error code 0, the success hook runs, events are logged, the reply is stored in
            // the view model and the amount selector opens; the return skips the error dialog
            // below.
            if (response.getErrorCode() == 0) {
                onChargeSuccess(call, response);
                activity.logEvent("dest_phone_ok");
                activity.logDebugEvent("selected_destination", "method", "manual", request);

                viewModel.setPhone(response);
                activity.logEvent("dest_phone_selected", "phone", response.getMsisdn());
                activity.navigateTo(AmountSelectorFragment.newInstance());
                return;
            } else {
                showSessionExpired();
                // Any nonzero error code gets the invalid-number message, with no click listener.
                errorMessageResId = R.string.error_msisdn_not_valid;
                errorClickListener = null;
            }
        } else {
            errorMessageResId = R.string.error_expired_session;
            errorClickListener = activity.getNegativeListener();
        }

        activity.showError(errorMessageResId, errorClickListener);
    }
}
