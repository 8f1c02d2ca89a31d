// Stand-in for the host launcher's drop target bar: it shows the remove and uninstall targets at
// the top of the screen while an item is dragged.
package com.android.launcher3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.lge.launcher3.R;
import com.lge.launcher3.droptarget.SearchDropTargetBarAspect;

import org.aspectj.lang.JoinPoint;

public class SearchDropTargetBar extends FrameLayout implements DragController.DragListener {

    View mDropTargetBar;
    ButtonDropTarget mDeleteDropTarget;
    ButtonDropTarget mUninstallDropTarget;
    boolean mDeferOnDragEnd;

    // Members that SearchDropTargetBarAspect adds.
    ButtonDropTarget mCancelDropTarget;
    ButtonDropTarget mDisableDropTarget;

    public SearchDropTargetBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        SearchDropTargetBarAspect.ajc$interFieldInit$com_lge_launcher3_droptarget_SearchDropTargetBarAspect$com_android_launcher3_SearchDropTargetBar$mCancelDropTarget(this);
        SearchDropTargetBarAspect.ajc$interFieldInit$com_lge_launcher3_droptarget_SearchDropTargetBarAspect$com_android_launcher3_SearchDropTargetBar$mDisableDropTarget(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mDropTargetBar = findViewById(R.id.drag_target_bar);
        mDeleteDropTarget = findViewById(R.id.delete_target_text);
        mUninstallDropTarget = findViewById(R.id.uninstall_target_text);
        mDeleteDropTarget.setSearchDropTargetBar(this);
        mUninstallDropTarget.setSearchDropTargetBar(this);
        mDropTargetBar.setAlpha(0f);
        mDropTargetBar.setVisibility(INVISIBLE);
        SearchDropTargetBarAspect.aspectOf().ajc$after$com_lge_launcher3_droptarget_SearchDropTargetBarAspect$2$e6100280(
                Joins.exec(SearchDropTargetBar.class, "onFinishInflate", this));
    }

    /** Woven: SearchDropTargetBarAspect's around advice; registers the targets with the drag controller. */
    public void setup(Launcher launcher, DragController dragController) {
        JoinPoint jp = Joins.exec(SearchDropTargetBar.class, "setup", this, launcher, dragController);
        SearchDropTargetBarAspect.aspectOf().ajc$around$com_lge_launcher3_droptarget_SearchDropTargetBarAspect$1$57b5cb54(
                launcher, dragController, Joins.closure(args -> {
                    DragController dc = (DragController) args[1];
                    dc.addDragListener(this);
                    for (ButtonDropTarget target : new ButtonDropTarget[] { mDeleteDropTarget, mUninstallDropTarget }) {
                        dc.addDragListener(target);
                        dc.addDropTarget(target);
                        target.setLauncher((Launcher) args[0]);
                    }
                    return null;
                }), jp);
    }

    /** Woven: SearchDropTargetBarAspect's after advice. */
    public void enableAccessibleDrag(boolean enable) {
        mDeleteDropTarget.enableAccessibleDrag(enable);
        mUninstallDropTarget.enableAccessibleDrag(enable);
        SearchDropTargetBarAspect.aspectOf().ajc$after$com_lge_launcher3_droptarget_SearchDropTargetBarAspect$3$51b4f3b1(
                enable, Joins.exec(SearchDropTargetBar.class, "enableAccessibleDrag", this, enable));
    }

    /** Woven: SearchDropTargetBarAspect's around advice; the bar shows while a drag goes on. */
    @Override
    public void onDragStart(DragSource source, Object info, int dragAction) {
        SearchDropTargetBarAspect.aspectOf().ajc$around$com_lge_launcher3_droptarget_SearchDropTargetBarAspect$4$f58530fd(
                source, info, dragAction, Joins.closure(args -> {
                    // The bar shows at once at full alpha here, while the launcher's own bar fades
                    // in with an animation.
                    mDropTargetBar.setVisibility(VISIBLE);
                    mDropTargetBar.setAlpha(1f);
                    return null;
                }), Joins.exec(SearchDropTargetBar.class, "onDragStart", this, source, info, dragAction));
    }

    /** The next onDragEnd is left to the target that drops the item, which calls it after its animation. */
    public void deferOnDragEnd() {
        mDeferOnDragEnd = true;
    }

    /** Woven: SearchDropTargetBarAspect's around advice; the bar hides when the drag ends. */
    @Override
    public void onDragEnd() {
        SearchDropTargetBarAspect.aspectOf().ajc$around$com_lge_launcher3_droptarget_SearchDropTargetBarAspect$5$d98e28(
                Joins.closure(args -> {
                    if (mDeferOnDragEnd) {
                        mDeferOnDragEnd = false;
                    } else {
                        // The bar hides at once here, while the launcher's own bar fades out with
                        // an animation. The deferred case clears the flag just as the real one
                        // does.
                        mDropTargetBar.setAlpha(0f);
                        mDropTargetBar.setVisibility(INVISIBLE);
                    }
                    return null;
                }), Joins.exec(SearchDropTargetBar.class, "onDragEnd", this));
    }

    // Accessors that the project's privileged aspects call.
    public static View ajc$get$mDropTargetBar(SearchDropTargetBar b) { return b.mDropTargetBar; }
    public static ButtonDropTarget ajc$get$mCancelDropTarget(SearchDropTargetBar b) { return b.mCancelDropTarget; }
    public static void ajc$set$mCancelDropTarget(SearchDropTargetBar b, ButtonDropTarget t) { b.mCancelDropTarget = t; }
    public static ButtonDropTarget ajc$get$mDisableDropTarget(SearchDropTargetBar b) { return b.mDisableDropTarget; }
    public static void ajc$set$mDisableDropTarget(SearchDropTargetBar b, ButtonDropTarget t) { b.mDisableDropTarget = t; }
    public void ajc$interMethodDispatch2$com_lge_launcher3_droptarget_SearchDropTargetBarAspect$initAdditionalDropTargets() { SearchDropTargetBarAspect.ajc$interMethod$com_lge_launcher3_droptarget_SearchDropTargetBarAspect$com_android_launcher3_SearchDropTargetBar$initAdditionalDropTargets(this); }
    public void ajc$interMethodDispatch2$com_lge_launcher3_droptarget_SearchDropTargetBarAspect$setupAdditionalDropTargets(Launcher l, DragController dc) { SearchDropTargetBarAspect.ajc$interMethod$com_lge_launcher3_droptarget_SearchDropTargetBarAspect$com_android_launcher3_SearchDropTargetBar$setupAdditionalDropTargets(this, l, dc); }
}
