// Stand-in for a Firebase Auth request type that the first commit's Firebase files build.
package com.google.android.gms.c.f;

public class n {
    private final String email;
    public n(String email, String extra) {
        this.email = email;
    }

    public String a() {
        return email;
    }
}
