/*
 * Restyles the launcher's ButtonDropTarget while an item is dragged, using AspectJ advice and
 * inter-type fields and methods. While a drag hovers, the icon slides toward the screen centre and
 * a circular reveal hides it; on exit the reverse plays. onDragStart resets the per-drag flags and
 * restores title, icon and padding. onDragOver promotes a drag to an enter once
 * isAcceptableDragged reports enough travel, and onDragEnter and onDragExit toggle mIsDragEntered
 * so each effect plays once per hover. onDrop shrinks the drag view into the target, closes the
 * reveal, plays a sound, then completes the drop; all per-target state sits in inter-type fields
 * reached through the static get and set dispatch helpers.
 */
package com.lge.launcher3.droptarget;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import com.android.launcher3.ButtonDropTarget;
import com.android.launcher3.ButtonDropTarget$ButtonDropTargetAspect$1;
import com.android.launcher3.DragLayer;
import com.android.launcher3.DragSource;
import com.android.launcher3.DropTarget;
import com.android.launcher3.LogDecelerateInterpolator;
import com.android.launcher3.Utilities;
import com.android.launcher3.util.UiThreadCircularReveal;
import com.lge.launcher3.R;
import com.lge.launcher3.nativeitds.DragControllerItds;
import com.lge.launcher3.uninstallmode.UninstallModeManager;
import com.lge.launcher3.util.LGSoundManager;
import com.lge.launcher3.util.LGUserLog;

import org.aspectj.internal.lang.annotation.ajcPrivileged;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * A single shared aspect instance serves every ButtonDropTarget. Each advice method gets the
 * advised view from thisJoinPoint.getThis() rather than keeping any per-view state of its own.
 */
@ajcPrivileged
@Aspect
public class ButtonDropTargetAspect {

    /**
     * Leaves mDropTargetTitle at its Java default of null. The onFinishInflate advice later stores
     * the inflated label here, and every method that reads the title depends on that having
     * happened first.
     */
    public static void ajc$interFieldInit$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$mDropTargetTitle(ButtonDropTarget _ButtonDropTarget){
    };

    /**
     * This initializer and the next three are empty, so mDragViewOriginColor starts at 0 and mAni
     * and both translate animations start null. onDrop checks mTranslateToRightAni for null before
     * touching it for this reason.
     */
    public static void ajc$interFieldInit$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$mDragViewOriginColor(ButtonDropTarget _ButtonDropTarget){
    };

    public static void ajc$interFieldInit$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$mAni(ButtonDropTarget _ButtonDropTarget){
    };

    public static void ajc$interFieldInit$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$mTranslateToLeftAni(ButtonDropTarget _ButtonDropTarget){
    };

    public static void ajc$interFieldInit$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$mTranslateToRightAni(ButtonDropTarget _ButtonDropTarget){
    };

    /**
     * Durations are in milliseconds: 200 for the open and close reveals, 140 for the icon slide
     * below, and 200 for the shrink of the dropped item.
     */
    public static void ajc$interFieldInit$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$OPEN_CLOSE_ANIM_DURATION(ButtonDropTarget _ButtonDropTarget){
        ajc$interFieldSetDispatch$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$OPEN_CLOSE_ANIM_DURATION(_ButtonDropTarget, 200);
    };

    public static void ajc$interFieldInit$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$TRANSLATE_ANIM_DURATION(ButtonDropTarget _ButtonDropTarget){
        ajc$interFieldSetDispatch$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$TRANSLATE_ANIM_DURATION(_ButtonDropTarget, 140);
    };

    public static void ajc$interFieldInit$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$DISAPPEAR_ANIM_DURATION(ButtonDropTarget _ButtonDropTarget){
        ajc$interFieldSetDispatch$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$DISAPPEAR_ANIM_DURATION(_ButtonDropTarget, 200);
    };

    /**
     * Both flags start false on each new instance. The onDragStart advice sets them back to false
     * at the start of every drag.
     */
    public static void ajc$interFieldInit$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$mIsAcceptableDragged(ButtonDropTarget _ButtonDropTarget){
        ajc$interFieldSetDispatch$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$mIsAcceptableDragged(_ButtonDropTarget, false);
    };

    public static void ajc$interFieldInit$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$mIsDragEntered(ButtonDropTarget _ButtonDropTarget){
        ajc$interFieldSetDispatch$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$mIsDragEntered(_ButtonDropTarget, false);
    };

    /**
     * Puts back the label, full icon alpha and centring padding that onDragEnter and onDrop
     * change. In landscape, isLargeTablet is tested before isTablet, so a device flagged as both
     * still shows the title. Only landscape tablets that are not large tablets get an empty label;
     * every other case shows mDropTargetTitle.
     */
    public static void ajc$interMethod$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$restoreNormalStatus(ButtonDropTarget _ButtonDropTarget,
            ButtonDropTarget _Target) {
        final String title = ajc$interFieldGetDispatch$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$mDropTargetTitle(_ButtonDropTarget);
        // When landscape, figure out the path of the showing title.
        if (ButtonDropTarget.ajc$get$mLauncher(_Target).mDeviceProfile.isLandscape) {
            if (ButtonDropTarget.ajc$get$mLauncher(_Target).mDeviceProfile.isLargeTablet) {
                _Target.setText(title);
            }
            else if (ButtonDropTarget.ajc$get$mLauncher(_Target).mDeviceProfile.isTablet) {
                _Target.setText("");
            }
            else {
                _Target.setText(title);
            }

        }
        else {  // When portrait, figure out the path of the showing title.
            _Target.setText(title);
        }

        // Alpha 255 makes the icon fully opaque again after onDragEnter or onDrop set it to 0.
        ButtonDropTarget.ajc$get$mDrawable(_Target).setAlpha(255);
        // The padding is measured from mDropTargetTitle, not from the current text. On a landscape
        // tablet where the label was just blanked, room is still reserved for the title.
        ajc$interMethodDispatch1$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$setCustomDrawablePadding(_Target,
                _Target);
    }

