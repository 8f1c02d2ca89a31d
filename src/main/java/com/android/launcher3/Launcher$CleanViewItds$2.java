// The thread that CleanViewItds starts on leaving clean view: it tells other apps that the home
// screen's chrome is back.
package com.android.launcher3;

import android.app.Activity;
import android.content.Intent;

public class Launcher$CleanViewItds$2 extends Thread {
    /**
     * The action is prefixed with the app's package name when sent, so it differs per installed
     * package.
     */
    public static final String ACTION = ".intent.action.CLEANVIEW_DEACTIVATED";

    private final Activity mActivity;

    public Launcher$CleanViewItds$2(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void run() {
        // Sends the clean-view-deactivated broadcast on this thread rather than on the thread that
        // started it.
        mActivity.sendBroadcast(new Intent(mActivity.getPackageName() + ACTION));
    }
}
