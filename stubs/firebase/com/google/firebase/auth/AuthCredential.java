// Stand-in for Firebase Auth: a credential to sign in or link with.
package com.google.firebase.auth;

public abstract class AuthCredential {
}
