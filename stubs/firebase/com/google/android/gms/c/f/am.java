// Stand-in for a Firebase Auth request type that the first commit's Firebase files build.
package com.google.android.gms.c.f;

public class am {
    private final com.google.firebase.auth.e credential;

    public am(com.google.firebase.auth.e credential) {
        this.credential = credential;
    }

    public com.google.firebase.auth.e a() {
        return credential;
    }
}
