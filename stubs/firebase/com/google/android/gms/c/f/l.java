// Stand-in for a Firebase Auth request type that the first commit's Firebase files build.
package com.google.android.gms.c.f;

public class l {
    private final String refreshToken;

    public l(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String a() {
        return refreshToken;
    }
}
