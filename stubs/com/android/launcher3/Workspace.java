// Stand-in for the host launcher's workspace: the desktop pages (CellLayouts by screen id) that
// the bound items are placed on, with the custom content page on the left, the extra empty page
// at the end, drag and drop onto the pages, and the wallpaper that follows the scroll.
package com.android.launcher3;

import android.app.WallpaperManager;
import android.appwidget.AppWidgetProviderInfo;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;

import com.android.launcher3.accessibility.OverviewScreenAccessibilityDelegate;
import com.android.launcher3.util.LongArrayMap;
import com.android.launcher3.widget.PendingAddWidgetInfo;
import com.lge.launcher3.R;
import com.lge.launcher3.adaptive.AdaptiveTextAspect;
import com.lge.launcher3.badge.BadgeAspect;
import com.lge.launcher3.defaultpagechanger.DefaultPageChangerForDirectvAspect;
import com.lge.launcher3.elastichotseat.ElasticHotseatAspect;
import com.lge.launcher3.hotword.HotwordServiceAspect;
import com.lge.launcher3.nativeitds.CleanViewItds;
import com.lge.launcher3.nativeitds.WorkspaceItds;
import com.lge.launcher3.nativejoin.CleanViewAspect;
import com.lge.launcher3.nativejoin.WorkspaceAspect;
import com.lge.launcher3.screeneffect.ScreenEffectAspect;
import com.lge.launcher3.wallpaperblur.WidgetBlurAspect;
import com.lge.launcher3.wallpaperblur.HomescreenBlurAspect;

import org.aspectj.lang.JoinPoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