    /**
     * Copies the label from the inflated layout into mDropTargetTitle. restoreNormalStatus,
     * setCustomDrawablePadding and both onDragExit paths rely on this copy, because onDragEnter
     * and onDrop blank the visible text.
     */
    @After(argNames = "", value = "execution(protected void ButtonDropTarget.onFinishInflate())")
    public void ajc$after$com_lge_launcher3_droptarget_ButtonDropTargetAspect$1$97a46da5(JoinPoint thisJoinPoint) {
        ButtonDropTarget _ButtonDropTarget = (ButtonDropTarget) thisJoinPoint.getThis();
        ajc$interFieldSetDispatch$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$mDropTargetTitle(_ButtonDropTarget,
                _ButtonDropTarget.getText().toString());
    }

    /**
     * Centres icon plus label across the whole search drop target bar by splitting the leftover
     * width equally. Example: a 1080 px bar, a 200 px title, a 96 px icon and the fixed 30 px gap
     * leave 754 px, so 377 px go on each side.
     */
    public static void ajc$interMethod$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$setCustomDrawablePadding(ButtonDropTarget _ButtonDropTarget,
            ButtonDropTarget _Target) {
        final int searchDropTargetBarWidth = ButtonDropTarget.ajc$get$mSearchDropTargetBar(_Target).getWidth();

        final String title = ajc$interFieldGetDispatch$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$mDropTargetTitle(_ButtonDropTarget);
        Rect bounds = new Rect();
        // title.length() needs a non-null title, so this must run after the onFinishInflate advice
        // has stored it. The measurement uses the view's current paint, so text size changes feed
        // straight into the padding.
        _Target.getPaint().getTextBounds(title, 0,
                title.length(), bounds);
        final int textWidth = bounds.width();

        final int drawableWidth = ButtonDropTarget.ajc$get$mDrawable(_Target).getIntrinsicWidth();
        // The 30 px gap is counted only in the width budget here; it is not applied to the view as
        // drawable padding by this method.
        final int drawablePadding = 30;

        float totalPadding = searchDropTargetBarWidth - (textWidth + drawableWidth + drawablePadding);
        float paddingToCorner = totalPadding / 2;
        // Relative padding swaps start and end under right-to-left layouts. The int cast
        // truncates, so a share of 377.5 becomes 377.
        _Target.setPaddingRelative((int) paddingToCorner, 0, (int) paddingToCorner, 0);
    }

    /**
     * Same equal split but without any label, for use after a drop when the text has been cleared.
     * A 1080 px bar and a 96 px icon leave 984 px, giving 492 px on each side.
     */
    public static void ajc$interMethod$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$setDropCustomDrawablePadding(ButtonDropTarget _ButtonDropTarget,
            ButtonDropTarget _Target) {
        final int searchDropTargetBarWidth = ButtonDropTarget.ajc$get$mSearchDropTargetBar(_Target).getWidth();
        final int drawableWidth = ButtonDropTarget.ajc$get$mDrawable(_Target).getIntrinsicWidth();
        float totalPadding = searchDropTargetBarWidth - drawableWidth;
        float paddingToCorner = totalPadding / 2;
        _Target.setPaddingRelative((int) paddingToCorner, 0, (int) paddingToCorner, 0);

    }

    /**
     * Replaces onDragEnter entirely; the original method is never run. Only the first acceptable
     * enter in a hover does anything, because mIsDragEntered blocks repeats until onDragExit or
     * onDragStart clears it.
     */
    @Around(argNames = "d,ajc$aroundClosure", value = "(execution(public void onDragEnter(..)) && (args(d) && within(ButtonDropTarget)))")
    public void ajc$around$com_lge_launcher3_droptarget_ButtonDropTargetAspect$2$5f011312(DropTarget.DragObject d, AroundClosure _aroundClosure, JoinPoint thisJoinPoint) {
        final ButtonDropTarget _ButtonDropTarget = (ButtonDropTarget) thisJoinPoint
                .getThis();

        if (!ajc$interFieldGetDispatch$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$mIsDragEntered(_ButtonDropTarget)
                && ajc$interMethodDispatch1$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$isAcceptableDragged(_ButtonDropTarget))
        {
            // The flag is set before any animation starts, so an onDragOver arriving mid-animation
            // does not call onDragEnter a second time.
            ajc$interFieldSetDispatch$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$mIsDragEntered(_ButtonDropTarget, true);

            // Get accessibility focus on the trash can.
            _ButtonDropTarget.sendAccessibilityEvent(
                    AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);

           // The label is blanked so that only the moving icon and the reveal show while the item
           // hovers.
           _ButtonDropTarget.setText("");

           // Saved before recolouring so onDragExit can give the drag view back its own colour.
           // Opaque red, shown here at 60 percent opacity.
           _ButtonDropTarget.mDragViewOriginColor = d.dragView.getSolidColor();
           d.dragView.setColor(Color.RED);
           d.dragView.setAlpha(0.6f);

            // In landscape the reveal animation starts right away,
            // otherwise it follows the translation of the icon
            final Runnable runnable = new Runnable() {
                public void run() {
                    // Hides the static icon, then opens a circular reveal of the target from its
                    // centre. The empty runnable means nothing extra runs when the reveal ends.
                    // mAni is overwritten each time, so only the latest reveal is kept.
                    ButtonDropTarget.ajc$get$mDrawable(_ButtonDropTarget).setAlpha(0);
                    ajc$interFieldSetDispatch$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$mAni(_ButtonDropTarget,
                            ajc$interMethodDispatch1$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$getCreateCircularReveal(
                            _ButtonDropTarget,
                            _ButtonDropTarget,
                            new Runnable() {
                                public void run() {

                                }
                            },
                            DROP_TARGET_ANIM_TYPE.OPEN));
                    ajc$interFieldGetDispatch$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$mAni(_ButtonDropTarget).start();
                }
            };

            if (ButtonDropTarget.ajc$get$mLauncher(_ButtonDropTarget).mDeviceProfile.isLandscape) {
                runnable.run();
            } else {
                // The icon's current rectangle, from getIconCenter, decides how far it has to
                // slide.
                int itemWidth = ButtonDropTarget.ajc$get$mDrawable(_ButtonDropTarget).getIntrinsicWidth();
                int itemHeight = ButtonDropTarget.ajc$get$mDrawable(_ButtonDropTarget).getIntrinsicHeight();
                Rect itemRect = ajc$interMethodDispatch1$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$getIconCenter(
                        _ButtonDropTarget,
                        _ButtonDropTarget,
                        d.dragView.getMeasuredWidth(),
                        d.dragView.getMeasuredHeight(),
                        itemWidth,
                        itemHeight);

                // Horizontal distance from the icon centre to half the available width. Example:
                // availableWidthPx 1080 and an icon centre at x 150 give 540 - 150 = 390 px to the
                // right. When the icon sits past the middle, as in right-to-left layouts, the
                // value is negative and the slide goes left.
                int deltaXF = ButtonDropTarget.ajc$get$mLauncher(_ButtonDropTarget).mDeviceProfile.availableWidthPx / 2
                        - itemRect.centerX();
                float fromXDelta = 0.0f, toXDelta = deltaXF, fromYDelta = 0, toYDelta = 0;
                // Stored in a field rather than kept local so that onDrop can detach its listener
                // and clear it.
                ajc$interFieldSetDispatch$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$mTranslateToRightAni(_ButtonDropTarget,
                        new TranslateAnimation(
                                fromXDelta, toXDelta, fromYDelta, toYDelta));
                final Animation translateToRightAni =
                        ajc$interFieldGetDispatch$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$mTranslateToRightAni(_ButtonDropTarget);
                translateToRightAni
                        .setDuration(ajc$interFieldGetDispatch$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$TRANSLATE_ANIM_DURATION(_ButtonDropTarget));
                translateToRightAni.setRepeatCount(0);
                // Only onAnimationEnd has work to do: it chains the reveal, so the icon reaches
                // the centre before it vanishes.
                translateToRightAni
                        .setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation _Animation) {
                                // do nothing
                            }

                            @Override
                            public void onAnimationRepeat(Animation _Animation) {
                                // do nothing
                            }

                            @Override
                            public void onAnimationEnd(Animation _Animation) {
                                runnable.run();
                            }
                        });

