// The listener of CleanViewItds' enter animation: once the hotseat has faded out it takes no touches.
package com.android.launcher3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class Workspace$CleanViewItds$2 extends AnimatorListenerAdapter {
    private final View mHotseat;

    public Workspace$CleanViewItds$2(Workspace workspace, View hotseat) {
        // The workspace is not stored; only the hotseat is needed.
        mHotseat = hotseat;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A missing hotseat is skipped. onAnimationEnd also runs after a cancel, and INVISIBLE
        // keeps the hotseat's layout space while it stops drawing and taking touches.
        if (mHotseat != null) {
            mHotseat.setVisibility(View.INVISIBLE);
        }
    }
}
