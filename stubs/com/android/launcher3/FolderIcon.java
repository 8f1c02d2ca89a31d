// Stand-in for the host launcher's folder icon: a preview of the folder's first icons above its
// name; a click opens the Folder, an item dropped on it goes into the folder.
package com.android.launcher3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lge.launcher3.R;
import com.lge.launcher3.adaptive.AdaptiveTextAspect;
import com.lge.launcher3.badge.BadgeAspect;
import com.lge.launcher3.badge.BadgeFolderIcon;
import com.lge.launcher3.badge.appnotifier.AppNotifierDrawer;
import com.lge.launcher3.badge.appnotifier.IAppNotifierGroup;
import com.lge.launcher3.folder.FolderColorAspect;
import com.lge.launcher3.folder.FolderIconAspect;

import java.util.ArrayList;

public class FolderIcon extends BadgeFolderIcon implements FolderInfo.FolderListener, IAppNotifierGroup,
        AdaptiveTextAspect.AdaptiveTextInterface {

    static final int NUM_ITEMS_IN_PREVIEW = 4;

    Launcher mLauncher;
    Folder mFolder;
    FolderInfo mInfo;
    ImageView mPreviewBackground;
    public BubbleTextView mFolderName;
    FolderRingAnimator mFolderRingAnimator;
    int mIntrinsicIconSize;
    int mAvailableSpaceInPreview;
    private PreviewItemDrawingParams mParams;
    private final Rect mRect = new Rect();

    public FolderIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    static FolderIcon fromXml(int resId, Launcher launcher, ViewGroup group, FolderInfo folderInfo,
            IconCache iconCache) {
        FolderIcon icon = (FolderIcon) LayoutInflater.from(launcher).inflate(resId, group, false);
        icon.mLauncher = launcher;
        icon.mInfo = folderInfo;
        icon.mPreviewBackground = icon.findViewById(R.id.preview_background);
        icon.mFolderName = icon.findViewById(R.id.folder_icon_name);
        icon.mFolderName.setText(folderInfo.title);
        icon.setContentDescription(folderInfo.title);
        icon.setTag(folderInfo);
        icon.setOnClickListener(launcher);
        icon.mFolder = Folder.fromXml(launcher);
        icon.mFolder.mFolderIcon = icon;
        icon.mFolder.bind(folderInfo);
        icon.mFolderRingAnimator = new FolderRingAnimator(launcher, icon);
        folderInfo.addListener(icon);
        return icon;
    }

    public Folder getFolder() {
        return mFolder;
    }

    public FolderInfo getFolderInfo() {
        return mInfo;
    }

    /** An app or shortcut may go into a closed folder. */
    boolean acceptDrop(Object dragInfo) {
        // An item over a closed folder is taken when it is an app or a shortcut; Launcher3 also
        // refuses it when the folder is full, a check this stub leaves out.
        ItemInfo item = (ItemInfo) dragInfo;
        return (item.itemType == LauncherSettings.Favorites.ITEM_TYPE_APPLICATION
                || item.itemType == LauncherSettings.Favorites.ITEM_TYPE_SHORTCUT) && !mInfo.opened;
    }

    void onDragEnter(Object dragInfo) {
        if (acceptDrop(dragInfo)) {
            mFolderRingAnimator.animateToAcceptState();
        }
    }

    void onDragExit() {
        mFolderRingAnimator.animateToNaturalState();
    }

    /** The dropped item goes last into the folder. */
    void onDrop(DropTarget.DragObject d) {
        // Launcher3 first animates the drag view into the preview before the item joins the
        // folder; this stub adds the item at once, with no animation.
        ShortcutInfo item = (ShortcutInfo) d.dragInfo;
        onDragExit();
        item.rank = mInfo.contents.size();
        // The folder (a listener of mInfo) saves the item's row with its cell in the folder.
        mInfo.add(item);
    }

    /** Woven: FolderIconAspect's around advice puts the item in the LG 2x2 grid instead. */
    private PreviewItemDrawingParams computePreviewItemDrawingParams(int index, PreviewItemDrawingParams params) {
        // This stub's stacking formula stands in for Launcher3's perspective one, and it always
        // builds a new object where Launcher3 refills params when that is not null; here index 0
        // gives scale 0.6 and index 3 gives 0.45.
        return FolderIconAspect.aspectOf().ajc$around$com_lge_launcher3_folder_FolderIconAspect$3$5e18bd4c(
                Joins.closure(args -> {
                    // Stacked: each item a little lower and smaller than the one before.
                    float scale = 0.6f - 0.05f * (Integer) args[0];
                    float offset = (mAvailableSpaceInPreview - scale * mIntrinsicIconSize) / 2;
                    return new PreviewItemDrawingParams(offset, offset + 4 * (Integer) args[0], scale, 0);
                }), Joins.exec(FolderIcon.class, "computePreviewItemDrawingParams", this, index, params));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mFolderRingAnimator != null && mFolderRingAnimator.mAccepting) {
            Drawable ring = FolderRingAnimator.sSharedInnerRingDrawable;
            int grow = mPreviewBackground.getWidth() / 8;
            ring.setBounds(mPreviewBackground.getLeft() - grow, mPreviewBackground.getTop() - grow,
                    mPreviewBackground.getRight() + grow, mPreviewBackground.getBottom() + grow);
            ring.draw(canvas);
        }
    }

    /** Woven: BadgeAspect's advice after it draws the notification badge over the preview. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        mIntrinsicIconSize = mLauncher.getDeviceProfile().iconSizePx;
        mAvailableSpaceInPreview = mPreviewBackground.getWidth();
        int count = Math.min(NUM_ITEMS_IN_PREVIEW, mInfo.contents.size());
        // Items are drawn from first to last, so a later one lands on top; Launcher3 draws the
        // preview in reverse so that the first item stays on top.
        for (int i = 0; i < count; i++) {
            mParams = computePreviewItemDrawingParams(i, mParams);
            Bitmap icon = mInfo.contents.get(i).getIcon(mLauncher.getIconCache());
            float size = mParams.scale * mIntrinsicIconSize;
            float left = mPreviewBackground.getLeft() + mParams.transX;
            mRect.set((int) left, (int) mParams.transY, (int) (left + size), (int) (mParams.transY + size));
            canvas.drawBitmap(icon, null, mRect, null);
        }
        BadgeAspect.aspectOf().ajc$after$com_lge_launcher3_badge_BadgeAspect$5$1772b94c(canvas,
                Joins.exec(FolderIcon.class, "dispatchDraw", this, canvas));
    }

    /** Woven: BadgeAspect's advice after it registers the folder's notification badge. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        BadgeAspect.aspectOf().ajc$after$com_lge_launcher3_badge_BadgeAspect$3$7710dffd(
                Joins.exec(FolderIcon.class, "onAttachedToWindow", this));
    }

    /** Woven: BadgeAspect's advice before it counts the new item's notifications. */
    @Override
    public void onAdd(ShortcutInfo item) {
        BadgeAspect.aspectOf().ajc$before$com_lge_launcher3_badge_BadgeAspect$1$3865eb1(
                Joins.exec(FolderIcon.class, "onAdd", this, item));
        invalidate();
    }

    /** Woven: BadgeAspect's advice before it stops counting the removed item's notifications. */
    @Override
    public void onRemove(ShortcutInfo item) {
        BadgeAspect.aspectOf().ajc$before$com_lge_launcher3_badge_BadgeAspect$2$4daa151a(
                Joins.exec(FolderIcon.class, "onRemove", this, item));
        invalidate();
    }

    /** Introduced by AdaptiveTextAspect: the folder's name takes the colour that follows the wallpaper. */
    @Override
    public void setAdapiveTextColor(int adaptiveTextColor) {
        AdaptiveTextAspect.setFolderIconAdaptiveColor(this, adaptiveTextColor);
    }

    @Override
    public void onTitleChanged(CharSequence title) {
        mFolderName.setText(title);
        // The badge's registration tells the new name with the folder's notification count.
        setAppNotifierDrawer();
    }

    /** Draws the ring behind the preview while an item over the icon can be dropped into the folder. */
    public static class FolderRingAnimator {
        public static Drawable sSharedInnerRingDrawable;
        public FolderIcon mFolderIcon;
        boolean mAccepting;

        /** Woven: FolderIconAspect's advice after it takes the LG ring shape. */
        public FolderRingAnimator(Launcher launcher, FolderIcon folderIcon) {
            mFolderIcon = folderIcon;
            FolderIconAspect.aspectOf().ajc$after$com_lge_launcher3_folder_FolderIconAspect$1$d11abada(launcher, folderIcon);
        }

        /** Woven: FolderIconAspect's advice after it tints the ring with the folder's colour. */
        public void animateToAcceptState() {
            // Launcher3 grows the accept ring with an animator over time; this stub flips the flag
            // at once and asks for a redraw.
            mAccepting = true;
            mFolderIcon.invalidate();
            FolderIconAspect.aspectOf().ajc$after$com_lge_launcher3_folder_FolderIconAspect$2$a17b2ef7(
                    Joins.exec(FolderRingAnimator.class, "animateToAcceptState", this));
        }

        public void animateToNaturalState() {
            mAccepting = false;
            mFolderIcon.invalidate();
        }

        // Member that FolderIconAspect adds.
        public void setAnimationBGColor() {
            FolderIconAspect.ajc$interMethod$com_lge_launcher3_folder_FolderIconAspect$com_android_launcher3_FolderIcon$FolderRingAnimator$setAnimationBGColor(this);
        }
    }

    /** Where and how large a preview item is drawn. */
    public class PreviewItemDrawingParams {
        float transX;
        float transY;
        float scale;
        int overlayAlpha;

        public PreviewItemDrawingParams(float transX, float transY, float scale, int overlayAlpha) {
            this.transX = transX;
            this.transY = transY;
            this.scale = scale;
            this.overlayAlpha = overlayAlpha;
        }

        public static void ajc$set$transX(PreviewItemDrawingParams p, float v) { p.transX = v; }
        public static void ajc$set$transY(PreviewItemDrawingParams p, float v) { p.transY = v; }
        public static void ajc$set$scale(PreviewItemDrawingParams p, float v) { p.scale = v; }
        public static void ajc$set$overlayAlpha(PreviewItemDrawingParams p, int v) { p.overlayAlpha = v; }
    }

    // Accessors and super calls that the project's privileged aspects use.
    public static FolderInfo ajc$get$mInfo(FolderIcon i) { return i.mInfo; }
    public static BubbleTextView ajc$get$mFolderName(FolderIcon i) { return i.mFolderName; }
    public static ImageView ajc$get$mPreviewBackground(FolderIcon i) { return i.mPreviewBackground; }
    public static int ajc$get$mAvailableSpaceInPreview(FolderIcon i) { return i.mAvailableSpaceInPreview; }
    public static int ajc$get$mIntrinsicIconSize(FolderIcon i) { return i.mIntrinsicIconSize; }
    public ArrayList<String> ajc$superDispatch$com_android_launcher3_FolderIcon$getContentsByString(FolderInfo info) { return super.getContentsByString(info); }
    public void ajc$superDispatch$com_android_launcher3_FolderIcon$onDetachedFromWindowInternal() { super.onDetachedFromWindowInternal(); }
    public AppNotifierDrawer ajc$superDispatch$com_android_launcher3_FolderIcon$registerAppNotifier(IAppNotifierGroup group, ArrayList<String> contents) { return super.registerAppNotifier(group, contents); }
    public void ajc$superDispatch$com_android_launcher3_FolderIcon$onUpdateAppNotifier(int count, BubbleTextView name) { super.onUpdateAppNotifier(count, name); }

    // Members that FolderIconAspect, FolderColorAspect and BadgeAspect add.
    public PreviewItemDrawingParams reComputePreviewItemDrawingParams(int index, PreviewItemDrawingParams params) { return FolderIconAspect.ajc$interMethod$com_lge_launcher3_folder_FolderIconAspect$com_android_launcher3_FolderIcon$reComputePreviewItemDrawingParams(this, index, params); }
    public int getColor() { return FolderIconAspect.ajc$interMethod$com_lge_launcher3_folder_FolderIconAspect$com_android_launcher3_FolderIcon$getColor(this); }
    public BubbleTextView getFolderName() { return FolderIconAspect.ajc$interMethod$com_lge_launcher3_folder_FolderIconAspect$com_android_launcher3_FolderIcon$getFolderName(this); }
    @Override public String toString() { return FolderIconAspect.ajc$interMethod$com_lge_launcher3_folder_FolderIconAspect$com_android_launcher3_FolderIcon$toString(this); }
    @Override public void onColorChanged() { FolderColorAspect.ajc$interMethod$com_lge_launcher3_folder_FolderColorAspect$com_android_launcher3_FolderIcon$onColorChanged(this); }
    public void setAppNotifierDrawer() { BadgeAspect.ajc$interMethod$com_lge_launcher3_badge_BadgeAspect$com_android_launcher3_FolderIcon$setAppNotifierDrawer(this); }
    @Override public void onDetachedFromWindow() { BadgeAspect.ajc$interMethod$com_lge_launcher3_badge_BadgeAspect$com_android_launcher3_FolderIcon$onDetachedFromWindow(this); }
    @Override public AppNotifierDrawer registerAppNotifier(IAppNotifierGroup group, ArrayList<String> contents) { return BadgeAspect.ajc$interMethod$com_lge_launcher3_badge_BadgeAspect$com_android_launcher3_FolderIcon$registerAppNotifier(this, group, contents); }
    @Override public void onUpdateAppNotifier(int notifierCount) { BadgeAspect.ajc$interMethod$com_lge_launcher3_badge_BadgeAspect$com_android_launcher3_FolderIcon$onUpdateAppNotifier(this, notifierCount); }
}
