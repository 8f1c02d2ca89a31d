// Stand-in for the host launcher's root view: it holds the workspace, the hotseat, open folders,
// the drag view and widget resize frames, and hands touches to the drag controller.
package com.android.launcher3;

import android.animation.ValueAnimator;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.Interpolator;

import com.lge.launcher3.dragndrop.DragLayerAspect;
import com.lge.launcher3.nativejoin.ConciergeAspect;
import com.lge.launcher3.wallpaperblur.WidgetBlurAspect;

import org.aspectj.lang.JoinPoint;

import java.util.ArrayList;

public class DragLayer extends InsettableFrameLayout {

    public static final int ANIMATION_END_DISAPPEAR = 0;

    public Launcher mLauncher;
    DragController mDragController;

    public DragLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public final ArrayList<AppWidgetResizeFrame> mResizeFrames = new ArrayList<>();
    AppWidgetResizeFrame mCurrentResizeFrame;
    int mXDown;
    int mYDown;
    View mDropView;
    private View.OnTouchListener mTouchCompleteListener;

    public void setup(Launcher launcher, DragController controller) {
        mLauncher = launcher;
        mDragController = controller;
    }

    public void clearAllResizeFrames() {
        WidgetBlurAspect.aspectOf().ajc$before$com_lge_launcher3_wallpaperblur_WidgetBlurAspect$10$6b00ed44(
                Joins.exec(DragLayer.class, "clearAllResizeFrames", this));
        for (View frame : mResizeFrames) {
            // Frames are removed as they are; Launcher3 calls commitResize on each frame before
            // removing it, so a pending resize is saved there but not here.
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
                    args -> onInterceptTouchEvent_aroundBody((MotionEvent) args[0])),
                    Joins.exec(DragLayer.class, "onInterceptTouchEvent", this, ev));
        } catch (Throwable t) {
            throw Joins.rethrow(t);
        }
    }

    private boolean onInterceptTouchEvent_aroundBody(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (handleTouchDown(ev, true)) {
                return true;
            }
            if (!isEventOverResizeFrame(ev)) {
                clearAllResizeFrames();
            }
        }
        return mDragController != null && mDragController.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && handleTouchDown(ev, false)) {
            return true;
        }
        if (mCurrentResizeFrame != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    mCurrentResizeFrame.visualizeResizeForDelta(x - mXDown, y - mYDown);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mCurrentResizeFrame.visualizeResizeForDelta(x - mXDown, y - mYDown);
                    mCurrentResizeFrame.onTouchUp();
                    mCurrentResizeFrame = null;
                    break;
                default:
                    break;
            }
            return true;
        }
        return mDragController != null && mDragController.onTouchEvent(ev);
    }

    private boolean isEventOverResizeFrame(MotionEvent ev) {
        Rect hitRect = new Rect();
        for (AppWidgetResizeFrame frame : mResizeFrames) {
            frame.getHitRect(hitRect);
            if (hitRect.contains((int) ev.getX(), (int) ev.getY())) {
                return true;
            }
        }
        return false;
    }

    // Woven: nativejoin.DragLayerAspect's around advice (initial guide, resize frame corner).
    private boolean handleTouchDown(MotionEvent ev, boolean intercept) {
        JoinPoint jp = Joins.exec(DragLayer.class, "handleTouchDown", this, ev, intercept);
        try {
            return com.lge.launcher3.nativejoin.DragLayerAspect.aspectOf().aroundHandleTouchDown(ev, intercept,
                    Joins.pjp(jp, args -> handleTouchDown_aroundBody((MotionEvent) args[0])), jp);
        } catch (Throwable t) {
            throw Joins.rethrow(t);
        }
    }

    /** A touch down on a resize frame's handle starts resizing its widget. */
    private boolean handleTouchDown_aroundBody(MotionEvent ev) {
        // Only resize frames are checked on a down here; Launcher3 also looks at the open folder
        // and closes it when the down lands outside it.
        Rect hitRect = new Rect();
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        for (AppWidgetResizeFrame frame : mResizeFrames) {
            frame.getHitRect(hitRect);
            if (hitRect.contains(x, y) && frame.beginResizeIfPointInRegion(x - frame.getLeft(), y - frame.getTop())) {
                mCurrentResizeFrame = frame;
                mXDown = x;
                mYDown = y;
                requestDisallowInterceptTouchEvent(true);
                return true;
            }
        }
        return false;
    }

    /** Woven: nativejoin.DragLayerAspect's around advice never proceeds, so no page hints show. */
    public void showPageHints() {
        com.lge.launcher3.nativejoin.DragLayerAspect.aspectOf().aroundShowPageHints(Joins.pjp(
                Joins.exec(DragLayer.class, "showPageHints", this), args -> null));
    }

    /** Woven: nativejoin.DragLayerAspect's around advice puts LG's frame on the widget. */
    public void addResizeFrame(ItemInfo itemInfo, LauncherAppWidgetHostView widget, CellLayout cellLayout) {
        JoinPoint jp = Joins.exec(DragLayer.class, "addResizeFrame", this, itemInfo, widget, cellLayout);
        com.lge.launcher3.nativejoin.DragLayerAspect.aspectOf().aroundAddResizeFrame(itemInfo, widget, cellLayout,
                Joins.pjp(jp, args -> {
                    AppWidgetResizeFrame frame = new AppWidgetResizeFrame(getContext(),
                            (LauncherAppWidgetHostView) args[1], (CellLayout) args[2], this);
                    LayoutParams lp = new LayoutParams(-1, -1);
                    lp.customPosition = true;
                    addView(frame, lp);
                    mResizeFrames.add(frame);
                    frame.snapToWidget(false);
                    frame.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
                    return null;
                }), jp);
    }

    /** Woven: nativejoin.DragLayerAspect's around advice drops a call with no view. */
    public void animateViewIntoPosition(DragView dragView, View child, int duration, Runnable onFinishAnimationRunnable,
            View anchorView) {
        try {
            com.lge.launcher3.nativejoin.DragLayerAspect.aspectOf().aroundAnimateViewIntoPosition(dragView, child,
                    duration, onFinishAnimationRunnable, anchorView, Joins.pjp(Joins.exec(DragLayer.class,
                            "animateViewIntoPosition", this, dragView, child, duration, onFinishAnimationRunnable,
                            anchorView), args -> {
                                View view = (View) args[1];
                                Runnable done = (Runnable) args[3];
                                Rect from = new Rect();
                                Rect to = new Rect();
                                getViewRectRelativeToSelf((View) args[0], from);
                                getViewRectRelativeToSelf(view, to);
                                // Scales and final alpha are fixed at 1 here; Launcher3 uses the
                                // child's scale relative to the layer and shifts the target for
                                // icon text and folder icons.
                                animateView((DragView) args[0], from, to, 1f, 1f, 1f, 1f, 1f, (Integer) args[2],
                                        null, null, () -> {
                                            view.setVisibility(VISIBLE);
                                            if (done != null) {
                                                done.run();
                                            }
                                        }, ANIMATION_END_DISAPPEAR, (View) args[4]);
                                return null;
                            }));
        } catch (Throwable t) {
            throw Joins.rethrow(t);
        }
    }

    /**
     * Moves the drag view from one rect to another while it scales and fades; at the end the
     * runnable runs and, with ANIMATION_END_DISAPPEAR, the view leaves the layer.
     */
    public void animateView(final DragView view, Rect from, Rect to, final float finalAlpha, float initScaleX,
            float initScaleY, final float finalScaleX, final float finalScaleY, int duration,
            final Interpolator motionInterpolator, final Interpolator alphaInterpolator,
            final Runnable onCompleteRunnable, final int animationEndStyle, View anchorView) {
        final float startX = view.getTranslationX();
        final float startY = view.getTranslationY();
        final float dx = to.left - from.left;
        final float dy = to.top - from.top;
        final float startAlpha = view.getAlpha();
        // anchorView is not used here; Launcher3 records the anchor's scroll and shifts the drag
        // view by how far the anchor scrolls during the animation.
        mDropView = view;
        ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f);
        // A negative duration gives a fixed 250 ms here; Launcher3 derives it from the distance to
        // travel, capped by a configured maximum.
        anim.setDuration(duration < 0 ? 250 : duration);
        anim.addUpdateListener(a -> {
            float t = a.getAnimatedFraction();
            float motion = motionInterpolator != null ? motionInterpolator.getInterpolation(t) : t;
            float fade = alphaInterpolator != null ? alphaInterpolator.getInterpolation(t) : t;
            view.setTranslationX(startX + dx * motion);
            view.setTranslationY(startY + dy * motion);
            view.setScaleX(initScaleX + (finalScaleX - initScaleX) * motion);
            view.setScaleY(initScaleY + (finalScaleY - initScaleY) * motion);
            view.setAlpha(startAlpha + (finalAlpha - startAlpha) * fade);
        });
        anim.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (onCompleteRunnable != null) {
                    onCompleteRunnable.run();
                }
                if (animationEndStyle == ANIMATION_END_DISAPPEAR) {
                    view.remove();
                }
                if (mDropView == view) {
                    mDropView = null;
                }
            }
        });
        anim.start();
    }

    boolean isAnimating(View dragView) {
        return dragView != null && dragView == mDropView;
    }

    public float getDescendantRectRelativeToSelf(View descendant, Rect r) {
        // The rect is unscaled and 1f is always returned; Launcher3 multiplies the size by the
        // descendant's accumulated scale and returns that scale, so callers that apply the result
        // see no scaling here.
        return getViewRectRelativeToSelf(descendant, r);
    }

    /** The view's rect in this layer's coordinates, as it is drawn (translation included). */
    public float getViewRectRelativeToSelf(View v, Rect r) {
        int[] loc = new int[2];
        int[] self = new int[2];
        v.getLocationInWindow(loc);
        getLocationInWindow(self);
        int left = loc[0] - self[0];
        int top = loc[1] - self[1];
        r.set(left, top, left + v.getMeasuredWidth(), top + v.getMeasuredHeight());
        return 1f;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getLayoutParams() instanceof LayoutParams && ((LayoutParams) child.getLayoutParams()).customPosition) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                child.layout(lp.x, lp.y, lp.x + child.getMeasuredWidth(), lp.y + child.getMeasuredHeight());
            }
        }
    }

    /** Children placed at x, y when customPosition is set. */
    public static class LayoutParams extends android.widget.FrameLayout.LayoutParams {
        public int x;
        public int y;
        public boolean customPosition;

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    // Members that dragndrop.DragLayerAspect adds.
    @Override
    public boolean onDragEvent(DragEvent event) {
        return DragLayerAspect.ajc$interMethod$com_lge_launcher3_dragndrop_DragLayerAspect$com_android_launcher3_DragLayer$onDragEvent(this, event);
    }

    public boolean ajc$interMethodDispatch2$com_lge_launcher3_dragndrop_DragLayerAspect$floatingFileManagerDragEvent(DragEvent event) {
        return DragLayerAspect.ajc$interMethod$com_lge_launcher3_dragndrop_DragLayerAspect$com_android_launcher3_DragLayer$floatingFileManagerDragEvent(this, event);
    }

    public void ajc$interMethodDispatch2$com_lge_launcher3_dragndrop_DragLayerAspect$dropFileManagerShortcut(ClipData data) {
        DragLayerAspect.ajc$interMethod$com_lge_launcher3_dragndrop_DragLayerAspect$com_android_launcher3_DragLayer$dropFileManagerShortcut(this, data);
    }

    // Accessors that the project's privileged aspects call.
    public static DragController ajc$get$mDragController(DragLayer l) { return l.mDragController; }
    public static Launcher ajc$get$mLauncher(DragLayer l) { return l.mLauncher; }
    public static ArrayList<AppWidgetResizeFrame> ajc$get$mResizeFrames(DragLayer l) { return l.mResizeFrames; }
}
