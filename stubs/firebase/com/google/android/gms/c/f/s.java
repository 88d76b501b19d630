// Stand-in for a Firebase Auth request type that the first commit's Firebase files build.
package com.google.android.gms.c.f;

public class s {
    public s(String idToken, bm assertion) {
    }
}