public class Workspace extends PagedView implements DropTarget, DragSource, ViewGroup.OnHierarchyChangeListener,
        DragController.DragListener {
    static final String TAG = "Launcher.Workspace";
    static final long EXTRA_EMPTY_SCREEN_ID = -201;
    public static final long CUSTOM_CONTENT_SCREEN_ID = -301;

    public enum State {
        NORMAL, SPRING_LOADED, OVERVIEW
    }

    public interface ItemOperator {
        /** True stops the walk over the items. */
        boolean evaluate(ItemInfo info, View view, View parent);
    }

    public static class ScreenMap extends LongArrayMap<CellLayout> {
        public boolean containsKey(long key) {
            return indexOfKey(key) >= 0;
        }
    }

    static Point mPortraitCellLayoutMetrics;
    static Point mLandscapeCellLayoutMetrics;

    public State mState = State.NORMAL;
    public Launcher mLauncher;
    public int mDefaultPage;
    public int mOriginalDefaultPage;
    public final ScreenMap mWorkspaceScreens = new ScreenMap();
    final ArrayList<Long> mScreenOrder = new ArrayList<>();
    final WallpaperOffsetInterpolator mWallpaperOffset;
    boolean mWallpaperIsLiveWallpaper;
    float[] mDragViewVisualCenter = new float[2];
    int[] mTargetCell = new int[2];
    CellLayout mDragTargetLayout;
    /** The page under the drag when it left the workspace; a drop lands there. */
    CellLayout mDropToLayout;
    /** The folder icon under the drag, and the one under it when it left the workspace. */
    FolderIcon mDragOverFolderIcon;
    FolderIcon mDropToFolderIcon;
    /** The hotseat's rect in the drag layer, which each drag move works out anew. */
    private final Rect mHotseatRect = new Rect();
    final WorkspaceStateTransitionAnimation mStateTransitionAnimation;
    OverviewScreenAccessibilityDelegate mPagesAccessibilityDelegate;
    public CellLayout.CellInfo mDragInfo;
    float mXDown;
    float mYDown;
    // Members that the project's aspects add (WorkspaceItds).
    CellLayout mDropToLayoutForNotFoundCell;
    public View.OnLongClickListener mIndicatorLongClicklistener;
    DragController mDragController;
    // Members that CleanViewItds adds.
    public AnimatorSet mCleanViewAnimator;
    public ScaleGestureDetector mScaleDetector;
    public ScaleGestureDetector mScaleDetector1;
    public boolean isMultiTouch;
    // The listener that AdaptiveTextAspect keeps here for the workspace's life.
    public SharedPreferences.OnSharedPreferenceChangeListener mSharedPrefListerner;

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Woven: HotwordServiceAspect's advice after the set of mState in its initializer.
        HotwordServiceAspect.aspectOf().ajc$after$com_lge_launcher3_hotword_HotwordServiceAspect$8$3b7ed89c(mState);
        WorkspaceItds.ajc$interFieldInit$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$mDropToLayoutForNotFoundCell(this);
        WorkspaceItds.ajc$interFieldInit$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$mIndicatorLongClicklistener(this);
        CleanViewItds.ajc$interFieldInit$com_lge_launcher3_nativeitds_CleanViewItds$com_android_launcher3_Workspace$mCleanViewAnimator(this);
        CleanViewItds.ajc$interFieldInit$com_lge_launcher3_nativeitds_CleanViewItds$com_android_launcher3_Workspace$mScaleDetector1(this);
        CleanViewItds.ajc$interFieldInit$com_lge_launcher3_nativeitds_CleanViewItds$com_android_launcher3_Workspace$mScaleDetector(this);
        CleanViewItds.ajc$interFieldInit$com_lge_launcher3_nativeitds_CleanViewItds$com_android_launcher3_Workspace$isMultiTouch(this);
        // Launcher3's constructor also reads the default page from its attributes and calls
        // initWorkspace; here mDefaultPage and mOriginalDefaultPage keep their field default of 0
        // unless something else sets them.
        mLauncher = (Launcher) context;
        mWallpaperOffset = new WallpaperOffsetInterpolator();
        mStateTransitionAnimation = new WorkspaceStateTransitionAnimation(mLauncher, this);
        setOnHierarchyChangeListener(this);
        JoinPoint init = Joins.exec(Workspace.class, "<init>", this, context, attrs);
        WorkspaceAspect.aspectOf().createGestureDetector(init);
        CleanViewAspect.aspectOf().ajc$after$com_lge_launcher3_nativejoin_CleanViewAspect$1$f8798449(init);
        AdaptiveTextAspect.aspectOf().onWorkspaceCreated(init);
    }

    void setup(DragController dragController) {
        mDragController = dragController;
        ScreenEffectAspect.aspectOf().ajc$after$com_lge_launcher3_screeneffect_ScreenEffectAspect$2$ed5e1510(
                Joins.exec(Workspace.class, "setup", this, dragController));
    }

    public State getState() {
        return mState;
    }

    /** Changes the workspace state; the Launcher runs the transition steps. */
    void setState(State state) {
        mState = state;
        HotwordServiceAspect.aspectOf().ajc$after$com_lge_launcher3_hotword_HotwordServiceAspect$8$3b7ed89c(state);
    }

    /** Changes the workspace state through the transition from the current one. */
    void setStateWithAnimation(State toState, boolean animated) {
        AnimatorSet anim = mStateTransitionAnimation.getAnimationToState(mState, toState, getNextPage(), animated,
                false, new HashMap<>());
        setState(toState);
        updateAccessibilityFlags();
        anim.start();
        if (!animated) {
            anim.end();
        }
    }

    /** In the overview, the pages take accessibility focus and move actions through their delegate. */
    void updateAccessibilityFlags() {
        for (int i = 0; i < getChildCount(); i++) {
            updateAccessibilityFlags(getChildAt(i));
        }
    }

    private void updateAccessibilityFlags(View page) {
        if (mPagesAccessibilityDelegate == null) {
            mPagesAccessibilityDelegate = new OverviewScreenAccessibilityDelegate(this);
        }
        // Only the delegate changes here. In the overview, Launcher3 also hides each page's items
        // from accessibility and gives every page a content description.
        page.setAccessibilityDelegate(mState == State.OVERVIEW ? mPagesAccessibilityDelegate : null);
    }

    /** After pages were moved: the screen order follows the pages and is saved. */
    public void onEndReordering() {
        // This stub neither calls PagedView's onEndReordering first nor returns early while the
        // workspace loads, as Launcher3 does.
        mScreenOrder.clear();
        for (int i = 0; i < getChildCount(); i++) {
            mScreenOrder.add(getScreenIdOfPage((CellLayout) getChildAt(i)));
        }
        mLauncher.getModel().updateWorkspaceScreenOrder(getContext(), realScreenOrder());
        DefaultPageChangerForDirectvAspect.aspectOf().ajc$after$com_lge_launcher3_defaultpagechanger_DefaultPageChangerForDirectvAspect$2$267eecb1(
                Joins.exec(Workspace.class, "onEndReordering", this));
    }

    public boolean isInOverviewMode() {
        return mState == State.OVERVIEW;
    }

    public boolean workspaceInModalState() {
        return mState != State.NORMAL;
    }

    public void onLauncherTransitionStep(Launcher l, float t) {
        WorkspaceAspect.aspectOf().afterOnLauncherTransitionStep(l, t, Joins.exec(Workspace.class, "onLauncherTransitionStep", this, l, t));
    }

    public long insertNewWorkspaceScreen(long screenId) {
        return insertNewWorkspaceScreen(screenId, getChildCount());
    }

    public long insertNewWorkspaceScreen(long screenId, int insertIndex) {
        CellLayout newScreen = (CellLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.workspace_screen, this, false);
        // A page takes the touches that start on it, so the workspace sees the whole gesture.
        newScreen.setOnLongClickListener(mLauncher);
        // A duplicate id here replaces the map entry and adds a second page for it; Launcher3
        // throws a RuntimeException for an id that already exists.
        mWorkspaceScreens.put(screenId, newScreen);
        mScreenOrder.add(insertIndex, screenId);
        addView(newScreen, insertIndex);
        WorkspaceAspect.aspectOf().afterInsertNewWorkspaceScreen(screenId, insertIndex,
                Joins.exec(Workspace.class, "insertNewWorkspaceScreen", this, screenId, insertIndex));
        return screenId;
    }

    public void createCustomContentContainer() {
        insertNewWorkspaceScreen(CUSTOM_CONTENT_SCREEN_ID, 0);
        // The default and the current page stay on their desktop page, the panel to its left.
        mDefaultPage = mOriginalDefaultPage + 1;
        if (getChildCount() > 1) {
            setCurrentPage(getCurrentPage() + 1);
        }
        JoinPoint jp = Joins.exec(Workspace.class, "createCustomContentContainer", this);
        ScreenEffectAspect.aspectOf().ajc$after$com_lge_launcher3_screeneffect_ScreenEffectAspect$3$157198f5(jp);
        DefaultPageChangerForDirectvAspect.aspectOf().ajc$after$com_lge_launcher3_defaultpagechanger_DefaultPageChangerForDirectvAspect$2$267eecb1(jp);
    }

    public boolean hasCustomContent() {
        return mScreenOrder.size() > 0 && mScreenOrder.get(0) == CUSTOM_CONTENT_SCREEN_ID;
    }

    public int numCustomPages() {
        return hasCustomContent() ? 1 : 0;
    }

    public void addExtraEmptyScreen() {
        if (!mWorkspaceScreens.containsKey(EXTRA_EMPTY_SCREEN_ID)) {
            insertNewWorkspaceScreen(EXTRA_EMPTY_SCREEN_ID);
        }
    }

    /** Takes the extra empty screen away, unless a drop committed it. */
    public void removeExtraEmptyScreen() {
        if (mWorkspaceScreens.containsKey(EXTRA_EMPTY_SCREEN_ID)) {
            removeWorkspaceScreen(EXTRA_EMPTY_SCREEN_ID, mWorkspaceScreens.get(EXTRA_EMPTY_SCREEN_ID));
        }
    }

    public boolean hasExtraEmptyScreen() {
        return mWorkspaceScreens.containsKey(EXTRA_EMPTY_SCREEN_ID) && getChildCount() - numCustomPages() > 1;
    }

    /** Gives the extra empty screen a real id and saves the screen order; returns the new id. */
    public long commitExtraEmptyScreen() {
        // This stub commits even while the workspace loads; Launcher3 returns -1 in that case.
        CellLayout cl = mWorkspaceScreens.get(EXTRA_EMPTY_SCREEN_ID);
        mWorkspaceScreens.remove(EXTRA_EMPTY_SCREEN_ID);
        mScreenOrder.remove(EXTRA_EMPTY_SCREEN_ID);
        long newId = LauncherAppState.getLauncherProvider().generateNewScreenId();
        mWorkspaceScreens.put(newId, cl);
        mScreenOrder.add(newId);
        mLauncher.getModel().updateWorkspaceScreenOrder(getContext(), realScreenOrder());
        return newId;
    }

    private ArrayList<Long> realScreenOrder() {
        ArrayList<Long> order = new ArrayList<>(mScreenOrder);
        order.remove(EXTRA_EMPTY_SCREEN_ID);
        order.remove(CUSTOM_CONTENT_SCREEN_ID);
        return order;
    }

    public void removeCustomContentPage() {
        CellLayout page = mWorkspaceScreens.get(CUSTOM_CONTENT_SCREEN_ID);
        removeView(page);
        mWorkspaceScreens.remove(CUSTOM_CONTENT_SCREEN_ID);
        mScreenOrder.remove(CUSTOM_CONTENT_SCREEN_ID);
        mDefaultPage = mOriginalDefaultPage;
        setCurrentPage(Math.max(0, getCurrentPage() - 1));
        DefaultPageChangerForDirectvAspect.aspectOf().ajc$after$com_lge_launcher3_defaultpagechanger_DefaultPageChangerForDirectvAspect$2$267eecb1(
                Joins.exec(Workspace.class, "removeCustomContentPage", this));
    }

    /** Removes the desktop pages that hold no item and saves the order of those that stay. */
    public void stripEmptyScreens() {
        // This stub removes every empty page but the custom one, including the extra empty screen,
        // and may leave no page at all. Launcher3 keeps ids below zero, turns the last page into
        // the extra empty screen rather than remove it, and skips the strip while loading.
        for (Long screenId : new ArrayList<>(mScreenOrder)) {
            CellLayout page = mWorkspaceScreens.get(screenId);
            if (screenId != CUSTOM_CONTENT_SCREEN_ID && page.getShortcutsAndWidgets().getChildCount() == 0) {
                removeView(page);
                mWorkspaceScreens.remove(screenId);
                mScreenOrder.remove(screenId);
            }
        }
        mLauncher.getModel().updateWorkspaceScreenOrder(getContext(), realScreenOrder());
        setCurrentPage(Math.min(getCurrentPage(), getChildCount() - 1));
    }

    public void removeAllWorkspaceScreens() {
        // The panel's page comes back with the next bind, which moves the current page on again.
        if (hasCustomContent()) {
            setCurrentPage(getCurrentPage() - 1);
        }
        removeAllViews();
        mScreenOrder.clear();
        mWorkspaceScreens.clear();
    }

    public CellLayout getScreenWithId(long screenId) {
        return mWorkspaceScreens.get(screenId);
    }

    public long getScreenIdForPageIndex(int index) {
        return index >= 0 && index < mScreenOrder.size() ? mScreenOrder.get(index) : -1;
    }

    public ArrayList<Long> getScreenOrder() {
        return mScreenOrder;
    }

    public void moveToDefaultScreen(boolean animate) {
        try {
            WorkspaceAspect.aspectOf().aroundMoveToDefaultScreen(animate, Joins.pjp(
                    Joins.exec(Workspace.class, "moveToDefaultScreen", this, animate), args -> {
                        // This stub moves in any state and focuses nothing; Launcher3 moves only
                        // outside a modal state and then requests focus for the default page.
                        if ((Boolean) args[0]) {
                            snapToPage(mDefaultPage);
                        } else {
                            setCurrentPage(mDefaultPage);
                        }
                        return null;
                    }));
        } catch (Throwable t) {
            throw Joins.rethrow(t);
        }
    }

    public String getPageDescription(int page) {
        int delta = numCustomPagesInPageDescription();
        int nScreens = getChildCount() - delta;
        int extraScreenId = mScreenOrder.indexOf(EXTRA_EMPTY_SCREEN_ID);
        if (extraScreenId >= 0 && nScreens > 1) {
            if (page == extraScreenId) {
                return getContext().getString(R.string.workspace_new_page);
            }
            nScreens--;
        }
        return getContext().getString(R.string.default_scroll_format, page + 1 - delta, nScreens);
    }

    // Woven call site: the call to numCustomPages() inside getPageDescription.
    private int numCustomPagesInPageDescription() {
        return WorkspaceAspect.aspectOf().aroundNumCustomPages(Joins.pjp(
                Joins.jp(JoinPoint.METHOD_CALL, Workspace.class, "numCustomPages", this, this), args -> numCustomPages()));
    }

    @Override
    protected String getCurrentPageDescription() {
        return WorkspaceAspect.aspectOf().aroundGetCurrentPageDescription(Joins.pjp(
                Joins.exec(Workspace.class, "getCurrentPageDescription", this), args -> super.getCurrentPageDescription()));
    }

    @Override
    protected void getFreeScrollPageRange(int[] range) {
        WorkspaceAspect.aspectOf().aroundGetFreeScrollPageRange(range, Joins.pjp(
                Joins.exec(Workspace.class, "getFreeScrollPageRange", this, range), args -> {
                    super.getFreeScrollPageRange((int[]) args[0]);
                    return null;
                }));
    }

    @Override
    protected void determineScrollingStart(MotionEvent ev) {
        WorkspaceAspect.aspectOf().aroundDetermineScrollingStart(ev, Joins.pjp(
                Joins.exec(Workspace.class, "determineScrollingStart", this, ev), args -> {
                    super.determineScrollingStart((MotionEvent) args[0]);
                    return null;
                }));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return CleanViewItds.aspectOf().ajc$around$com_lge_launcher3_nativeitds_CleanViewItds$1$62184db2(ev,
                Joins.closure(args -> {
                    MotionEvent e = (MotionEvent) args[0];
                    if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        mXDown = e.getX();
                        mYDown = e.getY();
                    }
                    return super.onInterceptTouchEvent(e);
                }), Joins.exec(Workspace.class, "onInterceptTouchEvent", this, ev));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return WorkspaceAspect.aspectOf().aroundOnTouchEvent(ev, Joins.pjp(
                    Joins.exec(Workspace.class, "onTouchEvent", this, ev), args -> super.onTouchEvent((MotionEvent) args[0])));
        } catch (Throwable t) {
            throw Joins.rethrow(t);
        }
    }

    @Override
    protected void onPageBeginMoving() {
        try {
            // The proceed body here is empty, so PagedView's onPageBeginMoving never runs;
            // Launcher3's workspace calls it first.
            WorkspaceAspect.aspectOf().aroundOnPageBeginMoving(Joins.pjp(
                    Joins.exec(Workspace.class, "onPageBeginMoving", this), args -> null));
        } catch (Throwable t) {
            throw Joins.rethrow(t);
        } finally {
            WidgetBlurAspect.aspectOf().ajc$after$com_lge_launcher3_wallpaperblur_WidgetBlurAspect$5$d25310a2(
                    Joins.exec(Workspace.class, "onPageBeginMoving", this));
        }
    }

    @Override
    protected void onPageEndMoving() {
        try {
            super.onPageEndMoving();
        } finally {
            WidgetBlurAspect.aspectOf().ajc$after$com_lge_launcher3_wallpaperblur_WidgetBlurAspect$6$a81ba8f0(
                    Joins.exec(Workspace.class, "onPageEndMoving", this));
        }
    }

    @Override
    protected void notifyPageSwitchListener() {
        super.notifyPageSwitchListener();
        // The page indicator follows the page as it does after a state transition.
        mStateTransitionAnimation.setVisiblePageIndicator(getPageIndicator());
        HotwordServiceAspect.aspectOf().ajc$after$com_lge_launcher3_hotword_HotwordServiceAspect$9$85665533(
                Joins.exec(Workspace.class, "notifyPageSwitchListener", this));
    }

    protected void onResume() {
        // Only the advice runs here, and this body never sets mWallpaperIsLiveWallpaper;
        // Launcher3's onResume checks whether the wallpaper is live and stores the result there.
        WorkspaceAspect.aspectOf().afterOnResume(Joins.exec(Workspace.class, "onResume", this));
        WidgetBlurAspect.aspectOf().ajc$after$com_lge_launcher3_wallpaperblur_WidgetBlurAspect$8$15e41f19(
                Joins.exec(Workspace.class, "onResume", this));
        HomescreenBlurAspect.aspectOf().afterOnResume(Joins.exec(Workspace.class, "onResume", this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Launcher3 also hands the window token to the drag controller at this point.
        WorkspaceAspect.aspectOf().afterOnAttachedToWindow(Joins.exec(Workspace.class, "onAttachedToWindow", this));
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        // The other pages already have the flags of the state: each state change updates them all.
        updateAccessibilityFlags(child);
        WorkspaceAspect.aspectOf().afterChildViewAddedAdvice(parent, child,
                Joins.exec(Workspace.class, "onChildViewAdded", this, parent, child));
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
    }

    @Override
    protected void overScroll(float amount) {
        // This stub damps at both edges; Launcher3 damps only at an edge that has no custom
        // content page beside it.
        dampedOverScroll(amount);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        mWallpaperOffset.syncWithScroll();
    }

    /** Places an item view on its desktop page or, for the hotseat, at its rank in the hotseat. */
    public void addInScreen(View child, long container, long screenId, int x, int y, int spanX, int spanY) {
        CellLayout layout;
        // An item whose screen id is the extra empty screen's goes onto that page here; Launcher3
        // throws a RuntimeException for that id.
        if (container == LauncherSettings.Favorites.CONTAINER_HOTSEAT) {
            layout = mLauncher.getHotseat().getLayout();
            x = mLauncher.getHotseat().getCellXFromOrder((int) screenId);
            y = mLauncher.getHotseat().getCellYFromOrder((int) screenId);
        } else {
            layout = getScreenWithId(screenId);
        }
        // A missing page drops the item here without any sign; Launcher3 logs the skipped child
        // first.
        if (layout == null) {
            return;
        }
        CellLayout.LayoutParams lp = new CellLayout.LayoutParams(x, y, spanX, spanY);
        ItemInfo info = (ItemInfo) child.getTag();
        layout.addViewToCellLayout(child, -1, (int) info.id, lp, true);
        child.setHapticFeedbackEnabled(false);
        child.setOnLongClickListener(mLauncher);
    }

    /** The stand-in draws every item alike, so where in the page's list it goes (insert) does not matter. */
    public void addInScreen(View child, long container, long screenId, int x, int y, int spanX, int spanY,
            boolean insert) {
        addInScreen(child, container, screenId, x, y, spanX, spanY);
    }

    public void addInScreenFromBind(View child, long container, long screenId, int x, int y, int spanX, int spanY) {
        addInScreen(child, container, screenId, x, y, spanX, spanY);
    }

    /** Walks every item view on the pages and in the dock (and, with recurse, in their folders). */
    public void mapOverItems(boolean recurse, ItemOperator op) {
        ArrayList<CellLayout> layouts = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            layouts.add((CellLayout) getChildAt(i));
        }
        layouts.add(mLauncher.getHotseat().getLayout());
        for (CellLayout layout : layouts) {
            ShortcutAndWidgetContainer container = layout.getShortcutsAndWidgets();
            for (int j = 0; j < container.getChildCount(); j++) {
                View item = container.getChildAt(j);
                ItemInfo info = (ItemInfo) item.getTag();
                if (recurse && info instanceof FolderInfo && item instanceof FolderIcon) {
                    FolderPagedView content = ((FolderIcon) item).getFolder().mContent;
                    for (int p = 0; p < content.getChildCount(); p++) {
                        ViewGroup icons = ((CellLayout) content.getChildAt(p)).getShortcutsAndWidgets();
                        for (int k = 0; k < icons.getChildCount(); k++) {
                            if (op.evaluate((ItemInfo) icons.getChildAt(k).getTag(), icons.getChildAt(k), item)) {
                                return;
                            }
                        }
                    }
                }
                if (op.evaluate(info, item, container)) {
                    return;
                }
            }
        }
    }

    // Dragging items on the pages.

    /**
     * Starts dragging the item view: the pages go to spring-loaded mode, the view leaves its cells
     * and its image follows the finger.
     */
    public DropTarget.DragObject beginDragShared(View child) {
        // Woven: WidgetBlurAspect's advice before the drag (the host's beginDragShared(View, Point, DragSource, boolean)).
        WidgetBlurAspect.aspectOf().ajc$before$com_lge_launcher3_wallpaperblur_WidgetBlurAspect$7$8bcb6aa5(child, null, this,
                false, Joins.exec(Workspace.class, "beginDragShared", this, child, null, this, false));
        mDragInfo = new CellLayout.CellInfo(child, (ItemInfo) child.getTag());
        mLauncher.enterSpringLoadedDragMode();
        Bitmap b = createDragBitmap(child, new AtomicInteger());
        ((CellLayout) child.getParent().getParent()).markCellsAsUnoccupiedForView(child);
        child.setVisibility(INVISIBLE);
        mLauncher.getDragLayer().showPageHints();
        return mDragController.startDrag(child, b, this, child.getTag(), DragController.DRAG_ACTION_MOVE);
    }

    /** The view drawn into a bitmap of its size. Woven: BadgeAspect's around advice leaves a folder's badge out. */
    public Bitmap createDragBitmap(View v, AtomicInteger expectedPadding) {
        return BadgeAspect.aspectOf().ajc$around$com_lge_launcher3_badge_BadgeAspect$6$5de0fc78(v, expectedPadding,
                Joins.closure(args -> {
                    View view = (View) args[0];
                    // expectedPadding is ignored here; Launcher3 widens the bitmap by that padding
                    // and draws the view centred inside it.
                    Bitmap b = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                            Bitmap.Config.ARGB_8888);
                    view.draw(new Canvas(b));
                    return b;
                }));
    }

    /** The current page's area in the drag layer's coordinates. */
    public void getPageAreaRelativeToDragLayer(android.graphics.Rect outArea) {
        mLauncher.getDragLayer().getViewRectRelativeToSelf(getChildAt(getNextPage()), outArea);
    }

    /** The closed folder whose icon the dragged item is over (within the folder-creation distance), or null. */
    FolderIcon findFolderUnder(CellLayout layout, float[] visualCenter, Object dragInfo) {
        ShortcutAndWidgetContainer items = layout.getShortcutsAndWidgets();
        float maxDistance = layout.getMaxDistanceForFolderCreation();
        for (int i = 0; i < items.getChildCount(); i++) {
            View child = items.getChildAt(i);
            if (child instanceof FolderIcon && child != (mDragInfo != null ? mDragInfo.cell : null)
                    && ((FolderIcon) child).acceptDrop(dragInfo)
                    && Math.hypot(child.getLeft() + layout.getPaddingLeft() + child.getWidth() / 2f - visualCenter[0],
                            child.getTop() + layout.getPaddingTop() + child.getHeight() / 2f - visualCenter[1]) < maxDistance) {
                return (FolderIcon) child;
            }
        }
        return null;
    }

    /** The folder icon under the drag shows that it takes the item. */
    void setDragOverFolder(FolderIcon folderIcon, Object dragInfo) {
        if (folderIcon != mDragOverFolderIcon) {
            if (mDragOverFolderIcon != null) {
                mDragOverFolderIcon.onDragExit();
            }
            mDragOverFolderIcon = folderIcon;
            if (folderIcon != null) {
                folderIcon.onDragEnter(dragInfo);
            }
        }
    }

    public CellLayout getCurrentDropLayout() {
        return (CellLayout) getChildAt(getNextPage());
    }

    /** Woven: ElasticHotseatAspect's around advice closes the hotseat's gap when the drop is refused. */
    @Override
    public boolean acceptDrop(DragObject d) {
        return ElasticHotseatAspect.aspectOf().ajc$around$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$7$d4b961d0(
                Joins.closure(args -> acceptDrop_aroundBody(d)), Joins.exec(Workspace.class, "acceptDrop", this, d));
    }

    private boolean acceptDrop_aroundBody(DragObject d) {
        ItemInfo info = (ItemInfo) d.dragInfo;
        if (mDropToLayout != null && mDropToLayout.isHotseat() && mDropToFolderIcon == null) {
            // The hotseat takes the item in the gap that it opened for it; a full one or a widget gets none.
            mTargetCell = mDropToLayout.performReorderForHotseat(mTargetCell[0], mTargetCell[1], 1, 1, info.minSpanX,
                    info.minSpanY, mDragInfo != null ? mDragInfo.cell : null, mTargetCell, null, CellLayout.MODE_ACCEPT_DROP);
            return mTargetCell[0] >= 0;
        }
        if (mDropToLayout != null && mDropToFolderIcon == null && mTargetCell[0] < 0) {
            // No free area of the page fits the item: only a widget from the widget list goes on, to the extra empty page.
            CellLayout layout = getDropToLayoutForNotFoundCell(d.dragSource);
            if (layout == null) {
                return false;
            }
            mDropToLayout = layout;
            mTargetCell = layout.findNearestVacantArea(0, 0, info.spanX, info.spanY, mTargetCell);
        }
        return mDropToLayout != null && (mDropToFolderIcon != null || mTargetCell[0] >= 0);
    }

    /** The pages and, below them, the hotseat take drops. */
    @Override
    public void getHitRectRelativeToDragLayer(Rect outRect) {
        mLauncher.getDragLayer().getViewRectRelativeToSelf(this, outRect);
        outRect.union(getHotseatRect());
    }

    /** The hotseat while the drag is over it, else the page in view. */
    CellLayout getDragOverLayout(DragObject d) {
        return getHotseatRect().contains(d.x, d.y) ? mLauncher.getHotseat().getLayout() : getCurrentDropLayout();
    }

    private Rect getHotseatRect() {
        mLauncher.getDragLayer().getViewRectRelativeToSelf(mLauncher.getHotseat(), mHotseatRect);
        return mHotseatRect;
    }

    /** The drag moves on to another layout; leaving the hotseat, it closes the gap there. */
    void setCurrentDropLayout(CellLayout layout) {
        if (mDragTargetLayout != null) {
            if (mDragTargetLayout.isHotseat()) {
                cleanupHotseatVacantCell();
            }
            mDragTargetLayout.onDragExit();
        }
        setCurrentDragOverlappingLayout(layout);
        mDragTargetLayout = layout;
        if (layout != null) {
            layout.onDragEnter();
        }
    }

    /** The hotseat closes the gap that it still holds open. */
    void cleanupHotseatVacantCell() {
        CellLayout hotseat = mLauncher.getHotseat().getLayout();
        if (hotseat.ajc$interMethodDispatch2$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$hasVacantCell()) {
            hotseat.cleanupVacantCell(true);
        }
    }

    /**
     * Over the hotseat, a closed folder under the item takes it; else the hotseat opens a gap where
     * the item would go in.
     */
    private void onDragOverHotseat(DragObject d) {
        ItemInfo info = (ItemInfo) d.dragInfo;
        CellLayout hotseat = mDragTargetLayout;
        Rect r = new Rect();
        mLauncher.getDragLayer().getViewRectRelativeToSelf(hotseat, r);
        mDragViewVisualCenter[0] -= r.left;
        mDragViewVisualCenter[1] -= r.top;
        FolderIcon folder = findFolderUnder(hotseat, mDragViewVisualCenter, d.dragInfo);
        setDragOverFolder(folder, d.dragInfo);
        if (folder == null) {
            mTargetCell = hotseat.findInsertArea((int) mDragViewVisualCenter[0], (int) mDragViewVisualCenter[1],
                    mTargetCell);
            mTargetCell = hotseat.performReorderForHotseat(mTargetCell[0], mTargetCell[1], 1, 1, info.minSpanX,
                    info.minSpanY, mDragInfo != null ? mDragInfo.cell : null, mTargetCell, null, CellLayout.MODE_DRAG_OVER);
        }
    }

    /** Woven: ElasticHotseatAspect's advice after it takes an item dragged from the hotseat out of it. */
    @Override
    public void onDragStart(DragSource source, Object info, int dragAction) {
        // Only the advice runs here; Launcher3's onDragStart also adds the extra empty screen and
        // locks the screen orientation.
        ElasticHotseatAspect.aspectOf().ajc$after$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$6$f0d704e(
                Joins.exec(Workspace.class, "onDragStart", this, source, info, dragAction));
    }

    /** The drop, or the end of a cancelled drag, has already put the item in place. */
    @Override
    public void onDragEnd() {
    }

    @Override
    public void onDragEnter(DragObject d) {
        mDragTargetLayout = getDragOverLayout(d);
        setCurrentDragOverlappingLayout(mDragTargetLayout);
        if (mDragTargetLayout != null) {
            mDragTargetLayout.onDragEnter();
        }
        WorkspaceAspect.aspectOf().afterOnDragEnter(d, Joins.exec(Workspace.class, "onDragEnter", this, d));
    }

    /** Shows where the dragged item would land on the target page. */
    public void onDragOver(DragObject d) {
        CellLayout layout = getDragOverLayout(d);
        if (layout != mDragTargetLayout) {
            setCurrentDropLayout(layout);
        }
        if (mDragTargetLayout == null) {
            return;
        }
        ItemInfo info = (ItemInfo) d.dragInfo;
        mDragViewVisualCenter = d.getVisualCenter(mDragViewVisualCenter);
        if (mDragTargetLayout.isHotseat()) {
            onDragOverHotseat(d);
            return;
        }
        mapPointFromSelfToChild(mDragTargetLayout, mDragViewVisualCenter, null);
        // Only a free area is looked for here; Launcher3 also pushes other items aside (reorder)
        // when the cells under the drag are taken.
        mTargetCell = mDragTargetLayout.findNearestVacantArea((int) mDragViewVisualCenter[0],
                (int) mDragViewVisualCenter[1], info.spanX, info.spanY, mTargetCell);
        if (mTargetCell[0] >= 0) {
            mDragTargetLayout.visualizeDropLocation(null, null, (int) mDragViewVisualCenter[0],
                    (int) mDragViewVisualCenter[1], mTargetCell[0], mTargetCell[1], info.spanX, info.spanY, false,
                    null, null);
        }
        setDragOverFolder(findFolderUnder(mDragTargetLayout, mDragViewVisualCenter, d.dragInfo), d.dragInfo);
    }

    @Override
    public void onDragExit(DragObject d) {
        if (mDragTargetLayout != null) {
            mDragTargetLayout.onDragExit();
        }
        setCurrentDragOverlappingLayout(null);
        mDropToFolderIcon = mDragOverFolderIcon;
        setDragOverFolder(null, d.dragInfo);
        mDropToLayout = mDragTargetLayout;
        mDragTargetLayout = null;
        WorkspaceAspect.aspectOf().afterOnDragExit(Joins.exec(Workspace.class, "onDragExit", this, d));
    }

    /** Woven: WorkspaceAspect's around advice never proceeds, so no page is marked as overlapped. */
    void setCurrentDragOverlappingLayout(CellLayout layout) {
        WorkspaceAspect.aspectOf().aroundSetCurrentDragOverlappingLayout(layout, Joins.pjp(
                Joins.exec(Workspace.class, "setCurrentDragOverlappingLayout", this, layout), args -> null));
    }

    @Override
    public void onDrop(DragObject d) {
        // Only a folder that already exists takes a drop here; Launcher3 also makes a new folder
        // when a shortcut is dropped onto another shortcut.
        if (mDropToFolderIcon != null) {
            // Onto a folder's icon: the item goes into the folder.
            if (mDragInfo != null && mDragInfo.cell.getParent() != null) {
                ((CellLayout) mDragInfo.cell.getParent().getParent()).removeView(mDragInfo.cell);
            }
            mDropToFolderIcon.onDrop(d);
        } else if (mDropToLayout != null && d.dragSource != this && d.dragInfo instanceof ShortcutInfo) {
            // From elsewhere (out of a folder): a new view for the item at the cell.
            ShortcutInfo info = (ShortcutInfo) d.dragInfo;
            long container = getContainer(mDropToLayout);
            long screenId = getDropScreenId();
            View view = mLauncher.createShortcut(mDropToLayout, info);
            mLauncher.mLGThemeChange.applyTheme(view);
            LauncherModel.modifyItemInDatabase(getContext(), info, container, screenId, mTargetCell[0], mTargetCell[1], 1, 1);
            addInScreen(view, container, screenId, mTargetCell[0], mTargetCell[1], 1, 1);
        } else if (mDropToLayout != null && !mDropToLayout.isHotseat() && d.dragInfo instanceof PendingAddWidgetInfo) {
            // From the widget list: the widget is bound and saved at the cell; the extra empty page is committed first.
            long screenId = getDropScreenId();
            if (screenId == EXTRA_EMPTY_SCREEN_ID) {
                screenId = commitExtraEmptyScreen();
            }
            mLauncher.addAppWidgetFromDrop((PendingAddWidgetInfo) d.dragInfo, LauncherSettings.Favorites.CONTAINER_DESKTOP,
                    screenId, mTargetCell);
        } else if (mDropToLayout != null && mDragInfo != null) {
            View cell = mDragInfo.cell;
            ItemInfo info = (ItemInfo) cell.getTag();
            // An item dragged from the hotseat left it when the drag started.
            if (cell.getParent() != null) {
                ((CellLayout) cell.getParent().getParent()).removeView(cell);
            }
            long container = getContainer(mDropToLayout);
            long screenId = getDropScreenId();
            addInScreen(cell, container, screenId, mTargetCell[0], mTargetCell[1], info.spanX, info.spanY);
            LauncherModel.modifyItemInDatabase(getContext(), info, container, screenId, mTargetCell[0], mTargetCell[1],
                    info.spanX, info.spanY);
            // A resizable widget gets its resize frame once it is in place.
            final CellLayout layout = mDropToLayout;
            Runnable onComplete = null;
            if (cell instanceof LauncherAppWidgetHostView && ((LauncherAppWidgetHostView) cell).getAppWidgetInfo() != null
                    && ((LauncherAppWidgetHostView) cell).getAppWidgetInfo().resizeMode != AppWidgetProviderInfo.RESIZE_NONE) {
                onComplete = () -> mLauncher.getDragLayer().addResizeFrame(info, (LauncherAppWidgetHostView) cell, layout);
            }
            if (d.dragView != null) {
                mLauncher.getDragLayer().animateViewIntoPosition(d.dragView, cell, -1, onComplete, this);
            } else {
                cell.setVisibility(VISIBLE);
            }
        }
        cleanupHotseatVacantCell();
        DefaultPageChangerForDirectvAspect.aspectOf().ajc$after$com_lge_launcher3_defaultpagechanger_DefaultPageChangerForDirectvAspect$3$8845a2dc(
                Joins.exec(Workspace.class, "onDrop", this, d));
    }

    /** The layout's container: the hotseat or the desktop. */
    private static long getContainer(CellLayout layout) {
        return layout.isHotseat() ? LauncherSettings.Favorites.CONTAINER_HOTSEAT
                : LauncherSettings.Favorites.CONTAINER_DESKTOP;
    }

    /** The id of the screen that the page shows. */
    private long getScreenIdOfPage(CellLayout page) {
        // A page missing from the map passes -1 to keyAt here; Launcher3's lookup returns -1 for
        // such a page.
        return mWorkspaceScreens.keyAt(mWorkspaceScreens.indexOfValue(page));
    }

    /** The drop layout's screen id; in the hotseat, the order of the target cell. */
    private long getDropScreenId() {
        return mDropToLayout.isHotseat() ? mLauncher.getHotseat().getOrderInHotseat(mTargetCell[0], mTargetCell[1])
                : mScreenOrder.get(indexOfChild(mDropToLayout));
    }

    /** Saves where the layout's moved items are; in the hotseat an item's screen is its order. */
    private void updateItemLocationsInDatabase(CellLayout cl) {
        long container = getContainer(cl);
        ShortcutAndWidgetContainer items = cl.getShortcutsAndWidgets();
        for (int i = 0; i < items.getChildCount(); i++) {
            ItemInfo info = (ItemInfo) items.getChildAt(i).getTag();
            if (info != null && info.requiresDbUpdate) {
                info.requiresDbUpdate = false;
                long screenId = cl.isHotseat() ? info.screenId : getScreenIdOfPage(cl);
                LauncherModel.modifyItemInDatabase(getContext(), info, container, screenId, info.cellX, info.cellY,
                        info.spanX, info.spanY);
            }
        }
    }

    @Override
    public void onDropCompleted(View target, DragObject d, boolean isFlingToDelete, boolean success) {
        ItemInfo info = (ItemInfo) d.dragInfo;
        ItemInfo currentInfo = mDragInfo != null ? (ItemInfo) mDragInfo.cell.getTag() : info;
        exitSpringLoadedDragModeOnDrop(this, target instanceof DropTarget ? (DropTarget) target : null, info,
                currentInfo, null, target != null && target == mLauncher.getAllAppsButton());
        // The item stays where it was unless it moved on the pages or was removed.
        if (mDragInfo != null && (!success || target != this && !(target instanceof DeleteDropTarget))) {
            if (mDragInfo.cell.getParent() == null && mDragInfo.container == LauncherSettings.Favorites.CONTAINER_HOTSEAT) {
                mLauncher.getHotseat().getLayout().returnToOriginalPosition(mDragInfo);
            }
            mDragInfo.cell.setVisibility(VISIBLE);
            if (mDragInfo.cell.getParent() != null) {
                ((CellLayout) mDragInfo.cell.getParent().getParent()).markCellsAsOccupiedForView(mDragInfo.cell);
            }
        }
        cleanupHotseatVacantCell();
        mDragInfo = null;
    }

    public void mapPointFromSelfToChild(View v, float[] xy, Matrix cachedInverseMatrix) {
        // This stub shifts only by the scroll and the page's position and ignores
        // cachedInverseMatrix. Launcher3 also maps the point through the inverse of the page's
        // matrix, so it stays right on scaled pages such as in the overview.
        xy[0] = xy[0] + getScrollX() - v.getLeft();
        xy[1] = xy[1] + getScrollY() - v.getTop();
    }

    public int[] findNearestArea(int pixelX, int pixelY, int spanX, int spanY, CellLayout layout, int[] recycle) {
        return layout.findNearestArea(pixelX, pixelY, spanX, spanY, recycle);
    }

    /** Moves the wallpaper with the scroll; the sync itself runs on a background executor. */
    public class WallpaperOffsetInterpolator {
        /**
         * The offset below never uses this span. Launcher3 widens the parallax range to at least
         * this many pages, so a workspace with few pages moves the wallpaper less.
         */
        static final int MIN_PARALLAX_PAGE_SPAN = 3;
        public ExecutorService mExecutorService;
        public Runnable mSyncScrollRunnable;
        private final WallpaperManager mWallpaperManager = WallpaperManager.getInstance(getContext());

        public WallpaperOffsetInterpolator() {
            WorkspaceAspect.initExecutorService(this);
            WorkspaceAspect.initSyncScrollRunnable(this);
        }

        public void syncWithScroll() {
            WorkspaceAspect.aspectOf().aroundSyncWithScroll(Joins.pjp(
                    Joins.exec(WallpaperOffsetInterpolator.class, "syncWithScroll", this), args -> {
                        updateOffset();
                        return null;
                    }));
        }

        /** Moves the wallpaper to the offset for the current scroll, for the workspace's window. */
        public void updateOffset() {
            int numScreens = getNumScreensExcludingEmptyAndCustom();
            int first = numCustomPages();
            int last = first + Math.max(0, numScreens - 1);
            int range = getScrollForPage(last) - getScrollForPage(first);
            // The offset follows the scroll directly and ignores right-to-left layouts; Launcher3
            // eases toward the target over several frames and mirrors it for RTL.
            float progress = range <= 0 ? 0f
                    : Math.max(0f, Math.min(1f, (getScrollX() - getScrollForPage(first)) / (float) range));
            mWallpaperManager.setWallpaperOffsets(getWindowToken(), progress * getMaxOffset(), 0.5f);
        }

        private int getNumScreensExcludingEmptyAndCustom() {
            return Workspace.this.getNumScreensExcludingEmptyAndCustom();
        }

        public int ajc$privMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$WallpaperOffsetInterpolator$getNumScreensExcludingEmptyAndCustom() {
            return getNumScreensExcludingEmptyAndCustom();
        }

        public static int ajc$get$MIN_PARALLAX_PAGE_SPAN(WallpaperOffsetInterpolator w) {
            return MIN_PARALLAX_PAGE_SPAN;
        }

        public float getMaxOffset() {
            return WorkspaceItds.ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$WallpaperOffsetInterpolator$getMaxOffset(this);
        }
    }

    // Accessors that the project's privileged aspects call.
    public static Launcher ajc$get$mLauncher(Workspace w) { return w.mLauncher; }
    public static ScreenMap ajc$get$mWorkspaceScreens(Workspace w) { return w.mWorkspaceScreens; }
    public static long ajc$get$EXTRA_EMPTY_SCREEN_ID() { return EXTRA_EMPTY_SCREEN_ID; }
    public static WallpaperOffsetInterpolator ajc$get$mWallpaperOffset(Workspace w) { return w.mWallpaperOffset; }
    public static int ajc$get$mUnboundedScrollX(Workspace w) { return w.mUnboundedScrollX; }
    public static void ajc$set$mUnboundedScrollX(Workspace w, int x) { w.mUnboundedScrollX = x; }
    public static State ajc$get$mState(Workspace w) { return w.mState; }
    public static void ajc$set$mPortraitCellLayoutMetrics(Point p) { mPortraitCellLayoutMetrics = p; }
    public static void ajc$set$mLandscapeCellLayoutMetrics(Point p) { mLandscapeCellLayoutMetrics = p; }
    public static float[] ajc$get$mDragViewVisualCenter(Workspace w) { return w.mDragViewVisualCenter; }
    public static void ajc$set$mDragViewVisualCenter(Workspace w, float[] c) { w.mDragViewVisualCenter = c; }
    public static CellLayout ajc$get$mDragTargetLayout(Workspace w) { return w.mDragTargetLayout; }
    public static int[] ajc$get$mTargetCell(Workspace w) { return w.mTargetCell; }
    public static void ajc$set$mTargetCell(Workspace w, int[] c) { w.mTargetCell = c; }
    public static ArrayList<Long> ajc$get$mScreenOrder(Workspace w) { return w.mScreenOrder; }
    public static String ajc$get$TAG() { return TAG; }
    public static boolean ajc$get$mWallpaperIsLiveWallpaper(Workspace w) { return w.mWallpaperIsLiveWallpaper; }
    public static CellLayout ajc$get$mDropToLayoutForNotFoundCell(Workspace w) { return w.mDropToLayoutForNotFoundCell; }
    public static void ajc$set$mDropToLayoutForNotFoundCell(Workspace w, CellLayout c) { w.mDropToLayoutForNotFoundCell = c; }
    public static float ajc$get$mXDown(Workspace w) { return w.mXDown; }
    public static float ajc$get$mYDown(Workspace w) { return w.mYDown; }
    public static CellLayout.CellInfo ajc$get$mDragInfo(Workspace w) { return w.mDragInfo; }
    public void ajc$privMethod$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_Workspace$updateItemLocationsInDatabase(CellLayout cl) { updateItemLocationsInDatabase(cl); }

    public void ajc$superDispatch$com_android_launcher3_Workspace$forceFinishScroller() { super.forceFinishScroller(); }
    public void ajc$superDispatch$com_android_launcher3_Workspace$pageEndMoving() { super.pageEndMoving(); }
    public void ajc$superDispatch$com_android_launcher3_Workspace$pageBeginMoving() { super.pageBeginMoving(); }
    public boolean ajc$superDispatch$com_android_launcher3_Workspace$isReordering(boolean b) { return super.isReordering(b); }
    public float[] ajc$superDispatch$com_android_launcher3_Workspace$mapPointFromParentToView(View v, float x, float y) { return super.mapPointFromParentToView(v, x, y); }
    public void ajc$superDispatch$com_android_launcher3_Workspace$updateDragViewTranslationDuringDrag() { super.updateDragViewTranslationDuringDrag(); }
    public int ajc$superDispatch$com_android_launcher3_Workspace$validateNewPage(int page) { return super.validateNewPage(page); }
    public void ajc$superDispatch$com_android_launcher3_Workspace$snapToPage(int page, int duration) { super.snapToPage(page, duration); }
    public void ajc$superDispatch$com_android_launcher3_Workspace$snapToPage(int page, int delta, int duration) { super.snapToPage(page, delta, duration); }
    public float ajc$superDispatch$com_android_launcher3_Workspace$distanceInfluenceForSnapDuration(float f) { return super.distanceInfluenceForSnapDuration(f); }
    public boolean ajc$superDispatch$com_android_launcher3_Workspace$awakenScrollBars(int d) { return super.awakenScrollBars(d); }
    public void ajc$superDispatch$com_android_launcher3_Workspace$abortScrollerAnimation(boolean b) { super.abortScrollerAnimation(b); }
    public boolean ajc$superDispatch$com_android_launcher3_Workspace$drawChild(Canvas c, View child, long t) { return super.drawChild(c, child, t); }
    public void ajc$superDispatch$com_android_launcher3_Workspace$determineScrollingStart(MotionEvent ev, float s) { super.determineScrollingStart(ev, s); }
    public void ajc$superDispatch$com_android_launcher3_Workspace$cancelCurrentPageLongPress() { super.cancelCurrentPageLongPress(); }
    public int ajc$superDispatch$com_android_launcher3_Workspace$getPageCount() { return super.getPageCount(); }
    public void ajc$superDispatch$com_android_launcher3_Workspace$updateCurrentPageScroll() { super.updateCurrentPageScroll(); }
    public void ajc$protectedDispatch$com_android_launcher3_Workspace$overScroll(float amount) { overScroll(amount); }
    public void ajc$protectedDispatch$com_android_launcher3_Workspace$snapToDestination() { snapToDestination(); }
    public void ajc$interMethodDispatch2$com_lge_launcher3_nativeitds_WorkspaceItds$determineScrollingStartModify(MotionEvent ev) { determineScrollingStartModify(ev); }
    public boolean ajc$interMethodDispatch2$com_lge_launcher3_nativeitds_WorkspaceItds$isVerticalScrollPage() { return WorkspaceItds.ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$isVerticalScrollPage(this); }

    // Members that WorkspaceItds adds.
    public void exitSpringLoadedDragModeOnDrop(DragSource source, DropTarget target, ItemInfo info, ItemInfo currentInfo, Runnable onCompleteMenu, boolean dragOverAllAppsIcon) { WorkspaceItds.ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$exitSpringLoadedDragModeOnDrop(this, source, target, info, currentInfo, onCompleteMenu, dragOverAllAppsIcon); }
    public int indexOfExtraEmptyScreen() { return WorkspaceItds.ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$indexOfExtraEmptyScreen(this); }
    public int numExtraEmptyScreen() { return WorkspaceItds.ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$numExtraEmptyScreen(this); }
    public int indexOfChildExcludingEmptyAndCustom(CellLayout layout) { return WorkspaceItds.ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$indexOfChildExcludingEmptyAndCustom(this, layout); }
    public int getNumScreensExcludingEmptyAndCustom() { return WorkspaceItds.ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$getNumScreensExcludingEmptyAndCustom(this); }
    public WallpaperOffsetInterpolator getWallpaperOffset() { return WorkspaceItds.ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$getWallpaperOffset(this); }
    public CellLayout getDropToLayoutForNotFoundCell(DragSource source) { return WorkspaceItds.ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$getDropToLayoutForNotFoundCell(this, source); }
    public boolean showWorkspaceForNotFoundCellDrop(Runnable r) { return WorkspaceItds.ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$showWorkspaceForNotFoundCellDrop(this, r); }
    public void getScrollModePages(int[] r) { WorkspaceItds.ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$getScrollModePages(this, r); }
    @Override public void scrollBy(int x, int y) { WorkspaceItds.ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$scrollBy(this, x, y); }
    @Override public void scrollTo(int x, int y) { WorkspaceItds.ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$scrollTo(this, x, y); }
    public void dampedOverScroll(float amount) { WorkspaceItds.ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$dampedOverScroll(this, amount); }
    @Override public void snapToPageWithVelocity(int page, int velocity) { WorkspaceItds.ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$snapToPageWithVelocity(this, page, velocity); }
    @Override public void snapToPage(int page, int duration, boolean immediate, android.animation.TimeInterpolator i) { WorkspaceItds.ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$snapToPage(this, page, duration, immediate, i); }
    @Override public void snapToPage(int page, int delta, int duration, boolean immediate, android.animation.TimeInterpolator i) { WorkspaceItds.ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$snapToPage(this, page, delta, duration, immediate, i); }
    @Override public boolean drawChild(Canvas canvas, View child, long drawingTime) { return WorkspaceItds.ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$drawChild(this, canvas, child, drawingTime); }
    public void resetCellLayoutMetrics() { WorkspaceItds.ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$resetCellLayoutMetrics(this); }
    public void dragEnterAccessiblity(DragObject d) { WorkspaceItds.ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$dragEnterAccessiblity(this, d); }
    public void setWorkspaceBG(boolean border) { WorkspaceItds.ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$setWorkspaceBG(this, border); }
    public void determineScrollingStartModify(MotionEvent ev) { WorkspaceItds.ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$determineScrollingStartModify(this, ev); }
    @Override public void determineScrollingStart(MotionEvent ev, float scale) { WorkspaceItds.ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$determineScrollingStart(this, ev, scale); }
    public void setCellLayoutsBackgroundAlpha(State state) { WorkspaceItds.ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$setCellLayoutsBackgroundAlpha(this, state); }
    public long removeWorkspaceScreen(long screenId, CellLayout cell) { return WorkspaceItds.ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$removeWorkspaceScreen(this, screenId, cell); }
    public int getCurrentWidgetSpanX(ItemInfo info) { return WorkspaceItds.ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$getCurrentWidgetSpanX(this, info); }
    public int getCurrentWidgetSpanY(ItemInfo info) { return WorkspaceItds.ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$getCurrentWidgetSpanY(this, info); }
    public void showAllCrossHair(boolean show) { WorkspaceItds.ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$showAllCrossHair(this, show); }
    public void updateScrollToCurrentPageInNormalState() { WorkspaceItds.ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$updateScrollToCurrentPageInNormalState(this); }
    public void updateUninstallPolicytoAll() { WorkspaceItds.ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$updateUninstallPolicytoAll(this); }
    public void updateUninstallPolicy(ArrayList<String> pkgs) { WorkspaceItds.ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$updateUninstallPolicy(this, pkgs); }
    public void changeDefaultPageForDirectv(boolean move) { WorkspaceItds.ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$changeDefaultPageForDirectv(this, move); }
    public boolean hasDirectvWidgetInCellLayout() { return WorkspaceItds.ajc$interMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Workspace$hasDirectvWidgetInCellLayout(this); }

    // Members that ElasticHotseatAspect adds.
    public void ajc$interMethodDispatch2$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$onDragStartForHotseat() { ElasticHotseatAspect.ajc$interMethod$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_Workspace$onDragStartForHotseat(this); }
    public void onDragCancel() { ElasticHotseatAspect.ajc$interMethod$com_lge_launcher3_elastichotseat_ElasticHotseatAspect$com_android_launcher3_Workspace$onDragCancel(this); }

    // Members that CleanViewItds adds.
    public void initScaleGestureDetector() { CleanViewItds.ajc$interMethod$com_lge_launcher3_nativeitds_CleanViewItds$com_android_launcher3_Workspace$initScaleGestureDetector(this); }
    public void animateIntoCleanView(boolean animate) { CleanViewItds.ajc$interMethod$com_lge_launcher3_nativeitds_CleanViewItds$com_android_launcher3_Workspace$animateIntoCleanView(this, animate); }
    public void animateOutCleanView() { CleanViewItds.ajc$interMethod$com_lge_launcher3_nativeitds_CleanViewItds$com_android_launcher3_Workspace$animateOutCleanView(this); }
    public boolean interceptMultiTouchEvent(MotionEvent ev) { return CleanViewItds.ajc$interMethod$com_lge_launcher3_nativeitds_CleanViewItds$com_android_launcher3_Workspace$interceptMultiTouchEvent(this, ev); }
}
