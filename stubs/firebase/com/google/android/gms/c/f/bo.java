// Stand-in for Firebase Auth's feature constant that the first commit's Firebase files name.
package com.google.android.gms.c.f;

public final class bo {
    public static final com.google.android.gms.common.d_2 a = new com.google.android.gms.common.d_2("firebase_auth_api");

    private bo() {
    }
}
