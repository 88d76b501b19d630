// Stand-in for Firebase Auth: the phone credential type that the first commit's op v takes.
package com.google.firebase.auth;

public abstract class y extends c_2 {
    public abstract String getVerificationId();

    public abstract String getSmsCode();
}
