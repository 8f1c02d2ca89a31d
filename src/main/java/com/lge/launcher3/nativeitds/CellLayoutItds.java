/*
 * Adds drag-and-drop drawing, a crosshairs grid overlay, grid resizing, widget lookup and an
 * overview-mode outline to CellLayout as AspectJ inter-type members. Each member body is a static
 * method that takes the layout as its first argument. Fields are read and written through paired
 * get and set dispatch methods that forward to CellLayout accessors, and calls between members go
 * back through the layout's own methods. The static initializer creates the single aspect
 * instance, and aspectOf fails if that creation threw. removeViewWithoutMarkingCells also runs
 * after advice from two other aspects.
 */
package com.lge.launcher3.nativeitds;

import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewParent;

import com.android.launcher3.CellLayout;
import com.android.launcher3.InterruptibleInOutAnimator;
import com.android.launcher3.LauncherAppWidgetHostView;
import com.android.launcher3.LauncherAppWidgetInfo;
import com.android.launcher3.ShortcutAndWidgetContainer;
import com.android.launcher3.Workspace;
import com.lge.launcher3.R;
import com.lge.launcher3.defaultpagechanger.DefaultPageChangerForDirectvAspect;
import com.lge.launcher3.hotword.HotwordServiceAspect;
import com.lge.launcher3.screeneffect.effect.ScreenEffectBase;
import com.lge.launcher3.util.PaintUtils;
import com.lge.launcher3.views.CrossHairsGrid;

import org.aspectj.internal.lang.annotation.ajcPrivileged;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.runtime.reflect.Factory;

/**
 * Inter-type members woven into {@link CellLayout}.
 */
@ajcPrivileged
@Aspect
public class CellLayoutItds {
	/**
	 * The one shared aspect instance. postClinit sets it, and it stays null if that construction
	 * threw, which is the state aspectOf and hasAspect test.
	 */
	public static CellLayoutItds ajc$perSingletonInstance = null;
	/**
	 * Static description of the execution join point of removeViewWithoutMarkingCells. preClinit
	 * fills it in, and the join point object built on each removal is made from it.
	 */
	private static JoinPoint.StaticPart ajc$tjp_0 = null;
	/**
	 * Holds whatever postClinit threw, so aspectOf can report the real cause instead of a bare
	 * failure.
	 */
	private static Throwable ajc$initFailureCause;

	static {
		// The join point description is built first, so it exists even when creating the instance
		// fails. That failure is caught and stored rather than thrown, so class initialization
		// itself still completes.
		ajc$preClinit();
		try {
			ajc$postClinit();
		} catch (Throwable thrown) {
			ajc$initFailureCause = thrown;
		}
	}

	private static void ajc$postClinit() {
		ajc$perSingletonInstance = new CellLayoutItds();
	}

