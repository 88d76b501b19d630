// Stand-in for Crashlytics: the kit, whose log lines are written to the log.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    public static void log(String message) {
        Log.i("Crashlytics", String.valueOf(message));
    }
}
