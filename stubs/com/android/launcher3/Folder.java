// Stand-in for the host launcher's open folder: its name, its shortcuts on pages and their page
// indicator, opened over the home screen from its icon. An item dragged out of it leaves it; a
// drop back or a failed drag returns it.
package com.android.launcher3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lge.launcher3.R;
import com.lge.launcher3.folder.FolderAspect;
import com.lge.launcher3.folder.FolderColorAspect;
import com.lge.launcher3.folder.FolderLayoutModifiedAspect;
import com.lge.launcher3.folder.FolderRenameDialog;

import org.aspectj.lang.JoinPoint;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.concurrent.atomic.AtomicInteger;

public class Folder extends LinearLayout implements DragSource, DropTarget, View.OnLongClickListener,
        FolderInfo.FolderListener {
    static final String TAG = "Launcher.Folder";
    static String sHintText;
    static final Rect sTempRect = new Rect();

    Launcher mLauncher;
    FolderInfo mInfo;
    FolderIcon mFolderIcon;
    FolderPagedView mContent;
    FolderEditText mFolderName;
    View mFooter;
    int mFooterHeight;
    View mFolderPlusButton;
    int mExpandDuration;
    float mFolderIconPivotX;
    float mFolderIconPivotY;
    /** The item being dragged out of the folder. */
    ShortcutInfo mCurrentDragInfo;
    // Members that the project's aspects add (FolderColorAspect, FolderLayoutModifiedAspect).
    FolderRenameDialog mRenameDialog;
    public View mTitle;
    public int mTitleHeight;

    public Folder(Context context, AttributeSet attrs) {
        super(context, attrs);
        FolderColorAspect.ajc$interFieldInit$com_lge_launcher3_folder_FolderColorAspect$com_android_launcher3_Folder$mRenameDialog(this);
        FolderLayoutModifiedAspect.ajc$interFieldInit$com_lge_launcher3_folder_FolderLayoutModifiedAspect$com_android_launcher3_Folder$mTitleHeight(this);
        FolderLayoutModifiedAspect.ajc$interFieldInit$com_lge_launcher3_folder_FolderLayoutModifiedAspect$com_android_launcher3_Folder$mTitle(this);
        mLauncher = (Launcher) context;
        mExpandDuration = getResources().getInteger(R.integer.config_folderExpandDuration);
        if (sHintText == null) {
            sHintText = getResources().getString(R.string.folder_hint_text);
        }
    }

    static Folder fromXml(Launcher launcher) {
        return (Folder) LayoutInflater.from(launcher).inflate(R.layout.user_folder, null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContent = findViewById(R.id.folder_content);
        mContent.setFolder(this);
        mFolderName = findViewById(R.id.folder_name);
        mFooter = findViewById(R.id.folder_footer);
        mFooter.measure(0, 0);
        mFooterHeight = mFooter.getMeasuredHeight();
        JoinPoint jp = Joins.exec(Folder.class, "onFinishInflate", this);
        FolderColorAspect.aspectOf().ajc$after$com_lge_launcher3_folder_FolderColorAspect$6$b0936ab7(jp);
        FolderLayoutModifiedAspect.aspectOf().ajc$after$com_lge_launcher3_folder_FolderLayoutModifiedAspect$1$b0936ab7(jp);
    }

    public FolderInfo getInfo() {
        return mInfo;
    }

    public View getEditTextRegion() {
        return mFolderName;
    }

    public ViewGroup getContent() {
        return mContent;
    }

    /** Woven: FolderColorAspect's advice after it gives the folder its colour. */
    void bind(FolderInfo info) {
        mInfo = info;
        mContent.bindItems(sortedContents(), false);
        mInfo.addListener(this);
        mFolderName.setText(mInfo.title);
        FolderColorAspect.aspectOf().ajc$after$com_lge_launcher3_folder_FolderColorAspect$3$21038b2f(
                Joins.exec(Folder.class, "bind", this, info));
    }

    private ArrayList<ShortcutInfo> sortedContents() {
        ArrayList<ShortcutInfo> items = new ArrayList<>(mInfo.contents);
        items.sort(Comparator.comparingInt(item -> item.rank));
        return items;
    }

    private int getContentAreaWidth() {
        return mContent.getDesiredWidth();
    }

    private int getContentAreaHeight() {
        return mContent.getDesiredHeight();
    }

    private int getFolderHeight() {
        return getFolderHeight(getContentAreaHeight());
    }

    /** Woven: FolderLayoutModifiedAspect's around advice adds the title row. */
    private int getFolderHeight(int contentAreaHeight) {
        return FolderLayoutModifiedAspect.aspectOf().ajc$around$com_lge_launcher3_folder_FolderLayoutModifiedAspect$3$2c68afd6(
                Joins.closure(args -> getPaddingTop() + getPaddingBottom() + contentAreaHeight + mFooterHeight),
                Joins.exec(Folder.class, "getFolderHeight", this, contentAreaHeight));
    }

    /** Woven: FolderLayoutModifiedAspect's advice after it measures the title row. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int contentWidth = getContentAreaWidth();
        int contentHeight = getContentAreaHeight();
        int widthSpec = MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY);
        mContent.measure(widthSpec, MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
        mFooter.measure(widthSpec, MeasureSpec.makeMeasureSpec(mFooterHeight, MeasureSpec.EXACTLY));
        setMeasuredDimension(getPaddingLeft() + getPaddingRight() + contentWidth, getFolderHeight(contentHeight));
        FolderLayoutModifiedAspect.aspectOf().ajc$after$com_lge_launcher3_folder_FolderLayoutModifiedAspect$2$b9dbdbcd(
                Joins.exec(Folder.class, "onMeasure", this, widthMeasureSpec, heightMeasureSpec));
    }

    /** Woven: FolderLayoutModifiedAspect's around advice centres the folder instead. */
    private void centerAboutIcon() {
        FolderLayoutModifiedAspect.aspectOf().ajc$around$com_lge_launcher3_folder_FolderLayoutModifiedAspect$4$77f0f713(
                Joins.closure(args -> {
                    centerAboutIcon_aroundBody();
                    return null;
                }), Joins.exec(Folder.class, "centerAboutIcon", this));
    }

    /** Places the folder over its icon, inside the drag layer. */
    private void centerAboutIcon_aroundBody() {
        DragLayer.LayoutParams lp = (DragLayer.LayoutParams) getLayoutParams();
        DragLayer parent = mLauncher.getDragLayer();
        lp.width = getPaddingLeft() + getPaddingRight() + mContent.getDesiredWidth();
        lp.height = getFolderHeight();
        parent.getDescendantRectRelativeToSelf(mFolderIcon, sTempRect);
        // Only the drag layer's bounds clamp the position here; Launcher3 also keeps the folder
        // within the workspace page and sets the pivot toward the icon.
        lp.x = Math.max(0, Math.min(sTempRect.centerX() - lp.width / 2, parent.getWidth() - lp.width));
        lp.y = Math.max(0, Math.min(sTempRect.centerY() - lp.height / 2, parent.getHeight() - lp.height));
    }

    /** Grows and fades the folder in, placed by centerAboutIcon. */
    void animateOpen() {
        centerAboutIcon();
        setAlpha(0f);
        setScaleX(0.8f);
        setScaleY(0.8f);
        animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(mExpandDuration).setListener(null);
    }

    /** Shrinks and fades the folder out; then it leaves the drag layer. */
    void animateClosed() {
        animate().alpha(0f).scaleX(0.8f).scaleY(0.8f).setDuration(mExpandDuration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onCloseComplete();
            }
        });
    }

    /** Woven: FolderColorAspect's advice before (rename dialog) and after (page announcement). */
    void onCloseComplete() {
        JoinPoint jp = Joins.exec(Folder.class, "onCloseComplete", this);
        FolderColorAspect.aspectOf().ajc$before$com_lge_launcher3_folder_FolderColorAspect$4$1fe8b83a(jp);
        try {
            if (getParent() != null) {
                ((ViewGroup) getParent()).removeView(this);
            }
        } finally {
            FolderColorAspect.aspectOf().ajc$after$com_lge_launcher3_folder_FolderColorAspect$5$1fe8b83a(jp);
        }
    }

    /** Woven: FolderAspect's around advice does nothing while the storage is full. */
    @Override
    public boolean onLongClick(View v) {
        return FolderAspect.aspectOf().ajc$around$com_lge_launcher3_folder_FolderAspect$2$87c1b84f(v,
                Joins.closure(args -> onLongClick_aroundBody((View) args[0])),
                Joins.exec(Folder.class, "onLongClick", this, v));
    }

    /** Picks the item up: the pages go to spring-loaded mode and the item leaves the folder while it is dragged. */
    private boolean onLongClick_aroundBody(View v) {
        DragController dragController = mLauncher.getDragController();
        if (!(v.getTag() instanceof ShortcutInfo) || dragController.isDragging()) {
            return false;
        }
        ShortcutInfo item = (ShortcutInfo) v.getTag();
        mLauncher.enterSpringLoadedDragMode();
        // The drag starts directly here; Launcher3 passes the view to Workspace.beginDragShared,
        // which hides it while it is dragged.
        Bitmap b = mLauncher.getWorkspace().createDragBitmap(v, new AtomicInteger());
        dragController.startDrag(v, b, this, item, DragController.DRAG_ACTION_MOVE);
        mCurrentDragInfo = item;
        mInfo.remove(item);
        return true;
    }

    /** Woven: FolderAspect's advice before it leaves spring-loaded mode after a failed drop. */
    @Override
    public void onDropCompleted(View target, DragObject d, boolean isFlingToDelete, boolean success) {
        FolderAspect.aspectOf().ajc$before$com_lge_launcher3_folder_FolderAspect$1$4c5eadfd(target, d, isFlingToDelete,
                success, Joins.exec(Folder.class, "onDropCompleted", this, target, d, isFlingToDelete, success));
        if (success) {
            exitSpringLoadedDragModeOnDrop(this, target instanceof DropTarget ? (DropTarget) target : null,
                    mCurrentDragInfo, mCurrentDragInfo).run();
        }
        // A refused drop, or one on the all-apps button, gives the item back to the folder.
        if ((!success || target == mLauncher.getAllAppsButton()) && mCurrentDragInfo != null
                && !mInfo.contents.contains(mCurrentDragInfo)) {
            mInfo.add(mCurrentDragInfo);
        }
        mCurrentDragInfo = null;
    }

    /** The folder takes back the items dragged out of it. */
    @Override
    public boolean acceptDrop(DragObject d) {
        // Only drags that this folder started are taken here; Launcher3 accepts any application or
        // shortcut while the folder is not full.
        return d.dragSource == this;
    }

    @Override
    public void onDrop(DragObject d) {
        // No rank is set and nothing is saved here; Launcher3 puts the item at the rank the drag
        // hovered over and writes it to the database.
        if (!mInfo.contents.contains(d.dragInfo)) {
            mInfo.add((ShortcutInfo) d.dragInfo);
        }
    }

    /**
     * Empty here; Launcher3 resets its target rank and cancels a pending close on enter.
     */
    @Override
    public void onDragEnter(DragObject d) {
    }

    /**
     * Empty here; Launcher3 computes the hovered rank and reorders the other items after a short
     * delay.
     */
    @Override
    public void onDragOver(DragObject d) {
    }

    /** A drag that leaves the folder closes it: the pages take the drag. */
    @Override
    public void onDragExit(DragObject d) {
        // Closes at once here; Launcher3 sets a short exit alarm and closes only if the drag does
        // not come back first.
        if (!d.dragComplete) {
            mLauncher.closeFolder();
        }
    }

    @Override
    public void onAdd(ShortcutInfo item) {
        // Every item is rebound here; Launcher3 creates and adds just the new item's view.
        mContent.bindItems(sortedContents(), true);
    }

    @Override
    public void onRemove(ShortcutInfo item) {
        mContent.bindItems(sortedContents(), true);
    }

    /** Woven: FolderColorAspect's advice after it shows and saves the name. */
    @Override
    public void onTitleChanged(CharSequence title) {
        FolderColorAspect.aspectOf().ajc$after$com_lge_launcher3_folder_FolderColorAspect$7$4226011e(title,
                Joins.exec(Folder.class, "onTitleChanged", this, title));
    }

    // Accessors and private calls that the project's privileged aspects use.
    public static Launcher ajc$get$mLauncher(Folder f) { return f.mLauncher; }
    public static int ajc$get$mExpandDuration(Folder f) { return f.mExpandDuration; }
    public static FolderInfo ajc$get$mInfo(Folder f) { return f.mInfo; }
    public static FolderPagedView ajc$get$mContent(Folder f) { return f.mContent; }
    public static FolderEditText ajc$get$mFolderName(Folder f) { return f.mFolderName; }
    public static String ajc$get$sHintText() { return sHintText; }
    public static String ajc$get$TAG() { return TAG; }
    public static Rect ajc$get$sTempRect() { return sTempRect; }
    public static FolderIcon ajc$get$mFolderIcon(Folder f) { return f.mFolderIcon; }
    public static View ajc$get$mFooter(Folder f) { return f.mFooter; }
    public static int ajc$get$mFooterHeight(Folder f) { return f.mFooterHeight; }
    public static void ajc$set$mFooterHeight(Folder f, int h) { f.mFooterHeight = h; }
    public static View ajc$get$mFolderPlusButton(Folder f) { return f.mFolderPlusButton; }
    public static void ajc$set$mFolderPlusButton(Folder f, View v) { f.mFolderPlusButton = v; }
    public static void ajc$set$mFolderIconPivotX(Folder f, float x) { f.mFolderIconPivotX = x; }
    public static void ajc$set$mFolderIconPivotY(Folder f, float y) { f.mFolderIconPivotY = y; }
    public static FolderRenameDialog ajc$get$mRenameDialog(Folder f) { return f.mRenameDialog; }
    public static void ajc$set$mRenameDialog(Folder f, FolderRenameDialog d) { f.mRenameDialog = d; }
    public int ajc$privMethod$com_lge_launcher3_folder_FolderLayoutModifiedAspect$com_android_launcher3_Folder$getContentAreaWidth() { return getContentAreaWidth(); }
    public int ajc$privMethod$com_lge_launcher3_folder_FolderLayoutModifiedAspect$com_android_launcher3_Folder$getFolderHeight() { return getFolderHeight(); }

    // Members that FolderAspect, FolderColorAspect and FolderLayoutModifiedAspect add.
    public Runnable exitSpringLoadedDragModeOnDrop(DragSource d, DropTarget target, ItemInfo dragInfo, ItemInfo appInfoDropTargetIcon) { return FolderAspect.ajc$interMethod$com_lge_launcher3_folder_FolderAspect$com_android_launcher3_Folder$exitSpringLoadedDragModeOnDrop(this, d, target, dragInfo, appInfoDropTargetIcon); }
    public int getExpandDuration() { return FolderAspect.ajc$interMethod$com_lge_launcher3_folder_FolderAspect$com_android_launcher3_Folder$getExpandDuration(this); }
    @Override public void onColorChanged() { FolderColorAspect.ajc$interMethod$com_lge_launcher3_folder_FolderColorAspect$com_android_launcher3_Folder$onColorChanged(this); }
    public void changeChildColor(int color) { FolderColorAspect.ajc$interMethod$com_lge_launcher3_folder_FolderColorAspect$com_android_launcher3_Folder$changeChildColor(this, color); }
    public void dismissRenameDialog() { FolderColorAspect.ajc$interMethod$com_lge_launcher3_folder_FolderColorAspect$com_android_launcher3_Folder$dismissRenameDialog(this); }
    public void callRenameDialog() { FolderColorAspect.ajc$interMethod$com_lge_launcher3_folder_FolderColorAspect$com_android_launcher3_Folder$callRenameDialog(this); }
    public void ajc$interMethodDispatch2$com_lge_launcher3_folder_FolderColorAspect$closeTalkback() { FolderColorAspect.ajc$interMethod$com_lge_launcher3_folder_FolderColorAspect$com_android_launcher3_Folder$closeTalkback(this); }
    public void ajc$interMethodDispatch2$com_lge_launcher3_folder_FolderColorAspect$applyFolderName(CharSequence title) { FolderColorAspect.ajc$interMethod$com_lge_launcher3_folder_FolderColorAspect$com_android_launcher3_Folder$applyFolderName(this, title); }
    public void setFolderTitle() { FolderLayoutModifiedAspect.ajc$interMethod$com_lge_launcher3_folder_FolderLayoutModifiedAspect$com_android_launcher3_Folder$setFolderTitle(this); }
    public void ajc$interMethodDispatch2$com_lge_launcher3_folder_FolderLayoutModifiedAspect$startFolderPlus() { FolderLayoutModifiedAspect.ajc$interMethod$com_lge_launcher3_folder_FolderLayoutModifiedAspect$com_android_launcher3_Folder$startFolderPlus(this); }
    public void ajc$interMethodDispatch2$com_lge_launcher3_folder_FolderLayoutModifiedAspect$centerAboutIconModify() { FolderLayoutModifiedAspect.ajc$interMethod$com_lge_launcher3_folder_FolderLayoutModifiedAspect$com_android_launcher3_Folder$centerAboutIconModify(this); }
}
