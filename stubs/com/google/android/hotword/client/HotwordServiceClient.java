// Stand-in for Google's hotword client: it keeps the launcher's request for "OK Google" detection
// while the activity is started and attached, as the search app's service would see it.
package com.google.android.hotword.client;

import android.app.Activity;

public class HotwordServiceClient {
    private final Activity mActivity;
    private boolean mStarted;
    private boolean mAttached;
    private boolean mRequested;

    public HotwordServiceClient(Activity activity) {
        mActivity = activity;
    }

    public void onStart() {
        mStarted = true;
    }

    public void onStop() {
        mStarted = false;
    }

    public void onAttachedToWindow() {
        mAttached = true;
    }

    public void onDetachedFromWindow() {
        mAttached = false;
    }

    public void requestHotwordDetection(boolean detect) {
        mRequested = detect;
    }

    /** Whether the service would be listening now. */
    public boolean isDetecting() {
        return mRequested && mStarted && mAttached && mActivity.hasWindowFocus();
    }

    public boolean isDetectionRequested() {
        return mRequested;
    }
}
