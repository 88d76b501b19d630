// Stand-in for a Firebase Auth request type that the first commit's Firebase files build.
package com.google.android.gms.c.f;

public final class bo {
    public static final com.google.android.gms.common.d_2 a = new com.google.android.gms.common.d_2("firebase_auth_api");

    private bo() {
    }
}
