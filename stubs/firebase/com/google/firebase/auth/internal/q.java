// Stand-in for Firebase Auth: the AuthResult that the first commit's link ops complete with.
package com.google.firebase.auth.internal;

import com.google.firebase.auth.FirebaseUser;

public class q implements com.google.firebase.auth.d_2 {
    private final w user;

    public q(w user) {
        this.user = user;
    }

    @Override
    public FirebaseUser getUser() {
        return user;
    }
}
