/*
 * Makes the launcher's hotseat CellLayout elastic: its grid grows and shrinks along one axis to
 * fit exactly the children it holds, plus one vacant slot while an item is dragged over it.
 * Through AspectJ the aspect adds fields and methods to CellLayout, Workspace and DragController
 * and wraps some of their methods with before, after and around advice. Adding or removing a child
 * fires the hierarchy listener, which resizes the grid via adjustGridSize; rearrangeChildren then
 * numbers the children in order, writes that order into both layout params and the item's screenId
 * and, when asked, into the database. A drag that starts in the hotseat removes the icon and opens
 * a vacant cell in its place; dragging over the hotseat moves that cell, and a cancelled or
 * rejected drop closes it again. Icons are scaled to fit the measured cell width, and touches far
 * from any cell are intercepted.
 */
package com.lge.launcher3.elastichotseat;

import android.appwidget.AppWidgetHostView;
import android.view.MotionEvent;
import android.view.View;

import com.android.launcher3.BubbleTextView;
import com.android.launcher3.CellLayout;
import com.android.launcher3.DeviceProfile;
import com.android.launcher3.DragController;
import com.android.launcher3.ItemInfo;
import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherSettings;
import com.android.launcher3.Workspace;
import com.lge.launcher3.R;
import com.lge.launcher3.util.LGLog;
import com.lge.launcher3.util.TalkBackUtils;

import org.aspectj.internal.lang.annotation.ajcDeclareParents;
import org.aspectj.internal.lang.annotation.ajcPrivileged;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Singleton aspect with privileged access, so its code can read and write private CellLayout,
 * Workspace and DragController members through the accessor calls used below.
 */
@ajcPrivileged
@Aspect
public class ElasticHotseatAspect {
    /**
     * Logs use CellLayout's own tag, so hotseat messages appear next to the layout's other log
     * lines.
     */
    private static final String TAG = CellLayout.ajc$get$TAG();
    /**
     * Constant true, so every logging branch below runs; it only affects debug output and never
     * behavior.
     */
    private static final boolean DEBUG = true;
    /**
     * Upper bound on icon size relative to cell width, used by calculateChildrenScale: above 0.85
     * of the width, icons are shrunk to exactly that share.
     */
    private static final float MAX_ICON_PROPORTION = 0.85f;
    /**
     * The single aspect instance; it stays null if creating it in the static initializer failed.
     */
    public static ElasticHotseatAspect ajc$perSingletonInstance;
    /**
     * Keeps the failure from static setup so that aspectOf can report it as the cause.
     */
    private static Throwable ajc$initFailureCause;

