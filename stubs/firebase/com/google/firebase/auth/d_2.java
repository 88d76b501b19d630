// Stand-in for Firebase Auth: the AuthResult type that the first commit's link ops complete with.
package com.google.firebase.auth;

public interface d_2 extends AuthResult {
}
