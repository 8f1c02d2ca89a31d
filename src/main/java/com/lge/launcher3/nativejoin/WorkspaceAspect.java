/*
 * Extends the launcher home-screen workspace through AspectJ advice on Workspace, its wallpaper
 * offset interpolator and Launcher binding calls. Some advice replaces a method outright by never
 * calling proceed, some runs before or after the original, and some decides whether the original
 * runs at all. A single aspect instance is built when the class loads, so the knock gesture
 * detector in mGestures is shared by every advised workspace. Static helpers set default-page
 * indexes and move wallpaper scroll syncing onto a single background thread.
 */
package com.lge.launcher3.nativejoin;

import android.content.Context;
import android.os.Trace;
import android.view.MotionEvent;
import android.view.View;

import com.android.launcher3.CellLayout;
import com.android.launcher3.DropTarget.DragObject;
import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherSettings;
import com.android.launcher3.PagedView;
import com.android.launcher3.Workspace;
import com.android.launcher3.Workspace.State;
import com.android.launcher3.Workspace.WallpaperOffsetInterpolator;
import com.android.launcher3.Workspace$WallpaperOffsetInterpolator$WorkspaceAspect$1;
import com.lge.launcher3.R;
import com.lge.launcher3.concierge.ConciergeBoardMngr;
import com.lge.launcher3.knockoff.LGHomeGestureDetector;
import com.lge.launcher3.knockoff.LGKnockOnListener;
import com.lge.launcher3.pageindicator.PageIndicatorExtension;
import com.lge.launcher3.uninstallmode.UninstallModeManager;
import com.lge.launcher3.util.LGHomeFeature;
import com.lge.launcher3.util.LGLog;

