// Stand-in for Firebase's Publisher, as components/o.java names it.
package com.google.firebase.a;

public interface d_2 {
    void a(a_2<?> event);
}