    static {
        // Any throwable during instance creation is stored rather than propagated, so class
        // loading still succeeds and the error appears on the first aspectOf call instead.
        try {
            ajc$postClinit();
        } catch (Throwable throwable) {
            ajc$initFailureCause = throwable;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new ElasticHotseatAspect();
    }

    /**
     * Returns the singleton that advice calls go through; throws NoAspectBoundException carrying
     * the saved cause when setup failed.
     */
    public static ElasticHotseatAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com_lge_launcher3_elastichotseat_ElasticHotseatAspect",
                    ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    /**
     * Lets callers test for the instance without triggering the exception that aspectOf throws.
     */
    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    // CellLayout listens to the hierarchy changes of its children container
    @ajcDeclareParents(isExtends = false, parentTypes = "android.view.ViewGroup$OnHierarchyChangeListener", targetTypePattern = "com.android.launcher3.CellLayout")
    void ajc$declare_parents_1() { }

    // Initial values of the fields added to CellLayout
    public static void ajc$interFieldInit$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$mMaxDistanceForFolderCreation(CellLayout celllayout) { }

    /**
     * mInvalidTouchDistance and mMaxDistanceForFolderCreation keep their default of 0 here;
     * onCellLayoutCreated gives them real values once the constructor has finished.
     */
    public static void ajc$interFieldInit$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$mInvalidTouchDistance(CellLayout celllayout) { }

    /**
     * -1 is the sentinel for no vacant cell; hasVacantCell, adjustGridSize, rearrangeChildren,
     * performReorderForHotseat and cleanupVacantCell all test against it.
     */
    public static void ajc$interFieldInit$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$mVacantCellOrder(CellLayout celllayout) {
        ajc$interFieldSetDispatch$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$mVacantCellOrder(celllayout, -1);
    }

    /**
     * The layout counts as horizontal until onCellLayoutCreated reads the device profile.
     */
    public static void ajc$interFieldInit$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$mVertical(CellLayout celllayout) {
        ajc$interFieldSetDispatch$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$mVertical(celllayout, false);
    }

    /**
     * Runs once per CellLayout after construction. Registering the layout as the hierarchy
     * listener of its own child container is what drives onChildViewAdded and onChildViewRemoved,
     * and so every automatic grid resize.
     */
    public static void ajc$interMethod$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$onCellLayoutCreated(CellLayout celllayout) {
        CellLayout.ajc$get$mShortcutsAndWidgets(celllayout).setOnHierarchyChangeListener(celllayout);

        // Both distances scale with the icon size: with iconSizePx 100, the folder creation
        // distance is 55 px and the invalid-touch distance is 85 px.
        DeviceProfile deviceprofile = CellLayout.ajc$get$mLauncher(celllayout).getDeviceProfile();
        ajc$interFieldSetDispatch$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$mMaxDistanceForFolderCreation(celllayout,
                deviceprofile.iconSizePx * 0.55f);
        ajc$interFieldSetDispatch$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$mInvalidTouchDistance(celllayout,
                deviceprofile.iconSizePx * 0.85f);
        // In a vertical bar layout the hotseat is a single column, so every order helper reads and
        // writes Y instead of X.
        ajc$interFieldSetDispatch$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$mVertical(celllayout,
                deviceprofile.isVerticalBarLayout());
    }

    /**
     * Matches the initialization of any CellLayout constructor, so the after advice below sees a
     * finished layout whose launcher and child container are already set.
     */
    @Pointcut(argNames = "", value = "initialization(com.android.launcher3.CellLayout.new(..))")
    public void ajc$pointcut$$constructor$617() { }

    @After(argNames = "", value = "constructor()")
    public void ajc$after$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$1$97fcc67b(JoinPoint joinpoint) {
        // getThis is the CellLayout that has just been initialized.
        CellLayout celllayout = (CellLayout) joinpoint.getThis();
        ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$onCellLayoutCreated(celllayout);
    }

    /**
     * Upper bound for the grid along its order axis, checked by canAddVacantCell. In the hotseat
     * it is the device profile's numHotseatIcons; elsewhere it is the column count.
     */
    public static int ajc$interMethod$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$getMaxCount(CellLayout celllayout) {
        if (CellLayout.ajc$get$mIsHotseat(celllayout)) {
            return CellLayout.ajc$get$mLauncher(celllayout).getDeviceProfile().inv.numHotseatIcons;
        } else {
            return CellLayout.ajc$get$mCountX(celllayout);
        }
    }

    /**
     * Exposes the folder creation distance, which onChildrenScaleChanged keeps in step with the
     * icon scale.
     */
    public static float ajc$interMethod$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$getMaxDistanceForFolderCreation(CellLayout celllayout) {
        return ajc$interFieldGetDispatch$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$mMaxDistanceForFolderCreation(celllayout);
    }

    /**
     * Hierarchy callback. Only children of the hotseat's own shortcut container count, so the grid
     * tracks the child count; layouts other than the hotseat ignore it.
     */
    public static void ajc$interMethod$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$onChildViewAdded(CellLayout celllayout,
            View parent, View child) {
        // The parent check keeps changes in other containers from resizing this grid.
        if (CellLayout.ajc$get$mIsHotseat(celllayout) && parent == CellLayout.ajc$get$mShortcutsAndWidgets(celllayout)) {
            if (DEBUG) {
                LGLog.d(TAG, "Child view " + child + " is added");
            }

            ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$adjustGridSize(celllayout);
        }
    }

    /**
     * Counterpart of onChildViewAdded: a removal shrinks the grid unless a vacant cell keeps a
     * slot open.
     */
    public static void ajc$interMethod$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$onChildViewRemoved(CellLayout celllayout,
            View parent, View child) {
        if (CellLayout.ajc$get$mIsHotseat(celllayout) && parent == CellLayout.ajc$get$mShortcutsAndWidgets(celllayout)) {
            if (DEBUG) {
                LGLog.d(TAG, "Child view " + child + " is removed");
            }

            ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$adjustGridSize(celllayout);
        }
    }

    /**
     * Grid size along the order axis: rows when vertical, columns otherwise. The other axis is
     * never touched by the elastic logic.
     */
    public static int ajc$interMethod$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$getHotseatGridSize(CellLayout celllayout) {
        if (ajc$interFieldGetDispatch$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$mVertical(celllayout)) {
            return CellLayout.ajc$get$mCountY(celllayout);
        } else {
            return CellLayout.ajc$get$mCountX(celllayout);
        }
    }

    /**
     * Writes only the order axis; the occupancy arrays and cell sizes still reflect the old size,
     * so adjustGridSize reallocates and remeasures right afterwards.
     */
    public static void ajc$interMethod$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$setHotseatGridSize(CellLayout celllayout,
            int size) {
        if (ajc$interFieldGetDispatch$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$mVertical(celllayout)) {
            CellLayout.ajc$set$mCountY(celllayout, size);
        } else {
            CellLayout.ajc$set$mCountX(celllayout, size);
        }
    }

    /**
     * Position of a child within the single row or column, read from its layout params.
     */
    public static int ajc$interMethod$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$getLayoutOrderInHotseat(CellLayout celllayout,
            CellLayout.LayoutParams layoutparams) {
        if (ajc$interFieldGetDispatch$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$mVertical(celllayout)) {
            return layoutparams.cellY;
        } else {
            return layoutparams.cellX;
        }
    }

    /**
     * The cross-axis coordinate is forced to 0 because the hotseat holds one row or one column.
     */
    public static void ajc$interMethod$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$setLayoutOrderInHotseat(CellLayout celllayout,
            CellLayout.LayoutParams layoutparams, int order) {
        if (ajc$interFieldGetDispatch$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$mVertical(celllayout)) {
            layoutparams.cellX = 0;
            layoutparams.cellY = order;
        } else {
            layoutparams.cellX = order;
            layoutparams.cellY = 0;
        }
    }

    /**
     * The item's screenId serves as its hotseat order; setOrderInHotseat keeps it equal to the
     * cell coordinate on the order axis.
     */
    public static long ajc$interMethod$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$getOrderInHotseat(CellLayout celllayout,
            ItemInfo iteminfo) {
        return iteminfo.screenId;
    }

    /**
     * Sets the item's cell coordinates and its screenId together, so the stored order and the cell
     * position always agree after this call.
     */
    public static void ajc$interMethod$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$setOrderInHotseat(CellLayout celllayout,
            ItemInfo iteminfo, int order) {
        if (ajc$interFieldGetDispatch$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$mVertical(celllayout)) {
            iteminfo.cellX = 0;
            iteminfo.cellY = order;
        } else {
            iteminfo.cellX = order;
            iteminfo.cellY = 0;
        }
        iteminfo.screenId = order;
    }

    /**
     * Resizes the grid to the child count, plus one while a vacant cell exists, and never below 1.
     * For example, 3 children with a vacant cell give 4, and an empty hotseat with no vacant cell
     * gives 1. Nothing happens if the size already matches.
     */
    public static void ajc$interMethod$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$adjustGridSize(CellLayout celllayout) {
        int childCount = CellLayout.ajc$get$mShortcutsAndWidgets(celllayout).getChildCount();
        int gridSize = Math.max(1,
                ajc$interFieldGetDispatch$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$mVacantCellOrder(celllayout) != -1
                        ? childCount + 1 : childCount);

        // The size check keeps unchanged counts from reallocating arrays and remeasuring on every
        // child change.
        if (ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$getHotseatGridSize(celllayout) != gridSize) {
            if (DEBUG) {
                LGLog.d(TAG, "Adjust grid size: "
                        + ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$getHotseatGridSize(celllayout)
                        + " -> " + gridSize);
            }

            ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$setHotseatGridSize(celllayout, gridSize);

            // Occupancy arrays are replaced with empty ones at the new dimensions; the old ones
            // would no longer be mCountX by mCountY.
            CellLayout.ajc$set$mOccupied(celllayout,
                    new boolean[CellLayout.ajc$get$mCountX(celllayout)][CellLayout.ajc$get$mCountY(celllayout)]);
            CellLayout.ajc$set$mTmpOccupied(celllayout,
                    new boolean[CellLayout.ajc$get$mCountX(celllayout)][CellLayout.ajc$get$mCountY(celllayout)]);
            // Cached rectangles from the old grid are dropped as well.
            CellLayout.ajc$get$mTempRectStack(celllayout).clear();

            // Cell dimensions are recomputed at once from the current measured size minus padding,
            // without waiting for a measure pass; the after advice on measureCellDimension then
            // recomputes the children's scale.
            celllayout.ajc$privMethod$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$measureCellDimension(
                    celllayout.getMeasuredWidth() - (celllayout.getPaddingLeft() + celllayout.getPaddingRight()),
                    celllayout.getMeasuredHeight() - (celllayout.getPaddingTop() + celllayout.getPaddingBottom()));

            // The child container positions children from these values, so it has to receive the
            // new cell size and counts as well.
            CellLayout.ajc$get$mShortcutsAndWidgets(celllayout).setCellDimensions(CellLayout.ajc$get$mCellWidth(celllayout),
                    CellLayout.ajc$get$mCellHeight(celllayout),
                    CellLayout.ajc$get$mWidthGap(celllayout), CellLayout.ajc$get$mHeightGap(celllayout),
                    CellLayout.ajc$get$mCountX(celllayout), CellLayout.ajc$get$mCountY(celllayout));
        }
    }

    /**
     * Hotseat replacement for addViewToCellLayout. The child is inserted before the first existing
     * child whose order is at or after its own, which keeps the container's child list sorted by
     * order; then all children are numbered again and committed.
     */
    public static boolean ajc$interMethod$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$addViewToHotseatCellLayout(CellLayout celllayout,
            View child, int index, int childId, CellLayout.LayoutParams layoutparams) {
        // BubbleTextView labels are shown only when this layout is not the hotseat.
        if (child instanceof BubbleTextView) {
            ((BubbleTextView) child).setTextVisibility(!CellLayout.ajc$get$mIsHotseat(celllayout));
        }

        // A new child takes the layout's current scale, so it matches the icons already present.
        child.setScaleX(celllayout.getChildrenScale());
        child.setScaleY(celllayout.getChildrenScale());

        int childCount = CellLayout.ajc$get$mShortcutsAndWidgets(celllayout).getChildCount();

        // Insert before the first child ordered at or after the new one
        int position;
        // Example: children at orders 0, 1 and 3 with a new child at order 2 stop the scan at
        // position 2. If no child qualifies, position ends at childCount and the child is
        // appended.
        for (position = 0; position < childCount; ) {
            View view = CellLayout.ajc$get$mShortcutsAndWidgets(celllayout).getChildAt(position);
            CellLayout.LayoutParams childParams = (CellLayout.LayoutParams) view.getLayoutParams();

            if (ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$getLayoutOrderInHotseat(celllayout, childParams)
                    >= ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$getLayoutOrderInHotseat(celllayout, layoutparams)) {
                break;
            }

            position++;
        }

        if (DEBUG) {
            LGLog.d(TAG, "Add view " + child + " at " + position);
        }

        childCount = CellLayout.ajc$get$mShortcutsAndWidgets(celllayout).getChildCount();

        if (child != null) {
            ItemInfo iteminfo = (ItemInfo) child.getTag();

            if (iteminfo != null) {
                // TalkBack announces the item title with its 1-based slot and the count after
                // insertion; a child inserted at position 2 among 3 children is announced as slot
                // 3 of 4.
                TalkBackUtils.sendAccessibilityEvent(
                        celllayout.getContext(),
                        iteminfo.title + ","
                                + String.format(celllayout.getContext().getString(R.string.moved_hotseat_item),
                                        position + 1, childCount + 1), true);
            }
        }

        child.setId(childId);
        layoutparams.useTmpCoords = false;
        // After inserting at the computed index, rearrangeChildren with commit numbers every child
        // from its list position and writes changed locations to the database.
        CellLayout.ajc$get$mShortcutsAndWidgets(celllayout).addView(child, position, layoutparams);
        ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$rearrangeChildren(celllayout, false, true);
        return true;
    }

    /**
     * Resumes the wrapped addViewToCellLayout with the same arguments. It boxes them into the
     * array the closure expects and unboxes the boolean result.
     */
    static boolean ajc$around$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$2$5baadfc2proceed(View child, int index,
            int childId, CellLayout.LayoutParams params, boolean markCells, AroundClosure closure) throws Throwable {
        return Conversions.booleanValue(closure.run(new Object[]{child, Conversions.intObject(index),
                Conversions.intObject(childId), params, Conversions.booleanObject(markCells)}));
    }

    /**
     * Around advice on every addViewToCellLayout: hotseat layouts take the ordered insert above,
     * and all other layouts run the wrapped method unchanged.
     */
    @Around(argNames = "child,index,childId,params,markCells,ajc$aroundClosure", value = "(execution(boolean CellLayout.addViewToCellLayout(View, int, int, LayoutParams, boolean)) && args(child, index, childId, params, markCells))")
    public boolean ajc$around$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$2$5baadfc2(View child, int index, int childId,
            CellLayout.LayoutParams params, boolean markCells, AroundClosure closure, JoinPoint thisJoinPoint) {
        try {
            CellLayout celllayout = (CellLayout) thisJoinPoint.getThis();

            if (celllayout.isHotseat()) {
                return ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$addViewToHotseatCellLayout(celllayout,
                        child, index, childId, params);
            } else {
                return ajc$around$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$2$5baadfc2proceed(child, index, childId,
                        params, markCells, closure);
            }
        } catch (Throwable throwable) {
            // Throwables from proceeding are rethrown as they are, without being wrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * Maps a Y coordinate to an insert order in a vertical hotseat by walking one band per row;
     * each band ends a folder creation distance past its cell's center. Points below the last band
     * map to mCountY, one past the end.
     */
    public static int[] ajc$interMethod$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$findInsertAreaInVerticalLayout(CellLayout celllayout,
            int x, int y, int[] result) {
        // Example: paddingTop 10, cellHeight 120, heightGap 0 and a folder distance of 55 make the
        // first band end at 10 + 60 + 55 = 125.
        int iconSizeWithHeadAndFoot = (int) (celllayout.getPaddingTop() +
                (CellLayout.ajc$get$mCellHeight(celllayout) / 2) +
                ajc$interFieldGetDispatch$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$mMaxDistanceForFolderCreation(celllayout));
        int previousEnd = 0;

        for (int order = 0; order < CellLayout.ajc$get$mCountY(celllayout); ) {
            int end = iconSizeWithHeadAndFoot;

            // The vacant cell's band is widened by cell size plus gap minus twice the folder
            // distance. With the numbers above it gains 120 - 110 = 10 px, so a vacant cell at
            // order 1 covers 125 to 255 instead of 125 to 245.
            if (order == ajc$interFieldGetDispatch$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$mVacantCellOrder(celllayout)) {
                end = (int) (end + (CellLayout.ajc$get$mCellHeight(celllayout) + CellLayout.ajc$get$mHeightGap(celllayout)
                        - ajc$interFieldGetDispatch$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$mMaxDistanceForFolderCreation(celllayout)
                        * 2.0F));
            }

            // Bands are half-open, so a point exactly on a boundary belongs to the later order.
            if (previousEnd <= y && y < end) {
                result[0] = 0;
                result[1] = order;
                break;
            }

            // Each next band ends one cell plus gap after the previous end, so any widening of the
            // vacant band carries forward to the bands after it.
            iconSizeWithHeadAndFoot = CellLayout.ajc$get$mCellHeight(celllayout) + CellLayout.ajc$get$mHeightGap(celllayout) + end; // Next end
            order++;
            previousEnd = end; // Previous end
        }

        // When called through findInsertArea, result[0] is still -1 only if no band matched, which
        // means the point lies past the last row.
        if (result[0] == -1) {
            result[0] = 0;
            result[1] = CellLayout.ajc$get$mCountY(celllayout);
        }

        return result;
    }

    /**
     * Horizontal counterpart of findInsertAreaInVerticalLayout, using X, cell width, width gap and
     * mCountX. Example: paddingLeft 10, cellWidth 120, widthGap 0 and a folder distance of 55 give
     * order 0 for x below 125, order 1 for 125 to 244, and so on.
     */
    public static int[] ajc$interMethod$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$findInsertAreaInHorizontalLayout(CellLayout celllayout,
            int x, int y, int[] result) {
        int iconSizeWithHeadAndFoot = (int) (celllayout.getPaddingLeft() +
                (CellLayout.ajc$get$mCellWidth(celllayout) / 2) +
                ajc$interFieldGetDispatch$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$mMaxDistanceForFolderCreation(celllayout));
        int previousEnd = 0;

        for (int order = 0; order < CellLayout.ajc$get$mCountX(celllayout); ) {
            int end = iconSizeWithHeadAndFoot;

            if (order == ajc$interFieldGetDispatch$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$mVacantCellOrder(celllayout)) {
                end = (int) (end + (CellLayout.ajc$get$mCellWidth(celllayout) + CellLayout.ajc$get$mWidthGap(celllayout)
                        - ajc$interFieldGetDispatch$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$mMaxDistanceForFolderCreation(celllayout)
                        * 2.0F));
            }

            // x in [previousEnd, end) selects this order; y is never consulted in this layout.
            if (previousEnd <= x && x < end) {
                result[0] = order;
                result[1] = 0;
                break;
            }

            iconSizeWithHeadAndFoot = CellLayout.ajc$get$mCellWidth(celllayout) + CellLayout.ajc$get$mWidthGap(celllayout) + end;
            order++;
            previousEnd = end;
        }

        // No band matched, so the point lies past the last column and the insert order is mCountX,
        // one past the end.
        if (result[0] == -1) {
            result[0] = CellLayout.ajc$get$mCountX(celllayout);
            result[1] = 0;
        }

        return result;
    }

    /**
     * Entry point for insert positions. It allocates result when null and presets both entries to
     * -1, which the per-axis helpers use to detect that nothing matched.
     */
    public static int[] ajc$interMethod$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$findInsertArea(CellLayout celllayout,
            int x, int y, int[] result) {
        if (result == null) {
            result = new int[2];
        }

        result[1] = -1;
        result[0] = -1;

        // An empty hotseat always inserts at 0, 0, wherever the point is.
        if (CellLayout.ajc$get$mShortcutsAndWidgets(celllayout).getChildCount() == 0) {
            result[1] = 0;
            result[0] = 0;
        } else {
            if (ajc$interFieldGetDispatch$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$mVertical(celllayout)) {
                result = ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$findInsertAreaInVerticalLayout(celllayout,
                        x, y, result);
            } else {
                result = ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$findInsertAreaInHorizontalLayout(celllayout,
                        x, y, result);
            }
        }

        return result;
    }

    /**
     * A vacant cell exists exactly when its order differs from the -1 sentinel.
     */
    public static boolean ajc$interMethod$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$hasVacantCell(CellLayout celllayout) {
        if (ajc$interFieldGetDispatch$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$mVacantCellOrder(celllayout) != -1) {
            return true;
        }

        return false;
    }

    /**
     * Reordering is allowed only when every child's layout params permit it; an empty container
     * permits it.
     */
    public static boolean ajc$interMethod$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$canReorderChildren(CellLayout celllayout) {
        int childCount = CellLayout.ajc$get$mShortcutsAndWidgets(celllayout).getChildCount();
        for (int index = 0; index < childCount; index++) {
            CellLayout.LayoutParams layoutparams = (CellLayout.LayoutParams) CellLayout.ajc$get$mShortcutsAndWidgets(celllayout)
                    .getChildAt(index).getLayoutParams();

            if (!layoutparams.canReorder) {
                return false;
            }
        }

        return true;
    }

    /**
     * Opens a vacant cell at order, which may equal the grid size to append at the end. The grid
     * must still be below getMaxCount and every child must be reorderable; otherwise nothing
     * changes and mVacantCellOrder stays -1. The order is set before adjustGridSize so that the
     * resize counts the extra slot, and children then animate aside without a database write.
     */
    public static void ajc$interMethod$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$addVacantCell(CellLayout celllayout,
            int order) {
        if (!(order < 0
                || order > ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$getHotseatGridSize(celllayout))) {
            if (ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$canAddVacantCell(celllayout)
                    && ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$canReorderChildren(celllayout)) {
                if (DEBUG) {
                    LGLog.d(TAG, "Add vacant cell at " + order);
                }

                ajc$interFieldSetDispatch$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$mVacantCellOrder(celllayout, order);
                ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$adjustGridSize(celllayout);
                ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$rearrangeChildren(celllayout, true, false);
            }
        } else {
            if (DEBUG) {
                LGLog.w(TAG, "Failed to add vacant cell: invalid order " + order);
            }
        }
    }

    /**
     * Moves an existing vacant cell. Unlike addVacantCell, order must be strictly below the grid
     * size, because the grid already contains the vacant slot. The grid size stays as it is, so
     * only the children are animated, and nothing is committed.
     */
    public static void ajc$interMethod$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$moveVacantCell(CellLayout celllayout,
            int order) {
        if (!(order < 0
                || order >= ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$getHotseatGridSize(celllayout))) {
            // The same order, or any child that cannot be reordered, leaves everything unchanged.
            if (ajc$interFieldGetDispatch$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$mVacantCellOrder(celllayout) != order
                    && ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$canReorderChildren(celllayout)) {

                if (DEBUG) {
                    LGLog.d(TAG, "Move vacant cell: "
                            + ajc$interFieldGetDispatch$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$mVacantCellOrder(celllayout)
                            + " -> " + order);
                }

                ajc$interFieldSetDispatch$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$mVacantCellOrder(celllayout, order);
                ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$rearrangeChildren(celllayout, true, false);
            }
        } else {
            if (DEBUG) {
                LGLog.w(TAG, "Failed to move vacant cell: invalid order " + order);
            }
        }
    }

    /**
     * Numbers children in container order, skipping the vacant order, and writes each number into
     * both the item info and the layout params. Example: three children with the vacant cell at 1
     * get orders 0, 2 and 3. animate chooses between an animated move and an immediate relayout;
     * commit writes this layout's item locations to the database.
     */
    public static void ajc$interMethod$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$rearrangeChildren(CellLayout celllayout,
            boolean animate, boolean commit) {
        if (DEBUG) {
            LGLog.d(TAG, "Rearrange children");
        }

        View view;
        ItemInfo iteminfo;
        CellLayout.LayoutParams layoutparams;

        int childCount = CellLayout.ajc$get$mShortcutsAndWidgets(celllayout).getChildCount();
        // order runs one ahead of index from the vacant slot on; because order only grows, the
        // vacant order is skipped at most once.
        for (int index = 0, order = 0; index < childCount; index++, order++) {
            // Skip the order taken by the vacant cell
            if (order == ajc$interFieldGetDispatch$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$mVacantCellOrder(celllayout)) {
                order++;
            }

            view = CellLayout.ajc$get$mShortcutsAndWidgets(celllayout).getChildAt(index);
            layoutparams = (CellLayout.LayoutParams) view.getLayoutParams();
            iteminfo = (ItemInfo) view.getTag();

            // Views without an ItemInfo tag keep their params and are only animated or rescaled.
            if (iteminfo != null) {
                // A changed order flags the item as needing a database update.
                if (ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$getOrderInHotseat(celllayout, iteminfo) != order) {
                    iteminfo.requiresDbUpdate = true;
                }

                ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$setOrderInHotseat(celllayout, iteminfo, order);
                ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$setLayoutOrderInHotseat(celllayout, layoutparams, order);

                if (DEBUG) {
                    LGLog.d(TAG, "[" + order + "] " + view);
                }
            }

            if (animate) {
                // Animated case: the view moves toward the cell now held in its layout params.
                celllayout.animateChildToPosition(view, layoutparams.cellX, layoutparams.cellY, 300, 0, true, false);
            } else {
                // Without animation the scale is applied again here, and a single requestLayout
                // below places every child at once.
                view.setScaleX(celllayout.getChildrenScale());
                view.setScaleY(celllayout.getChildrenScale());
            }
        }

        if (!animate) {
            CellLayout.ajc$get$mShortcutsAndWidgets(celllayout).requestLayout();
        }

        if (commit) {
            if (DEBUG) {
                LGLog.d(TAG, "Commit rearrangement");
            }

            // Commit hands the whole layout to the workspace's updateItemLocationsInDatabase.
            CellLayout.ajc$get$mLauncher(celllayout).getWorkspace()
                    .ajc$privMethod$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_Workspace$updateItemLocationsInDatabase(celllayout);
        }
    }

    /**
     * Hotseat reorder during a drag. It turns the target cell into an order, opens or moves the
     * vacant cell there, and reports the vacant cell as a 1-by-1 drop target. Widgets, mode 0, and
     * items whose minimum span differs from 1 on both axes get -1 in every entry, meaning no
     * target.
     */
    public static int[] ajc$interMethod$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$performReorderForHotseat(CellLayout celllayout,
            int cellX, int cellY, int spanX, int spanY, int minSpanX, int minSpanY, View dragView, int[] result, int[] resultSpan, int mode) {
        if (result == null) {
            result = new int[2];
        }

        if (resultSpan == null) {
            resultSpan = new int[2];
        }

        if ((minSpanX != 1 && minSpanY != 1)
                || dragView instanceof AppWidgetHostView
                || mode == 0) {
            resultSpan[1] = -1;
            resultSpan[0] = -1;
            result[1] = -1;
            result[0] = -1;
        } else {
            // Only the coordinate on the order axis is used; the other one is ignored.
            int toOrder = ajc$interFieldGetDispatch$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$mVertical(celllayout)
                    ? cellY : cellX;

            // The first call in a drag opens the cell; later calls move it.
            if (ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$hasVacantCell(celllayout)) {
                ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$moveVacantCell(celllayout, toOrder);
            } else {
                ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$addVacantCell(celllayout, toOrder);
            }

            // Still -1 only when addVacantCell refused, because the grid was full or a child could
            // not be reordered.
            if (ajc$interFieldGetDispatch$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$mVacantCellOrder(celllayout) == -1) {
                resultSpan[1] = -1;
                resultSpan[0] = -1;
                result[1] = -1;
                result[0] = -1;
            } else {
                // The result is wherever the vacant cell is now; if the requested order was out of
                // range for moveVacantCell, it is the cell's unchanged position.
                if (ajc$interFieldGetDispatch$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$mVertical(celllayout)) {
                    result[0] = 0;
                    result[1] = ajc$interFieldGetDispatch$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$mVacantCellOrder(celllayout);
                } else {
                    result[0] = ajc$interFieldGetDispatch$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$mVacantCellOrder(celllayout);
                    result[1] = 0;
                }

                resultSpan[1] = 1;
                resultSpan[0] = 1;
            }
        }

        return result;
    }

    /**
     * Removes the vacant cell. Clearing the order first lets adjustGridSize shrink the grid by
     * one; the children then close the gap and their locations are committed. Nothing happens when
     * there is no vacant cell.
     */
    public static void ajc$interMethod$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$cleanupVacantCell(CellLayout celllayout,
            boolean animate) {
        if (DEBUG) {
            LGLog.d(TAG, "Cleanup vacant cell");
        }

        if (ajc$interFieldGetDispatch$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$mVacantCellOrder(celllayout) != -1) {
            ajc$interFieldSetDispatch$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$mVacantCellOrder(celllayout, -1);
            ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$adjustGridSize(celllayout);
            ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$rearrangeChildren(celllayout, animate, true);
        }
    }

    /**
     * A slot can be opened only while the grid is smaller than getMaxCount; with 4 hotseat icons
     * allowed and 4 cells in the grid, none can be added.
     */
    public static boolean ajc$interMethod$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$canAddVacantCell(CellLayout celllayout) {
        return ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$getHotseatGridSize(celllayout)
                < ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$getMaxCount(celllayout);
    }

    /**
     * Puts a dragged hotseat view back. It goes through addViewToCellLayout, which the around
     * advice routes to the ordered hotseat insert; then the vacant cell is removed and the
     * children are animated and committed.
     */
    public static void ajc$interMethod$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$returnToOriginalPosition(CellLayout celllayout,
            CellLayout.CellInfo cellinfo) {
        if (DEBUG) {
            LGLog.d(TAG, "Return to original position");
        }

        View view = CellLayout.CellInfo.ajc$get$cell(cellinfo);
        ItemInfo iteminfo = (ItemInfo) view.getTag();
        celllayout.addViewToCellLayout(view, 0, CellLayout.ajc$get$mLauncher(celllayout).getViewIdForItem(iteminfo),
                (CellLayout.LayoutParams) view.getLayoutParams(), false);
        ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$cleanupVacantCell(celllayout, true);
        ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$rearrangeChildren(celllayout, true, true);
    }

    /**
     * A touch is valid when it lies within mInvalidTouchDistance of the nearest 1-by-1 cell; with
     * iconSizePx 100 that means less than 85 px away.
     */
    public static boolean ajc$interMethod$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$isValidTouchArea(CellLayout celllayout,
            MotionEvent motionevent) {
        int x = (int) motionevent.getX();
        int y = (int) motionevent.getY();
        int[] nearestCell = celllayout.findNearestArea(x, y, 1, 1, new int[2]);
        return celllayout.getDistanceFromCell(x, y, nearestCell)
                < ajc$interFieldGetDispatch$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$mInvalidTouchDistance(celllayout);
    }

    /**
     * Runs the wrapped onInterceptTouchEvent with the same event.
     */
    static boolean ajc$around$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$3$dffb09b4proceed(MotionEvent ev,
            AroundClosure closure) throws Throwable {
        return Conversions.booleanValue(closure.run(new Object[]{ev}));
    }

    /**
     * Returning true keeps the event away from the hotseat's children; touches near a cell, and
     * every layout other than the hotseat, run the wrapped method.
     */
    @Around(argNames = "ev,ajc$aroundClosure", value = "(execution(boolean CellLayout.onInterceptTouchEvent(MotionEvent)) && args(ev))")
    public boolean ajc$around$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$3$dffb09b4(MotionEvent ev,
            AroundClosure closure, JoinPoint thisJoinPoint) {
        try {
            CellLayout celllayout = (CellLayout) thisJoinPoint.getThis();

            // Touches too far from any hotseat cell are intercepted
            if (celllayout.isHotseat()
                    && !ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$isValidTouchArea(celllayout, ev)) {
                return true;
            } else {
                return ajc$around$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$3$dffb09b4proceed(ev, closure);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * After setIsHotseat(true), the grid is sized to the current children, and clipping is turned
     * off in the child container so that scaled children are not cut off at their bounds.
     * setIsHotseat(false) triggers nothing here.
     */
    @After(argNames = "isHotseat", value = "(execution(public void CellLayout.setIsHotseat(boolean)) && args(isHotseat))")
    public void ajc$after$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$4$478447b8(boolean isHotseat, JoinPoint thisJoinPoint) {
        CellLayout celllayout = (CellLayout) thisJoinPoint.getThis();

        if (isHotseat) {
            ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$adjustGridSize(celllayout);
            celllayout.getShortcutsAndWidgets().setClipChildren(false);
        }
    }

    /**
     * Applies a new child scale. The folder creation distance follows it (iconSizePx 100 at scale
     * 0.8 gives 44 px), and every current child is rescaled.
     */
    public static void ajc$interMethod$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$onChildrenScaleChanged(CellLayout celllayout,
            float scale) {
        ajc$interFieldSetDispatch$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$mMaxDistanceForFolderCreation(celllayout,
                CellLayout.ajc$get$mLauncher(celllayout).getDeviceProfile().iconSizePx * 0.55f * scale);

        int childCount = CellLayout.ajc$get$mShortcutsAndWidgets(celllayout).getChildCount();
        for (int index = 0; index < childCount; index++) {
            View view = CellLayout.ajc$get$mShortcutsAndWidgets(celllayout).getChildAt(index);
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }

    /**
     * Chooses the children's scale from the measured cell width. If the icon exceeds 85% of the
     * cell width it is shrunk to exactly that share, e.g. iconSizePx 100 in a 110 px cell gives
     * 110 * 0.85 / 100 = 0.935; otherwise the ratio hotseatIconSizePx / iconSizePx is used, e.g.
     * 80 / 100 = 0.8.
     */
    public static void ajc$interMethod$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$calculateChildrenScale(CellLayout celllayout) {
        DeviceProfile deviceprofile = CellLayout.ajc$get$mLauncher(celllayout).getDeviceProfile();
        float scale;

        // The float cast makes the ratio a float division rather than an integer one.
        if ((float) deviceprofile.iconSizePx / CellLayout.ajc$get$mCellWidth(celllayout) > MAX_ICON_PROPORTION) {
            scale = CellLayout.ajc$get$mCellWidth(celllayout) * MAX_ICON_PROPORTION / deviceprofile.iconSizePx;
        } else {
            scale = (float) deviceprofile.hotseatIconSizePx / (float) deviceprofile.iconSizePx;
        }

        // Children are rescaled only when the scale actually changes.
        if (CellLayout.ajc$get$mHotseatScale(celllayout) != scale) {
            CellLayout.ajc$set$mHotseatScale(celllayout, scale);
            ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$onChildrenScaleChanged(celllayout,
                    CellLayout.ajc$get$mHotseatScale(celllayout));
        }
    }

    /**
     * Every run of measureCellDimension, including the one that adjustGridSize forces, recomputes
     * the scale afterwards from the new cell width.
     */
    @After(argNames = "", value = "execution(private void CellLayout.measureCellDimension(..))")
    public void ajc$after$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$5$6b437fdf(JoinPoint thisJoinPoint) {
        CellLayout celllayout = (CellLayout) thisJoinPoint.getThis();
        ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$calculateChildrenScale(celllayout);
    }

    /**
     * When a drag starts from the hotseat, the dragged view is removed and a vacant cell is opened
     * at its former position, so the gap stays while the item is carried. Removing the view
     * shrinks the grid through onChildViewRemoved, and the advice on removeView numbers the
     * remaining children before the vacant cell is added.
     */
    public static void ajc$interMethod$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_Workspace$onDragStartForHotseat(Workspace workspace) {
        // Drags from anywhere other than the hotseat container leave the hotseat untouched.
        if (Workspace.ajc$get$mDragInfo(workspace) != null
                && CellLayout.CellInfo.ajc$get$container(Workspace.ajc$get$mDragInfo(workspace)) == LauncherSettings.Favorites.CONTAINER_HOTSEAT) {
            CellLayout celllayout = Workspace.ajc$get$mLauncher(workspace).getHotseat().getLayout();
            CellLayout.LayoutParams layoutparams = (CellLayout.LayoutParams) CellLayout.CellInfo.ajc$get$cell(Workspace.ajc$get$mDragInfo(workspace))
                    .getLayoutParams();
            int cellX = layoutparams.cellX;
            int cellY = layoutparams.cellY;
            celllayout.removeView(CellLayout.CellInfo.ajc$get$cell(Workspace.ajc$get$mDragInfo(workspace)));
            // With spans of 1 and drag-over mode the reorder path runs, so addVacantCell opens a
            // slot again at the old order.
            ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$performReorderForHotseat(celllayout,
                    cellX, cellY, 1, 1, 1, 1, CellLayout.CellInfo.ajc$get$cell(Workspace.ajc$get$mDragInfo(workspace)),
                    null, null, CellLayout.MODE_DRAG_OVER);
        }
    }

    /**
     * Runs after every Workspace.onDragStart.
     */
    @After(argNames = "", value = "execution(void Workspace.onDragStart(..))")
    public void ajc$after$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$6$f0d704e(JoinPoint thisJoinPoint) {
        Workspace workspace = (Workspace) thisJoinPoint.getThis();
        ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_Workspace$onDragStartForHotseat(workspace);
    }

    /**
     * Closes the vacant cell only when the layout under the drag is the hotseat.
     */
    public static void ajc$interMethod$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_Workspace$onDragCancel(Workspace workspace) {
        CellLayout celllayout = Workspace.ajc$get$mDragTargetLayout(workspace);

        if (celllayout != null && celllayout.isHotseat()) {
            ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$cleanupVacantCell(celllayout, true);
        }
    }

    static boolean ajc$around$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$7$d4b961d0proceed(AroundClosure closure)
            throws Throwable {
        return Conversions.booleanValue(closure.run(new Object[0]));
    }

    /**
     * Around advice on Workspace.acceptDrop. The wrapped result is returned as it is, but a
     * rejected drop first closes the hotseat's vacant cell so the icons close up again.
     */
    @Around(argNames = "ajc$aroundClosure", value = "execution(boolean Workspace.acceptDrop(..))")
    public boolean ajc$around$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$7$d4b961d0(AroundClosure closure,
            JoinPoint thisJoinPoint) {
        try {
            boolean accepted = ajc$around$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$7$d4b961d0proceed(closure);

            if (!accepted) {
                Workspace workspace = (Workspace) thisJoinPoint.getThis();
                ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$cleanupVacantCell(
                        ((Launcher) workspace.getContext()).getHotseat().getLayout(), true);
            }
            return accepted;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Forwards to the workspace only while a drag is in progress and its last drop target is the
     * workspace.
     */
    public static void ajc$interMethod$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_DragController$onDragCancel(DragController dragcontroller) {
        if (DragController.ajc$get$mDragging(dragcontroller)
                && DragController.ajc$get$mLastDropTarget(dragcontroller) instanceof Workspace) {
            ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_Workspace$onDragCancel(
                    (Workspace) DragController.ajc$get$mLastDropTarget(dragcontroller));
        }
    }

    /**
     * Runs before the body of cancelDrag, so the drag state it reads is still the state at the
     * moment of cancelling.
     */
    @Before(argNames = "", value = "execution(void DragController.cancelDrag(..))")
    public void ajc$before$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$8$6fc88d18(JoinPoint thisJoinPoint) {
        DragController dragcontroller = (DragController) thisJoinPoint.getThis();
        ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_DragController$onDragCancel(dragcontroller);
    }

    /**
     * Removing a view from the hotseat numbers the remaining children again, without animation and
     * without a database commit.
     */
    @After(argNames = "", value = "execution(public void CellLayout.removeViewInLayout(View))")
    public void ajc$after$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$9$b83342b8(JoinPoint thisJoinPoint) {
        CellLayout celllayout = (CellLayout) thisJoinPoint.getThis();

        if (celllayout.isHotseat()) {
            ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$rearrangeChildren(celllayout, false, false);
        }
    }

    /**
     * Same renumbering for removeView as for removeViewInLayout above.
     */
    @After(argNames = "", value = "execution(public void CellLayout.removeView(View))")
    public void ajc$after$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$10$d9685c67(JoinPoint thisJoinPoint) {
        CellLayout celllayout = (CellLayout) thisJoinPoint.getThis();

        if (celllayout.isHotseat()) {
            ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$rearrangeChildren(celllayout, false, false);
        }
    }

    // Accessors of the fields added to CellLayout
    public static float ajc$interFieldGetDispatch$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$mInvalidTouchDistance(CellLayout celllayout) {
        return CellLayout.ajc$get$mInvalidTouchDistance(celllayout);
    }

    public static float ajc$interFieldGetDispatch$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$mMaxDistanceForFolderCreation(CellLayout celllayout) {
        return CellLayout.ajc$get$mMaxDistanceForFolderCreation(celllayout);
    }

    public static int ajc$interFieldGetDispatch$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$mVacantCellOrder(CellLayout celllayout) {
        return CellLayout.ajc$get$mVacantCellOrder(celllayout);
    }

    public static boolean ajc$interFieldGetDispatch$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$mVertical(CellLayout celllayout) {
        return CellLayout.ajc$get$mVertical(celllayout);
    }

    public static void ajc$interFieldSetDispatch$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$mInvalidTouchDistance(CellLayout celllayout,
            float value) {
        CellLayout.ajc$set$mInvalidTouchDistance(celllayout, value);
    }

    public static void ajc$interFieldSetDispatch$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$mMaxDistanceForFolderCreation(CellLayout celllayout,
            float value) {
        CellLayout.ajc$set$mMaxDistanceForFolderCreation(celllayout, value);
    }

    public static void ajc$interFieldSetDispatch$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$mVacantCellOrder(CellLayout celllayout,
            int value) {
        CellLayout.ajc$set$mVacantCellOrder(celllayout, value);
    }

    public static void ajc$interFieldSetDispatch$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$mVertical(CellLayout celllayout,
            boolean value) {
        CellLayout.ajc$set$mVertical(celllayout, value);
    }

    // Dispatchers to the methods added to CellLayout, Workspace and DragController
    public static void ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$addVacantCell(CellLayout celllayout,
            int order) {
        celllayout.ajc$interMethodDispatch2$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$addVacantCell(order);
    }

    public static boolean ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$addViewToHotseatCellLayout(CellLayout celllayout,
            View child, int index, int childId, CellLayout.LayoutParams layoutparams) {
        return celllayout.ajc$interMethodDispatch2$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$addViewToHotseatCellLayout(child,
                index, childId, layoutparams);
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$adjustGridSize(CellLayout celllayout) {
        celllayout.ajc$interMethodDispatch2$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$adjustGridSize();
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$calculateChildrenScale(CellLayout celllayout) {
        celllayout.calculateChildrenScale();
    }

    public static boolean ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$canAddVacantCell(CellLayout celllayout) {
        return celllayout.canAddVacantCell();
    }

    public static boolean ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$canReorderChildren(CellLayout celllayout) {
        return celllayout.ajc$interMethodDispatch2$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$canReorderChildren();
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$cleanupVacantCell(CellLayout celllayout,
            boolean animate) {
        celllayout.cleanupVacantCell(animate);
    }

    public static int[] ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$findInsertArea(CellLayout celllayout,
            int x, int y, int[] result) {
        return celllayout.findInsertArea(x, y, result);
    }

    public static int[] ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$findInsertAreaInHorizontalLayout(CellLayout celllayout,
            int x, int y, int[] result) {
        return celllayout.findInsertAreaInHorizontalLayout(x, y, result);
    }

    public static int[] ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$findInsertAreaInVerticalLayout(CellLayout celllayout,
            int x, int y, int[] result) {
        return celllayout.findInsertAreaInVerticalLayout(x, y, result);
    }

    public static int ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$getHotseatGridSize(CellLayout celllayout) {
        return celllayout.ajc$interMethodDispatch2$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$getHotseatGridSize();
    }

    public static int ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$getLayoutOrderInHotseat(CellLayout celllayout,
            CellLayout.LayoutParams layoutparams) {
        return celllayout.ajc$interMethodDispatch2$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$getLayoutOrderInHotseat(layoutparams);
    }

    public static int ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$getMaxCount(CellLayout celllayout) {
        return celllayout.getMaxCount();
    }

    public static float ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$getMaxDistanceForFolderCreation(CellLayout celllayout) {
        return celllayout.getMaxDistanceForFolderCreation();
    }

    public static long ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$getOrderInHotseat(CellLayout celllayout,
            ItemInfo iteminfo) {
        return celllayout.ajc$interMethodDispatch2$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$getOrderInHotseat(iteminfo);
    }

    public static boolean ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$hasVacantCell(CellLayout celllayout) {
        return celllayout.ajc$interMethodDispatch2$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$hasVacantCell();
    }

    public static boolean ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$isValidTouchArea(CellLayout celllayout,
            MotionEvent motionevent) {
        return celllayout.isValidTouchArea(motionevent);
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$moveVacantCell(CellLayout celllayout,
            int order) {
        celllayout.ajc$interMethodDispatch2$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$moveVacantCell(order);
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$onCellLayoutCreated(CellLayout celllayout) {
        celllayout.ajc$interMethodDispatch2$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$onCellLayoutCreated();
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$onChildViewAdded(CellLayout celllayout,
            View parent, View child) {
        celllayout.onChildViewAdded(parent, child);
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$onChildViewRemoved(CellLayout celllayout,
            View parent, View child) {
        celllayout.onChildViewRemoved(parent, child);
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$onChildrenScaleChanged(CellLayout celllayout,
            float scale) {
        celllayout.onChildrenScaleChanged(scale);
    }

    public static int[] ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$performReorderForHotseat(CellLayout celllayout,
            int cellX, int cellY, int spanX, int spanY, int minSpanX, int minSpanY, View dragView, int[] result, int[] resultSpan, int mode) {
        return celllayout.performReorderForHotseat(cellX, cellY, spanX, spanY, minSpanX, minSpanY, dragView, result, resultSpan, mode);
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$rearrangeChildren(CellLayout celllayout,
            boolean animate, boolean commit) {
        celllayout.rearrangeChildren(animate, commit);
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$returnToOriginalPosition(CellLayout celllayout,
            CellLayout.CellInfo cellinfo) {
        celllayout.returnToOriginalPosition(cellinfo);
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$setHotseatGridSize(CellLayout celllayout,
            int size) {
        celllayout.ajc$interMethodDispatch2$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$setHotseatGridSize(size);
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$setLayoutOrderInHotseat(CellLayout celllayout,
            CellLayout.LayoutParams layoutparams, int order) {
        celllayout.ajc$interMethodDispatch2$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$setLayoutOrderInHotseat(layoutparams, order);
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_CellLayout$setOrderInHotseat(CellLayout celllayout,
            ItemInfo iteminfo, int order) {
        celllayout.ajc$interMethodDispatch2$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$setOrderInHotseat(iteminfo, order);
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_DragController$onDragCancel(DragController dragcontroller) {
        dragcontroller.onDragCancel();
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_Workspace$onDragCancel(Workspace workspace) {
        workspace.onDragCancel();
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_Workspace$onDragStartForHotseat(Workspace workspace) {
        workspace.ajc$interMethodDispatch2$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$onDragStartForHotseat();
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T has no effect at runtime, so the given throwable is thrown as it
        // is; the declared RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