                // A view animation moves only what is drawn, not the view's layout position or
                // bounds.
                _ButtonDropTarget.startAnimation(
                        ajc$interFieldGetDispatch$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$mTranslateToRightAni(_ButtonDropTarget));
            }

        }
    }

    /**
     * Runs after every onDragOver. An enter that arrived before the drag crossed the distance
     * threshold was ignored by onDragEnter; this retries the enter on each move until the
     * threshold is met. After that, the entered flag stops further calls.
     */
    @After(argNames = "d", value = "(execution(public void ButtonDropTarget.onDragOver(..)) && args(d))")
    public void ajc$after$com_lge_launcher3_droptarget_ButtonDropTargetAspect$3$81ae56b(DropTarget.DragObject d, JoinPoint thisJoinPoint) {
        ButtonDropTarget _ButtonDropTarget = (ButtonDropTarget) thisJoinPoint
                .getThis();

        if (!ajc$interFieldGetDispatch$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$mIsDragEntered(_ButtonDropTarget)
                && ajc$interMethodDispatch1$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$isAcceptableDragged(_ButtonDropTarget)) {
            _ButtonDropTarget.onDragEnter(d);
        }
    }

    /**
     * Replaces onDragExit entirely. An exit before the enter effect ran changes nothing. The
     * entered flag is cleared first so a later onDragOver can enter again. The offset is computed
     * the same way as on enter, so the slide back starts where the rightward slide ended.
     */
    @Around(argNames = "d,ajc$aroundClosure", value = "(execution(public void onDragExit(..)) && (args(d) && within(ButtonDropTarget)))")
    public void ajc$around$com_lge_launcher3_droptarget_ButtonDropTargetAspect$4$5b0b1e4c(DropTarget.DragObject d, AroundClosure _aroundClosure, JoinPoint thisJoinPoint) {
        final ButtonDropTarget _ButtonDropTarget = (ButtonDropTarget) thisJoinPoint
                .getThis();

        if (!ajc$interFieldGetDispatch$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$mIsDragEntered(_ButtonDropTarget)) {
            return;
        }
        ajc$interFieldSetDispatch$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$mIsDragEntered(_ButtonDropTarget, false);

        // Puts back the colour saved on enter and full opacity, undoing the red tint and the 0.6
        // alpha.
        d.dragView.setColor(_ButtonDropTarget.mDragViewOriginColor);
        d.dragView.setAlpha(1.0f);

        final int itemWidth = ButtonDropTarget.ajc$get$mDrawable(_ButtonDropTarget).getIntrinsicWidth();
        final int itemHeight = ButtonDropTarget.ajc$get$mDrawable(_ButtonDropTarget).getIntrinsicHeight();
        Rect itemRect = ajc$interMethodDispatch1$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$getIconCenter(
                _ButtonDropTarget, _ButtonDropTarget,
                d.dragView.getMeasuredWidth(), d.dragView.getMeasuredHeight(),
                itemWidth, itemHeight);
        // Same arithmetic as on enter, e.g. 540 - 150 = 390 px; here it becomes the starting
        // offset of the slide back.
        int deltaXF = ButtonDropTarget.ajc$get$mLauncher(_ButtonDropTarget).mDeviceProfile.availableWidthPx / 2
                - itemRect.centerX();

        // Landscape has no slide to undo, only the reveal to close.
        if (ButtonDropTarget.ajc$get$mLauncher(_ButtonDropTarget).mDeviceProfile.isLandscape) {
            // When d.dragComplete is true, no close reveal starts in this branch, so the icon,
            // background and label are left as they are.
            final boolean dragComplete = d.dragComplete;

            // updateText restores the parent's normal background and the stored title. updateAlpha
            // shows the icon and clears the background, then calls updateText, so the label
            // returns only once the icon is back.
            final Runnable updateText = new Runnable() {
                public void run() {
                    final ViewGroup parent = (ViewGroup) _ButtonDropTarget.getParent();
                    parent.setBackgroundResource(R.drawable.btn_homescreen_delete_normal);
                    _ButtonDropTarget.setText(
                            ajc$interFieldGetDispatch$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$mDropTargetTitle(_ButtonDropTarget));
                }
            };
            final Runnable updateAlpha = new Runnable() {
                public void run() {
                    ButtonDropTarget.ajc$get$mDrawable(_ButtonDropTarget).setAlpha(255);
                    _ButtonDropTarget.setBackgroundColor(Color.TRANSPARENT);
                    updateText.run();
                }
            };

            if(!dragComplete) {
                // The close reveal shrinks from the corner radius to zero, and updateAlpha is
                // handed to the reveal's listener.
                ajc$interFieldSetDispatch$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$mAni(_ButtonDropTarget,
                        ajc$interMethodDispatch1$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$getCreateCircularReveal(
                        _ButtonDropTarget, _ButtonDropTarget,
                        updateAlpha,
                        DROP_TARGET_ANIM_TYPE.CLOSE));
                ajc$interFieldGetDispatch$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$mAni(_ButtonDropTarget).start();
            }

        } else {
            // do translation animation
            final Runnable run = new Runnable() {
                public void run() {

                    ButtonDropTarget.ajc$get$mDrawable(_ButtonDropTarget).setAlpha(255);
                    _ButtonDropTarget.setBackgroundColor(Color.TRANSPARENT);

                    _ButtonDropTarget.startAnimation(
                            ajc$interFieldGetDispatch$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$mTranslateToLeftAni(_ButtonDropTarget));

                }
            };

            final Runnable updateText = new Runnable() {
                public void run() {
                    final ViewGroup parent = (ViewGroup) _ButtonDropTarget.getParent();
                    parent.setBackgroundResource(R.drawable.btn_homescreen_delete_normal);
                    _ButtonDropTarget.setText(
                            ajc$interFieldGetDispatch$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$mDropTargetTitle(_ButtonDropTarget));

                }
            };

            // set the animation for moving the icon
            ajc$interFieldSetDispatch$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$mTranslateToLeftAni(_ButtonDropTarget,
                    new TranslateAnimation(deltaXF, 0.0f, 0, 0));
            final Animation translateToLeftAni =
                    ajc$interFieldGetDispatch$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$mTranslateToLeftAni(_ButtonDropTarget);
            translateToLeftAni
                    .setDuration(ajc$interFieldGetDispatch$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$TRANSLATE_ANIM_DURATION(_ButtonDropTarget));
            translateToLeftAni.setRepeatCount(0);
            translateToLeftAni
                    .setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation _Animation) {
                            // do nothing
                        }

                        @Override
                        public void onAnimationRepeat(Animation _Animation) {
                            // do nothing
                        }

                        @Override
                        public void onAnimationEnd(Animation _Animation) {
                            updateText.run();
                        }
                    });
            // When d.dragComplete is true, the leftward slide is built but not started, because
            // only the runnable passed to the reveal starts it.
            if (!d.dragComplete) {
                ajc$interFieldSetDispatch$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$mAni(_ButtonDropTarget,
                        ajc$interMethodDispatch1$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$getCreateCircularReveal(
                        _ButtonDropTarget, _ButtonDropTarget,
                        run,
                        DROP_TARGET_ANIM_TYPE.CLOSE));
                ajc$interFieldGetDispatch$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$mAni(_ButtonDropTarget).start();
            }

        }
    }

    /**
     * Replaces onDragStart entirely; the original method is never run. mActive comes from
     * supportsDrop, and the parent container is shown only for an active target, so a target that
     * cannot take this item hides its whole container.
     */
    @Around(argNames = "source,info,dragAction,ajc$aroundClosure", value = "(execution(public void onDragStart(..)) && (args(source, info, dragAction) && within(ButtonDropTarget)))")
    public void ajc$around$com_lge_launcher3_droptarget_ButtonDropTargetAspect$5$8131719f(DragSource source, Object info, int dragAction, AroundClosure _aroundClosure, JoinPoint thisJoinPoint) {
        ButtonDropTarget _ButtonDropTarget = (ButtonDropTarget) thisJoinPoint
                .getThis();

        ButtonDropTarget.ajc$set$mActive(_ButtonDropTarget,
                _ButtonDropTarget.ajc$privMethod$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$supportsDrop(source, info));
        // Clears any tint and cancels a colour animation left over from an earlier drag. The
        // reference is set to null so the animation is not cancelled twice.
        ButtonDropTarget.ajc$get$mDrawable(_ButtonDropTarget).setColorFilter(null);
        if(ButtonDropTarget.ajc$get$mCurrentColorAnim(_ButtonDropTarget)!=null) {
            ButtonDropTarget.ajc$get$mCurrentColorAnim(_ButtonDropTarget).cancel();
            ButtonDropTarget.ajc$set$mCurrentColorAnim(_ButtonDropTarget, null);
        }
        ViewGroup parent = (ViewGroup) _ButtonDropTarget.getParent();
        parent.setVisibility(ButtonDropTarget.ajc$get$mActive(_ButtonDropTarget) ? View.VISIBLE : View.GONE);
        // Runs at every drag start so that leftovers from a previous drop or hover are reset: the
        // blank label, the hidden icon and the icon-only padding.
        ajc$interMethodDispatch1$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$restoreNormalStatus(_ButtonDropTarget,
                _ButtonDropTarget);

        parent.setBackgroundResource(R.drawable.btn_homescreen_delete_normal);

        // Resetting both flags makes the new drag prove the distance threshold again and lets
        // onDragEnter fire once more.
        ajc$interFieldSetDispatch$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$mIsAcceptableDragged(_ButtonDropTarget, false);
        ajc$interFieldSetDispatch$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$mIsDragEntered(_ButtonDropTarget, false);
    }

    /**
     * Runs the original isDropEnabled through the closure with no arguments and unboxes its
     * Boolean result.
     */
    static boolean proceedIsDropEnabled(AroundClosure _aroundClosure) throws Throwable {
        return Conversions.booleanValue(_aroundClosure.run(new Object[0]));
    }

    /**
     * Wraps isDropEnabled. It returns false until the drag has travelled the threshold, and false
     * in uninstall mode; otherwise it returns the original answer. Calling isAcceptableDragged
     * here can latch its flag to true as a side effect.
     */
    @Around(argNames = "ajc$aroundClosure", value = "execution(public boolean ButtonDropTarget.isDropEnabled())")
    public boolean ajc$around$com_lge_launcher3_droptarget_ButtonDropTargetAspect$6$6cc015bd(AroundClosure _aroundClosure, JoinPoint thisJoinPoint) {
        try {
            ButtonDropTarget _ButtonDropTarget = (ButtonDropTarget) thisJoinPoint
                    .getThis();
            Context context = _ButtonDropTarget.getContext();

            if (!ajc$interMethodDispatch1$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$isAcceptableDragged(_ButtonDropTarget)) {
                return false;
            }
            if (UninstallModeManager.getInstance(context).isInUninstallMode()) {
                return false;
            }
            return ButtonDropTargetAspect.proceedIsDropEnabled(_aroundClosure);
        } catch (Throwable _th) {
            // Any Throwable from the original method, checked ones included, is rethrown unchanged
            // instead of being wrapped.
            throw sneakyThrow(_th);
        }
    }

    /**
     * Replaces onDrop entirely; the original method is never run. The sequence is: shrink the drag
     * view into the target, then a close reveal, then finishDrop completes the drop.
     */
    @Around(argNames = "d,ajc$aroundClosure", value = "(execution(public void onDrop(..)) && (args(d) && within(ButtonDropTarget)))")
    public void ajc$around$com_lge_launcher3_droptarget_ButtonDropTargetAspect$7$cb90742f(final DropTarget.DragObject d, AroundClosure _aroundClosure, JoinPoint thisJoinPoint) {
        final ButtonDropTarget _ButtonDropTarget = (ButtonDropTarget) thisJoinPoint
                .getThis();

        // Icon and label are hidden for the whole drop sequence. finishDrop shows the icon again,
        // but the label is not restored anywhere in this method.
        ButtonDropTarget.ajc$get$mDrawable(_ButtonDropTarget).setAlpha(0);
        _ButtonDropTarget.setText("");

        // Detaching the listener stops a rightward slide that is still running from starting an
        // OPEN reveal after the drop has begun. Clearing the field makes this check skip on the
        // next drop unless a new enter sets it again.
        if (ajc$interFieldGetDispatch$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$mTranslateToRightAni(_ButtonDropTarget) != null) {
            ajc$interFieldGetDispatch$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$mTranslateToRightAni(_ButtonDropTarget)
                    .setAnimationListener(null);
            ajc$interFieldSetDispatch$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$mTranslateToRightAni(_ButtonDropTarget, null);
        }

        final DragLayer dragLayer = ButtonDropTarget.ajc$get$mLauncher(_ButtonDropTarget).getDragLayer();

        final Rect from = new Rect();
        // from is the drag view's rectangle in drag-layer coordinates.
        dragLayer.getViewRectRelativeToSelf(d.dragView, from);

        // to keeps the target's size. scale compares the two widths: a 200 px target and a 160 px
        // drag view give 200 / 160 = 1.25.
        final Rect to = ajc$interMethodDispatch1$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$getDropTargetCenter(
                _ButtonDropTarget,
                _ButtonDropTarget,
                d.dragView.getMeasuredWidth(),
                d.dragView.getMeasuredHeight());

        final float scale = (float)to.width() / from.width();

        // Paired with the onDragEnd call at the end of finishDrop, which runs only after both
        // animations have finished.
        ButtonDropTarget.ajc$get$mSearchDropTargetBar(_ButtonDropTarget).deferOnDragEnd();

        // Logged once per drop, when the animations are set up and before the drop is completed.
        LGUserLog.send(ButtonDropTarget.ajc$get$mLauncher(_ButtonDropTarget), "Home_RemoveItemByTrashCan");

        // Runs after the close reveal. The icon-only padding centres the bare icon because the
        // text is empty. completeDrop and the bar's onDragEnd follow, then spring-loaded mode is
        // left with true and 220 as its arguments.
        final Runnable finishDrop = new Runnable() {
            @Override
            public void run() {

                // Restore the transparent background
                _ButtonDropTarget.setBackgroundColor(Color.TRANSPARENT);

                // Show the drop target icon again
                ButtonDropTarget.ajc$get$mDrawable(_ButtonDropTarget).setAlpha(255);
                ajc$interMethodDispatch1$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$setDropCustomDrawablePadding(_ButtonDropTarget,
                        _ButtonDropTarget);

                _ButtonDropTarget.ajc$privMethod$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$completeDrop(d);
                ButtonDropTarget.ajc$get$mSearchDropTargetBar(_ButtonDropTarget).onDragEnd();
                ButtonDropTarget.ajc$get$mLauncher(_ButtonDropTarget).exitSpringLoadedDragModeDelayed(true, 220, null);
            }
        };

        final Runnable onDropAnimationEnd = new Runnable() {
            @Override
            public void run() {
                ajc$interFieldSetDispatch$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$mAni(_ButtonDropTarget,
                        ajc$interMethodDispatch1$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$getCreateCircularReveal(
                        _ButtonDropTarget,
                        _ButtonDropTarget,
                        finishDrop,
                        DROP_TARGET_ANIM_TYPE.CLOSE));
                ajc$interFieldGetDispatch$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$mAni(_ButtonDropTarget).start();
                // LGUninstallDropTarget and DisableDropTarget get the uninstall sound; every other
                // drop target gets the remove sound. The sound starts together with the close
                // reveal.
                if (_ButtonDropTarget instanceof LGUninstallDropTarget
                        || _ButtonDropTarget instanceof DisableDropTarget) {
                    LGSoundManager.getInstance(_ButtonDropTarget.getContext())
                            .play(LGSoundManager.SoundType.SOUND_INDEX_UNINSTALL);
                } else {
                    LGSoundManager.getInstance(_ButtonDropTarget.getContext())
                            .play(LGSoundManager.SoundType.SOUND_INDEX_REMOVE);
                }
            }
        };
        // The same red tint and 0.6 alpha as on enter are applied before the shrink starts.
        d.dragView.setColor(Color.RED);
        d.dragView.setAlpha(0.6f);
        // The shrink runs for DISAPPEAR_ANIM_DURATION, 200 ms by default, with a decelerating
        // motion and a linear alpha interpolator. onDropAnimationEnd then starts the close reveal.
        dragLayer.animateView(d.dragView, from, to, scale, 1f, 1f, 0.2f,
                0.2f, ajc$interFieldGetDispatch$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$DISAPPEAR_ANIM_DURATION(_ButtonDropTarget),
                new DecelerateInterpolator(2), new LinearInterpolator(), onDropAnimationEnd, 0,
                null);
    }

    /**
     * Runs before onLayout. When size or position changed, the padding is recomputed so icon and
     * label stay centred for the new bar width.
     */
    @Before(argNames = "changed,left,top,right,bottom", value = "(execution(protected void ButtonDropTarget.onLayout(..)) && args(changed, left, top, right, bottom))")
    public void ajc$before$com_lge_launcher3_droptarget_ButtonDropTargetAspect$8$dfdd584f(boolean changed, int left, int top, int right, int bottom, JoinPoint thisJoinPoint) {
        ButtonDropTarget _ButtonDropTarget = (ButtonDropTarget) thisJoinPoint
                .getThis();
        if (changed) {
            ajc$interMethodDispatch1$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$setCustomDrawablePadding(_ButtonDropTarget,
                    _ButtonDropTarget);
        }
    }

    /**
     * Returns the icon's rectangle in drag-layer coordinates, placed against the start padding and
     * centred vertically. Example, left-to-right: bounds left 100 and top 20, left padding 377,
     * measured height 120 and a 96x96 icon give left 477, right 573, top 32, bottom 128, so
     * centerX is 525.
     */
    public static Rect ajc$interMethod$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$getIconCenter(
            ButtonDropTarget _ButtonDropTarget, ButtonDropTarget _Target,
            int measuredWidth, int measuredHeight, int iconWidth,
            int iconHeight) {

        final DragLayer dragLayer = ButtonDropTarget.ajc$get$mLauncher(_Target).getDragLayer();

        final Rect dropTargetBounds = new Rect();
        dragLayer.getViewRectRelativeToSelf(_ButtonDropTarget, dropTargetBounds);

        int left = 0;
        int right = 0;

        // In right-to-left layouts the icon sits against the end padding, measured from the right
        // edge.
        if (Utilities.isRtl(_Target.getResources())) {
            right = dropTargetBounds.right - _Target.getPaddingRight();
            left = right - iconWidth;
        } else {
            left = dropTargetBounds.left + _Target.getPaddingLeft();
            right = left + iconWidth;
        }

        // Integer division truncates an odd difference, e.g. (121 - 96) / 2 = 12.
        final int top = dropTargetBounds.top
                + ((_Target.getMeasuredHeight() - iconHeight) / 2);

        final int bottom = top + iconHeight;

        // The bounds rectangle is reused as the result instead of allocating a new one.
        dropTargetBounds.set(left, top, right, bottom);
        return dropTargetBounds;
    }

    /**
     * Shifts the target's global visible rectangle by half the size difference so a drag view of
     * the given size would sit centred on it. Example: a 200x100 target and a 160x160 drag view
     * shift it by +20 in x and -30 in y, keeping the 200x100 size.
     */
    public static Rect ajc$interMethod$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$getDropTargetCenter(
            ButtonDropTarget _ButtonDropTarget, ButtonDropTarget _Target,
            int measuredWidth, int measuredHeight) {
        final Rect to = new Rect();
        _Target.getGlobalVisibleRect(to);
        to.offset(-(measuredWidth - _Target.getWidth()) / 2, -(measuredHeight - _Target.getHeight()) / 2);
        return to;
    }

    /**
     * Builds a circular reveal centred on the target. The radius is the distance from the centre
     * to a corner, so the circle just covers the view: a 200x100 view gives centre (100, 50) and
     * radius about 111.8. OPEN grows from 0 to that radius and CLOSE shrinks it back to 0.
     */
    public static Animator ajc$interMethod$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$getCreateCircularReveal(ButtonDropTarget _ButtonDropTarget,
            ButtonDropTarget _Target, Runnable _runnable, DROP_TARGET_ANIM_TYPE _animType) {
        final int centerX = _Target.getWidth()/2;
        final int centerY = _Target.getHeight()/2;
        final float r = (float) Math.hypot(centerX, centerY);

        Animator _AnimatorResult = null;
        switch (_animType) {
            case OPEN: {
                _AnimatorResult = UiThreadCircularReveal.createCircularReveal(_Target,
                        centerX, centerY, 0, r);
            }
                break;
            case CLOSE: {
                _AnimatorResult = UiThreadCircularReveal.createCircularReveal(_Target,
                        centerX, centerY, r, 0);
            }
                break;
        }
        // Each reveal lasts OPEN_CLOSE_ANIM_DURATION, 200 ms by default, with
        // LogDecelerateInterpolator(100, 0).
        _AnimatorResult.setDuration(
                ajc$interFieldGetDispatch$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$OPEN_CLOSE_ANIM_DURATION(_Target));
        _AnimatorResult.setInterpolator(new LogDecelerateInterpolator(100, 0));
        // The caller's runnable is handed to this listener. The animator is returned unstarted,
        // and every caller stores it in mAni and then starts it.
        _AnimatorResult.addListener(new ButtonDropTarget$ButtonDropTargetAspect$1(
                _ButtonDropTarget, _Target, _runnable));
        return _AnimatorResult;
    }

    /**
     * Picks the reveal direction in getCreateCircularReveal: OPEN reveals the view and CLOSE hides
     * it.
     */
    public static enum DROP_TARGET_ANIM_TYPE {
        OPEN,
        CLOSE
    }

    /**
     * Once the drag distance reaches the threshold, the flag latches true and the distance is not
     * read again until onDragStart resets it. Example: xdpi 420 gives a 42 px threshold.
     */
    public static boolean ajc$interMethod$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$isAcceptableDragged(ButtonDropTarget _ButtonDropTarget) {
        if (!ajc$interFieldGetDispatch$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$mIsAcceptableDragged(_ButtonDropTarget)) {
            // Accept once the drag has moved a tenth of an inch
            ajc$interFieldSetDispatch$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$mIsAcceptableDragged(_ButtonDropTarget,
                    DragControllerItds.ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_DragControllerItds$com_android_launcher3_DragController$getDragDistance(
                            ButtonDropTarget.ajc$get$mLauncher(_ButtonDropTarget).getDragController())
                            >= _ButtonDropTarget.getResources().getDisplayMetrics().xdpi
                            * 0.1F);
        }
        return ajc$interFieldGetDispatch$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$mIsAcceptableDragged(_ButtonDropTarget);
    }

    // static method calling
    static final void proceedOnDragEnter(DropTarget.DragObject d, AroundClosure _aroundClosure) throws Throwable {
        Conversions.voidValue(_aroundClosure.run(new Object[] { d }));
    }
    static final void proceedOnDragExit(DropTarget.DragObject d, AroundClosure _aroundClosure) throws Throwable {
        Conversions.voidValue(_aroundClosure.run(new Object[] { d }));
    }
    static final void proceedOnDragStart(DragSource source, Object info, int dragAction,
            AroundClosure _aroundClosure) throws Throwable {
        Conversions.voidValue(_aroundClosure.run(new Object[] { source, info, Conversions.intObject(dragAction) }));
    }
    static final void proceedOnDrop(DropTarget.DragObject d, AroundClosure _aroundClosure) throws Throwable {
        Conversions.voidValue(_aroundClosure.run(new Object[] { d }));
    }

    /**
     * The field getters read through ButtonDropTarget's static accessors, except
     * mDragViewOriginColor, which is read directly as a field.
     */
    public static int ajc$interFieldGetDispatch$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$DISAPPEAR_ANIM_DURATION(ButtonDropTarget _ButtonDropTarget) {
        return ButtonDropTarget.ajc$get$DISAPPEAR_ANIM_DURATION(_ButtonDropTarget);
    }

    public static int ajc$interFieldGetDispatch$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$OPEN_CLOSE_ANIM_DURATION(ButtonDropTarget _ButtonDropTarget) {
        return ButtonDropTarget.ajc$get$OPEN_CLOSE_ANIM_DURATION(_ButtonDropTarget);
    }

    public static int ajc$interFieldGetDispatch$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$TRANSLATE_ANIM_DURATION(ButtonDropTarget _ButtonDropTarget) {
        return ButtonDropTarget.ajc$get$TRANSLATE_ANIM_DURATION(_ButtonDropTarget);
    }

    public static Animator ajc$interFieldGetDispatch$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$mAni(ButtonDropTarget _ButtonDropTarget) {
        return ButtonDropTarget.ajc$get$mAni(_ButtonDropTarget);
    }

    public static int ajc$interFieldGetDispatch$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$mDragViewOriginColor(ButtonDropTarget _ButtonDropTarget) {
        return _ButtonDropTarget.mDragViewOriginColor;
    }

    public static String ajc$interFieldGetDispatch$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$mDropTargetTitle(ButtonDropTarget _ButtonDropTarget) {
        return ButtonDropTarget.ajc$get$mDropTargetTitle(_ButtonDropTarget);
    }

    public static boolean ajc$interFieldGetDispatch$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$mIsAcceptableDragged(ButtonDropTarget _ButtonDropTarget) {
        return ButtonDropTarget.ajc$get$mIsAcceptableDragged(_ButtonDropTarget);
    }

    public static boolean ajc$interFieldGetDispatch$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$mIsDragEntered(ButtonDropTarget _ButtonDropTarget) {
        return ButtonDropTarget.ajc$get$mIsDragEntered(_ButtonDropTarget);
    }

    public static Animation ajc$interFieldGetDispatch$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$mTranslateToLeftAni(ButtonDropTarget _ButtonDropTarget) {
        return ButtonDropTarget.ajc$get$mTranslateToLeftAni(_ButtonDropTarget);
    }

    public static Animation ajc$interFieldGetDispatch$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$mTranslateToRightAni(ButtonDropTarget _ButtonDropTarget) {
        return ButtonDropTarget.ajc$get$mTranslateToRightAni(_ButtonDropTarget);
    }

    /**
     * The field setters write through ButtonDropTarget's static accessors, except
     * mDragViewOriginColor, which is assigned directly.
     */
    public static void ajc$interFieldSetDispatch$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$DISAPPEAR_ANIM_DURATION(ButtonDropTarget _ButtonDropTarget,
            int value) {
        ButtonDropTarget.ajc$set$DISAPPEAR_ANIM_DURATION(_ButtonDropTarget, value);
    }

    public static void ajc$interFieldSetDispatch$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$OPEN_CLOSE_ANIM_DURATION(ButtonDropTarget _ButtonDropTarget,
            int value) {
        ButtonDropTarget.ajc$set$OPEN_CLOSE_ANIM_DURATION(_ButtonDropTarget, value);
    }

    public static void ajc$interFieldSetDispatch$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$TRANSLATE_ANIM_DURATION(ButtonDropTarget _ButtonDropTarget,
            int value) {
        ButtonDropTarget.ajc$set$TRANSLATE_ANIM_DURATION(_ButtonDropTarget, value);
    }

    public static void ajc$interFieldSetDispatch$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$mAni(ButtonDropTarget _ButtonDropTarget,
            Animator animator) {
        ButtonDropTarget.ajc$set$mAni(_ButtonDropTarget, animator);
    }

    public static void ajc$interFieldSetDispatch$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$mDragViewOriginColor(ButtonDropTarget _ButtonDropTarget,
            int mDragViewOriginColor) {
        _ButtonDropTarget.mDragViewOriginColor = mDragViewOriginColor;
    }

    public static void ajc$interFieldSetDispatch$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$mDropTargetTitle(ButtonDropTarget _ButtonDropTarget,
            String title) {
        ButtonDropTarget.ajc$set$mDropTargetTitle(_ButtonDropTarget, title);
    }

    public static void ajc$interFieldSetDispatch$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$mIsAcceptableDragged(ButtonDropTarget _ButtonDropTarget,
            boolean value) {
        ButtonDropTarget.ajc$set$mIsAcceptableDragged(_ButtonDropTarget, value);
    }

    public static void ajc$interFieldSetDispatch$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$mIsDragEntered(ButtonDropTarget _ButtonDropTarget,
            boolean value) {
        ButtonDropTarget.ajc$set$mIsDragEntered(_ButtonDropTarget, value);
    }

    public static void ajc$interFieldSetDispatch$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$mTranslateToLeftAni(ButtonDropTarget _ButtonDropTarget,
            Animation animation) {
        ButtonDropTarget.ajc$set$mTranslateToLeftAni(_ButtonDropTarget, animation);
    }

    public static void ajc$interFieldSetDispatch$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$mTranslateToRightAni(ButtonDropTarget _ButtonDropTarget,
            Animation animation) {
        ButtonDropTarget.ajc$set$mTranslateToRightAni(_ButtonDropTarget, animation);
    }

    /**
     * These method dispatchers forward to instance dispatch methods on the first argument and pass
     * the second through as the target. Every caller here passes the same view as both arguments.
     */
    public static Animator ajc$interMethodDispatch1$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$getCreateCircularReveal(ButtonDropTarget _ButtonDropTarget,
            ButtonDropTarget _Target, Runnable _runnable, DROP_TARGET_ANIM_TYPE _animType) {
        return _ButtonDropTarget.ajc$interMethodDispatch2$com_lge_launcher3_droptarget_ButtonDropTargetAspect$getCreateCircularReveal(_Target,
                _runnable, _animType);
    }

    public static Rect ajc$interMethodDispatch1$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$getDropTargetCenter(ButtonDropTarget _ButtonDropTarget,
            ButtonDropTarget _Target, int measuredWidth, int measuredHeight) {
        return _ButtonDropTarget.ajc$interMethodDispatch2$com_lge_launcher3_droptarget_ButtonDropTargetAspect$getDropTargetCenter(_Target,
                measuredWidth, measuredHeight);
    }

    public static Rect ajc$interMethodDispatch1$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$getIconCenter(ButtonDropTarget _ButtonDropTarget,
            ButtonDropTarget _Target, int measuredWidth, int measuredHeight, int iconWidth, int iconHeight) {
        return _ButtonDropTarget.ajc$interMethodDispatch2$com_lge_launcher3_droptarget_ButtonDropTargetAspect$getIconCenter(_Target,
                measuredWidth, measuredHeight, iconWidth, iconHeight);
    }

    /**
     * isAcceptableDragged is reached as a plain instance method on the view rather than through a
     * second dispatch method.
     */
    public static boolean ajc$interMethodDispatch1$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$isAcceptableDragged(ButtonDropTarget _ButtonDropTarget) {
        return _ButtonDropTarget.isAcceptableDragged();
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$restoreNormalStatus(ButtonDropTarget _ButtonDropTarget,
            ButtonDropTarget _Target) {
        _ButtonDropTarget.ajc$interMethodDispatch2$com_lge_launcher3_droptarget_ButtonDropTargetAspect$restoreNormalStatus(_Target);
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$setCustomDrawablePadding(ButtonDropTarget _ButtonDropTarget,
            ButtonDropTarget _Target) {
        _ButtonDropTarget.ajc$interMethodDispatch2$com_lge_launcher3_droptarget_ButtonDropTargetAspect$setCustomDrawablePadding(_Target);
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_droptarget_ButtonDropTargetAspect$com_android_launcher3_ButtonDropTarget$setDropCustomDrawablePadding(ButtonDropTarget _ButtonDropTarget,
            ButtonDropTarget _Target) {
        _ButtonDropTarget.ajc$interMethodDispatch2$com_lge_launcher3_droptarget_ButtonDropTargetAspect$setDropCustomDrawablePadding(_Target);
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no check happens at run time. The RuntimeException return
        // type lets callers write throw sneakyThrow(...) so the compiler sees the path ends.
        throw (T) thrown;
    }

    /**
     * Set once by the static initializer and stays null if constructing the aspect failed.
     */
    public static ButtonDropTargetAspect ajc$perSingletonInstance = null;

    /**
     * When the singleton is missing, throws NoAspectBoundException carrying the failure recorded
     * during class initialization.
     */
    public static ButtonDropTargetAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw (new NoAspectBoundException("com_lge_launcher3_droptarget_ButtonDropTargetAspect",
                    initFailureCause));
        }
        return ajc$perSingletonInstance;
    }

    /**
     * Reports whether the static initializer managed to create the singleton.
     */
    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    private static Throwable initFailureCause;

    static {
        // Catching here keeps a construction failure from failing class loading; the failure is
        // kept for aspectOf to report.
        try {
            postClinit();
        } catch (Throwable _th) {
            initFailureCause = _th;
        }
    }

    private static void postClinit() {
        // The only place the aspect is instantiated.
        ajc$perSingletonInstance = new ButtonDropTargetAspect();
    }
}
