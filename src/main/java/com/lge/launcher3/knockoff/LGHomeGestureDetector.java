/*
 * Wraps a platform GestureDetector that uses one LGKnockOnListener as both gesture and double-tap
 * listener, so double taps reach its onDoubleTap.
 */
package com.lge.launcher3.knockoff;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/** The home screen's gestures; true from onTouchEvent means the event was taken by a gesture. */
public class LGHomeGestureDetector {
    private final GestureDetector mDetector;

    public LGHomeGestureDetector(Context context, LGKnockOnListener listener) {
        mDetector = new GestureDetector(context, listener);
        mDetector.setOnDoubleTapListener(listener);
    }

    public boolean onTouchEvent(MotionEvent ev) {
        return mDetector.onTouchEvent(ev);
    }
}