	/**
	 * Uses the AspectJ runtime Factory to describe one method-execution join point:
	 * CellLayout.removeViewWithoutMarkingCells taking a single View named view and returning void.
	 */
	private static void ajc$preClinit() {
		Factory factory = new Factory("CellLayoutItds.aj", CellLayoutItds.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "removeViewWithoutMarkingCells", "com.android.launcher3.CellLayout",
						"android.view.View", "view", "", "void"), 50);
	}

	/**
	 * Gives every caller the same instance. If postClinit failed it throws NoAspectBoundException
	 * carrying the stored cause, so any advice call fails loudly rather than working on a null.
	 */
	public static CellLayoutItds aspectOf() {
		if (ajc$perSingletonInstance == null) {
			throw new NoAspectBoundException("com_lge_launcher3_nativeitds_CellLayoutItds", ajc$initFailureCause);
		}
		return ajc$perSingletonInstance;
	}

	/**
	 * Lets callers check whether the instance exists without the exception aspectOf would throw.
	 */
	public static boolean hasAspect() {
		return ajc$perSingletonInstance != null;
	}

	/**
	 * The field initializers below run for each CellLayout. The crosshairs grid starts null, so
	 * every crosshair method in this aspect does nothing until createCrossHairsGrid runs.
	 */
	public static void ajc$interFieldInit$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mCrossHairsGrid(CellLayout layout) {
		ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mCrossHairsGrid(layout,
				null);
	}

	/**
	 * The crosshairs animator starts null and is only assigned by setCrosshairAnimation.
	 */
	public static void ajc$interFieldInit$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mCrosshairsAnimator(CellLayout layout) {
		ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mCrosshairsAnimator(layout,
				null);
	}

	/**
	 * Leaves the drag cell rect at its Java default of null. dispatchDraw draws no drop cue until
	 * some other code sets a rect.
	 */
	public static void ajc$interFieldInit$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mDragCellRect(CellLayout layout) {}

	/**
	 * Each layout gets its own scratch Rect, so layouts never share one mutable instance.
	 */
	public static void ajc$interFieldInit$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mTmpRect(CellLayout layout) {
		ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mTmpRect(layout,
				new Rect());
	}

	/**
	 * The glow outline bitmap and its draw position both keep their defaults. The draw position
	 * must be set before any glow bitmap is, or drawGlowOutlineDropCue fails when it reads the
	 * position's x and y.
	 */
	public static void ajc$interFieldInit$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mGlowOutline(CellLayout layout) {}

	public static void ajc$interFieldInit$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mGlowOutlineDrawPos(CellLayout layout) {}

	/**
	 * Starting false means dispatchDraw picks the glow outline cue over the widget cue until the
	 * flag is changed.
	 */
	public static void ajc$interFieldInit$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mDrawWidgetPreview(CellLayout layout) {
		ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mDrawWidgetPreview(layout,
				false);
	}

	/**
	 * Paint, colors and widget cue drawable keep their Java defaults. With a null paint,
	 * drawGlowOutlineDropCue skips the filled rectangle, and with a null drawable,
	 * drawWidgetDropCue draws nothing.
	 */
	public static void ajc$interFieldInit$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mDragCellBGPaint(CellLayout layout) {}

	public static void ajc$interFieldInit$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mDragBGColor(CellLayout layout) {}

	public static void ajc$interFieldInit$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mDragBGOutlineColor(CellLayout layout) {}

	public static void ajc$interFieldInit$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mWidgetDropCue(CellLayout layout) {}

	/**
	 * No custom screen effect at first, so getCustomScreenEffect returns null until
	 * setCustomScreenEffect is called.
	 */
	public static void ajc$interFieldInit$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mCustomScreenEffect(CellLayout layout) {
		ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mCustomScreenEffect(layout,
				null);
	}

	/**
	 * The outline paint starts null on purpose. drawBackgroundOutlineInOverviewMode creates it on
	 * first use, once the layout has a context to read the stroke width from.
	 */
	public static void ajc$interFieldInit$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mBackgroundBoundLinePaint(CellLayout layout) {
		ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mBackgroundBoundLinePaint(layout,
				null);
	}

	/**
	 * A static field shared by every CellLayout. At 0.85 the overview outline reaches at most
	 * (int)(0.85 × 255) = 216 alpha, when the background is fully opaque or missing.
	 */
	public static void ajc$interFieldInit$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$BACKGROUND_BOUND_LINE_MAX_ALPHA() {
		ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$BACKGROUND_BOUND_LINE_MAX_ALPHA(0.85F);
	}

	/**
	 * Removes the view from the shortcut and widget container only and leaves the occupied cell
	 * grid untouched, so the view's cells still count as taken. The HotwordServiceAspect after
	 * advice then runs, followed by the DefaultPageChangerForDirectvAspect advice, on both the
	 * normal path and the failure path.
	 */
	public static void ajc$interMethod$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$removeViewWithoutMarkingCells(CellLayout layout,
			View view) {
		try {
			// The join point is built before the removal, with the layout as both this and target
			// and the view as the only argument, so both advices can inspect it.
			JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, layout, layout, view);
			Throwable thrown;
			// If removeView throws, the hotword advice runs and the original failure is rethrown
			// into the inner catch. The page-changer advice then runs and the same throwable
			// leaves the method. If the hotword advice throws instead, its throwable replaces the
			// original one.
			try {
				CellLayout.ajc$get$mShortcutsAndWidgets(layout).removeView(view);
			} catch (Throwable removeFailure) {
				// Both after advices still run when the removal fails
				try {
					HotwordServiceAspect.aspectOf()
							.ajc$after$com_lge_launcher3_hotword_HotwordServiceAspect$10$d5a90007(joinPoint);
					throw removeFailure;
				} catch (Throwable adviceFailure) {
					thrown = adviceFailure;
					DefaultPageChangerForDirectvAspect.aspectOf()
							.ajc$after$com_lge_launcher3_defaultpagechanger_DefaultPageChangerForDirectvAspect$1$c2bb5bcf(joinPoint);
					throw thrown;
				}
			}
			// Normal path, with the same order: hotword advice first. If it throws, the
			// page-changer advice still runs before the failure propagates.
			try {
				HotwordServiceAspect.aspectOf()
						.ajc$after$com_lge_launcher3_hotword_HotwordServiceAspect$10$d5a90007(joinPoint);
			} catch (Throwable adviceFailure) {
				thrown = adviceFailure;
				DefaultPageChangerForDirectvAspect.aspectOf()
						.ajc$after$com_lge_launcher3_defaultpagechanger_DefaultPageChangerForDirectvAspect$1$c2bb5bcf(joinPoint);
				throw thrown;
			}
			// Reached only when both the removal and the hotword advice succeeded.
			DefaultPageChangerForDirectvAspect.aspectOf()
					.ajc$after$com_lge_launcher3_defaultpagechanger_DefaultPageChangerForDirectvAspect$1$c2bb5bcf(joinPoint);
		} catch (Throwable thrown) {
			// Lets checked throwables from the removal or the advices pass up unchanged, even
			// though this method declares none.
			throw rethrow(thrown);
		}
	}

	/**
	 * Exposes the layout's occupied-cell array through its own accessor. updateGridSize installs a
	 * new array, so callers should fetch it again after a resize rather than keep an old
	 * reference.
	 */
	public static boolean[][] ajc$interMethod$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$getOccupied(CellLayout layout) {
		return CellLayout.ajc$get$mOccupied(layout);
	}

	/**
	 * Builds a new grid from the layout's context and replaces any earlier grid. The stored
	 * animator is not reset here. setCrosshairAnimation makes a fresh one from the new grid on its
	 * next call.
	 */
	public static void ajc$interMethod$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$createCrossHairsGrid(CellLayout layout) {
		ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mCrossHairsGrid(layout,
				new CrossHairsGrid(layout.getContext()));
	}

	/**
	 * Loads the grid's drawables from the current context. It does nothing if the grid has not
	 * been created yet.
	 */
	public static void ajc$interMethod$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$initDrawable(CellLayout layout) {
		if (ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mCrossHairsGrid(layout)
				!= null) {
			ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mCrossHairsGrid(layout)
					.initDrawables(layout.getContext());
		}
	}

	/**
	 * Draws only when a grid exists and reports itself visible, so a hidden grid costs nothing per
	 * frame.
	 */
	public static void ajc$interMethod$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$drawGrid(CellLayout layout,
			Canvas canvas) {
		if (ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mCrossHairsGrid(layout)
				!= null
				&& ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mCrossHairsGrid(layout)
				.visible()) {
			ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mCrossHairsGrid(layout)
					.draw(canvas, layout);
		}
	}

	/**
	 * Passes the alpha straight to the grid. It is silently ignored before the grid exists.
	 */
	public static void ajc$interMethod$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$setCrosshairsVisibility(CellLayout layout,
			float alpha) {
		if (ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mCrossHairsGrid(layout)
				!= null) {
			ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mCrossHairsGrid(layout)
					.setAlpha(alpha);
		}
	}

	/**
	 * Each call asks the grid for a new animator, which replaces the stored one, and then plays it
	 * in or out depending on the flag. With no grid, neither the animator field nor any animation
	 * changes.
	 */
	public static void ajc$interMethod$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$setCrosshairAnimation(CellLayout layout,
			boolean in) {
		if (ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mCrossHairsGrid(layout)
				!= null) {
			ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mCrosshairsAnimator(layout,
					ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mCrossHairsGrid(layout)
							.setAnimator(layout, 0));
			if (in) {
				ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mCrosshairsAnimator(layout)
						.animateIn();
			} else {
				ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mCrosshairsAnimator(layout)
						.animateOut();
			}
		}
	}

	/**
	 * The superclass draws the children first, so the drop cue is painted on top of them. A cue is
	 * drawn only when both a crosshairs grid and a drag cell rect exist, so layouts without a grid
	 * never show one.
	 */
	public static void ajc$interMethod$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$dispatchDraw(CellLayout layout,
			Canvas canvas) {
		layout.ajc$superDispatch$com_android_launcher3_CellLayout$dispatchDraw(canvas);
		if (ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mCrossHairsGrid(layout)
				!= null
				&& ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mDragCellRect(layout)
				!= null) {
			// The widget-preview flag picks between the two cue styles, and only one is drawn per
			// frame.
			if (ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mDrawWidgetPreview(layout)) {
				ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$drawWidgetDropCue(layout,
						canvas);
			} else {
				ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$drawGlowOutlineDropCue(layout,
						canvas);
			}
		}
	}

	/**
	 * Fills the drag cell rect with the drag background color, then strokes it 4 pixels wide in
	 * the outline color using the same Paint. The Paint is left in stroke mode with the outline
	 * color, which is why the fill settings are set again at the start of each call.
	 */
	public static void ajc$interMethod$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$drawGlowOutlineDropCue(CellLayout layout,
			Canvas canvas) {
		if (ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mDragCellBGPaint(layout)
				!= null) {
			ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mDragCellBGPaint(layout)
					.setStyle(Paint.Style.FILL);
			ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mDragCellBGPaint(layout)
					.setColor(ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mDragBGColor(layout));
			canvas.drawRect(ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mDragCellRect(layout),
					ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mDragCellBGPaint(layout));
			ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mDragCellBGPaint(layout)
					.setStyle(Paint.Style.STROKE);
			ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mDragCellBGPaint(layout)
					.setColor(ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mDragBGOutlineColor(layout));
			ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mDragCellBGPaint(layout)
					.setStrokeWidth(4.0F);
			canvas.drawRect(ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mDragCellRect(layout),
					ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mDragCellBGPaint(layout));
		}
		// Checked apart from the paint, so the glow bitmap is still drawn when the paint is null.
		// It is drawn without a Paint at the stored position.
		if (ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mGlowOutline(layout)
				!= null) {
			canvas.drawBitmap(ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mGlowOutline(layout),
					ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mGlowOutlineDrawPos(layout).x,
					ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mGlowOutlineDrawPos(layout).y,
					null);
		}
	}

	/**
	 * Sets the drawable's bounds to the current drag cell rect on every draw, so the cue follows
	 * the rect as it moves. A null drawable skips drawing.
	 */
	public static void ajc$interMethod$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$drawWidgetDropCue(CellLayout layout,
			Canvas canvas) {
		if (ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mWidgetDropCue(layout)
				!= null) {
			ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mWidgetDropCue(layout)
					.setBounds(ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mDragCellRect(layout));
			ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mWidgetDropCue(layout)
					.draw(canvas);
		}
	}

	/**
	 * Invalidates only when the overlap state actually changes, so repeated calls with the same
	 * value cause no redraw. The cue state is cleared whenever overlap is false, even with no
	 * change, and dispatchDraw then stops drawing a cue.
	 */
	public static void ajc$interMethod$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$clearRect(CellLayout layout,
			boolean overLapping) {
		if (CellLayout.ajc$get$mIsDragOverlapping(layout) != overLapping) {
			CellLayout.ajc$set$mIsDragOverlapping(layout, overLapping);
			layout.invalidate();
		}
		if (!CellLayout.ajc$get$mIsDragOverlapping(layout)) {
			ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mDragCellRect(layout,
					null);
			ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mGlowOutline(layout,
					null);
		}
	}

	/**
	 * Pixel size of a span: each cell plus the gaps between cells, never an outer gap. For
	 * example, cell width 100, gap 10, spanX 3 gives 3 × 100 + 2 × 10 = 320. Spans of 1 add no
	 * gap, and a span of 0 gives minus one gap.
	 */
	public static int[] ajc$interMethod$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$cellSpansToSize(CellLayout layout,
			int spanX, int spanY) {
		int[] size = new int[2];
		size[0] = CellLayout.ajc$get$mCellWidth(layout) * spanX + (spanX - 1) * CellLayout.ajc$get$mWidthGap(layout);
		size[1] = CellLayout.ajc$get$mCellHeight(layout) * spanY + (spanY - 1) * CellLayout.ajc$get$mHeightGap(layout);
		return size;
	}

	/**
	 * Both required totals are taken from the old counts before they change. Dividing them by the
	 * new counts later keeps the total grid size fixed while cells shrink or grow. A new count of
	 * 0 makes that integer division throw ArithmeticException.
	 */
	public static void ajc$interMethod$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$updateGridSize(CellLayout layout,
			int countX, int countY) {
		int cellWidth = CellLayout.ajc$get$mCellWidth(layout);
		int requiredWidth = CellLayout.ajc$get$mCountX(layout) * cellWidth;
		int cellHeight = CellLayout.ajc$get$mCellHeight(layout);
		int requiredHeight = CellLayout.ajc$get$mCountY(layout) * cellHeight;
		// Update the grid size
		CellLayout.ajc$set$mCountX(layout, countX);
		CellLayout.ajc$set$mCountY(layout, countY);
		// The new arrays start all false. updateCurrentOccupied refills the first one from the
		// children at the end. The temporary array stays empty.
		CellLayout.ajc$set$mOccupied(layout,
				new boolean[CellLayout.ajc$get$mCountX(layout)][CellLayout.ajc$get$mCountY(layout)]);
		CellLayout.ajc$set$mTmpOccupied(layout,
				new boolean[CellLayout.ajc$get$mCountX(layout)][CellLayout.ajc$get$mCountY(layout)]);
		// Cached rects belong to the old grid geometry, so they are dropped.
		CellLayout.ajc$get$mTempRectStack(layout).clear();
		// Update the size of the layout
		CellLayout.ajc$get$mShortcutsAndWidgets(layout)
				.setCellDimensions(requiredWidth / CellLayout.ajc$get$mCountX(layout), requiredHeight / CellLayout.ajc$get$mCountY(layout),
						CellLayout.ajc$get$mWidthGap(layout), CellLayout.ajc$get$mHeightGap(layout),
						CellLayout.ajc$get$mCountX(layout), CellLayout.ajc$get$mCountY(layout));
		// Measures again at most the current measured size right away, so measured values reflect
		// the new cell dimensions before the scheduled layout pass runs.
		int widthSpecInt = View.MeasureSpec.makeMeasureSpec(layout.getMeasuredWidth(), View.MeasureSpec.AT_MOST);
		int heightSpecInt = View.MeasureSpec.makeMeasureSpec(layout.getMeasuredHeight(), View.MeasureSpec.AT_MOST);
		layout.requestLayout();
		layout.measure(widthSpecInt, heightSpecInt);
		// Cross points are moved only when a grid exists. That branch also asks the container to
		// lay out again.
		if (ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mCrossHairsGrid(layout)
				!= null) {
			ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mCrossHairsGrid(layout)
					.updateCrossPoint(CellLayout.ajc$get$mCountX(layout), CellLayout.ajc$get$mCountY(layout));
			Rect rect = new Rect();
			layout.getGlobalVisibleRect(rect);
			CellLayout.ajc$get$mShortcutsAndWidgets(layout).requestLayout();
		}
		// Rebuilds occupancy in the new array from where each child sits now.
		ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$updateCurrentOccupied(layout,
				CellLayout.ajc$get$mOccupied(layout), CellLayout.ajc$get$mCountX(layout),
				CellLayout.ajc$get$mCountY(layout));
	}

	/**
	 * Clears the first countX by countY entries, then marks every child's span as taken. The array
	 * must be at least countX by countY, and every child's layout params must be
	 * CellLayout.LayoutParams, or the cast throws ClassCastException.
	 */
	public static void ajc$interMethod$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$updateCurrentOccupied(CellLayout layout,
			boolean[][] occupied, int countX, int countY) {
		for (int x = 0; x < countX; x++)
			for (int y = 0; y < countY; y++)
				occupied[x][y] = false;
		final int count = CellLayout.ajc$get$mShortcutsAndWidgets(layout).getChildCount();
		for (int i = 0; i < count; i++) {
			CellLayout.LayoutParams lp = (CellLayout.LayoutParams) CellLayout.ajc$get$mShortcutsAndWidgets(layout)
					.getChildAt(i).getLayoutParams();
			layout.ajc$privMethod$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$markCellsForView(lp.cellX,
					lp.cellY, lp.cellHSpan, lp.cellVSpan, occupied, true);
		}
	}

	/**
	 * On an orientation change, each child is animated to the cell its layout params already name.
	 * Otherwise each child is only rescaled to the layout's current children scale, with no
	 * position change.
	 */
	public static void ajc$interMethod$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$animationChangeGrid(CellLayout layout,
			boolean orientationChanged) {
		int count = CellLayout.ajc$get$mShortcutsAndWidgets(layout).getChildCount();
		for (int i = 0; i < count; i++) {
			View child = CellLayout.ajc$get$mShortcutsAndWidgets(layout).getChildAt(i);
			if (orientationChanged) {
				CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
				layout.animateChildToPosition(child, lp.cellX, lp.cellY, 400, 100, false, false);
			}
			else {
				child.setScaleX(layout.getChildrenScale());
				child.setScaleY(layout.getChildrenScale());
			}
		}
	}

	/**
	 * Returns the container's layer type, one of the View.LAYER_TYPE constants.
	 */
	public static int ajc$interMethod$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$getShortcutAndWidgetLayer(CellLayout layout) {
		return CellLayout.ajc$get$mShortcutsAndWidgets(layout).getLayerType();
	}

	/**
	 * Returns the container's drawing cache, with a true argument, only when the container uses a
	 * software layer. For any other layer type it returns null.
	 */
	public static Bitmap ajc$interMethod$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$getChildrenDrawingCache(CellLayout layout,
			boolean inResponseToMemoryLow) {
		return ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$getShortcutAndWidgetLayer(layout)
				== View.LAYER_TYPE_SOFTWARE ? CellLayout.ajc$get$mShortcutsAndWidgets(layout).getDrawingCache(true) : null;
	}

	/**
	 * Plain accessor pair for the custom screen effect stored on the layout.
	 */
	public static ScreenEffectBase ajc$interMethod$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$getCustomScreenEffect(CellLayout layout) {
		return ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mCustomScreenEffect(layout);
	}

	public static void ajc$interMethod$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$setCustomScreenEffect(CellLayout layout,
			ScreenEffectBase effect) {
		ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mCustomScreenEffect(layout,
				effect);
	}

	/**
	 * Returns the parent Workspace's state, or null when the layout is detached or sits in some
	 * other parent. Callers must handle null.
	 */
	public static Workspace.State ajc$interMethod$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$getWorkspaceState(CellLayout layout) {
		ViewParent viewParent = layout.getParent();
		if (viewParent != null && viewParent instanceof Workspace) {
			return ((Workspace) viewParent).getState();
		} else {
			return null;
		}
	}

	/**
	 * Draws a white outline around the layout's full bounds, only while the parent Workspace is in
	 * OVERVIEW. The stroke paint is created once per layout, with its width read from a dimension
	 * resource.
	 */
	public static void ajc$interMethod$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$drawBackgroundOutlineInOverviewMode(CellLayout layout,
			Canvas canvas, Drawable backgroundDrawable) {
		Workspace.State state = ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$getWorkspaceState(layout);
		if (state == null || state != Workspace.State.OVERVIEW) return;

		if (ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mBackgroundBoundLinePaint(layout)
				== null) {
			ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mBackgroundBoundLinePaint(layout,
					PaintUtils.getStrokePaint(Color.WHITE,
							(int) layout.getContext().getResources()
									.getDimension(R.dimen.celllayout_background_outline_width), 255, null));
		}

		// Scales the outline to the background's fade. For example, background alpha 128 gives 128
		// / 255 × 0.85 × 255 ≈ 108.8, cut to 108. A null background counts as fully opaque and
		// gives 216.
		float multiple = 1.0f;
		if (backgroundDrawable != null) {
			multiple = backgroundDrawable.getAlpha() / 255.0f;
		}

		final int alpha = (int) (multiple
				* ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$BACKGROUND_BOUND_LINE_MAX_ALPHA()
				* 255.0f);
		// Alpha is set on every draw, so the outline follows background fades that happen after
		// the paint was created.
		ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mBackgroundBoundLinePaint(layout)
				.setAlpha(alpha);

		canvas.drawRect(0, 0, layout.getWidth(), layout.getHeight(),
				ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mBackgroundBoundLinePaint(layout));
	}

	/**
	 * Scans the container's direct children, checking only LauncherAppWidgetHostView instances,
	 * and stops at the first whose tag's providerName equals the given one. A null name, a null
	 * tag or a null stored name always gives false. A tag that is not LauncherAppWidgetInfo throws
	 * ClassCastException.
	 */
	public static boolean ajc$interMethod$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$findAppWidgetByComponentName(CellLayout layout,
			ComponentName providerName) {
		boolean exist = false;
		ShortcutAndWidgetContainer container = layout.getShortcutsAndWidgets();
		for (int i = 0; i < container.getChildCount(); i++) {
			View target = container.getChildAt(i);
			if (target instanceof LauncherAppWidgetHostView) {
				LauncherAppWidgetInfo info = (LauncherAppWidgetInfo) target.getTag();
				if (info != null && info.providerName != null && providerName != null
						&& providerName.equals(info.providerName)) {
					exist = true;
					break;
				}
			}
		}

		return exist;
	}

	/**
	 * Reads of the inter-type fields in this aspect go through these getters, and each one
	 * forwards to the matching CellLayout accessor.
	 */
	public static float ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$BACKGROUND_BOUND_LINE_MAX_ALPHA() {
		return CellLayout.ajc$get$BACKGROUND_BOUND_LINE_MAX_ALPHA();
	}

	public static Paint ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mBackgroundBoundLinePaint(CellLayout layout) {
		return CellLayout.ajc$get$mBackgroundBoundLinePaint(layout);
	}

	public static CrossHairsGrid ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mCrossHairsGrid(CellLayout layout) {
		return CellLayout.ajc$get$mCrossHairsGrid(layout);
	}

	public static InterruptibleInOutAnimator ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mCrosshairsAnimator(CellLayout layout) {
		return CellLayout.ajc$get$mCrosshairsAnimator(layout);
	}

	public static ScreenEffectBase ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mCustomScreenEffect(CellLayout layout) {
		return CellLayout.ajc$get$mCustomScreenEffect(layout);
	}

	public static int ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mDragBGColor(CellLayout layout) {
		return CellLayout.ajc$get$mDragBGColor(layout);
	}

	public static int ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mDragBGOutlineColor(CellLayout layout) {
		return CellLayout.ajc$get$mDragBGOutlineColor(layout);
	}

	public static Paint ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mDragCellBGPaint(CellLayout layout) {
		return CellLayout.ajc$get$mDragCellBGPaint(layout);
	}

	public static Rect ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mDragCellRect(CellLayout layout) {
		return CellLayout.ajc$get$mDragCellRect(layout);
	}

	public static boolean ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mDrawWidgetPreview(CellLayout layout) {
		return CellLayout.ajc$get$mDrawWidgetPreview(layout);
	}

	public static Bitmap ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mGlowOutline(CellLayout layout) {
		return CellLayout.ajc$get$mGlowOutline(layout);
	}

	public static Point ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mGlowOutlineDrawPos(CellLayout layout) {
		return CellLayout.ajc$get$mGlowOutlineDrawPos(layout);
	}

	public static Rect ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mTmpRect(CellLayout layout) {
		return CellLayout.ajc$get$mTmpRect(layout);
	}

	public static Drawable ajc$interFieldGetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mWidgetDropCue(CellLayout layout) {
		return CellLayout.ajc$get$mWidgetDropCue(layout);
	}

	/**
	 * Sets the static value for all layouts at once, not for a single instance.
	 */
	public static void ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$BACKGROUND_BOUND_LINE_MAX_ALPHA(float value) {
		CellLayout.ajc$set$BACKGROUND_BOUND_LINE_MAX_ALPHA(value);
	}

	public static void ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mBackgroundBoundLinePaint(CellLayout layout,
			Paint paint) {
		CellLayout.ajc$set$mBackgroundBoundLinePaint(layout, paint);
	}

	/**
	 * Writes of the inter-type fields go through these setters, each forwarding to the matching
	 * CellLayout accessor.
	 */
	public static void ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mCrossHairsGrid(CellLayout layout,
			CrossHairsGrid grid) {
		CellLayout.ajc$set$mCrossHairsGrid(layout, grid);
	}

	public static void ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mCrosshairsAnimator(CellLayout layout,
			InterruptibleInOutAnimator animator) {
		CellLayout.ajc$set$mCrosshairsAnimator(layout, animator);
	}

	public static void ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mCustomScreenEffect(CellLayout layout,
			ScreenEffectBase effect) {
		CellLayout.ajc$set$mCustomScreenEffect(layout, effect);
	}

	public static void ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mDragBGColor(CellLayout layout,
			int color) {
		CellLayout.ajc$set$mDragBGColor(layout, color);
	}

	public static void ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mDragBGOutlineColor(CellLayout layout,
			int color) {
		CellLayout.ajc$set$mDragBGOutlineColor(layout, color);
	}

	public static void ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mDragCellBGPaint(CellLayout layout,
			Paint paint) {
		CellLayout.ajc$set$mDragCellBGPaint(layout, paint);
	}

	public static void ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mDragCellRect(CellLayout layout,
			Rect rect) {
		CellLayout.ajc$set$mDragCellRect(layout, rect);
	}

	public static void ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mDrawWidgetPreview(CellLayout layout,
			boolean drawWidgetPreview) {
		CellLayout.ajc$set$mDrawWidgetPreview(layout, drawWidgetPreview);
	}

	public static void ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mGlowOutline(CellLayout layout,
			Bitmap bitmap) {
		CellLayout.ajc$set$mGlowOutline(layout, bitmap);
	}

	public static void ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mGlowOutlineDrawPos(CellLayout layout,
			Point point) {
		CellLayout.ajc$set$mGlowOutlineDrawPos(layout, point);
	}

	public static void ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mTmpRect(CellLayout layout,
			Rect rect) {
		CellLayout.ajc$set$mTmpRect(layout, rect);
	}

	public static void ajc$interFieldSetDispatch$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$mWidgetDropCue(CellLayout layout,
			Drawable drawable) {
		CellLayout.ajc$set$mWidgetDropCue(layout, drawable);
	}

	/**
	 * These dispatch methods send calls back through the layout instance. Calls between the
	 * members above therefore go through the layout's own method, and subclass overrides of those
	 * methods take effect.
	 */
	public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$animationChangeGrid(CellLayout layout,
			boolean orientationChanged) {
		layout.animationChangeGrid(orientationChanged);
	}

	public static int[] ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$cellSpansToSize(CellLayout layout,
			int spanX, int spanY) {
		return layout.cellSpansToSize(spanX, spanY);
	}

	public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$clearRect(CellLayout layout,
			boolean overLapping) {
		layout.clearRect(overLapping);
	}

	public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$createCrossHairsGrid(CellLayout layout) {
		layout.createCrossHairsGrid();
	}

	public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$dispatchDraw(CellLayout layout,
			Canvas canvas) {
		layout.dispatchDraw(canvas);
	}

	public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$drawBackgroundOutlineInOverviewMode(CellLayout layout,
			Canvas canvas, Drawable backgroundDrawable) {
		layout.drawBackgroundOutlineInOverviewMode(canvas, backgroundDrawable);
	}

	public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$drawGlowOutlineDropCue(CellLayout layout,
			Canvas canvas) {
		// The grid-drawing, drop-cue, drawable-init and occupancy methods route through a second
		// dispatch method on the layout instead of a plain public method.
		layout.ajc$interMethodDispatch2$com_lge_launcher3_nativeitds_CellLayoutItds$drawGlowOutlineDropCue(canvas);
	}

	public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$drawGrid(CellLayout layout,
			Canvas canvas) {
		layout.ajc$interMethodDispatch2$com_lge_launcher3_nativeitds_CellLayoutItds$drawGrid(canvas);
	}

	public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$drawWidgetDropCue(CellLayout layout,
			Canvas canvas) {
		layout.ajc$interMethodDispatch2$com_lge_launcher3_nativeitds_CellLayoutItds$drawWidgetDropCue(canvas);
	}

	public static boolean ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$findAppWidgetByComponentName(CellLayout layout,
			ComponentName providerName) {
		return layout.findAppWidgetByComponentName(providerName);
	}

	public static Bitmap ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$getChildrenDrawingCache(CellLayout layout,
			boolean inResponseToMemoryLow) {
		return layout.getChildrenDrawingCache(inResponseToMemoryLow);
	}

	public static ScreenEffectBase ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$getCustomScreenEffect(CellLayout layout) {
		return layout.getCustomScreenEffect();
	}

	public static boolean[][] ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$getOccupied(CellLayout layout) {
		return layout.getOccupied();
	}

	public static int ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$getShortcutAndWidgetLayer(CellLayout layout) {
		return layout.getShortcutAndWidgetLayer();
	}

	public static Workspace.State ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$getWorkspaceState(CellLayout layout) {
		return layout.getWorkspaceState();
	}

	public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$initDrawable(CellLayout layout) {
		layout.ajc$interMethodDispatch2$com_lge_launcher3_nativeitds_CellLayoutItds$initDrawable();
	}

	public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$removeViewWithoutMarkingCells(CellLayout layout,
			View view) {
		layout.removeViewWithoutMarkingCells(view);
	}

	public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$setCrosshairAnimation(CellLayout layout,
			boolean in) {
		layout.setCrosshairAnimation(in);
	}

	public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$setCrosshairsVisibility(CellLayout layout,
			float alpha) {
		layout.setCrosshairsVisibility(alpha);
	}

	public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$setCustomScreenEffect(CellLayout layout,
			ScreenEffectBase effect) {
		layout.setCustomScreenEffect(effect);
	}

	public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$updateCurrentOccupied(CellLayout layout,
			boolean[][] occupied, int countX, int countY) {
		layout.ajc$interMethodDispatch2$com_lge_launcher3_nativeitds_CellLayoutItds$updateCurrentOccupied(occupied, countX, countY);
	}

	public static void ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_CellLayoutItds$com_android_launcher3_CellLayout$updateGridSize(CellLayout layout,
			int countX, int countY) {
		layout.updateGridSize(countX, countY);
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased, so this throws the given throwable as it is. The
		// RuntimeException return type only lets callers write "throw rethrow(...)", which tells
		// the compiler the path ends. The method never returns.
		throw (T) thrown;
	}
}
