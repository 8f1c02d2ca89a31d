// Stand-in for Google's hotword client: it keeps the launcher's request for "OK Google" detection;
// the activity's start, stop, attach and detach calls have nothing to pass on.
package com.google.android.hotword.client;

import android.app.Activity;

public class HotwordServiceClient {
    private boolean mRequested;

    public HotwordServiceClient(Activity activity) {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onAttachedToWindow() {
    }

    public void onDetachedFromWindow() {
    }

    public void requestHotwordDetection(boolean detect) {
        mRequested = detect;
    }

    public boolean isDetectionRequested() {
        return mRequested;
    }
}
