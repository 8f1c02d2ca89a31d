// Stand-in for the host launcher's root view: it holds the workspace, the hotseat and open folders.
package com.android.launcher3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lge.launcher3.nativejoin.ConciergeAspect;

import java.util.ArrayList;

public class DragLayer extends InsettableFrameLayout {

    public Launcher mLauncher;

    public DragLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final ArrayList<View> mResizeFrames = new ArrayList<>();
    private View.OnTouchListener mTouchCompleteListener;

    public void setup(Launcher launcher) {
        mLauncher = launcher;
    }

    public void clearAllResizeFrames() {
        for (View frame : mResizeFrames) {
            removeView(frame);
        }
        mResizeFrames.clear();
    }

    public void setTouchCompleteListener(View.OnTouchListener listener) {
        mTouchCompleteListener = listener;
    }

    public View.OnTouchListener getTouchCompleteListener() {
        return mTouchCompleteListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return ConciergeAspect.aspectOf().aroundInterceptTouchEvent(ev, Joins.pjp(
                    Joins.exec(DragLayer.class, "onInterceptTouchEvent", this, ev),
                    args -> super.onInterceptTouchEvent((MotionEvent) args[0])),
                    Joins.exec(DragLayer.class, "onInterceptTouchEvent", this, ev));
        } catch (Throwable t) {
            throw Joins.rethrow(t);
        }
    }
}
