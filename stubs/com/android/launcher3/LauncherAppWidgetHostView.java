// Stand-in for the host launcher's widget view (an LG widget host view, as ConciergeAspect
// declares, through the BadgeAppWidgetHostView that BadgeAspect declares): a long press on the
// widget picks it up, while its own touches go to its content.
package com.android.launcher3;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.lge.launcher3.nativeitds.LauncherAppWidgetHostViewItds;
import com.lge.launcher3.nativejoin.ConciergeAspect;
import com.lge.launcher3.nativejoin.LauncherAppWidgetHostViewAspect;
import com.lge.launcher3.wallpaperblur.WidgetBlurAspect;
import com.lge.launcher3.wallpaperblur.WidgetBlurLayout;
import com.lge.launcher3.badge.BadgeAppWidgetHostView;

public class LauncherAppWidgetHostView extends BadgeAppWidgetHostView {

    Context mContext;
    private boolean mHasPerformedLongPress;
    private float mDownX;
    private float mDownY;
    private final Runnable mCheckForLongPress = () -> {
        // Needs only a parent before it performs the long click; Launcher3's long-press check also
        // needs the view to have window focus and no long press already performed.
        if (getParent() != null && performLongClick()) {
            mHasPerformedLongPress = true;
        }
    };

    // Members that LauncherAppWidgetHostViewItds adds.
    boolean mIsLGEWidget;
    static float sLGEWidgetPaddingRatio;
    // Member that WidgetBlurAspect adds.
    WidgetBlurLayout mWidgetBlurLayout;

    static {
        LauncherAppWidgetHostViewItds.ajc$interFieldInit$com_lge_launcher3_nativeitds_LauncherAppWidgetHostViewItds$com_android_launcher3_LauncherAppWidgetHostView$sLGEWidgetPaddingRatio();
    }

    public LauncherAppWidgetHostView(Context context) {
        super(context);
        mContext = context;
        LauncherAppWidgetHostViewItds.ajc$interFieldInit$com_lge_launcher3_nativeitds_LauncherAppWidgetHostViewItds$com_android_launcher3_LauncherAppWidgetHostView$mIsLGEWidget(this);
        WidgetBlurAspect.ajc$interFieldInit$com_lge_launcher3_wallpaperblur_WidgetBlurAspect$com_android_launcher3_LauncherAppWidgetHostView$mWidgetBlurLayout(this);
        ConciergeAspect.aspectOf().afterNewAppWidgetHostView(Joins.exec(LauncherAppWidgetHostView.class, "<init>", this, context));
    }

    // Woven: LauncherAppWidgetHostViewItds's around advice marks LG widgets and scales their padding.
    @Override
    public void setAppWidget(int appWidgetId, AppWidgetProviderInfo info) {
        try {
            LauncherAppWidgetHostViewItds.aspectOf().ajc$around$com_lge_launcher3_nativeitds_LauncherAppWidgetHostViewItds$1$ffd0d224(
                    Joins.closure(args -> {
                        super.setAppWidget(appWidgetId, info);
                        return null;
                    }), Joins.exec(LauncherAppWidgetHostView.class, "setAppWidget", this, appWidgetId, info));
        } finally {
            // Woven: WidgetBlurAspect's advice after setAppWidget puts a blur layer into listed widgets.
            WidgetBlurAspect.aspectOf().ajc$after$com_lge_launcher3_wallpaperblur_WidgetBlurAspect$3$3331334(appWidgetId, info,
                    Joins.exec(LauncherAppWidgetHostView.class, "setAppWidget", this, appWidgetId, info));
        }
    }

