// Stand-in for Play services' Feature, as the first commit's Firebase files name it.
package com.google.android.gms.common;

public class d_2 {
    public d_2(String name) {
    }
}
