// Stand-in for Firebase Auth: the e-mail credential type that the first commit's op x takes.
package com.google.firebase.auth;

public class e extends c_2 {
    private final String email;

    public e(String email) {
        this.email = email;
    }

    public e a(FirebaseUser user) {
        return this;
    }

    @Override
    public String getProvider() {
        return "password";
    }
}
