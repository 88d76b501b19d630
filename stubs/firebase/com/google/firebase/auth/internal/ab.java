// Stand-in for Firebase Auth: the sign-in methods result that the first commit's op n builds.
package com.google.firebase.auth.internal;

import java.util.List;

public class ab implements com.google.firebase.auth.ab {
    public ab(List<String> methods) {
    }
}
