// Stand-in for Google Play services Tasks: a Task listener.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
