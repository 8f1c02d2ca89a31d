// Stand-in for the host launcher's workspace: the desktop pages (CellLayouts by screen id) that
// the bound items are placed on; hotseat items go to the Hotseat.
package com.android.launcher3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.android.launcher3.util.LongArrayMap;
import com.lge.launcher3.R;

import java.util.ArrayList;

public class Workspace extends PagedView {

    public enum State {
        NORMAL, SPRING_LOADED, OVERVIEW
    }

    public static final long CUSTOM_CONTENT_SCREEN_ID = -301;

    public State mState = State.NORMAL;
    public Launcher mLauncher;
    public int mDefaultPage;
    public final LongArrayMap<CellLayout> mWorkspaceScreens = new LongArrayMap<>();
    final ArrayList<Long> mScreenOrder = new ArrayList<>();

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLauncher = (Launcher) context;
    }

    public State getState() {
        return mState;
    }

    public boolean isInOverviewMode() {
        return mState == State.OVERVIEW;
    }

    public long insertNewWorkspaceScreen(long screenId) {
        return insertNewWorkspaceScreen(screenId, getChildCount());
    }

    public long insertNewWorkspaceScreen(long screenId, int insertIndex) {
        CellLayout newScreen = (CellLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.workspace_screen, this, false);
        mWorkspaceScreens.put(screenId, newScreen);
        mScreenOrder.add(insertIndex, screenId);
        addView(newScreen, insertIndex);
        return screenId;
    }

    public boolean hasCustomContent() {
        return mWorkspaceScreens.get(CUSTOM_CONTENT_SCREEN_ID) != null;
    }

    /** Adds the custom content page left of the desktop pages. */
    public void createCustomContentContainer() {
        insertNewWorkspaceScreen(CUSTOM_CONTENT_SCREEN_ID, 0);
        if (getChildCount() > 1) {
            setCurrentPage(getCurrentPage() + 1);
        }
    }

    public void removeCustomContentPage() {
        CellLayout page = mWorkspaceScreens.get(CUSTOM_CONTENT_SCREEN_ID);
        removeView(page);
        mWorkspaceScreens.remove(CUSTOM_CONTENT_SCREEN_ID);
        mScreenOrder.remove(CUSTOM_CONTENT_SCREEN_ID);
        setCurrentPage(Math.max(0, getCurrentPage() - 1));
    }

    /** Removes the desktop pages that hold no item and saves the order of those that stay. */
    public void stripEmptyScreens() {
        for (Long screenId : new ArrayList<>(mScreenOrder)) {
            CellLayout page = mWorkspaceScreens.get(screenId);
            if (screenId != CUSTOM_CONTENT_SCREEN_ID && page.getShortcutsAndWidgets().getChildCount() == 0) {
                removeView(page);
                mWorkspaceScreens.remove(screenId);
                mScreenOrder.remove(screenId);
            }
        }
        ArrayList<Long> screens = new ArrayList<>(mScreenOrder);
        screens.remove(CUSTOM_CONTENT_SCREEN_ID);
        mLauncher.getModel().updateWorkspaceScreenOrder(getContext(), screens);
        setCurrentPage(Math.min(getCurrentPage(), getChildCount() - 1));
    }

    public void removeAllWorkspaceScreens() {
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

    public int getPageIndexForScreenId(long screenId) {
        return indexOfChild(mWorkspaceScreens.get(screenId));
    }

    public ArrayList<Long> getScreenOrder() {
        return mScreenOrder;
    }

    public void moveToDefaultScreen(boolean animate) {
        if (animate) {
            snapToPage(mDefaultPage);
        } else {
            setCurrentPage(mDefaultPage);
        }
    }

    /** Places an item view on its desktop page or, for the hotseat, at its rank in the hotseat. */
    public void addInScreen(View child, long container, long screenId, int x, int y, int spanX, int spanY) {
        CellLayout layout;
        if (container == LauncherSettings.Favorites.CONTAINER_HOTSEAT) {
            layout = mLauncher.getHotseat().getLayout();
            x = mLauncher.getHotseat().getCellXFromOrder((int) screenId);
            y = mLauncher.getHotseat().getCellYFromOrder((int) screenId);
        } else {
            layout = getScreenWithId(screenId);
        }
        if (layout == null) {
            return;
        }
        CellLayout.LayoutParams lp = new CellLayout.LayoutParams(x, y, spanX, spanY);
        ItemInfo info = (ItemInfo) child.getTag();
        layout.addViewToCellLayout(child, -1, (int) info.id, lp, true);
        child.setHapticFeedbackEnabled(false);
        child.setOnLongClickListener(mLauncher);
    }

    public void addInScreenFromBind(View child, long container, long screenId, int x, int y, int spanX, int spanY) {
        addInScreen(child, container, screenId, x, y, spanX, spanY);
    }
}