    // Woven: LauncherAppWidgetHostViewAspect's around advice measures through onMeasureAround.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        LauncherAppWidgetHostViewAspect.aspectOf().ajc$around$com_lge_launcher3_nativejoin_LauncherAppWidgetHostViewAspect$1$35986fef(
                null, Joins.exec(LauncherAppWidgetHostView.class, "onMeasure", this, widthMeasureSpec, heightMeasureSpec));
    }

    // Woven: LauncherAppWidgetHostViewAspect's around advice draws through dispatchDrawAround.
    @Override
    protected void dispatchDraw(Canvas canvas) {
        LauncherAppWidgetHostViewAspect.aspectOf().ajc$around$com_lge_launcher3_nativejoin_LauncherAppWidgetHostViewAspect$2$2ac4f69f(
                canvas, null, Joins.exec(LauncherAppWidgetHostView.class, "dispatchDraw", this, canvas));
    }

    // Woven: LauncherAppWidgetHostViewAspect's around advice takes the touches in uninstall mode.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return LauncherAppWidgetHostViewAspect.aspectOf().ajc$around$com_lge_launcher3_nativejoin_LauncherAppWidgetHostViewAspect$3$7f569b26(
                ev, Joins.closure(args -> onInterceptTouchEvent_aroundBody((MotionEvent) args[0])),
                Joins.exec(LauncherAppWidgetHostView.class, "onInterceptTouchEvent", this, ev));
    }

    /** Watches for a long press while the content takes the touches; after one, takes them itself. */
    private boolean onInterceptTouchEvent_aroundBody(MotionEvent ev) {
        if (mHasPerformedLongPress) {
            mHasPerformedLongPress = ev.getActionMasked() != MotionEvent.ACTION_DOWN;
            if (mHasPerformedLongPress) {
                return true;
            }
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                postDelayed(mCheckForLongPress, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_MOVE:
                // Cancels once the touch is more than the touch slop from the down point;
                // Launcher3 cancels only when the touch leaves the view's bounds widened by the
                // slop.
                if (Math.hypot(ev.getX() - mDownX, ev.getY() - mDownY)
                        > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    removeCallbacks(mCheckForLongPress);
                }
                break;
            default:
                removeCallbacks(mCheckForLongPress);
                break;
        }
        return false;
    }

    // Woven: LauncherAppWidgetHostViewAspect's around advice lets the view itself take touches in
    // uninstall mode.
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return LauncherAppWidgetHostViewAspect.aspectOf().ajc$around$com_lge_launcher3_nativejoin_LauncherAppWidgetHostViewAspect$4$9023823a(
                ev, Joins.closure(args -> {
                    int action = ((MotionEvent) args[0]).getActionMasked();
                    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                        removeCallbacks(mCheckForLongPress);
                    }
                    return false;
                }), Joins.exec(LauncherAppWidgetHostView.class, "onTouchEvent", this, ev));
    }

    @Override
    public String toString() {
        return LauncherAppWidgetHostViewItds.ajc$interMethod$com_lge_launcher3_nativeitds_LauncherAppWidgetHostViewItds$com_android_launcher3_LauncherAppWidgetHostView$toString(this);
    }

    // Accessors, super calls and introduced members that the project's aspects use.
    public static Context ajc$get$mContext(LauncherAppWidgetHostView v) { return v.mContext; }
    public static WidgetBlurLayout ajc$get$mWidgetBlurLayout(LauncherAppWidgetHostView v) { return v.mWidgetBlurLayout; }
    public static void ajc$set$mWidgetBlurLayout(LauncherAppWidgetHostView v, WidgetBlurLayout l) { v.mWidgetBlurLayout = l; }
    public View ajc$privMethod$com_lge_launcher3_wallpaperblur_WidgetBlurAspect$com_android_launcher3_LauncherAppWidgetHostView$getDefaultView() { return getDefaultView(); }
    public boolean hasWidgetBlurLayout() { return WidgetBlurAspect.ajc$interMethod$com_lge_launcher3_wallpaperblur_WidgetBlurAspect$com_android_launcher3_LauncherAppWidgetHostView$hasWidgetBlurLayout(this); }
    public WidgetBlurLayout getWidgetBlurLayout() { return WidgetBlurAspect.ajc$interMethod$com_lge_launcher3_wallpaperblur_WidgetBlurAspect$com_android_launcher3_LauncherAppWidgetHostView$getWidgetBlurLayout(this); }
    public static boolean ajc$get$mIsLGEWidget(LauncherAppWidgetHostView v) { return v.mIsLGEWidget; }
    public static void ajc$set$mIsLGEWidget(LauncherAppWidgetHostView v, boolean b) { v.mIsLGEWidget = b; }
    public static float ajc$get$sLGEWidgetPaddingRatio() { return sLGEWidgetPaddingRatio; }
    public static void ajc$set$sLGEWidgetPaddingRatio(float f) { sLGEWidgetPaddingRatio = f; }
    public void ajc$superDispatch$com_android_launcher3_LauncherAppWidgetHostView$onMeasure(int w, int h) { super.onMeasure(w, h); }
    public void ajc$superDispatch$com_android_launcher3_LauncherAppWidgetHostView$setMeasuredDimension(int w, int h) { super.setMeasuredDimension(w, h); }
    public void ajc$superDispatch$com_android_launcher3_LauncherAppWidgetHostView$dispatchDraw(Canvas canvas) { super.dispatchDraw(canvas); }
    public boolean ajc$superDispatch$com_android_launcher3_LauncherAppWidgetHostView$onTouchEvent(MotionEvent ev) { return super.onTouchEvent(ev); }
    public void ajc$interMethodDispatch2$com_lge_launcher3_nativeitds$onMeasureAround(int w, int h) { LauncherAppWidgetHostViewItds.ajc$interMethod$com_lge_launcher3_nativeitds_LauncherAppWidgetHostViewItds$com_android_launcher3_LauncherAppWidgetHostView$onMeasureAround(this, w, h); }
    public void ajc$interMethodDispatch2$com_lge_launcher3_nativeitds$dispatchDrawAround(Canvas canvas) { LauncherAppWidgetHostViewItds.ajc$interMethod$com_lge_launcher3_nativeitds_LauncherAppWidgetHostViewItds$com_android_launcher3_LauncherAppWidgetHostView$dispatchDrawAround(this, canvas); }
    public boolean ajc$interMethodDispatch2$com_lge_launcher3_nativeitds$onTouchEventCallSuper(MotionEvent ev) { return LauncherAppWidgetHostViewItds.ajc$interMethod$com_lge_launcher3_nativeitds_LauncherAppWidgetHostViewItds$com_android_launcher3_LauncherAppWidgetHostView$onTouchEventCallSuper(this, ev); }
}
