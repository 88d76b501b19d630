// Stand-in for Firebase Auth: builds the user object from an account record, as the first
// commit's ops call it.
package com.google.firebase.auth.a.a;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.internal.w;

import java.util.Collections;

final class h {
    private h() {
    }

    static w a(FirebaseApp app, be.Account account) {
        return new w(account.uid, account.email, account.phoneNumber, account.emailVerified,
                Collections.singletonList("password"));
    }
}
