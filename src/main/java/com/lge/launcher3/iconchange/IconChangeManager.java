/*
 * Changes a home-screen shortcut's icon and finds room on the cell grid when the new icon has a
 * different span. startIconChangeActivity stores the shortcut and its view in the shared instance
 * and opens the picker. changeIcon later reads that stored state, so the two calls must come in
 * that order on the same instance. changeIcon tries candidate corners in spiral order around the
 * view's cell, first for a vacant area and then for one the layout can clear. Only then does it
 * update the shortcut, the database and the view.
 */
package com.lge.launcher3.iconchange;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Toast;

import com.android.launcher3.BubbleTextView;
import com.android.launcher3.CellLayout;
import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherModel;
import com.android.launcher3.LauncherSettings;
import com.android.launcher3.ShortcutInfo;
import com.lge.launcher3.R;
import com.lge.launcher3.infos.HomeConfiguration;

import java.util.ArrayList;

public class IconChangeManager {
    /**
     * Shared instance; getInstance keeps the context from its first call until onDestroy clears
     * it, ignoring contexts passed later.
     */
    protected static IconChangeManager sInstance;

    private ShortcutInfo mOriginIconShortcutInfo;
    private Context mContext;
    private View mOriginView;

    public IconChangeManager(Context context) {
        mContext = context;
    }

