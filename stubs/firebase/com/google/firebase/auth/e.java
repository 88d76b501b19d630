// Stand-in for Firebase Auth: the e-mail credential type that the first commit's op x takes.
package com.google.firebase.auth;

public class e extends c_2 {
    public e(String email) {
    }

    public e a(FirebaseUser user) {
        return this;
    }
}
