// Stand-in for Firebase's Event, as components/o.java names it.
package com.google.firebase.a;

public interface a_2<T> {
    Class<T> a();
}
