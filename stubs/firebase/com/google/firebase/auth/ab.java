// Stand-in for Firebase Auth: the sign-in methods result that the first commit's op n completes with.
package com.google.firebase.auth;

public interface ab {
}
