// Stand-in for a Firebase Auth request type that the first commit's Firebase files build.
package com.google.android.gms.c.f;

public class u {
    private final String idToken;
    private final com.google.firebase.auth.y credential;

    public u(String idToken, com.google.firebase.auth.y credential) {
        this.idToken = idToken;
        this.credential = credential;
    }

    public String a() {
        return idToken;
    }

    public com.google.firebase.auth.y b() {
        return credential;
    }
}