    public static synchronized IconChangeManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new IconChangeManager(context);
        }
        return sInstance;
    }

    /**
     * Adds one ring to path: leftward along the bottom row from (lastx, lasty), up the left
     * column, rightward along the top row, then down the right column, stopping above the bottom
     * corner. For example, lastx = lasty = 1 with limit 0 adds (1,1), (0,1), (0,0), (1,0).
     */
    private static void addSpiralRing(ArrayList<Point> path, int maxCellCount, int index, int lastx, int lasty, int rightToLeftLimit) {
        int x, y;
        // Move along the bottom row to the left.
        for (x = lastx, y = lasty; x >= rightToLeftLimit && index < maxCellCount; x--) {
            path.add(new Point(x, y));
        }
        // Move to the left side.
        for (x = rightToLeftLimit, y = y - 1; y >= rightToLeftLimit && index < maxCellCount; y--) {
            path.add(new Point(x, y));
        }
        // Move to the top side.
        for (x = x + 1, y = rightToLeftLimit; x <= lastx && index < maxCellCount; x++) {
            path.add(new Point(x, y));
        }
        // Move to the right side (no top ).
        for (x = lastx, y = y + 1; y < lasty && index < maxCellCount; y++) {
            path.add(new Point(x, y));
        }
    }

    /**
     * Lists grid cells ring by ring, starting at the bottom-right corner of the outer ring and
     * shrinking the bounds by one on every side until they cross. Negative counts give an empty
     * list; a 2x2 grid gives (1,1), (0,1), (0,0), (1,0).
     */
    private static ArrayList<Point> getOutwardSpiralPath(final int xCount, final int yCount) {
        ArrayList<Point> path = new ArrayList<Point>();
        if (xCount < 0 || yCount < 0) {
            return path;
        }

        int index = 0;
        int maxCellCount = xCount * yCount;
        int lastx = xCount - 1;
        int lasty = yCount - 1;
        int rightToLeftLimit = 0;

        while (lastx >= 0 && lasty >= 0) {
            addSpiralRing(path, maxCellCount, index, lastx, lasty, rightToLeftLimit);
            lastx--;
            lasty--;
            rightToLeftLimit++;
        }
        return path;
    }

    /**
     * Returns null when the span exceeds the grid; otherwise moves the start left or up just
     * enough to fit. For example, with 4 columns, x = 3 and spanX = 2, x becomes 2. Negative
     * starts are not corrected, so the caller passes only non-negative points.
     */
    private static Area getLargeArea(Launcher launcher, CellLayout cellLayout, Point startPoint, int spanX, int spanY) {
        Area area = null;

        int x = startPoint.x;
        int y = startPoint.y;

        int countX = HomeConfiguration.getCellCountX(launcher);
        int countY = HomeConfiguration.getCellCountY(launcher);

        if (spanX > countX || spanY > countY) {
            return null;
        }

        // check that the coordinates doesn't overflow the maximum index value and correct them if necessary
        if (y + spanY > countY) {
            y = countY - spanY;
        }
        if (x + spanX > countX) {
            x = countX - spanX;
        }

        area = new Area(x, y, spanX, spanY);

        return area;
    }

    /**
     * Returns the first spiral candidate that is already vacant, else the first the layout can
     * empty with createAreaForResize, else null.
     */
    private static Area findBestPlacement(Launcher launcher, CellLayout cellLayout, View view, int spanX, int spanY) {
        // The view's own cells count as free only during the vacancy scan, so the icon can grow
        // over space it already uses; they are marked again before any rearranging.
        cellLayout.markCellsAsUnoccupiedForView(view);
        Area tmpArea = new Area();
        Area bestPlacementArea = null;
        boolean[][] occupied = cellLayout.getOccupied();
        CellLayout.LayoutParams p = (CellLayout.LayoutParams) view.getLayoutParams();

        ArrayList<Point> bestPlacementPathList = getOutwardSpiralPath(spanX, spanY);
        ArrayList<Point> offsetPathList = new ArrayList<Point>();
        for (Point point : bestPlacementPathList) {
            // Turns a point within the span into a top-left corner whose area still covers the
            // view's current cell. With a 2x2 span and the view at (3,2), the points give corners
            // (3,2), (2,2), (2,1), (3,1), starting with the area anchored at the view itself.
            int offsetX = p.cellX + (point.x + 1 - spanX);
            int offsetY = p.cellY + (point.y + 1 - spanY);
            offsetPathList.add(new Point(offsetX, offsetY));
        }

        for (Point pt : offsetPathList) {
            tmpArea.set(pt.x, pt.y, spanX, spanY);

            if (tmpArea.vacant(occupied)) {
                // found a placement area.
                bestPlacementArea = tmpArea;
                break;
            }
        }
        cellLayout.markCellsAsOccupiedForView(view);

        if (bestPlacementArea == null) {
            // create an empty space.
            for (Point point : offsetPathList) {
                tmpArea.set(point.x, point.y, spanX, spanY);

                // Corners left of or above the grid are skipped. Others are pulled inside by
                // getLargeArea, or tried unchanged when the span exceeds the grid.
                if (point.x >= 0 && point.y >= 0) {
                    Area resizeArea = getLargeArea(launcher, cellLayout, point, spanX, spanY);
                    if (resizeArea == null) {
                        resizeArea = tmpArea;
                    }
                    // Create an empty space.
                    int[] result = new int[2];
                    // Called with false here; changeIcon repeats the call with true once the area
                    // is chosen.
                    if (cellLayout.createAreaForResize(resizeArea.Left, resizeArea.Top, resizeArea.HSpan, resizeArea.VSpan, view, result, false)) {
                        // found a empty space.
                        bestPlacementArea = resizeArea;
                        break;
                    }
                }
            }
        }

        return bestPlacementArea;
    }

    /**
     * Works only when the context is the Launcher and startIconChangeActivity has stored the
     * shortcut and view. The view must still sit in its CellLayout, which is taken as its
     * grandparent.
     */
    public void changeIcon(IconChangeInfo iconChangeInfo) {
        if (!(mContext instanceof Launcher)) {
            return;
        }

        ShortcutInfo shortcutInfo = getOriginIconShortcutInfo();

        CellLayout cellLayout;
        long targetContainer = LauncherSettings.Favorites.CONTAINER_DESKTOP;

        cellLayout = (CellLayout) getOriginView().getParent().getParent();

        if (cellLayout.isHotseat()) {
            targetContainer = LauncherSettings.Favorites.CONTAINER_HOTSEAT;
        }

        // find a placement for the new span
        Area bestPlacementSpace = findBestPlacement((Launcher) mContext, cellLayout, getOriginView(), iconChangeInfo.spanX, iconChangeInfo.spanY);

        // When no room is found, the shortcut, the database and the view are left as they were.
        if (bestPlacementSpace == null) {
            Toast.makeText(mContext, R.string.iconchange_not_enough_room, Toast.LENGTH_SHORT).show();
            return;
        }

        // set a new icon
        shortcutInfo.setUserCustomizedIcon(iconChangeInfo.icon);
        shortcutInfo.setIconId(iconChangeInfo.iconId);

        shortcutInfo.cellX = bestPlacementSpace.Left;
        shortcutInfo.cellY = bestPlacementSpace.Top;
        shortcutInfo.spanX = iconChangeInfo.spanX;
        shortcutInfo.spanY = iconChangeInfo.spanY;

        LauncherModel.resizeItemInDatabase(mContext, shortcutInfo, shortcutInfo.cellX, shortcutInfo.cellY, shortcutInfo.spanX, shortcutInfo.spanY);
        if (cellLayout != null) {
            cellLayout.removeViewWithoutMarkingCells(getOriginView());
        }

        View shortcutIconView = ((Launcher) mContext).createShortcut(shortcutInfo);

        if (shortcutIconView instanceof PhotoBubbleTextView) {
            ((PhotoBubbleTextView) shortcutIconView).setPhotoIconTextColor(iconChangeInfo.adaptiveTextColor);
        }

        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) shortcutIconView.getLayoutParams();
        // When the new view has no CellLayout params, it is not added to the workspace.
        if (lp != null) {
            lp.cellX = shortcutInfo.cellX;
            lp.cellY = shortcutInfo.cellY;
            lp.cellHSpan = shortcutInfo.spanX;
            lp.cellVSpan = shortcutInfo.spanY;

            int[] result = new int[2];
            // Applies the rearrangement for the chosen area; the temporary cell is set only when
            // this succeeds.
            if (cellLayout.createAreaForResize(bestPlacementSpace.Left, bestPlacementSpace.Top, bestPlacementSpace.HSpan, bestPlacementSpace.VSpan, getOriginView(), result, true)) {
                lp.tmpCellX = bestPlacementSpace.Left;
                lp.tmpCellY = bestPlacementSpace.Top;
            }

            ((Launcher) mContext).getWorkspace().addInScreen(shortcutIconView, targetContainer, shortcutInfo.screenId, lp.cellX, lp.cellY, lp.cellHSpan, lp.cellVSpan, true);
        }
    }

    /**
     * Clears the stored shortcut, view and context and drops the singleton, so the next
     * getInstance builds a new manager with a fresh context.
     */
    public void onDestroy() {
        setOriginIconShortcutInfo(null);
        setOriginView(null);
        mContext = null;

        sInstance = null;
    }

    /**
     * Stores the shortcut and view that changeIcon will use, then starts the picker; its result
     * returns to the caller's onActivityResult.
     */
    public void startIconChangeActivity(final Activity activity, final ShortcutInfo shortcutInfo, final View view) {
        setOriginIconShortcutInfo(shortcutInfo);
        setOriginView(view);

        Intent intent = new Intent(activity, IconChangeActivity.class);
        activity.startActivityForResult(intent, 11);
    }

    public ShortcutInfo getOriginIconShortcutInfo() {
        return mOriginIconShortcutInfo;
    }

    public void setOriginIconShortcutInfo(ShortcutInfo originIconShortcutInfo) {
        mOriginIconShortcutInfo = originIconShortcutInfo;
    }

    private View getOriginView() {
        return mOriginView;
    }

    private void setOriginView(View originView) {
        mOriginView = originView;
    }

    /**
     * One shared countdown that hides the icon-change badge on a BubbleTextView when it ends.
     * setTextView must be called before it finishes, and a later call retargets the pending hide.
     */
    public static class VisibleCount extends CountDownTimer {
        // how long the icon change badge stays visible.
        private static final int ICON_BADGE_DURIATION = 5000;

        private BubbleTextView textview;
        private static VisibleCount sIconChangeBadgeTimer = null;

        public static synchronized VisibleCount getInstance() {
            if (sIconChangeBadgeTimer == null) {
            sIconChangeBadgeTimer = new VisibleCount();
            }
            return sIconChangeBadgeTimer;
        }

        public VisibleCount() {
            // The tick interval equals the whole duration and onTick does nothing, so only
            // onFinish has an effect.
            super(ICON_BADGE_DURIATION, ICON_BADGE_DURIATION);
        }

        @Override
        public void onFinish() {
            textview.updateIconChangeBadge(false);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        public void setTextView(BubbleTextView bubbleTextView) {
            textview = bubbleTextView;
        }

        public BubbleTextView getTextView() {
            return textview;
        }
    }
}
