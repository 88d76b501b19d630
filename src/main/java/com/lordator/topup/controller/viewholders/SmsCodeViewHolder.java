/*
 * Links a six-digit SMS code, as a phone credential, to the signed-in Firebase user. The code can
 * be submitted from the keyboard's done action or by tapping the image view. Success goes home. A
 * failed link shows a message matched to the exception, and confirming it also goes home.
 */
package com.lordator.topup.controller.viewholders;

import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.clarorecargas.www.clarorecargas.R;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.lordator.topup.controller.activities.BaseActivityContract;
import com.lordator.topup.viewmodel.PhoneVerificationViewModel;

public class SmsCodeViewHolder extends BaseViewHolder<Void> {
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.image_view)
    ImageView imageView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    public SmsCodeViewHolder(View itemView, BaseActivityContract activity) {
        super(itemView, activity);
        // setLoading reads the bound views, so super(...) must have set them before this call; it
        // also attaches the editor listener.
        setLoading(false);
    }

    private void onDialogConfirmed(DialogInterface dialogInterface, int i) {
        activity.getBaseActivity().goHome();
    }

    /**
     * Runs on any completion; the outcome itself is handled by the success and failure listeners.
     */
    private void onLinkCompleted(Task<AuthResult> google) {
        activity.getBaseActivity().logDebugEvent("phone_linked_completed");
    }

    private void onSignInSuccess(AuthResult authResult) {
        activity.getBaseActivity().hideProgress();
        activity.getBaseActivity().logDebugEvent("phone_linked_ok");
        // Skips navigation if the activity is already closing by the time the link succeeds.
        if (!activity.getBaseActivity().isFinishing()) {
            activity.getBaseActivity().goHome();
        }
    }

    private void onSignInFailure(Exception e) {
        activity.getBaseActivity().hideProgress();
        activity.getBaseActivity().logDebugEvent("phone_linked_error");
        Log.w("SmsCodeViewHolder", e.getMessage());
        int msgId;
        // An invalid credential means the code was rejected, and a collision means the number is
        // already linked to another account; any other exception gets the generic failure text.
        if (e instanceof FirebaseAuthInvalidCredentialsException) {
            msgId = R.string.error_invalid_sms_code;
        } else if (e instanceof FirebaseAuthUserCollisionException) {
            msgId = R.string.error_phone_collision;
        } else {
            msgId = R.string.error_sms_validation_fail;
        }
        showErrorDialog(msgId);
    }

    private boolean onEditorAction(TextView v, int i, KeyEvent key) {
        boolean handled = false;
        // Only the done action submits and is consumed; other actions return false, so their
        // default handling still runs.
        if (i == EditorInfo.IME_ACTION_DONE) {
            onSubmitCode();
            handled = true;
        }
        return handled;
    }

    private boolean isValidCode(String phoneNumber) {
        // String.matches must match the whole string, so only exactly six digits pass: 123456
        // does, while 12345, 1234567 or 123456 with a trailing space do not.
        return phoneNumber != null && !phoneNumber.trim().equals("") && phoneNumber.matches("[0-9]{6}");
    }

    private void setLoading(boolean b) {
        progressBar.setVisibility(b ? View.VISIBLE : View.GONE);
        imageView.setVisibility(b ? View.GONE : View.VISIBLE);
        editText.setOnEditorActionListener(this::onEditorAction);
    }

    private void showMessage(int msgId) {
        activity.getBaseActivity().showError(msgId, null);
    }

    private void showErrorDialog(int msgId) {
        activity.getBaseActivity().showError(msgId, this::onDialogConfirmed);
    }

    @OnClick
    void onSubmitCode() {
        activity.getBaseActivity().showProgress(R.string.loading);
        int msgId;

        String code = editText.getText().toString();
        if (isValidCode(code)) {
            setLoading(true);
            PhoneAuthCredential credential = PhoneAuthProvider.getCredential(
                    activity.getBaseActivity().getViewModel(PhoneVerificationViewModel.class).getVerificationId(),
                    code);

            // The credential is linked to an existing user rather than used to sign in, so with no
            // current user the code fails with the generic message.
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            if (user != null) {
                user.linkWithCredential(credential)
                        .addOnCompleteListener(this::onLinkCompleted)
                        .addOnSuccessListener(this::onSignInSuccess)
                        .addOnFailureListener(this::onSignInFailure);
                // Returns early because the result arrives later through the listeners; only the
                // failure paths fall through to showMessage.
                return;
            } else {
                setLoading(false);
                msgId = R.string.error_sms_validation_fail;
            }
        } else {
            activity.getBaseActivity().logDebugEvent("phone_linked_too_short");
            msgId = R.string.error_sms_code_too_short;
        }
        showMessage(msgId);
    }
}
