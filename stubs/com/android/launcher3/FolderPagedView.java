// Stand-in for the host launcher's folder content: the folder's shortcuts in rank order on pages of
// a fixed grid, with the folder's page indicator.
package com.android.launcher3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lge.launcher3.R;
import com.lge.launcher3.folder.FolderColorAspect;
import com.lge.launcher3.folder.FolderLayoutModifiedAspect;
import com.lge.launcher3.nativeitds.FolderPagedViewItds;
import com.lge.launcher3.nativejoin.FolderPagedViewAspect;

import org.aspectj.lang.JoinPoint;

import java.util.ArrayList;

public class FolderPagedView extends PagedView {

    public Folder mFolder;
    final int mMaxCountX;
    final int mMaxCountY;
    final int mMaxItemsPerPage;
    /** The grid that the items take: as small as fits them, up to a full page. */
    int mGridCountX;
    int mGridCountY;
    private final int mCellWidth;
    private final int mCellHeight;

    public FolderPagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Launcher3 takes the folder's columns and rows from the invariant device profile; this
        // stub reads them from resource integers.
        mMaxCountX = getResources().getInteger(R.integer.folder_columns);
        mMaxCountY = getResources().getInteger(R.integer.folder_rows);
        mMaxItemsPerPage = mMaxCountX * mMaxCountY;
        DeviceProfile grid = LauncherAppState.getInstance().getInvariantDeviceProfile().getDeviceProfile(context);
        mCellWidth = grid.iconSizePx + 3 * grid.edgeMarginPx;
        mCellHeight = mCellWidth + grid.iconTextSizePx;
    }

    public void setFolder(Folder folder) {
        mFolder = folder;
        mPageIndicator = folder.findViewById(R.id.folder_page_indicator);
    }

    public int itemsPerPage() {
        return mMaxItemsPerPage;
    }

    public int getDesiredWidth() {
        return getPaddingLeft() + getPaddingRight() + mGridCountX * mCellWidth;
    }

    public int getDesiredHeight() {
        return getPaddingTop() + getPaddingBottom() + mGridCountY * mCellHeight;
    }

    /** Shows the items (in rank order) on as many pages as they need; with saveChanges, new ranks are saved. */
    void bindItems(ArrayList<ShortcutInfo> items, boolean saveChanges) {
        ArrayList<View> icons = new ArrayList<>();
        for (ShortcutInfo item : items) {
            icons.add(createNewView(item));
        }
        arrangeChildren(icons, icons.size(), saveChanges);
    }

    /** Woven: FolderColorAspect's around advice gives the label the folder's text colour. */
    public View createNewView(ShortcutInfo item) {
        // Launcher3 inflates the folder item layout and also sets the folder as the click and
        // focus listener; this stub sets only the long-click listener, so a tap on a folder item
        // is not handled here.
        return FolderColorAspect.aspectOf().ajc$around$com_lge_launcher3_folder_FolderColorAspect$8$6367fcd(item,
                Joins.closure(args -> {
                    BubbleTextView view = mFolder.mLauncher.createShortcut(this, (ShortcutInfo) args[0]);
                    view.setOnLongClickListener(mFolder);
                    return view;
                }), Joins.exec(FolderPagedView.class, "createNewView", this, item));
    }

    /** Woven: FolderLayoutModifiedAspect's around advice lays out at least a full page. */
    private void arrangeChildren(ArrayList<View> list, int itemCount, boolean saveChanges) {
        FolderLayoutModifiedAspect.aspectOf().ajc$around$com_lge_launcher3_folder_FolderLayoutModifiedAspect$5$5f2052fd(
                list, itemCount, saveChanges, Joins.closure(args -> {
                    arrangeChildren_aroundBody((ArrayList<View>) args[0], (Integer) args[1], (Boolean) args[2]);
                    return null;
                }), Joins.exec(FolderPagedView.class, "arrangeChildren", this, list, itemCount, saveChanges));
    }

    /** Gives item slot after slot its rank on the pages; a slot without a view is left to addViewForRank. */
    private void arrangeChildren_aroundBody(ArrayList<View> list, int itemCount, boolean saveChanges) {
        int pages = Math.max(1, (itemCount + mMaxItemsPerPage - 1) / mMaxItemsPerPage);
        mGridCountX = Math.max(1, Math.min(mMaxCountX, (int) Math.ceil(Math.sqrt(itemCount))));
        mGridCountY = Math.max(1, Math.min(mMaxCountY, (itemCount + mGridCountX - 1) / mGridCountX));
        while (getChildCount() > pages) {
            removeViewAt(getChildCount() - 1);
        }
        for (int i = 0; i < getChildCount(); i++) {
            ((CellLayout) getChildAt(i)).removeAllViews();
            ((CellLayout) getChildAt(i)).setGridSize(mGridCountX, mGridCountY);
        }
        while (getChildCount() < pages) {
            CellLayout page = new CellLayout(getContext(), null);
            page.setGridSize(mGridCountX, mGridCountY);
            addView(page);
            if (mPageIndicator != null) {
                mPageIndicator.updateMarker(getChildCount() - 1, getPageIndicatorMarker(getChildCount() - 1));
            }
        }
        for (int rank = 0; rank < itemCount; rank++) {
            View v = rank < list.size() ? list.get(rank) : null;
            addViewForRank(v, v == null ? null : (ShortcutInfo) v.getTag(), rank);
        }
        setCurrentPage(Math.min(getCurrentPage(), pages - 1));
        for (int i = 0; saveChanges && i < list.size(); i++) {
            ItemInfo info = (ItemInfo) list.get(i).getTag();
            // Launcher3 writes an item's row only when its cell or rank changed; this stub writes
            // every item whenever saveChanges is set.
            LauncherModel.modifyItemInDatabase(getContext(), info, mFolder.mInfo.id, 0, info.cellX, info.cellY, 1, 1);
        }
    }

    /** Woven: FolderPagedViewAspect's around advice passes over an empty slot. */
    public void addViewForRank(View view, ShortcutInfo item, int rank) {
        try {
            FolderPagedViewAspect.aspectOf().aroundAddViewForRank(view, item, rank, Joins.pjp(
                    Joins.exec(FolderPagedView.class, "addViewForRank", this, view, item, rank), args -> {
                        ShortcutInfo info = (ShortcutInfo) args[1];
                        int pagePos = (Integer) args[2] % mMaxItemsPerPage;
                        info.rank = (Integer) args[2];
                        info.cellX = pagePos % mGridCountX;
                        info.cellY = pagePos / mGridCountX;
                        ((CellLayout) getChildAt(info.rank / mMaxItemsPerPage)).addViewToCellLayout((View) args[0], -1,
                                (int) info.id, new CellLayout.LayoutParams(info.cellX, info.cellY, 1, 1), true);
                        return null;
                    }));
        } catch (Throwable t) {
            throw Joins.rethrow(t);
        }
    }

    /** Woven: FolderPagedViewAspect's around advice draws the markers in the folder's colour. */
    protected PageIndicator.PageMarkerResources getPageIndicatorMarker(int pageIndex) {
        JoinPoint jp = Joins.exec(FolderPagedView.class, "getPageIndicatorMarker", this, pageIndex);
        return FolderPagedViewAspect.aspectOf().aroundGetPageIndicatorMarker(
                Joins.pjp(jp, args -> new PageIndicator.PageMarkerResources()), jp);
    }

    // Accessors, super calls and members that the project's aspects add (FolderColorAspect,
    // FolderLayoutModifiedAspect, FolderPagedViewItds).
    public static Folder ajc$get$mFolder(FolderPagedView v) { return v.mFolder; }
    public PageIndicator.PageMarkerResources ajc$privMethod$com_lge_launcher3_folder_FolderColorAspect$com_android_launcher3_FolderPagedView$getPageIndicatorMarker(int i) { return getPageIndicatorMarker(i); }
    public void ajc$superDispatch$com_android_launcher3_FolderPagedView$onAttachedToWindow() { super.onAttachedToWindow(); }
    @Override public void onAttachedToWindow() { FolderPagedViewItds.ajc$interMethod$com_lge_launcher3_nativeitds_FolderPagedViewItds$com_android_launcher3_FolderPagedView$onAttachedToWindow(this); }
    @Override public void afterAttachedToWindow() { FolderPagedViewItds.ajc$interMethod$com_lge_launcher3_nativeitds_FolderPagedViewItds$com_android_launcher3_FolderPagedView$afterAttachedToWindow(this); }
    public int getTextColor() { return FolderColorAspect.ajc$interMethod$com_lge_launcher3_folder_FolderColorAspect$com_android_launcher3_FolderPagedView$getTextColor(this); }
    public void setFolderNameGravity() { FolderLayoutModifiedAspect.ajc$interMethod$com_lge_launcher3_folder_FolderLayoutModifiedAspect$com_android_launcher3_FolderPagedView$setFolderNameGravity(this); }
}
