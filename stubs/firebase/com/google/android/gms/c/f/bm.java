// Stand-in for a Firebase Auth request type that the first commit's Firebase files build.
package com.google.android.gms.c.f;

public class bm {
    public bm(com.google.firebase.auth.c_2 credential) {
    }

    public bm a(boolean returnSecureToken) {
        return this;
    }
}
