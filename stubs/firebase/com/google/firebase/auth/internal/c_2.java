// Stand-in for Firebase Auth: FirebaseAuth's "token and user updated" callback, as the first
// commit's ops call it.
package com.google.firebase.auth.internal;

import com.google.firebase.auth.a.a.be;

public interface c_2 {
    void a(be.Token token, w user);
}
