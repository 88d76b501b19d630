// Stand-in for Firebase Auth: the FirebaseUser that the sign-in stand-in and the first commit's ops
// build. a() is the uid and o() the current ID token, as the ops call them.
package com.google.firebase.auth.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuthException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.auth.a.a.be;
import com.google.firebase.auth.y;

import java.util.List;

public class w extends FirebaseUser {
    private final String uid;
    private final String email;
    private final List<String> providers;
    private String phoneNumber;
    private boolean emailVerified;
    private be.Token token;

    public w(String uid, String email, String phoneNumber, boolean emailVerified, List<String> providers) {
        this.uid = uid;
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.emailVerified = emailVerified;
        this.providers = providers;
    }

    public String a() {
        return uid;
    }

    public String o() {
        return token == null ? null : token.c();
    }

    public String getRefreshToken() {
        return token == null ? null : token.b();
    }

    public void setToken(be.Token token) {
        this.token = token;
    }

    /**
     * Providers stay as built, so linking a phone never adds "phone" to getProviders, as it does
     * in Firebase.
     */
    public void update(String phoneNumber, boolean emailVerified) {
        this.phoneNumber = phoneNumber;
        this.emailVerified = emailVerified;
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public String getDisplayName() {
        // Derived here from the part of the e-mail before '@'; Firebase returns the display name
        // that was set, or null when none was.
        return email.substring(0, email.indexOf('@') < 0 ? email.length() : email.indexOf('@'));
    }

    @Override
    public boolean isEmailVerified() {
        return emailVerified;
    }

    @Override
    public List<String> getProviders() {
        return providers;
    }

    @Override
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        if (!forceRefresh && token != null && token.isValid()) {
            return Tasks.forResult(d_2.a(token.c()));
        }
        return be.getInstance().getAccessToken(this);
    }

    @Override
    public Task<AuthResult> linkWithCredential(AuthCredential credential) {
        if (credential instanceof y) {
            return be.getInstance().linkPhone(this, (y) credential);
        }
        // Firebase also links e-mail, federated and other credentials; only phone credentials are
        // accepted here.
        return Tasks.forException(new FirebaseAuthException("ERROR_OPERATION_NOT_ALLOWED",
                "Only phone credentials can be linked"));
    }

    @Override
    public Task<Void> sendEmailVerification() {
        be.getInstance().sendEmailVerification(uid);
        return Tasks.forResult(null);
    }

    @Override
    public Task<Void> reload() {
        be.getInstance().reload(this);
        return Tasks.forResult(null);
    }
}
