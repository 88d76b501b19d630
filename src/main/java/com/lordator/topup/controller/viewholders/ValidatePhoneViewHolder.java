/*
 * Checks a phone number typed by the user against the payment service and, if it is accepted,
 * starts Firebase phone verification by SMS. use() builds the contact, queries top-up info with
 * the user's auth token and stores accepted info in ChargeViewModel, then sendVerificationSms
 * requests a code. When Firebase reports the code sent, the verification id, resend token and
 * contact go into PhoneVerificationViewModel, and the holder navigates to the SMS code screen.
 * Each failure path turns the loading state off.
 */
package com.lordator.topup.controller.viewholders;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

import butterknife.OnClick;

import com.clarorecargas.www.clarorecargas.R;
import com.crashlytics.android.Crashlytics;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.auth.GetTokenResult;
import com.lordator.topup.api.AuthenticatedCallback;
import com.lordator.topup.controller.activities.BaseActivityContract;
import com.lordator.topup.controller.fragments.SmsCodeFragment;
import com.lordator.topup.model.Contact;
import com.lordator.topup.model.TopUpInfo;
import com.lordator.topup.viewmodel.ChargeViewModel;
import com.lordator.topup.viewmodel.PhoneVerificationViewModel;

import retrofit2.Call;

import java.util.concurrent.TimeUnit;

/**
 * View holder that validates the entered phone number and sends a verification SMS
 */

public class ValidatePhoneViewHolder extends AbstractPhoneViewHolder {

  public ValidatePhoneViewHolder(View itemView, BaseActivityContract activity) {
    super(itemView, activity);
  }

  @Override
  @OnClick
  protected void use() {
    // A null contact from buildCharge ends the click with no request and no loading shown.
    Contact destination = buildCharge();
    final PhoneVerificationViewModel model = activity.getBaseActivity().
            getViewModel(PhoneVerificationViewModel.class);
    final ChargeViewModel paymentModel = activity.getBaseActivity().
            getViewModel(ChargeViewModel.class);

    if (destination != null) {
      setLoading(true);
      new AuthenticatedCallback<TopUpInfo>(activity) {
        @Override
        public Call<TopUpInfo> buildCall(GetTokenResult user) {
          return activity.getBaseActivity().getApp().getPaymentService().getInfo(user.getToken(),
                  destination.getMsisdn(), destination.getCountry().getCode());
        }

        @Override
        public void onServerError(int code, String message) {
          onValidationFailed(destination);
        }

        @Override
        public void onSuccess(Call<TopUpInfo> call, TopUpInfo topUpInfo) {
          setLoading(false);
          // An error code of 0 means the number is accepted; any other value shows the
          // invalid-number error and sends no SMS. Loading is already off in both cases.
          if (topUpInfo.getErrorCode() == 0) {
            activity.logEvent("dest_phone_this_phone");
            activity.logDebugEvent("selected_destination", "method", "this_phone", destination);
            // The top-up info is stored before the SMS is requested, so it stays set even if
            // verification then fails.
            paymentModel.setPhone(topUpInfo);
            sendVerificationSms(destination, model);
          } else {
            activity.showError(R.string.error_msisdn_not_valid, null);
          }
        }

        @Override
        public void onError(Throwable throwable) {
          onValidationFailed(destination);
        }
      }.execute();
    }
  }

  /**
   * Sends a verification SMS
   * @param destination contact
   */
  private void sendVerificationSms(final Contact destination, final PhoneVerificationViewModel model) {
    PhoneAuthProvider.getInstance().verifyPhoneNumber(
            destination.getMsisdnFomatted(),
            0,
            TimeUnit.SECONDS,
            activity.getBaseActivity(),
            new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
              // Left empty, so this callback does not advance the screen by itself; the flow moves
              // on through onCodeSent.
              @Override
              public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
              }

              @Override
              public void onVerificationFailed(FirebaseException e) {
                Log.w("ValidatePhoneViewHolder", e);
                Crashlytics.log(e.getMessage());
                activity.logDebugEvent("phone_validation_error", destination);
                setLoading(false);
                // The error dialog appears only while the activity is active, and confirming it
                // goes home through onDialogConfirmed; otherwise the failure is only logged.
                if (activity.isActive()) {
                  activity.getBaseActivity().
                          showError(R.string.error_sms_validation_fail, (d, i) -> onDialogConfirmed(d, i));
                }
              }

              @Override
              public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
                setLoading(false);
                activity.logDebugEvent("phone_validation_sms_sent", destination);
                // The verification id, resend token and contact are all saved before navigating,
                // so they are already set when the SMS code screen is opened.
                model.setPhoneVerification(verificationId, token);
                model.setDestination(destination);
                activity.navigateTo(SmsCodeFragment.newInstance());
              }

              private void onDialogConfirmed(DialogInterface dialogInterface, int i) {
                activity.getBaseActivity().goHome();
              }
            });
  }

  /**
   * Shared by the server-error and network-error paths of the info request; it shows the error and
   * then hides loading.
   */
  private void onValidationFailed(Contact destination) {
    activity.logDebugEvent("selected_destination_invalid", "method", "this_phone", destination);
    activity.showError(R.string.error_cannot_validate_destination, null);
    setLoading(false);
  }
}
