/*
 * Extends LauncherAppWidgetHostView with AspectJ around advice and inter-type members. These mark
 * widgets whose provider package LgeWidgetContext recognizes, scale the padding of those widgets,
 * scale all other widgets during measurement, and change drawing, touch handling and the string
 * form of the view. The advice on setAppWidget lets the original method run, then sets the
 * per-view mIsLGEWidget flag and loads the static padding ratio that every host view shares.
 * onMeasureAround reads that flag to leave marked widgets unscaled, so until setAppWidget has run
 * on a view, the flag keeps its false initial value and the widget can be scaled. Field reads and
 * writes go through the get/set dispatch methods, and each dispatch1 method forwards to the
 * matching instance method on the view.
 */
package com.lge.launcher3.nativeitds;

import android.appwidget.AppWidgetProviderInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.view.MotionEvent;
import android.view.View;

import com.android.launcher3.DeviceProfile;
import com.android.launcher3.LauncherAppState;
import com.android.launcher3.LauncherAppWidgetHostView;
import com.lge.launcher3.R;
import com.lge.launcher3.profile.LGDeviceProfile;
import com.lge.lgewidgetlib.LgeWidgetContext;

import org.aspectj.internal.lang.annotation.ajcPrivileged;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

@ajcPrivileged
@Aspect
public class LauncherAppWidgetHostViewItds {

    // singleton instance
    public static LauncherAppWidgetHostViewItds ajc$perSingletonInstance = null;
    /**
     * Stays null unless the static initializer fails; aspectOf then passes it as the cause of
     * NoAspectBoundException.
     */
    private static Throwable ajc$initFailureCause;

    static {
        // Catching Throwable here keeps a failed instance creation from failing class loading; the
        // failure shows up later, when aspectOf is called.
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new LauncherAppWidgetHostViewItds();
    }

