/*
 * Keeps the last x, time and x velocity across the calls to observedEvent.
 * computePredictionLocation adds 16 ms of that velocity to an event's x, so every event of a
 * gesture must pass through observedEvent first.
 */
package com.lge.launcher3.util;

import android.view.MotionEvent;

/**
 * Predicts where a moving touch will be one frame ahead, from the velocity of the last observed
 * events.
 */
public class TouchPrediction {
    private static final long PREDICTION_TIME_MS = 16;

    private float mLastX;
    private long mLastTime;
    /**
     * Pixels per millisecond.
     */
    private float mVelocityX;
    /**
     * False before the first event and after UP or CANCEL, so the next gesture starts at velocity
     * 0 rather than measuring across the gap.
     */
    private boolean mHasLast;

    public void observedEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || !mHasLast) {
            mVelocityX = 0;
        } else if (ev.getEventTime() > mLastTime) {
            // Example: x moves from 100 to 130 in 10 ms, giving 3 px/ms; the prediction is x + 48.
            mVelocityX = (ev.getX() - mLastX) / (ev.getEventTime() - mLastTime);
        }
        mLastX = ev.getX();
        mLastTime = ev.getEventTime();
        mHasLast = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
    }

    /** The predicted x of the touch in the event's coordinates. */
    public float computePredictionLocation(MotionEvent ev) {
        return ev.getX() + mVelocityX * PREDICTION_TIME_MS;
    }
}
