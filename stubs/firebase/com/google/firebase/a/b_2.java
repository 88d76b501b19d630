// Stand-in for Firebase's EventHandler, as components/o.java names it.
package com.google.firebase.a;

public interface b_2<T> {
    void a(a_2<T> event);
}
