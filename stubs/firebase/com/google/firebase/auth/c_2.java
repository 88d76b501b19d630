// Stand-in for Firebase Auth: the AuthCredential type that the first commit's ops take.
package com.google.firebase.auth;

public abstract class c_2 extends AuthCredential {
}
