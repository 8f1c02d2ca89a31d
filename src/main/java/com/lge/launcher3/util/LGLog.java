/*
 * Passes each call straight to android.util.Log, adding nothing.
 */
package com.lge.launcher3.util;

import android.util.Log;

/**
 * The launcher's log: every line goes to android.util.Log under the caller's tag. LGLog.stack
 * logs the same lines together with the stack that led to them.
 */
public class LGLog {

    /**
     * Shared and stateless, so any thread may use it.
     */
    public static final Stack stack = new Stack();

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg, Throwable tr) {
        Log.d(tag, msg, tr);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void w(String tag, String msg, Throwable tr) {
        Log.w(tag, msg, tr);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    public static class Stack {
        public void w(String tag, String msg) {
            // The Throwable is created here and never thrown, so its trace shows the caller's
            // stack; Log appends that trace after the message.
            Log.w(tag, msg, new Throwable("stack"));
        }
    }
}