    public static LauncherAppWidgetHostViewItds aspectOf() {
        // A null instance can only mean ajc$postClinit threw, so the recorded cause is attached.
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com_lge_launcher3_nativeitds_LauncherAppWidgetHostViewItds",
                    ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    // set if the app that is being added is in the LG Widget Package
    public static void ajc$interFieldInit$com_lge_launcher3_nativeitds_LauncherAppWidgetHostViewItds$com_android_launcher3_LauncherAppWidgetHostView$mIsLGEWidget(LauncherAppWidgetHostView view) {
        // Every host view starts unmarked; only the setAppWidget advice can switch the flag to
        // true.
        ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_LauncherAppWidgetHostViewItds$com_android_launcher3_LauncherAppWidgetHostView$mIsLGEWidget(view,
                false);
    }

    // ratio for the LGE-widget-specific padding, loaded lazily from resources
    public static void ajc$interFieldInit$com_lge_launcher3_nativeitds_LauncherAppWidgetHostViewItds$com_android_launcher3_LauncherAppWidgetHostView$sLGEWidgetPaddingRatio() {
        // Zero is the "not loaded yet" marker the setAppWidget advice tests before reading the
        // resource, so the ratio stays unloaded until the first widget is bound.
        ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_LauncherAppWidgetHostViewItds$com_android_launcher3_LauncherAppWidgetHostView$sLGEWidgetPaddingRatio(0.0f);
    }

    /**
     * Runs the original setAppWidget body with an empty argument array and discards its void
     * result through Conversions.voidValue.
     */
    static void ajc$around$com_lge_launcher3_nativeitds_LauncherAppWidgetHostViewItds$1$ffd0d224proceed(AroundClosure closure)
            throws Throwable {
        Conversions.voidValue(closure.run(new Object[0]));
    }

    /**-----------------------------------------------------------------------
     * Apply for the added widget
     *      : runs setAppWidget, marks LG widgets and scales their padding
     * @param closure : the original setAppWidget call
     * @param point : args are appWidgetId and appWidget
     -------------------------------------------------------------------------
     */
    @Around(argNames = "ajc$aroundClosure", value = "execution(public void LauncherAppWidgetHostView.setAppWidget(..))")
    public void ajc$around$com_lge_launcher3_nativeitds_LauncherAppWidgetHostViewItds$1$ffd0d224(AroundClosure closure,
            JoinPoint point) {
        // Any Throwable, including one thrown by the original setAppWidget, is caught below and
        // rethrown unchanged rather than wrapped.
        try {
            ((Integer) point.getArgs()[0]).intValue();
            // The second join point argument is the provider info; its package name decides
            // whether the view is marked as an LG widget.
            AppWidgetProviderInfo info = (AppWidgetProviderInfo) point.getArgs()[1];
            // The original method runs before the marking and padding steps, so the padding values
            // read below are the view's values after setAppWidget has finished.
            ajc$around$com_lge_launcher3_nativeitds_LauncherAppWidgetHostViewItds$1$ffd0d224proceed(closure);

            // The advised object is the host view itself, taken from the join point.
            LauncherAppWidgetHostView hostview = (LauncherAppWidgetHostView) point.getThis();
            // The flag is set again on each call, so binding a different provider to the same view
            // replaces the earlier result.
            ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_LauncherAppWidgetHostViewItds$com_android_launcher3_LauncherAppWidgetHostView$mIsLGEWidget(hostview,
                    LgeWidgetContext.isLGEAppWidgetPackage(info.provider.getPackageName()));

            // The ratio is static, so one load serves every host view; if the resource itself
            // holds 0.0, this check passes on every call and the resource is read each time.
            if (ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_LauncherAppWidgetHostViewItds$com_android_launcher3_LauncherAppWidgetHostView$sLGEWidgetPaddingRatio()
                    == 0.0f) {
                Resources res = hostview.getContext().getResources();
                // With null resources the ratio stays 0.0 and the padding step below is skipped.
                if (res != null)
                    ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_LauncherAppWidgetHostViewItds$com_android_launcher3_LauncherAppWidgetHostView$sLGEWidgetPaddingRatio(
                            res.getFloat(R.dimen.lg_widget_padding_ratio));
            }

            // Set widget padding of Launcher's Own.
            if (ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_LauncherAppWidgetHostViewItds$com_android_launcher3_LauncherAppWidgetHostView$mIsLGEWidget(hostview)
                    && ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_LauncherAppWidgetHostViewItds$com_android_launcher3_LauncherAppWidgetHostView$sLGEWidgetPaddingRatio()
                    != 0.0f) {
                // Each side is multiplied by the ratio and truncated by the int cast, keeping
                // start and end in layout direction; for example, with ratio 0.5 a start padding
                // of 15 becomes 7 and a top padding of 16 becomes 8.
                hostview.setPaddingRelative(
                        (int) (hostview.getPaddingStart()
                                * ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_LauncherAppWidgetHostViewItds$com_android_launcher3_LauncherAppWidgetHostView$sLGEWidgetPaddingRatio()),
                        (int) (hostview.getPaddingTop()
                                * ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_LauncherAppWidgetHostViewItds$com_android_launcher3_LauncherAppWidgetHostView$sLGEWidgetPaddingRatio()),
                        (int) (hostview.getPaddingEnd()
                                * ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_LauncherAppWidgetHostViewItds$com_android_launcher3_LauncherAppWidgetHostView$sLGEWidgetPaddingRatio()),
                        (int) (hostview.getPaddingBottom()
                                * ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_LauncherAppWidgetHostViewItds$com_android_launcher3_LauncherAppWidgetHostView$sLGEWidgetPaddingRatio()));
            }
        } catch (Throwable t) {
            // Goes through rethrow so that checked Throwables can leave this method, which
            // declares none.
            throw rethrow(t);
        }
    }

    /**-----------------------------------------------------------------------
     * Apply for widget scaling
     * onMeasureAround
     *      : Applied for widget scaling
     * @param aspectObj LauncherAppWidgetHostView
     * @param widthMeasureSpec : stores the width of the view
     * @param heightMeasureSpec : stores the height of the view
     -------------------------------------------------------------------------
     */
    public static void ajc$interMethod$com_lge_launcher3_nativeitds_LauncherAppWidgetHostViewItds$com_android_launcher3_LauncherAppWidgetHostView$onMeasureAround(LauncherAppWidgetHostView aspectObj,
            int widthMeasureSpec, int heightMeasureSpec) {
        // The scale comes from the profile that matches the current orientation, so rotating the
        // device can change the scale a widget gets.
        LauncherAppState app = LauncherAppState.getInstance();
        DeviceProfile currentProfile;

        if (aspectObj.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            currentProfile = app.getInvariantDeviceProfile().landscapeProfile;
        } else {
            currentProfile = app.getInvariantDeviceProfile().portraitProfile;
        }

        float appWidgetScale;

        // Only an LGDeviceProfile supplies a scale; any other profile yields 1.0, which takes the
        // plain measuring path below.
        if (currentProfile instanceof LGDeviceProfile) {
            appWidgetScale = ((LGDeviceProfile) currentProfile).
                    getAppWidgetScale(aspectObj.getContext());
        } else {
            appWidgetScale = 1.00f;
        }

        // Scaling happens only for widgets that are not marked as LG widgets and only when the
        // scale differs from 1.0 by at least 1e-6; anything closer counts as unscaled.
        if (!ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_LauncherAppWidgetHostViewItds$com_android_launcher3_LauncherAppWidgetHostView$mIsLGEWidget(aspectObj)
                && !(Math.abs(appWidgetScale - 1.0f) < 1e-06f)) {
            // Only the sizes are kept; both new specs are forced to EXACTLY whatever mode the
            // parent gave.
            int w = View.MeasureSpec.getSize(widthMeasureSpec);
            int h = View.MeasureSpec.getSize(heightMeasureSpec);

            // Scale the AppWidget by resizing its measure spec
            int scaledWidthSpec = View.MeasureSpec.makeMeasureSpec(
                    (int) (w / appWidgetScale), View.MeasureSpec.EXACTLY);

            // The content is measured at the size divided by the scale, so that after scaling it
            // fills the slot; for example, a 400 by 300 slot at scale 0.5 is measured as 800 by
            // 600.
            int scaledHeightSpec = View.MeasureSpec.makeMeasureSpec(
                    (int) (h / appWidgetScale), View.MeasureSpec.EXACTLY);

            // The scale is applied to the first child only; the host view itself keeps its size.
            View childView = aspectObj.getChildAt(0);

            // The host view is measured with the enlarged specs, so the child gets laid out at the
            // larger size.
            aspectObj.ajc$superDispatch$com_android_launcher3_LauncherAppWidgetHostView$onMeasure(
                    scaledWidthSpec, scaledHeightSpec);

            // Scaling changes how the child is drawn, not its layout, so in the example the 800 by
            // 600 content is drawn at 400 by 300.
            childView.setScaleX(appWidgetScale);
            childView.setScaleY(appWidgetScale);
            // The view reports the parent's original sizes, 400 by 300 in the example, so the
            // enlarged measure never reaches the parent.
            aspectObj.ajc$superDispatch$com_android_launcher3_LauncherAppWidgetHostView$setMeasuredDimension(
                    View.MeasureSpec.getSize(widthMeasureSpec),
                    View.MeasureSpec.getSize(heightMeasureSpec));
        } else {
            // Unscaled widgets are measured with the parent's specs as given, and no child scale
            // is set.
            aspectObj.ajc$superDispatch$com_android_launcher3_LauncherAppWidgetHostView$onMeasure(
                    widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**-----------------------------------------------------------------------
     * Apply for widget drawing
     * dispatchDrawAround
     *      : draws the children with dithering and bitmap filtering
     * @param aspectObj LauncherAppWidgetHostView
     * @param canvas : the canvas object in for dimensions
     -------------------------------------------------------------------------
     */
    public static void ajc$interMethod$com_lge_launcher3_nativeitds_LauncherAppWidgetHostViewItds$com_android_launcher3_LauncherAppWidgetHostView$dispatchDrawAround(LauncherAppWidgetHostView aspectObj,
            Canvas canvas) {
        // PaintFlagsDrawFilter clears the dither flag and sets subpixel text, bitmap filtering and
        // anti-aliasing on every paint used while the children draw.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(Paint.DITHER_FLAG,
                Paint.SUBPIXEL_TEXT_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
        aspectObj.ajc$superDispatch$com_android_launcher3_LauncherAppWidgetHostView$dispatchDraw(
                canvas);
        // Removing the filter afterwards keeps later drawing on the same canvas from picking up
        // these paint changes.
        canvas.setDrawFilter(null);
    }

    /**-----------------------------------------------------------------------
     * Tag the type of item
     * toString
     *      : returns the widget label
     * @param aspectObj LauncherAppWidgetHostView
     -------------------------------------------------------------------------
     */
    public static String ajc$interMethod$com_lge_launcher3_nativeitds_LauncherAppWidgetHostViewItds$com_android_launcher3_LauncherAppWidgetHostView$toString(LauncherAppWidgetHostView aspectObj) {
        // Gives strings such as "AppWidget {label}", with "??" when the view has no provider info.
        AppWidgetProviderInfo info = aspectObj.getAppWidgetInfo();
        // The label is loaded through the PackageManager of the view's stored mContext.
        PackageManager pm = LauncherAppWidgetHostView.ajc$get$mContext(aspectObj).getPackageManager();
        return "AppWidget {" + (info != null ? info.loadLabel(pm) : "??") + "}";
    }

    /**-----------------------------------------------------------------------
     * Get the touch event from user
     * onTouchEventCallSuper
     *      : returns the superclass onTouchEvent
     * @param aspectObj LauncherAppWidgetHostView
     * @param ev MotionEvent
     -------------------------------------------------------------------------
     */
    public static boolean ajc$interMethod$com_lge_launcher3_nativeitds_LauncherAppWidgetHostViewItds$com_android_launcher3_LauncherAppWidgetHostView$onTouchEventCallSuper(LauncherAppWidgetHostView aspectObj,
            MotionEvent ev) {
        // Returns the superclass onTouchEvent result through the host view's accessor, so this
        // skips any onTouchEvent override on LauncherAppWidgetHostView.
        return aspectObj.ajc$superDispatch$com_android_launcher3_LauncherAppWidgetHostView$onTouchEvent(
                ev);
    }

    /**-----------------------------------------------------------------------
     *  Get and Set methods of the inter-type fields
     --------------------------------------------------------------------------
     */

    public static boolean ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_LauncherAppWidgetHostViewItds$com_android_launcher3_LauncherAppWidgetHostView$mIsLGEWidget(LauncherAppWidgetHostView aspectObj) {
        // Reads the per-view flag through the host view's privileged accessor.
        return LauncherAppWidgetHostView.ajc$get$mIsLGEWidget(aspectObj);
    }

    public static float ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_LauncherAppWidgetHostViewItds$com_android_launcher3_LauncherAppWidgetHostView$sLGEWidgetPaddingRatio() {
        // No instance is involved, so every host view reads the same ratio.
        return LauncherAppWidgetHostView.ajc$get$sLGEWidgetPaddingRatio();
    }

    public static void ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_LauncherAppWidgetHostViewItds$com_android_launcher3_LauncherAppWidgetHostView$mIsLGEWidget(LauncherAppWidgetHostView aspectObj,
            boolean isLGEWidget) {
        // Writes the per-view flag; only the field initializer and the setAppWidget advice call
        // it.
        LauncherAppWidgetHostView.ajc$set$mIsLGEWidget(aspectObj, isLGEWidget);
    }

    public static void ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_LauncherAppWidgetHostViewItds$com_android_launcher3_LauncherAppWidgetHostView$sLGEWidgetPaddingRatio(float ratio) {
        // Setting the ratio changes the value for all host views at once.
        LauncherAppWidgetHostView.ajc$set$sLGEWidgetPaddingRatio(ratio);
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_LauncherAppWidgetHostViewItds$com_android_launcher3_LauncherAppWidgetHostView$dispatchDrawAround(LauncherAppWidgetHostView aspectObj,
            Canvas canvas) {
        // Forwards to the view's own dispatch method for dispatchDrawAround.
        aspectObj.ajc$interMethodDispatch2$com_lge_launcher3_nativeitds$dispatchDrawAround(canvas);
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_LauncherAppWidgetHostViewItds$com_android_launcher3_LauncherAppWidgetHostView$onMeasureAround(LauncherAppWidgetHostView aspectObj,
            int widthMeasureSpec, int heightMeasureSpec) {
        // Passes both measure specs through unchanged.
        aspectObj.ajc$interMethodDispatch2$com_lge_launcher3_nativeitds$onMeasureAround(widthMeasureSpec,
                heightMeasureSpec);
    }

    public static boolean ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_LauncherAppWidgetHostViewItds$com_android_launcher3_LauncherAppWidgetHostView$onTouchEventCallSuper(LauncherAppWidgetHostView aspectObj,
            MotionEvent ev) {
        // Returns the boolean the view's dispatch method gives back.
        return aspectObj.ajc$interMethodDispatch2$com_lge_launcher3_nativeitds$onTouchEventCallSuper(ev);
    }

    public static String ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_LauncherAppWidgetHostViewItds$com_android_launcher3_LauncherAppWidgetHostView$toString(LauncherAppWidgetHostView aspectObj) {
        // A normal virtual call on the view, so a subclass override of toString is honored.
        return aspectObj.toString();
    }

    // rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the Throwable escapes unchanged and unchecked. The return
        // type only lets callers write "throw rethrow(t)"; this method never returns normally.
        throw (T) thrown;
    }
}
