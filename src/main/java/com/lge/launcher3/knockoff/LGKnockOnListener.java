/*
 * Asks PowerManager to put the device to sleep on a double tap. It logs a warning instead of
 * failing when the call is refused with a SecurityException.
 */
package com.lge.launcher3.knockoff;

import android.content.Context;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.lge.launcher3.util.LGLog;

/** Knock-off: a double tap on an empty area of the home screen turns the screen off. */
public class LGKnockOnListener extends GestureDetector.SimpleOnGestureListener {
    private static final String TAG = "LGKnockOnListener";

    private final Context mContext;

    public LGKnockOnListener(Context context) {
        // The application context is kept when there is one, so the listener does not hold on to
        // an activity.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        try {
            pm.goToSleep(SystemClock.uptimeMillis());
        } catch (SecurityException ex) {
            LGLog.w(TAG, "screen off refused: " + ex.getMessage());
        }
        // Returns true even when refused, so the double tap counts as handled either way.
        return true;
    }
}
