// Stand-in for the host launcher's drop target button in the drop target bar: an icon and a title
// that show while a drag goes on; dropping an item on it completes the target's action.
package com.android.launcher3;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.lge.launcher3.droptarget.ButtonDropTargetAspect;

public abstract class ButtonDropTarget extends TextView implements DropTarget, DragController.DragListener {

    Launcher mLauncher;
    SearchDropTargetBar mSearchDropTargetBar;
    boolean mActive;
    Drawable mDrawable;
    Animator mCurrentColorAnim;

    // Members that ButtonDropTargetAspect adds.
    String mDropTargetTitle;
    public int mDragViewOriginColor;
    Animator mAni;
    Animation mTranslateToLeftAni;
    Animation mTranslateToRightAni;
    int OPEN_CLOSE_ANIM_DURATION;
    int TRANSLATE_ANIM_DURATION;
    int DISAPPEAR_ANIM_DURATION;
    boolean mIsAcceptableDragged;
    boolean mIsDragEntered;

    public ButtonDropTarget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ButtonDropTarget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ButtonDropTargetAspect.ajc$interFieldInit$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$mDropTargetTitle(this);
        ButtonDropTargetAspect.ajc$interFieldInit$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$mDragViewOriginColor(this);
        ButtonDropTargetAspect.ajc$interFieldInit$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$mAni(this);
        ButtonDropTargetAspect.ajc$interFieldInit$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$mTranslateToLeftAni(this);
        ButtonDropTargetAspect.ajc$interFieldInit$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$mTranslateToRightAni(this);
        ButtonDropTargetAspect.ajc$interFieldInit$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$OPEN_CLOSE_ANIM_DURATION(this);
        ButtonDropTargetAspect.ajc$interFieldInit$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$TRANSLATE_ANIM_DURATION(this);
        ButtonDropTargetAspect.ajc$interFieldInit$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$DISAPPEAR_ANIM_DURATION(this);
        ButtonDropTargetAspect.ajc$interFieldInit$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$mIsAcceptableDragged(this);
        ButtonDropTargetAspect.ajc$interFieldInit$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$mIsDragEntered(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mDrawable = getCompoundDrawablesRelative()[0];
        ButtonDropTargetAspect.aspectOf().ajc$after$com_lge_launcher3_droptarget_ButtonDropTargetAspect$1$97a46da5(
                Joins.exec(ButtonDropTarget.class, "onFinishInflate", this));
    }

    public void setLauncher(Launcher launcher) {
        mLauncher = launcher;
    }

    public void setSearchDropTargetBar(SearchDropTargetBar searchDropTargetBar) {
        mSearchDropTargetBar = searchDropTargetBar;
    }

    /** Whether the dragged item can be dropped here. */
    protected abstract boolean supportsDrop(DragSource source, Object info);

    /** The target's action on the dropped item. */
    protected abstract void completeDrop(DragObject d);

    @Override
    public boolean acceptDrop(DragObject d) {
        return supportsDrop(d.dragSource, d.dragInfo);
    }

    // Woven: ButtonDropTargetAspect's around advice replaces the bodies of these four.
    @Override
    public void onDragEnter(DragObject d) {
        ButtonDropTargetAspect.aspectOf().ajc$around$com_lge_launcher3_droptarget_ButtonDropTargetAspect$2$5f011312(d,
                null, Joins.exec(ButtonDropTarget.class, "onDragEnter", this, d));
    }

    @Override
    public void onDragExit(DragObject d) {
        ButtonDropTargetAspect.aspectOf().ajc$around$com_lge_launcher3_droptarget_ButtonDropTargetAspect$4$5b0b1e4c(d,
                null, Joins.exec(ButtonDropTarget.class, "onDragExit", this, d));
    }

    @Override
    public void onDragStart(DragSource source, Object info, int dragAction) {
        ButtonDropTargetAspect.aspectOf().ajc$around$com_lge_launcher3_droptarget_ButtonDropTargetAspect$5$8131719f(
                source, info, dragAction, null, Joins.exec(ButtonDropTarget.class, "onDragStart", this, source, info,
                        dragAction));
    }

    @Override
    public void onDrop(DragObject d) {
        ButtonDropTargetAspect.aspectOf().ajc$around$com_lge_launcher3_droptarget_ButtonDropTargetAspect$7$cb90742f(d,
                null, Joins.exec(ButtonDropTarget.class, "onDrop", this, d));
    }

    @Override
    public void onDragOver(DragObject d) {
        ButtonDropTargetAspect.aspectOf().ajc$after$com_lge_launcher3_droptarget_ButtonDropTargetAspect$3$81ae56b(d,
                Joins.exec(ButtonDropTarget.class, "onDragOver", this, d));
    }

    @Override
    public void onDragEnd() {
        mActive = false;
    }

    @Override
    public boolean isDropEnabled() {
        return ButtonDropTargetAspect.aspectOf().ajc$around$com_lge_launcher3_droptarget_ButtonDropTargetAspect$6$6cc015bd(
                Joins.closure(args -> mActive), Joins.exec(ButtonDropTarget.class, "isDropEnabled", this));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        ButtonDropTargetAspect.aspectOf().ajc$before$com_lge_launcher3_droptarget_ButtonDropTargetAspect$8$dfdd584f(
                changed, left, top, right, bottom, Joins.exec(ButtonDropTarget.class, "onLayout", this, changed, left,
                        top, right, bottom));
        super.onLayout(changed, left, top, right, bottom);
    }

