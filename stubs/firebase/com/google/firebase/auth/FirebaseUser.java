// Stand-in for Firebase Auth: the signed-in user.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

import java.util.List;

/**
 * Firebase's class has more members, such as delete and getProviderData.
 */
public abstract class FirebaseUser {
    public abstract String getUid();

    public abstract String getEmail();

    public abstract String getPhoneNumber();

    public abstract String getDisplayName();

    public abstract boolean isEmailVerified();

    public abstract List<String> getProviders();

    public abstract Task<GetTokenResult> getIdToken(boolean forceRefresh);

    public abstract Task<AuthResult> linkWithCredential(AuthCredential credential);

    public abstract Task<Void> sendEmailVerification();

    public abstract Task<Void> reload();
}
