/*
 * Writes one info line per user event to the system log.
 */
package com.lge.launcher3.util;

import android.content.Context;
import android.util.Log;

/**
 * The user-behaviour log: one line per event that the user caused (a theme shown or downloaded,
 * an item removed), tagged with the package that logged it.
 */
public class LGUserLog {

    public static final String TAG = "LGUserLog";

    public static void send(Context context, String event) {
        // Example: the event "theme shown" is logged as "<package>: theme shown".
        Log.i(TAG, context.getPackageName() + ": " + event);
    }
}
