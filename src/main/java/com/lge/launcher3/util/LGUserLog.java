package com.lge.launcher3.util;

import android.content.Context;

/** Logs a user action of the home screen under its event name. */
public class LGUserLog {
    private static final String TAG = "LGUserLog";

    public static void send(Context context, String event) {
        LGLog.i(TAG, event + " from " + context.getPackageName());
    }
}
