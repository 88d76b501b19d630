// Stand-in for Firebase Auth: builds the ID token result that the first commit's op p completes with.
package com.google.firebase.auth.internal;

public final class d_2 {
    private d_2() {
    }

    public static com.google.firebase.auth.t a(String idToken) {
        return new com.google.firebase.auth.t(idToken);
    }
}
