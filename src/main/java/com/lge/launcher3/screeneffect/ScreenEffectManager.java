/*
 * Applies the selected page-transition effect while the workspace draws its pages, and adjusts
 * snapping and overscroll to match. One instance per process holds the target view, the effect
 * chosen from preferences and a spring interpolator. setTargetView must be called with a PagedView
 * before drawChild, which transforms the canvas for each page and then draws the page through that
 * PagedView. The snap methods scale by the selected effect's getSnapDurationScale.
 */
package com.lge.launcher3.screeneffect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import com.android.launcher3.LauncherAppState;
import com.android.launcher3.PagedView;
import com.lge.launcher3.R;
import com.lge.launcher3.config.LGFeatureConfig;
import com.lge.launcher3.screeneffect.ScreenEffectConst.DrawState;
import com.lge.launcher3.screeneffect.effect.CubeScreenEffect;
import com.lge.launcher3.screeneffect.effect.FadeScreenEffect;
import com.lge.launcher3.screeneffect.effect.ScreenEffectBase;
import com.lge.launcher3.screeneffect.effect.SlideScreenEffect;
import com.lge.launcher3.screeneffect.interpolator.ScreenEffectInterpolatorSpring;

/**
 * Draws the workspace pages with the page-transition effect that the user selected, and tunes the
 * page snap to it.
 */
public class ScreenEffectManager {
    private static final float OVERSCROLL_DAMP_FACTOR = 0.07f;
    private static final int MIN_SNAP_DURATION = 200;
    private static final int MAX_SNAP_DURATION = 1000;
    private static ScreenEffectManager sInstance;

    private final Context mContext;
    private final ScreenEffectTargetInfo mTargetInfo;
    /**
     * Its tension starts at the spring's default and is changed only by updateInterpolatorTension.
     */
    private final ScreenEffectInterpolatorSpring mSpring = new ScreenEffectInterpolatorSpring();
    /**
     * A single slide effect, returned by getSlideScreenEffect and reused when slide is selected,
     * so both refer to the same object.
     */
    private final SlideScreenEffect mSlideEffect = new SlideScreenEffect();
    private Interpolator mNativeDefaultInterpolator;
    private String mSelectedType;
    private ScreenEffectBase mSelectedEffect;

    public static synchronized ScreenEffectManager getInstance(Context context) {
        if (sInstance == null) {
            // Only the application context is kept, so the singleton never holds an activity.
            sInstance = new ScreenEffectManager(context.getApplicationContext());
        }
        return sInstance;
    }

    private ScreenEffectManager(Context context) {
        mContext = context;
        mTargetInfo = new ScreenEffectTargetInfo(context.getResources());
        updateSelectedScreenEffectType();
    }

    public void setTargetView(ViewGroup target) {
        mTargetInfo.mParent = target;
    }

    public void setNativieDefaultScrollInterpolator(Interpolator interpolator) {
        mNativeDefaultInterpolator = interpolator;
    }

    public ScreenEffectBase getSlideScreenEffect() {
        return mSlideEffect;
    }

    /** Reads the selected effect type from the launcher preferences. */
    public void updateSelectedScreenEffectType() {
        // Before setTargetView, as in the constructor, the application context is used.
        Context context = mTargetInfo.mParent != null ? mTargetInfo.mParent.getContext() : mContext;
        String type = context.getSharedPreferences(LauncherAppState.getSharedPreferencesKey(), Context.MODE_PRIVATE)
                .getString(ScreenEffectConst.PREF_KEY_SCREEN_EFFECT,
                        context.getString(R.string.config_default_screen_effect));
        // Returns early when the type is unchanged, so the current effect object and any state it
        // holds are kept.
        if (type.equals(mSelectedType)) {
            return;
        }
        mSelectedType = type;
        switch (type) {
            case ScreenEffectConst.TYPE_CUBE:
                mSelectedEffect = new CubeScreenEffect();
                break;
            case ScreenEffectConst.TYPE_FADE:
                mSelectedEffect = new FadeScreenEffect();
                break;
            case ScreenEffectConst.TYPE_SLIDE:
                mSelectedEffect = mSlideEffect;
                break;
            // An unknown type leaves no selected effect. Pages then fall back to the default
            // drawing unless they carry their own effect.
            default:
                mSelectedEffect = null;
                break;
        }
    }

