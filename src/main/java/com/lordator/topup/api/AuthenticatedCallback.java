/*
 * Runs a Retrofit request that needs a Firebase ID token. execute gets the signed-in user's token,
 * passes it to the subclass's buildCall and enqueues the resulting call with this object as its
 * callback, so replies go through ServiceCallback's routing. When there is no user or the token
 * fetch fails, a session-expired error is shown instead.
 */
package com.lordator.topup.api;

import android.content.DialogInterface;

import com.clarorecargas.www.clarorecargas.R;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.lordator.topup.controller.activities.BaseActivityContract;
import com.lordator.topup.controller.activities.SplashActivity;

import retrofit2.Call;

abstract public class AuthenticatedCallback<T> extends ServiceCallback<T> {

    public AuthenticatedCallback(BaseActivityContract activity) {
        super(activity);
    }

    /**
     * Called only after a successful token fetch; result holds the token the subclass puts on the
     * request.
     */
    abstract public Call<T> buildCall(GetTokenResult result);

    /**
     * Dialog button handler: signs out, starts the splash screen and finishes the current
     * activity. dialog and which are not used.
     */
    private void signOutAndRestart(DialogInterface dialog, int which) {
        FirebaseAuth.getInstance().signOut();

        activity.getBaseActivity().startActivity(SplashActivity.createIntent(activity.getBaseActivity()));
        activity.getBaseActivity().finish();
    }

    private void handleTokenTask(Task<GetTokenResult> task) {
        if (task.isSuccessful()) {
            GetTokenResult result = task.getResult();
            Call<T> call = buildCall(result);
            call.enqueue(this);
        } else {
            showSessionExpired();
        }
    }

    private void showSessionExpired() {
        activity.getBaseActivity().showError(R.string.error_auth_expired_session, (dialog, which) -> signOutAndRestart(dialog, which));
    }

    /**
     * Returns early for an inactive activity, so neither a token fetch nor a dialog starts.
     * getIdToken(false) does not force a token refresh.
     */
    public void execute() {
        if (!activity.isActive()) {
            return;
        }

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

        if (user == null) {
            showSessionExpired();
        } else {
            user.getIdToken(false)
                    .addOnCompleteListener(task -> handleTokenTask(task));
        }
    }
}
