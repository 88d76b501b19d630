// Stand-in for Firebase Auth: builds the assertion request that the first commit's ops t and z send.
package com.google.firebase.auth.internal;

import com.google.android.gms.c.f.bm;

public final class m {
    private m() {
    }

    public static bm a(com.google.firebase.auth.c_2 credential, String extra) {
        return new bm(credential);
    }
}
