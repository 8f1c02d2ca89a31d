// The listener of the reveal animator that ButtonDropTargetAspect makes: when the reveal ends it
// runs the step that follows it.
package com.android.launcher3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Forwards the end of the reveal animation to the step handed in when the listener was made.
 */
public class ButtonDropTarget$ButtonDropTargetAspect$1 extends AnimatorListenerAdapter {
    private final Runnable mRunnable;

    /**
     * Only the runnable is kept; the two drop targets are accepted but not stored.
     */
    public ButtonDropTarget$ButtonDropTargetAspect$1(ButtonDropTarget target, ButtonDropTarget revealed,
            Runnable runnable) {
        mRunnable = runnable;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // onAnimationEnd also follows a cancel, so the step runs whether the reveal finished or
        // was cancelled.
        mRunnable.run();
    }
}
