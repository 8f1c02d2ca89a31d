/*
 * Adds drawing, drag-feedback and touch behaviour to every CellLayout and makes CellLayout
 * implement IScreenEffectable. Construction advice gives each layout its drag-background paint,
 * colours and glow point, and creates one knock gesture detector on the single aspect instance,
 * shared by all layouts. Touches in the NORMAL workspace state go to that detector before
 * CellLayout's own handler. Drag enter and exit turn the crosshair animation on and off unless
 * uninstall mode is active. Drop visualization records the hovered cell's rectangle, and leaving
 * the overlap clears it. Each draw first paints the grid, and cellToRect has its spans limited to
 * the grid size.
 */
package com.lge.launcher3.nativejoin;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.android.launcher3.CellLayout;
import com.android.launcher3.Workspace;
import com.lge.launcher3.R;
import com.lge.launcher3.knockoff.LGHomeGestureDetector;
import com.lge.launcher3.knockoff.LGKnockOnListener;
import com.lge.launcher3.nativeitds.CellLayoutItds;
import com.lge.launcher3.uninstallmode.UninstallModeManager;
import com.lge.launcher3.util.LGHomeFeature;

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

@ajcPrivileged
@Aspect
public class CellLayoutAspect {
    /**
     * Set once by the static initializer below. When it stays null, aspectOf throws with the saved
     * cause instead of returning an instance.
     */
    public static CellLayoutAspect ajc$perSingletonInstance = null;
    private static Throwable ajc$initFailureCause;
    /**
     * Held on the singleton aspect, not on a layout, so the first CellLayout constructed with the
     * knock feature on creates it and every later layout reuses it. With the feature off it stays
     * null and touch advice always proceeds.
     */
    public LGHomeGestureDetector mGestures = null;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new CellLayoutAspect();
    }

    public static CellLayoutAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com_lge_launcher3_nativejoin_CellLayoutAspect", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    /**
     * Makes CellLayout implement IScreenEffectable as an added interface; isExtends is false, so
     * its superclass is unchanged.
     */
    @ajcDeclareParents(
        targetTypePattern = "com.android.launcher3.CellLayout",
        isExtends = false,
        parentTypes = "com.lge.launcher3.screeneffect.IScreenEffectable"
    )
    void ajc$declare_parents_1(){}

    /**
     * Runs CellLayout's own onTouchEvent through the closure with the same event and unboxes its
     * Boolean result.
     */
    static boolean ajc$around$com_lge_launcher3_nativejoin_CellLayoutAspect$1$878fdd90proceed(MotionEvent event,
            AroundClosure closure) throws Throwable {
        return Conversions.booleanValue(closure.run(new Object[]{ event }));
    }

    /**
     * The event goes to the shared gesture detector only when the workspace state is NORMAL and
     * the detector exists. If the detector consumes it, true is returned and CellLayout's handler
     * never sees the event. In every other case, including a null state, the original handler runs
     * and its result is returned.
     */
    @Around(argNames = "event,ajc$aroundClosure", value = "(execution(public boolean CellLayout.onTouchEvent(MotionEvent)) && args(event))")
    public boolean ajc$around$com_lge_launcher3_nativejoin_CellLayoutAspect$1$878fdd90(MotionEvent event,
            AroundClosure closure, JoinPoint joinPoint) {
        try {
            CellLayout cellLayout = (CellLayout)joinPoint.getThis();

            Workspace.State state = CellLayoutItds.ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$getWorkspaceState(cellLayout);

            if (state != null) {
                if (state == Workspace.State.NORMAL && (mGestures != null && mGestures.onTouchEvent(event))) {
                    return true;
                }
            }
            return ajc$around$com_lge_launcher3_nativejoin_CellLayoutAspect$1$878fdd90proceed(event, closure);
        } catch (Throwable throwable) {
            // closure.run declares Throwable; rethrow passes it on unchanged, so the caller gets
            // the original exception instead of a wrapper.
            throw rethrow(throwable);
        }
    }

    @Pointcut(argNames = "canvas", value = "(execution(protected void com.android.launcher3.CellLayout.onDraw(android.graphics.Canvas)) && args(canvas))")
    public void ajc$pointcut$$onDraw$756(Canvas canvas) {}

    /**
     * Runs before CellLayout's own onDraw body, so the grid is painted first and anything onDraw
     * draws lands on top of it. initDrawable is called only while the background alpha is above
     * zero or the crosshair grid exists and is visible, but drawGrid is called on every draw.
     */
    @Before(value = "onDraw(canvas)", argNames = "canvas")
    public void ajc$before$com_lge_launcher3_nativejoin_CellLayoutAspect$2$9c256d6c(Canvas canvas, JoinPoint joinPoint) {
        CellLayout cellLayout = (CellLayout)joinPoint.getThis();

        if (CellLayout.ajc$get$mBackgroundAlpha(cellLayout) > 0.0f || (CellLayoutItds.ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mCrossHairsGrid(cellLayout) != null && CellLayoutItds.ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mCrossHairsGrid(cellLayout).visible())) {
            CellLayoutItds.ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$initDrawable(cellLayout);
        }

        CellLayoutItds.ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$drawGrid(cellLayout, canvas);
    }

    /**
     * Starts the crosshair animation when a drag enters this layout. The matching stop is in the
     * onDragExit advice below, and both are skipped while uninstall mode is active.
     */
    @Before("execution(void CellLayout.onDragEnter())")
    public void ajc$before$com_lge_launcher3_nativejoin_CellLayoutAspect$3$1bcc09a9(JoinPoint joinPoint) {
        CellLayout cellLayout = (CellLayout)joinPoint.getThis();

        boolean isInUninstallMode = UninstallModeManager
                .getInstance(cellLayout.getContext()).isInUninstallMode();

        if (!isInUninstallMode) {
            CellLayoutItds.ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$setCrosshairAnimation(cellLayout, true);
        }
    }

    @Before("execution(void CellLayout.onDragExit())")
    public void ajc$before$com_lge_launcher3_nativejoin_CellLayoutAspect$4$ae47f611(JoinPoint joinPoint) {
        CellLayout cellLayout = (CellLayout)joinPoint.getThis();

        boolean isInUninstallMode = UninstallModeManager
                .getInstance(cellLayout.getContext()).isInUninstallMode();

        if (!isInUninstallMode) {
            CellLayoutItds.ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$setCrosshairAnimation(cellLayout, false);
        }
    }

    @Pointcut("initialization(com.android.launcher3.CellLayout.new(..))")
    public void ajc$pointcut$$constructor$b47() {}

    /**
     * Runs after each CellLayout constructor and gives that layout its own glow point, paint and
     * two drag colours read from resources. The detector is created only once, guarded by the null
     * check and the knock feature flag.
     */
    @After("constructor()")
    public void ajc$after$com_lge_launcher3_nativejoin_CellLayoutAspect$5$97fcc67b(JoinPoint joinPoint) {
        CellLayout cellLayout = (CellLayout) joinPoint.getThis();
        Context context = cellLayout.getContext();
        Resources resources = cellLayout.getResources();

        CellLayoutItds.ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mGlowOutlineDrawPos(cellLayout, new Point());
        CellLayoutItds.ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mDragCellBGPaint(cellLayout, new Paint());
        CellLayoutItds.ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mDragBGColor(cellLayout, resources.getColor(R.color.workspace_drag_cellLayout_bg_color));
        CellLayoutItds.ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mDragBGOutlineColor(cellLayout, resources.getColor(R.color.workspace_drag_cellLayout_bg_outline_color));

        if (mGestures == null && LGHomeFeature.Config.FEATURE_USE_KNOCK_OFF.getValue()) {
            mGestures = new LGHomeGestureDetector(context, new LGKnockOnListener(context));
        }
    }

    @Pointcut(argNames = "isDragOverlapping", value = "(execution(void com.android.launcher3.CellLayout.setIsDragOverlapping(boolean)) && args(isDragOverlapping))")
    public void ajc$pointcut$$setIsDragOverlapping$e22(boolean isDragOverlapping) {}

    /**
     * Reads the layout's mIsDragOverlapping after the method has run, not the argument. When it is
     * false, the cleared rect, the drag cell rectangle and the glow outline are reset. Because
     * mDragCellRect becomes null, the next drop visualization attaches mTmpRect to it again.
     */
    @After(value = "setIsDragOverlapping(isDragOverlapping)", argNames = "isDragOverlapping")
    public void ajc$after$com_lge_launcher3_nativejoin_CellLayoutAspect$6$e804919d(boolean isDragOverlapping, JoinPoint joinPoint) {
        CellLayout cellLayout = (CellLayout)joinPoint.getThis();

        if (!CellLayout.ajc$get$mIsDragOverlapping(cellLayout)) {
            CellLayoutItds.ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$clearRect(cellLayout, isDragOverlapping);
            CellLayoutItds.ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mDragCellRect(cellLayout, null);
            CellLayoutItds.ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mGlowOutline(cellLayout, null);
        }
    }

    @Pointcut(argNames = "v,dragOutline,originX,originY,cellX,cellY,spanX,spanY,resize,dragOffset,dragRegion", value = "" +
            "(execution(void com.android.launcher3.CellLayout.visualizeDropLocation" +
            "(android.view.View, android.graphics.Bitmap, int, int, int, int, int, int, boolean, android.graphics.Point, android.graphics.Rect)) && " +
            "args(v, dragOutline, originX, originY, cellX, cellY, spanX, spanY, resize, dragOffset, dragRegion))")
    public void ajc$pointcut$$visualizeDropLocation$1009(View v, Bitmap dragOutline, int originX, int originY,
                                              int cellX, int cellY, int spanX, int spanY, boolean resize,
                                              Point dragOffset, Rect dragRegion) {}

    /**
     * Skips the hotseat entirely. It recomputes the rectangle only when the target cell differs
     * from the layout's stored mDragCell.
     */
    @Before(argNames = "v,dragOutline,originX,originY,cellX,cellY,spanX,spanY,resize,dragOffset,dragRegion", value = "visualizeDropLocation(v, dragOutline, originX, originY, cellX, cellY, spanX, spanY, resize, dragOffset, dragRegion)")
    public void ajc$before$com_lge_launcher3_nativejoin_CellLayoutAspect$7$4f7fbc33(View v, Bitmap dragOutline, int originX, int originY,
                                             int cellX, int cellY, int spanX, int spanY, boolean resize,
                                             Point dragOffset, Rect dragRegion, JoinPoint joinPoint) {
        CellLayout cellLayout = (CellLayout) joinPoint.getThis();

        if (cellLayout.isHotseat()) {
            return;
        }
        int[] dragCell = CellLayout.ajc$get$mDragCell(cellLayout);
        if (cellX != dragCell[0] || cellY != dragCell[1]) {
            int[] topLeft = CellLayout.ajc$get$mTmpPoint(cellLayout);
            // Writes the cell's top-left pixel position into the layout's shared mTmpPoint array,
            // which is read back as topLeft.
            cellLayout.ajc$privMethod$com_lge_launcher3_nativejoin_CellLayoutAspect$com_android_launcher3_CellLayout$cellToPoint(cellX, cellY, topLeft);
            if (CellLayoutItds.ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mDragCellRect(cellLayout) == null) {
                // mDragCellRect becomes the same Rect object as mTmpRect, not a copy, so the set
                // call below also changes mTmpRect.
                CellLayoutItds.ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mDragCellRect(cellLayout, CellLayoutItds.ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mTmpRect(cellLayout));
            }
            int left = topLeft[0];
            int top = topLeft[1];
            int[] size = CellLayoutItds.ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$cellSpansToSize(cellLayout, spanX, spanY);
            int right = left + size[0];
            int bottom = top + size[1];
            // For example, a top-left of (100, 200) and a span size of (240, 300) give the
            // rectangle left 100, top 200, right 340, bottom 500.
            CellLayoutItds.ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mDragCellRect(cellLayout).set(left, top, right, bottom);
        }
    }

    /**
     * Runs CellLayout's own cellToRect through the closure with the given, possibly adjusted,
     * arguments. The original method's return is void, so the result is discarded.
     */
    static void ajc$around$com_lge_launcher3_nativejoin_CellLayoutAspect$8$2c2e0a29proceed(Integer cellX,
            Integer cellY, Integer cellHSpan, Integer cellVSpan, Rect resultRect, AroundClosure closure) throws Throwable {
        Conversions.voidValue(closure.run(new Object[] { cellX, cellY, cellHSpan, cellVSpan, resultRect }));
    }

    @Around(argNames = "cellX,cellY,cellHSpan,cellVSpan,resultRect,ajc$aroundClosure", value = "" +
            "(execution(public void CellLayout.cellToRect(..)) && " +
            "args(cellX, cellY, cellHSpan, cellVSpan, resultRect))")
    public void ajc$around$com_lge_launcher3_nativejoin_CellLayoutAspect$8$2c2e0a29(Integer cellX, Integer cellY, Integer cellHSpan,
                                         Integer cellVSpan, Rect resultRect, AroundClosure closure, JoinPoint joinPoint) {
        try {
            CellLayout cellLayout = (CellLayout)joinPoint.getThis();

            // Limit the spans to the device column/row count.
            // Spans larger than the grid are clamped; for example, a span of 5 on a 4-column
            // layout becomes 4. Cell positions are not clamped, and a null span throws on
            // unboxing.
            int hSpan = (CellLayout.ajc$get$mCountX(cellLayout) < cellHSpan) ? CellLayout.ajc$get$mCountX(cellLayout) : cellHSpan;
            int vSpan = (CellLayout.ajc$get$mCountY(cellLayout) < cellVSpan) ? CellLayout.ajc$get$mCountY(cellLayout) : cellVSpan;

            // The cell position and resultRect pass through untouched; only the spans are
            // replaced, so the original method fills the caller's rect using the clamped size.
            ajc$around$com_lge_launcher3_nativejoin_CellLayoutAspect$8$2c2e0a29proceed(cellX, cellY, hSpan, vSpan, resultRect, closure);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
