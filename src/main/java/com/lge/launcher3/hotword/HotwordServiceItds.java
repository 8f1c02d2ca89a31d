/*
 * Supplies the state and behaviour added to CellLayout for hotword support: a per-page
 * mEnableHotwordService flag that starts false, hasOkGoogleWidget, which scans the page's
 * shortcuts-and-widgets container for an app widget from the Google search provider, and
 * enableHotwordServiceIfNeeded, which stores that scan's result in the flag. The static dispatch
 * methods read, write or invoke these members on a given CellLayout. The singleton instance holds
 * no state of its own.
 */
package com.lge.launcher3.hotword;

import android.view.View;

import com.android.launcher3.CellLayout;
import com.android.launcher3.LauncherAppWidgetHostView;
import com.android.launcher3.LauncherAppWidgetInfo;
import com.android.launcher3.ShortcutAndWidgetContainer;

import org.aspectj.internal.lang.annotation.ajcPrivileged;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;

@ajcPrivileged
@Aspect
public class HotwordServiceItds {

    /**
     * Matched against the provider's class name only; the provider package is not compared.
     */
    private static final String GOOGLE_SEARCH_WIDGET_CLASSNAME =
            "com.google.android.googlequicksearchbox.SearchWidgetProvider";

    public static HotwordServiceItds ajc$perSingletonInstance = null;
    private static Throwable ajc$initFailureCause;

    static {
        // Any failure is recorded for aspectOf instead of breaking class loading.
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new HotwordServiceItds();
    }

    public static HotwordServiceItds aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com_lge_launcher3_hotword_HotwordServiceItds", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    // -------------------------------------------------------------------------------------------
    // Initializer of the field introduced into CellLayout
    public static void ajc$interFieldInit$com_lge_launcher3_hotword_HotwordServiceItds$com_android_launcher3_CellLayout$mEnableHotwordService(CellLayout cellLayout) {
        // Each new CellLayout starts with hotword off until enableHotwordServiceIfNeeded runs on
        // it.
        ajc$interFieldSetDispatch$com_lge_launcher3_hotword_HotwordServiceItds$com_android_launcher3_CellLayout$mEnableHotwordService(cellLayout,
                false);
    }
    // -------------------------------------------------------------------------------------------

    // Body of CellLayout.enableHotwordServiceIfNeeded()
    public static void ajc$interMethod$com_lge_launcher3_hotword_HotwordServiceItds$com_android_launcher3_CellLayout$enableHotwordServiceIfNeeded(CellLayout cellLayout) {
        // Recomputed from scratch on every call, so the flag follows adds and removals of the
        // widget.
        cellLayout.mEnableHotwordService = ajc$interMethodDispatch1$com_lge_launcher3_hotword_HotwordServiceItds$com_android_launcher3_CellLayout$hasOkGoogleWidget(cellLayout);
    }

    // Body of CellLayout.hasOkGoogleWidget(): true if the page holds the Google search widget
    public static boolean ajc$interMethod$com_lge_launcher3_hotword_HotwordServiceItds$com_android_launcher3_CellLayout$hasOkGoogleWidget(CellLayout cellLayout) {
        ShortcutAndWidgetContainer shortcutsAndWidgets = cellLayout.getShortcutsAndWidgets();
        // An empty page has no children and yields false.
        final int wCount = shortcutsAndWidgets.getChildCount();
        for (int widx = 0; widx < wCount; ++widx) {
            View child = shortcutsAndWidgets.getChildAt(widx);
            if (child instanceof LauncherAppWidgetHostView) {
                LauncherAppWidgetHostView widget = (LauncherAppWidgetHostView) child;
                LauncherAppWidgetInfo info = (LauncherAppWidgetInfo) widget.getTag();
                // Widgets with no tag info or no provider are skipped rather than failing the
                // scan.
                if (info != null && info.providerName != null) {
                    if (GOOGLE_SEARCH_WIDGET_CLASSNAME.equals(
                            info.providerName.getClassName())) {
                        // Stops at the first match; several search widgets on one page give the
                        // same result.
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // -------------------------------------------------------------------------------------------
    public static boolean ajc$interFieldGetDispatch$com_lge_launcher3_hotword_HotwordServiceItds$com_android_launcher3_CellLayout$mEnableHotwordService(CellLayout cellLayout) {
        // Field access helpers used by code that reads or writes the flag on a CellLayout.
        return cellLayout.mEnableHotwordService;
    }

    public static void ajc$interFieldSetDispatch$com_lge_launcher3_hotword_HotwordServiceItds$com_android_launcher3_CellLayout$mEnableHotwordService(CellLayout cellLayout,
            boolean enable) {
        cellLayout.mEnableHotwordService = enable;
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_hotword_HotwordServiceItds$com_android_launcher3_CellLayout$enableHotwordServiceIfNeeded(CellLayout cellLayout) {
        // Calls the member on the CellLayout itself, which runs the matching body above.
        cellLayout.enableHotwordServiceIfNeeded();
    }

    public static boolean ajc$interMethodDispatch1$com_lge_launcher3_hotword_HotwordServiceItds$com_android_launcher3_CellLayout$hasOkGoogleWidget(CellLayout cellLayout) {
        return cellLayout.hasOkGoogleWidget();
    }
    // -------------------------------------------------------------------------------------------
}
