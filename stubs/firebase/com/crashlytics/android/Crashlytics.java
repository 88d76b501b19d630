// Stand-in for Crashlytics: the kit, whose log lines are kept in memory and written to the log.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

import java.util.ArrayList;
import java.util.List;

public class Crashlytics extends Kit {
    private static final List<String> lines = new ArrayList<>();

    public static synchronized void log(String message) {
        lines.add(message);
        Log.i("Crashlytics", String.valueOf(message));
    }
}
