/*
 * Ties folder pages to the shared page indicator: onAttachedToWindow runs the superclass attach,
 * then afterAttachedToWindow, which rebinds the indicator and applies folder padding, and finally
 * PagedViewAspect's after advice. The join point for that advice is described once in ajc$tjp_0 by
 * ajc$preClinit, which the static block runs before creating the instance, so the description
 * exists before any attach. Calls from other code go through the static dispatch methods, which
 * forward to the methods on FolderPagedView.
 */
package com.lge.launcher3.nativeitds;

import com.android.launcher3.FolderPagedView;
import com.lge.launcher3.R;
import com.lge.launcher3.nativejoin.PagedViewAspect;
import com.lge.launcher3.pageindicator.PageIndicatorExtension;

import org.aspectj.internal.lang.annotation.ajcPrivileged;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.runtime.reflect.Factory;

@ajcPrivileged
@Aspect
public class FolderPagedViewItds {
    public static FolderPagedViewItds ajc$perSingletonInstance = null;
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static Throwable ajc$initFailureCause;

    static {
        ajc$preClinit();
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new FolderPagedViewItds();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("FolderPagedViewItds.aj", FolderPagedViewItds.class);
        // Describes the execution of FolderPagedView.onAttachedToWindow (public, no parameters,
        // returns void); each attach wraps this into a JoinPoint for the after advice.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onAttachedToWindow", "com.android.launcher3.FolderPagedView", "", "", "", "void"), 19);
    }

    public static FolderPagedViewItds aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com_lge_launcher3_nativeitds_FolderPagedViewItds", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    public static void ajc$interMethod$com_lge_launcher3_nativeitds_FolderPagedViewItds$com_android_launcher3_FolderPagedView$afterAttachedToWindow(FolderPagedView view) {
        // The cast requires the view's indicator to be a PageIndicatorExtension or null; with
        // null, nothing is rebound or padded.
        PageIndicatorExtension pageIndicator = (PageIndicatorExtension) view.getPageIndicator();
        if (pageIndicator != null) {
            PagedViewItds.ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$setPageIndicator(view, pageIndicator);
            // The cast to int truncates the dimension, for example 12.6 px becomes 12.
            int padding = (int) view.getResources().getDimension(R.dimen.device_profile_pageIndicator_folder_padding);
            PagedViewItds.ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_PagedViewItds$com_android_launcher3_PagedView$setPageIndicator(view, (PageIndicatorExtension) FolderPagedView.ajc$get$mPageIndicator(view));
            pageIndicator.setTypePadding(padding);
        }
    }

    public static void ajc$interMethod$com_lge_launcher3_nativeitds_FolderPagedViewItds$com_android_launcher3_FolderPagedView$onAttachedToWindow(FolderPagedView view) {
        // The view is both the this and the target of the join point handed to the after advice.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, view, view);
        try {
            // The base attach runs before the indicator is rebound, so that step sees the view's
            // state after the superclass has attached it.
            view.ajc$superDispatch$com_android_launcher3_FolderPagedView$onAttachedToWindow();
            ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_FolderPagedViewItds$com_android_launcher3_FolderPagedView$afterAttachedToWindow(view);
        } finally {
            // After advice of PagedViewAspect runs even if attaching fails
            PagedViewAspect.aspectOf().ajc$after$com_lge_launcher3_nativejoin_PagedViewAspect$3$5cabaaea(point);
        }
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_FolderPagedViewItds$com_android_launcher3_FolderPagedView$afterAttachedToWindow(FolderPagedView view) {
        view.afterAttachedToWindow();
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_FolderPagedViewItds$com_android_launcher3_FolderPagedView$onAttachedToWindow(FolderPagedView view) {
        view.onAttachedToWindow();
    }
}
