// Stand-in for Google's hotword client: the launcher's requests for "OK Google" detection and the
// activity's start, stop, attach and detach calls have nothing to pass on.
package com.google.android.hotword.client;

import android.app.Activity;

public class HotwordServiceClient {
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
    }
}
