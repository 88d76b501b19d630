// Stand-in for a Firebase Auth request type that the first commit's Firebase files build.
package com.google.android.gms.c.f;

public class n {
    private final String email;
    private final String extra;

    public n(String email, String extra) {
        this.email = email;
        this.extra = extra;
    }

    public String a() {
        return email;
    }
}
