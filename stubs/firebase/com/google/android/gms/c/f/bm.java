// Stand-in for a Firebase Auth request type that the first commit's Firebase files build.
package com.google.android.gms.c.f;

public class bm {
    private final com.google.firebase.auth.c_2 credential;
    private boolean returnSecureToken = true;

    public bm(com.google.firebase.auth.c_2 credential) {
        this.credential = credential;
    }

    public bm a(boolean returnSecureToken) {
        this.returnSecureToken = returnSecureToken;
        return this;
    }
}
