/*
 * Folder icon base that draws a notification-count badge. getContentsByString yields the package
 * list that registerAppNotifier hands to AppNotifierManager, which returns the group's drawer and
 * reports the current sum at once. The drawer is kept in mAppNotifierDrawer, written from outside
 * through ajc$set$mAppNotifierDrawer. drawBadge paints it over the preview, onUpdateAppNotifier
 * refreshes the accessibility text and redraws, and setDrawAppNotifier hides the badge without
 * unregistering.
 */
package com.lge.launcher3.badge;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.launcher3.BubbleTextView;
import com.android.launcher3.FolderInfo;
import com.android.launcher3.ShortcutInfo;
import com.lge.launcher3.R;
import com.lge.launcher3.badge.appnotifier.AppNotifierDrawer;
import com.lge.launcher3.badge.appnotifier.AppNotifierManager;
import com.lge.launcher3.badge.appnotifier.IAppNotifierGroup;

import java.util.ArrayList;

/** The folder icon's base: the summed notification count of the folder's apps, drawn on its preview. */
public class BadgeFolderIcon extends FrameLayout {
    static String TAG = "BadgeFolderIcon";

    /**
     * Null until set from outside; while null, no badge is drawn.
     */
    AppNotifierDrawer mAppNotifierDrawer;
    private boolean mDrawAppNotifier = true;
    /**
     * One reused Rect, so drawing allocates nothing.
     */
    private final Rect mBadgeAnchor = new Rect();

    public BadgeFolderIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The packages of the folder's apps, one per item. */
    protected ArrayList<String> getContentsByString(FolderInfo info) {
        ArrayList<String> packages = new ArrayList<>();
        for (ShortcutInfo item : info.contents) {
            // Items with no target component cannot be matched to a posted count, so they are left
            // out and the list can be shorter than the contents.
            ComponentName cn = item.getTargetComponent();
            if (cn != null) {
                packages.add(cn.getPackageName());
            }
        }
        return packages;
    }

    protected AppNotifierDrawer registerAppNotifier(IAppNotifierGroup group, ArrayList<String> contents) {
        // Registering the same group again replaces its package list but returns the same drawer.
        // The manager computes the sum before returning.
        return AppNotifierManager.getInstance(getContext()).registerAppNotifierGroup(group, contents);
    }

    /** The icon tells the count with its name and shows the new badge. */
    protected void onUpdateAppNotifier(int count, BubbleTextView folderName) {
        CharSequence name = folderName.getText();
        // A count of 0 leaves only the folder's name. A count of 3 gives the plural string built
        // from the name and 3.
        setContentDescription(count > 0
                ? getResources().getQuantityString(R.plurals.app_notifier_description, count, name, count) : name);
        // Redraws so drawBadge paints the drawer's new count.
        invalidate();
    }

    protected void onDetachedFromWindowInternal() {
        // Calls FrameLayout's detach handling directly, so an override of onDetachedFromWindow in
        // a subclass is not dispatched.
        super.onDetachedFromWindow();
    }

    public void setDrawAppNotifier(boolean draw) {
        mDrawAppNotifier = draw;
        // Only the drawing is switched, and the change shows at once; the group stays registered
        // and its count keeps updating.
        invalidate();
    }

    /** The badge on the preview's top right corner. */
    public void drawBadge(Canvas canvas, ImageView previewBackground) {
        if (mDrawAppNotifier && mAppNotifierDrawer != null) {
            // The anchor is the preview background's bounds in its parent's coordinates, so the
            // badge sits on the preview's corner rather than the whole icon's.
            mBadgeAnchor.set(previewBackground.getLeft(), previewBackground.getTop(), previewBackground.getRight(),
                    previewBackground.getBottom());
            mAppNotifierDrawer.draw(canvas, mBadgeAnchor);
        }
    }

    /**
     * Static accessors let code outside the class set the drawer and read TAG.
     */
    public static void ajc$set$mAppNotifierDrawer(BadgeFolderIcon icon, AppNotifierDrawer drawer) {
        icon.mAppNotifierDrawer = drawer;
    }

    public static String ajc$get$TAG() {
        return TAG;
    }
}
