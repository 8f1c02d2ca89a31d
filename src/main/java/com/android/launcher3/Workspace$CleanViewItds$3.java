// The listener of CleanViewItds' exit animation: the hotseat shows again as it fades back in.
package com.android.launcher3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class Workspace$CleanViewItds$3 extends AnimatorListenerAdapter {
    private final View mHotseat;

    public Workspace$CleanViewItds$3(Workspace workspace, View hotseat) {
        // The workspace is not stored; only the hotseat is needed.
        mHotseat = hotseat;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // The hotseat becomes visible when the animation starts, so the fade-in can be seen.
        // Waiting for the end would hide it for the whole fade. A null hotseat is skipped.
        if (mHotseat != null) {
            mHotseat.setVisibility(View.VISIBLE);
        }
    }
}