    /** The overscroll, damped so the page resists being pulled; same sign as amount. */
    public int getDampedOverscrollAmount(float amount) {
        int screenSize = mTargetInfo.getViewportWidth();
        // A view with no width yet, or no overscroll, gives 0, which also avoids dividing by zero.
        if (screenSize <= 0 || amount == 0) {
            return 0;
        }
        float f = amount / screenSize;
        // Maps f to f/(1+|f|), which grows ever more slowly and stays below 1, so the result stays
        // under 7% of the width. For width 1000 and amount 500: f is 0.5, which becomes 0.333, and
        // 0.333 × 0.07 × 1000 gives 23. Amount -500 gives -23.
        f = Math.signum(f) * (1f - 1f / (1f + Math.abs(f)));
        return Math.round(OVERSCROLL_DAMP_FACTOR * f * screenSize);
    }

    public int adjustMinSnapVelocity(Interpolator interpolator, int minSnapVelocity) {
        // Divides by the effect's scale: under cube's 1.2, a minimum of 600 becomes 500. With no
        // effect the value is unchanged.
        return Math.round(minSnapVelocity / effectScale());
    }

    public int adjustSnapDuration(Interpolator interpolator, int duration) {
        // Scaled, then clamped to 200..1000. Under cube, 400 becomes 480, 900 becomes 1080 and is
        // cut to 1000, and 100 is raised to 200.
        return Math.max(MIN_SNAP_DURATION, Math.min(MAX_SNAP_DURATION, Math.round(duration * effectScale())));
    }

    /** A faster fling gives a stiffer spring, so a fast snap back settles as quickly. */
    public void updateInterpolatorTension(Interpolator interpolator, int velocity, int duration) {
        // Divides velocity by duration and clamps the result to 4..16; a zero duration counts as
        // 1. Velocity 3000 over 250 gives 12; 500 over 250 gives 2, which is raised to 4.
        mSpring.setTension(Math.max(4f, Math.min(16f, velocity / (float) Math.max(duration, 1))));
    }

    /** A snap that starts in overscroll bounces back with the spring; any other uses the default. */
    public void enableToSwitchInterpolator() {
        // Decides from the overscroll state at the moment of the call. When not overscrolled, it
        // uses whatever was given to setNativieDefaultScrollInterpolator.
        mTargetInfo.setDefaultInterpolator(mTargetInfo.isOverscroll() ? mSpring : mNativeDefaultInterpolator);
    }

    private float effectScale() {
        // With no selected effect, snaps are not scaled.
        return mSelectedEffect != null ? mSelectedEffect.getSnapDurationScale() : 1f;
    }

    /** Draws the page with its effect; false leaves the page to the default drawing. */
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // When the target info cannot be updated for this child, the page is drawn normally.
        if (!mTargetInfo.updateInfo(child)) {
            return false;
        }
        // A page's own effect takes precedence over the selected one.
        ScreenEffectBase effect = mTargetInfo.hasCustomScreenEffect() ? mTargetInfo.getCustomScreenEffect()
                : mSelectedEffect;
        DrawState state = mTargetInfo.getDrawState(effect == null);
        if (state == DrawState.SKIP) {
            // SKIP reports the page as handled without drawing it.
            return true;
        }
        if (state == DrawState.VIEW_SELF || effect == null) {
            return false;
        }
        // The save and restoreToCount pair undoes the effect's transform, and pops any layer it
        // opened, such as the fade's alpha layer, before the next page is drawn.
        int count = canvas.save();
        // The effect transforms the canvas first. The superDrawChild call that follows, which
        // needs the target to be a PagedView, then draws the page through that canvas.
        effect.apply(canvas, child, mTargetInfo);
        ((PagedView) mTargetInfo.mParent).superDrawChild(canvas, child, drawingTime);
        canvas.restoreToCount(count);
        return true;
    }

    public void destroy() {
        // Pages are made opaque before the target info is destroyed.
        mTargetInfo.updateAllPagesToOpaque();
        mTargetInfo.destroy();
    }

    /** Debug drawing of a view's bounds, only while LG debug logging is on. */
    public static void showChildBounds(Canvas canvas, View view, int color, int strokeWidth, boolean show) {
        // Draws nothing unless the debug log feature is on and show is true.
        if (!LGFeatureConfig.FEATURE_ENABLE_LGLOG || !show) {
            return;
        }
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        // A stroked rectangle in the view's own coordinates, so the canvas must already be
        // translated to the view.
        canvas.drawRect(0, 0, view.getWidth(), view.getHeight(), paint);
    }
}
