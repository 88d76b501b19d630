// Stand-in for Firebase Auth: the ID token result type that the first commit's op p completes with.
package com.google.firebase.auth;

public class t extends GetTokenResult {
    public t(String token) {
        super(token);
    }
}
