/*
 * Reworks folder paging through around advice on a single shared aspect instance. Page indicator
 * markers are rebuilt from the folder's text color, which is derived from the folder's own color
 * setting, in place of the original resources. Views are added by rank only when both the view and
 * its item are non-null.
 */
package com.lge.launcher3.nativejoin;

import android.view.View;

import com.android.launcher3.FolderPagedView;
import com.android.launcher3.PageIndicator;
import com.android.launcher3.ShortcutInfo;
import com.lge.launcher3.R;
import com.lge.launcher3.folder.FolderColorUtil;

import org.aspectj.internal.lang.annotation.ajcPrivileged;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@ajcPrivileged
@Aspect
public class FolderPagedViewAspect {
    /**
     * Shared instance set in the static block; if that fails, aspectOf throws with the saved
     * cause.
     */
    public static FolderPagedViewAspect ajc$perSingletonInstance = null;
    private static Throwable ajc$initFailureCause;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new FolderPagedViewAspect();
    }

    public static FolderPagedViewAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com_lge_launcher3_nativejoin_FolderPagedViewAspect", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }


    /**
     * The original method is never called; the active and inactive markers use the same drawable
     * and differ only in color.
     */
    @Around("execution(protected PageMarkerResources com.android.launcher3.FolderPagedView.getPageIndicatorMarker(..))")
    public PageIndicator.PageMarkerResources aroundGetPageIndicatorMarker(ProceedingJoinPoint pjp,
            JoinPoint thisJoinPoint) {
        FolderPagedView view = (FolderPagedView) thisJoinPoint.getThis();
        int themeFolderColor = FolderColorUtil.getFolderTextColor(view.getContext(),
                view.mFolder.getInfo().folderColor);
        // The mask keeps the RGB bits and ANDs the alpha byte with 0x99; for example, 0xFF336699
        // becomes 0x99336699, a more transparent copy of the active color.
        int inactiveColor = themeFolderColor & 0x99ffffff;
        return new PageIndicator.PageMarkerResources(R.drawable.folder_indicator, R.drawable.folder_indicator, themeFolderColor, inactiveColor);
    }

    /**
     * Binds the three arguments by name so the advice below receives them typed; the pattern names
     * no declaring type, so any type's matching addViewForRank qualifies.
     */
    @Pointcut("(execution(public void addViewForRank(android.view.View, com.android.launcher3.ShortcutInfo, int)) && args(view, item, rank))")
    public void addViewForRank(View view, ShortcutInfo item, int rank) {
    }

    // Skips adding when the view or the item is null.
    @Around("addViewForRank(view, item, rank)")
    public void aroundAddViewForRank(View view, ShortcutInfo item, int rank, ProceedingJoinPoint pjp)
            throws Throwable {
        if (view != null && item != null) {
            // Arguments pass through unchanged; when the check fails, the original method does not
            // run at all.
            pjp.proceed(new Object[]{view, item, rank});
        }
    }
}
