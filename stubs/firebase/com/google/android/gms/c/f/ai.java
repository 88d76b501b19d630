// Stand-in for a Firebase Auth request type that the first commit's Firebase files build.
package com.google.android.gms.c.f;

public class ai {
    private final bm assertion;

    public ai(bm assertion) {
        this.assertion = assertion;
    }

    public bm a() {
        return assertion;
    }
}