import java.util.concurrent.Executors;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class WorkspaceAspect {
    public static WorkspaceAspect ajc$perSingletonInstance = null;
    private static Throwable ajc$initFailureCause;

    static {
        // Any failure while building the instance is caught here so class loading still completes;
        // the cause is kept for aspectOf to report.
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new WorkspaceAspect();
    }

    /**
     * Throws NoAspectBoundException carrying the stored init failure when the instance was never
     * created, instead of returning null.
     */
    public static WorkspaceAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com_lge_launcher3_nativejoin_WorkspaceAspect", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }


	private static final String TAG = "Workspace";

	/**
	 * Created at most once, by the first workspace constructed while the knock feature is on;
	 * later workspaces reuse it.
	 */
	public LGHomeGestureDetector mGestures = null;

	/*
	 * Workspace.WallpaperOffsetInterpolator.syncWithScroll() pointcut
	 */
	@Around("execution(public void WallpaperOffsetInterpolator.syncWithScroll())")
	public void aroundSyncWithScroll(ProceedingJoinPoint thisJoinPoint) {
		// The original syncWithScroll never runs, because proceed is not called; the sync is
		// handed to the executor instead.
		WallpaperOffsetInterpolator interpolator = (WallpaperOffsetInterpolator)thisJoinPoint.getThis();
		syncWithScrollToExcutor(interpolator);

	}

	public static void initExecutorService(WallpaperOffsetInterpolator interpolator) {
		// Must run before syncWithScrollToExcutor, which calls execute on this field without a
		// null check.
		interpolator.mExecutorService = Executors.newSingleThreadExecutor();
	}

	public static void initSyncScrollRunnable(WallpaperOffsetInterpolator interpolator) {
		interpolator.mSyncScrollRunnable = null;
	}

	// Runs the scroll sync on a single background thread instead of the caller's thread
	public static void syncWithScrollToExcutor(WallpaperOffsetInterpolator interpolator) {

		// Built lazily on the first sync and reused afterwards. The executor has one thread, so
		// queued syncs run one at a time in submission order.
		if (interpolator.mSyncScrollRunnable == null)
			interpolator.mSyncScrollRunnable = new Workspace$WallpaperOffsetInterpolator$WorkspaceAspect$1(interpolator, interpolator);

		interpolator.mExecutorService.execute(interpolator.mSyncScrollRunnable);
	}


	@After("initialization(Workspace.new(..))")
	public void createGestureDetector(JoinPoint joinPoint) {
		Context context = ((Workspace)joinPoint.getThis())
				.getContext();

		// The null check keeps one shared detector even when several workspaces are constructed.
		if(mGestures == null && LGHomeFeature.Config.FEATURE_USE_KNOCK_OFF
				.getValue()){
			mGestures = new LGHomeGestureDetector(context, new LGKnockOnListener(context));
		}
		
	}
	

	@After("insertNewWorkspaceScreen(screenId, insertIndex)")
	public void afterInsertNewWorkspaceScreen(long screenId, int insertIndex,
			JoinPoint joinPoint) {
		Workspace workspace = ((Workspace)joinPoint.getThis());

		// The lookup runs after the original insert, so the new screen is already registered under
		// screenId.
		CellLayout cl = workspace.mWorkspaceScreens.get(screenId);
		cl.createCrossHairsGrid();

		// In uninstall mode a newly inserted page starts with its crosshair animation on and a
		// fully opaque background.
		if(UninstallModeManager.getInstance(workspace.getContext()).isInUninstallMode()){
			cl.setCrosshairAnimation(true);
			cl.setBackgroundAlpha(1f);
		}

	}

	@Pointcut("execution(public long com.android.launcher3.Workspace.insertNewWorkspaceScreen(long, int)) && args(screenId, insertIndex)")
	public void insertNewWorkspaceScreen(long screenId, int insertIndex) {}

	@Around("setCurrentDragOverlappingLayout(layout)")
	public void aroundSetCurrentDragOverlappingLayout(CellLayout layout,
			ProceedingJoinPoint joinPoint) {
	}

	@Pointcut("execution(void com.android.launcher3.Workspace.setCurrentDragOverlappingLayout(com.android.launcher3.CellLayout)) && args(layout)")
	public void setCurrentDragOverlappingLayout(CellLayout layout) {}

	/**
	 * Matches only calls made from Launcher code, so other callers of addInScreenFromBind are not
	 * advised.
	 */
	@Pointcut("(call(* com.android.launcher3.Workspace.addInScreenFromBind(android.view.View, long, long, int, int, int, int)) "
			+ "&& (within(com.android.launcher3.Launcher) && args(child, container, screenId, x, y, spanX, spanY)))")
	public void addInScreenFromBind(View child, long container, long screenId, int x, int y, int spanX, int spanY) {}

	@Around("addInScreenFromBind(child, container, screenId, x, y, spanX, spanY)")
	public void aroundAddInScreenFromBind(View child, long container, long screenId, int x, int y, int spanX, int spanY,
			ProceedingJoinPoint joinPoint) throws Throwable {
		Launcher launcher = (Launcher)joinPoint.getThis();
		// Check if we need to create a new extended workspace screen
		if (container == LauncherSettings.Favorites.CONTAINER_DESKTOP
				&& launcher.getWorkspace().getScreenWithId(screenId) == null) {
			LGLog.d(TAG, "Add new child, screenId "+screenId+", cause can't found");
			launcher.getWorkspace().insertNewWorkspaceScreen(screenId);
		}
		joinPoint.proceed();
	}

	@Around("(execution(protected void Workspace.determineScrollingStart(..)) && args(ev))")
	public void aroundDetermineScrollingStart(MotionEvent ev,
			ProceedingJoinPoint joinPoint) {
		Workspace workspace = (Workspace) joinPoint.getThis();
		// The original method never runs; in ext view mode no scroll start is detected at all.
		if (!ConciergeBoardMngr.isExtViewMode()) {
			workspace.determineScrollingStartModify(ev);
		}
	}


	@Around("(execution(protected void Workspace.getFreeScrollPageRange(..)) && args(range))")
	public void aroundGetFreeScrollPageRange(int[] range,
			ProceedingJoinPoint joinPoint) {


		Workspace workspace = (Workspace) joinPoint.getThis();

		// Replaces the original: range is filled by getScrollModePages instead.
		workspace.getScrollModePages(range);
	}


	@Around("execution(protected String Workspace.getCurrentPageDescription())")
	public String aroundGetCurrentPageDescription(ProceedingJoinPoint joinPoint) {


		Workspace workspace = (Workspace) joinPoint.getThis();

		// A pending page change wins: with mNextPage 3 and mCurrentPage 1 the description is for
		// page 3; with mNextPage INVALID_PAGE it is for page 1.
		int page = (workspace.mNextPage != PagedView.INVALID_PAGE) ? workspace.mNextPage
				: workspace.mCurrentPage;
		String descr;
		if (workspace.getState() == Workspace.State.NORMAL) {
			descr = workspace.getPageDescription(page);
		} else if (workspace.getState() == Workspace.State.OVERVIEW) {

			// In overview the preview talkback string is prefixed to the page description; any
			// state other than NORMAL and OVERVIEW yields an empty string.
			descr = workspace.getContext().getString(R.string.home_preview_talkback) + workspace.getPageDescription(page);
		} else {
			descr = "";
		}
		return descr;

	}

	@Around("(call(public int Workspace.numCustomPages()) && withincode(* *getPageDescription(..)))")
	public int aroundNumCustomPages(ProceedingJoinPoint joinPoint) {
		// custom pages are not counted in the page description
		return 0;
	}

	@After("(execution(public void Workspace.onDragEnter(DragObject)) && args(d))")
	public void afterOnDragEnter(DragObject d, JoinPoint joinPoint) {

		Workspace workspace = (Workspace) joinPoint.getThis();

		workspace.dragEnterAccessiblity(d);
	}

	@Pointcut("execution(* *Workspace.onDragExit(..))")
	public void onDragExit() {}

	/**
	 * Announces the moved message for accessibility when the drag leaves the workspace
	 */
	@After("onDragExit()")
	public void afterOnDragExit(JoinPoint joinPoint) {

		Workspace workspace = (Workspace) joinPoint.getThis();
		workspace.announceForAccessibility(workspace.getResources().getString(R.string.sp_moved_NORMAL));
	}

	@After("(execution(public void Workspace.onLauncherTransitionStep(..)) && args(l, t))")
	public void afterOnLauncherTransitionStep(Launcher l, Float t, JoinPoint joinPoint) {

		Workspace workspace = (Workspace) joinPoint.getThis();
		// t is unboxed for comparison; at the end of a transition (1) the workspace is redrawn,
		// and at its start (0) in overview each page is made fully opaque.
		if (t == 1) {
			workspace.invalidate();
		} else if (t == 0 && workspace.mState == State.OVERVIEW) {
			for (int i = 0; i < workspace.getChildCount(); ++i) {
				// Assumes every workspace child is a CellLayout; any other child would throw
				// ClassCastException.
				CellLayout cl = (CellLayout) workspace.getChildAt(i);
				cl.setBackgroundAlpha(1f);
			}
		}
	}

	@Pointcut("(execution(* *Workspace.onChildViewAdded(android.view.View, android.view.View)) && args(parent, child))")
	public void afterChildViewAdded(View parent, View child) {}

	@After("afterChildViewAdded(parent, child)")
	public void afterChildViewAddedAdvice(View parent, View child, JoinPoint joinPoint) {

		Workspace workspace = (Workspace) joinPoint.getThis();

		PageIndicatorExtension pageIndi = (PageIndicatorExtension)workspace.getPageIndicator();
		// The added child is cast to CellLayout, so only CellLayout children are expected here.
		CellLayout cl = (CellLayout) child;
		if (workspace.mState == State.OVERVIEW) {
			cl.setBackgroundAlpha(1f);
		}
		// The indicator's marker long-click listener is reset on every page added.
		if(pageIndi != null) pageIndi.setMarkerLongClicklistenr(workspace.mIndicatorLongClicklistener);
	}

	@Around("(execution(void Workspace.moveToDefaultScreen(..)) && args(animate))")
	public void aroundMoveToDefaultScreen(Boolean animate, ProceedingJoinPoint joinPoint) throws Throwable {

		Workspace workspace = (Workspace) joinPoint.getThis();
		// Skips the original entirely when already on the default page; with mDefaultPage 2 and
		// mCurrentPage 2 nothing moves and no animation starts.
		if(workspace.mDefaultPage != workspace.mCurrentPage)
			joinPoint.proceed();

	}


	/**
	 * Each extra leading page shifts the default by one: order screen and pinch page both shown
	 * give mOriginalDefaultPage 1 and mDefaultPage 2; neither gives 0 and 0.
	 */
	public static void shiftDefaultPage(Workspace workspace, boolean showOrderScreen, boolean showPinchPage){

		if(showOrderScreen){
			workspace.mOriginalDefaultPage = 1;
		} else {
			workspace.mOriginalDefaultPage = 0;
		}

		if(showPinchPage){
			workspace.mDefaultPage = workspace.mOriginalDefaultPage + 1;
		} else {
			workspace.mDefaultPage = workspace.mOriginalDefaultPage;
		}

	}
	//onTouchEvent - S
	@Around("(execution(public boolean Workspace.onTouchEvent(MotionEvent)) && args(event))")
	public  boolean aroundOnTouchEvent(MotionEvent event, ProceedingJoinPoint point) throws Throwable {
		Workspace workspace = (Workspace)point.getThis();
		// Only in NORMAL state can the knock detector consume the event; when it does, true is
		// returned and the workspace's own touch handling is skipped.
		if(workspace.mState == State.NORMAL && mGestures != null
				&& mGestures.onTouchEvent(event))
			return true;
		return (Boolean) point.proceed();
	}
	//onTouchEvent - E

	@Around("execution(protected void Workspace.onPageBeginMoving())")
	public void aroundOnPageBeginMoving(ProceedingJoinPoint point) throws Throwable {

		try{
			// traceEnd sits in finally so the trace section closes even if clearing frames or the
			// original method throws.
			Trace.traceBegin(Trace.TRACE_TAG_VIEW, "Workspace.onPageBeginMoving");
			Workspace workspace = (Workspace) point.getThis();

			// Resize frames are cleared before the original page-move handling runs.
			workspace.mLauncher.getDragLayer().clearAllResizeFrames();
			point.proceed();
		}finally {
			Trace.traceEnd(Trace.TRACE_TAG_VIEW);
		}
		
	}

	@After("execution(protected void Workspace.onResume())")
	public void afterOnResume(JoinPoint joinPoint) {

		((Workspace)joinPoint.getThis()).updateScrollToCurrentPageInNormalState();

	}


	@After("execution(protected void Workspace.onAttachedToWindow())")
	public void afterOnAttachedToWindow(JoinPoint joinPoint) {

		Workspace workspace = (Workspace) joinPoint.getThis();

		PageIndicatorExtension pageIndi = (PageIndicatorExtension)workspace.getPageIndicator();
		// The marker listener is set only when both the indicator and the workspace listener
		// exist.
		if(pageIndi != null && workspace.mIndicatorLongClicklistener != null) pageIndi.setMarkerLongClicklistenr(workspace.mIndicatorLongClicklistener);

	}

}
