// Stand-in for Firebase Auth: the signed-in user, sign-in and sign-out, and e-mail action codes.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.a.a.be;
import com.google.firebase.auth.internal.q;
import com.google.firebase.auth.internal.w;

public class FirebaseAuth {
    private static FirebaseAuth instance;
    private w currentUser;

    private FirebaseAuth() {
        be.getInstance().setListener((token, user) -> {
            user.setToken(token);
            if (currentUser != null && currentUser.a().equals(user.a())) {
                currentUser = user;
            }
        });
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    /** The sign-in service's stand-in: signs in the user of this address, a new one for a new address. */
    public Task<AuthResult> signInWithEmail(String email) {
        currentUser = be.getInstance().signIn(email);
        return Tasks.forResult(new q(currentUser));
    }

    public Task<Void> applyActionCode(String code) {
        if (be.getInstance().applyActionCode(code)) {
            return Tasks.forResult(null);
        }
        return Tasks.forException(new FirebaseAuthException("ERROR_INVALID_ACTION_CODE", "Unknown action code"));
    }
}