    /** Makes the target reachable by accessibility while an accessible drag goes on. */
    public void enableAccessibleDrag(boolean enable) {
        setImportantForAccessibility(enable ? View.IMPORTANT_FOR_ACCESSIBILITY_YES
                : View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
    }

    // Accessors that the project's privileged aspects call.
    public static Launcher ajc$get$mLauncher(ButtonDropTarget t) { return t.mLauncher; }
    public static Drawable ajc$get$mDrawable(ButtonDropTarget t) { return t.mDrawable; }
    public static SearchDropTargetBar ajc$get$mSearchDropTargetBar(ButtonDropTarget t) { return t.mSearchDropTargetBar; }
    public static boolean ajc$get$mActive(ButtonDropTarget t) { return t.mActive; }
    public static void ajc$set$mActive(ButtonDropTarget t, boolean b) { t.mActive = b; }
    public static Animator ajc$get$mCurrentColorAnim(ButtonDropTarget t) { return t.mCurrentColorAnim; }
    public static void ajc$set$mCurrentColorAnim(ButtonDropTarget t, Animator a) { t.mCurrentColorAnim = a; }
    public static String ajc$get$mDropTargetTitle(ButtonDropTarget t) { return t.mDropTargetTitle; }
    public static void ajc$set$mDropTargetTitle(ButtonDropTarget t, String s) { t.mDropTargetTitle = s; }
    public static Animator ajc$get$mAni(ButtonDropTarget t) { return t.mAni; }
    public static void ajc$set$mAni(ButtonDropTarget t, Animator a) { t.mAni = a; }
    public static Animation ajc$get$mTranslateToLeftAni(ButtonDropTarget t) { return t.mTranslateToLeftAni; }
    public static void ajc$set$mTranslateToLeftAni(ButtonDropTarget t, Animation a) { t.mTranslateToLeftAni = a; }
    public static Animation ajc$get$mTranslateToRightAni(ButtonDropTarget t) { return t.mTranslateToRightAni; }
    public static void ajc$set$mTranslateToRightAni(ButtonDropTarget t, Animation a) { t.mTranslateToRightAni = a; }
    public static int ajc$get$OPEN_CLOSE_ANIM_DURATION(ButtonDropTarget t) { return t.OPEN_CLOSE_ANIM_DURATION; }
    public static void ajc$set$OPEN_CLOSE_ANIM_DURATION(ButtonDropTarget t, int v) { t.OPEN_CLOSE_ANIM_DURATION = v; }
    public static int ajc$get$TRANSLATE_ANIM_DURATION(ButtonDropTarget t) { return t.TRANSLATE_ANIM_DURATION; }
    public static void ajc$set$TRANSLATE_ANIM_DURATION(ButtonDropTarget t, int v) { t.TRANSLATE_ANIM_DURATION = v; }
    public static int ajc$get$DISAPPEAR_ANIM_DURATION(ButtonDropTarget t) { return t.DISAPPEAR_ANIM_DURATION; }
    public static void ajc$set$DISAPPEAR_ANIM_DURATION(ButtonDropTarget t, int v) { t.DISAPPEAR_ANIM_DURATION = v; }
    public static boolean ajc$get$mIsAcceptableDragged(ButtonDropTarget t) { return t.mIsAcceptableDragged; }
    public static void ajc$set$mIsAcceptableDragged(ButtonDropTarget t, boolean b) { t.mIsAcceptableDragged = b; }
    public static boolean ajc$get$mIsDragEntered(ButtonDropTarget t) { return t.mIsDragEntered; }
    public static void ajc$set$mIsDragEntered(ButtonDropTarget t, boolean b) { t.mIsDragEntered = b; }
    public boolean ajc$privMethod$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$supportsDrop(DragSource source, Object info) { return supportsDrop(source, info); }
    public void ajc$privMethod$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$completeDrop(DragObject d) { completeDrop(d); }
    public void ajc$interMethodDispatch2$com_lge_launcher3_droptarget_ButtonDropTargetAspect$restoreNormalStatus(ButtonDropTarget t) { ButtonDropTargetAspect.ajc$interMethod$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$restoreNormalStatus(this, t); }
    public void ajc$interMethodDispatch2$com_lge_launcher3_droptarget_ButtonDropTargetAspect$setCustomDrawablePadding(ButtonDropTarget t) { ButtonDropTargetAspect.ajc$interMethod$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$setCustomDrawablePadding(this, t); }
    public void ajc$interMethodDispatch2$com_lge_launcher3_droptarget_ButtonDropTargetAspect$setDropCustomDrawablePadding(ButtonDropTarget t) { ButtonDropTargetAspect.ajc$interMethod$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$setDropCustomDrawablePadding(this, t); }
    public Rect ajc$interMethodDispatch2$com_lge_launcher3_droptarget_ButtonDropTargetAspect$getIconCenter(ButtonDropTarget t, int mw, int mh, int iw, int ih) { return ButtonDropTargetAspect.ajc$interMethod$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$getIconCenter(this, t, mw, mh, iw, ih); }
    public Rect ajc$interMethodDispatch2$com_lge_launcher3_droptarget_ButtonDropTargetAspect$getDropTargetCenter(ButtonDropTarget t, int mw, int mh) { return ButtonDropTargetAspect.ajc$interMethod$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$getDropTargetCenter(this, t, mw, mh); }
    public Animator ajc$interMethodDispatch2$com_lge_launcher3_droptarget_ButtonDropTargetAspect$getCreateCircularReveal(ButtonDropTarget t, Runnable r, ButtonDropTargetAspect.DROP_TARGET_ANIM_TYPE type) { return ButtonDropTargetAspect.ajc$interMethod$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$getCreateCircularReveal(this, t, r, type); }

    // Members that ButtonDropTargetAspect adds.
    public boolean isAcceptableDragged() { return ButtonDropTargetAspect.ajc$interMethod$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$isAcceptableDragged(this); }
}
