// Stand-in for Play services' Preconditions, as the first commit's Firebase files call it.
package com.google.android.gms.common.internal;

public final class s {
    private s() {
    }

    public static <T> T a(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    public static <T> T a(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    public static String a(String string, Object message) {
        if (string == null || string.isEmpty()) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
        return string;
    }
}
