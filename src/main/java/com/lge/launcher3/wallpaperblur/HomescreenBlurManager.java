/*
 * Keeps one ImageView per BackgroundType and inserts it into the launcher's drag layer at the
 * index that fixes which children it covers. blurredPicture draws the blurred wallpaper, the drag
 * layer's background and the children below that index into a bitmap one eighth the size, and
 * FIT_XY stretches it back. setLauncher must run before anything is shown; destroy drops the
 * launcher.
 */
package com.lge.launcher3.wallpaperblur;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import com.android.launcher3.DragLayer;
import com.android.launcher3.Launcher;
import com.android.launcher3.Workspace;

import java.util.EnumMap;

/**
 * Blurred pictures of the home screen in its drag layer. TOP_DRAGLAYER covers the pages and the
 * hotseat below an open folder; BOTTOM_DRAGLAYER lies behind the pages and blurs the background
 * while the workspace is out of its normal state. A picture is the home screen over the blurred
 * wallpaper, shrunk by BLUR_SCALE and drawn back up with filtering, which blurs it.
 */
public class HomescreenBlurManager {
    public enum BackgroundType {
        TOP_DRAGLAYER, BOTTOM_DRAGLAYER
    }

    /**
     * Example: a 1080 × 1920 drag layer gives a 135 × 240 picture.
     */
    private static final int BLUR_SCALE = 8;
    private static HomescreenBlurManager sInstance;

    private Launcher mLauncher;
    private final EnumMap<BackgroundType, ImageView> mBackgrounds = new EnumMap<>(BackgroundType.class);

    public static synchronized HomescreenBlurManager getInstance(Context context) {
        // The context is ignored; the instance takes its launcher from setLauncher.
        if (sInstance == null) {
            sInstance = new HomescreenBlurManager();
        }
        return sInstance;
    }

    /** The pictures belong to one launcher: a new one starts with none. */
    public void setLauncher(Launcher launcher) {
        clearBackground();
        // The views were made with the old launcher's context, so they are dropped after
        // clearBackground has removed them from its drag layer.
        mBackgrounds.clear();
        mLauncher = launcher;
    }

    public void destroy() {
        clearBackground();
        mLauncher = null;
    }

    /** Fades the blurred picture in over the duration, taken now. */
    public void showBackground(BackgroundType type, int duration) {
        if (mLauncher == null) {
            return;
        }
        DragLayer dragLayer = mLauncher.getDragLayer();
        ImageView view = mBackgrounds.get(type);
        if (view == null) {
            view = new ImageView(mLauncher);
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            mBackgrounds.put(type, view);
        } else if (view.getParent() != null) {
            dragLayer.removeView(view);
        }
        // Runs after the removal, so a pending hide listener that ends here finds no parent and
        // removes nothing.
        view.animate().cancel();
        // BOTTOM at 0 lies below every child and pictures only the wallpaper and background. TOP
        // goes directly below an open folder and pictures everything under it, or goes on top of
        // everything when no folder is open.
        int index = type == BackgroundType.BOTTOM_DRAGLAYER ? 0
                : mLauncher.getOpenFolder() != null ? dragLayer.indexOfChild(mLauncher.getOpenFolder())
                : dragLayer.getChildCount();
        dragLayer.addView(view, index, new DragLayer.LayoutParams(DragLayer.LayoutParams.MATCH_PARENT,
                DragLayer.LayoutParams.MATCH_PARENT));
        // The view itself now sits at the index, so it lies outside the first index children that
        // are drawn.
        view.setImageBitmap(blurredPicture(index));
        view.setAlpha(0f);
        // The null listener clears a hide listener that would otherwise stay on the view's
        // animator.
        view.animate().alpha(1f).setDuration(duration).setListener(null);
    }

    /** Fades the picture out over the duration and takes it away. */
    public void hideBackground(BackgroundType type, int duration) {
        final ImageView view = mBackgrounds.get(type);
        // Nothing happens for a type that was never shown or is already gone.
        if (view == null || view.getParent() == null) {
            return;
        }
        view.animate().cancel();
        view.animate().alpha(0f).setDuration(duration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The alpha test keeps a fade-out that was cancelled partway from removing the
                // view.
                if (view.getParent() != null && view.getAlpha() == 0f) {
                    ((DragLayer) view.getParent()).removeView(view);
                }
            }
        });
    }

    /** Takes every picture away at once. */
    public void clearBackground() {
        // The views stay in the map, so a later show reuses them.
        for (ImageView view : mBackgrounds.values()) {
            view.animate().cancel();
            if (view.getParent() != null) {
                ((DragLayer) view.getParent()).removeView(view);
            }
        }
    }

    /** Takes the shown pictures again, as the home screen looks now. */
    public void updateBackgroundViewContents() {
        for (ImageView view : mBackgrounds.values()) {
            if (view.getParent() != null) {
                // The current index decides again which children the picture covers.
                view.setImageBitmap(blurredPicture(((DragLayer) view.getParent()).indexOfChild(view)));
            }
        }
    }

    /** Out of the normal state the background behind the pages is blurred; back in it, it clears. */
    public Animator.AnimatorListener getWorkspaceStateAnimationListener(Workspace.State fromState,
            final Workspace.State toState, final int duration) {
        return new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Reacts when the state change starts, so the blur fades together with the
                // workspace animation; fromState is not used.
                if (toState == Workspace.State.NORMAL) {
                    hideBackground(BackgroundType.BOTTOM_DRAGLAYER, duration);
                } else {
                    showBackground(BackgroundType.BOTTOM_DRAGLAYER, duration);
                }
            }
        };
    }

    /**
     * The blurred wallpaper, and over it the drag layer's background and its first count children
     * (what lies below), shrunk.
     */
    private Bitmap blurredPicture(int count) {
        DragLayer dragLayer = mLauncher.getDragLayer();
        // The floor of 1 keeps createBitmap valid before layout, when the sizes are 0.
        Bitmap small = Bitmap.createBitmap(Math.max(1, dragLayer.getWidth() / BLUR_SCALE),
                Math.max(1, dragLayer.getHeight() / BLUR_SCALE), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(small);
        // Lets everything below be drawn in full-size coordinates into the small bitmap.
        canvas.scale(1f / BLUR_SCALE, 1f / BLUR_SCALE);
        Bitmap wallpaper = WallpaperBlurredImageController.getInstance(mLauncher).getBlurredImageForFullscreenInCenter();
        if (wallpaper != null) {
            // Stretched over the whole drag layer; without a blurred wallpaper the picture starts
            // transparent.
            canvas.drawBitmap(wallpaper, null, new Rect(0, 0, dragLayer.getWidth(), dragLayer.getHeight()), null);
        }
        if (dragLayer.getBackground() != null) {
            dragLayer.getBackground().draw(canvas);
        }
        for (int i = 0; i < count; i++) {
            View child = dragLayer.getChildAt(i);
            // Hidden children and the other blur picture are left out.
            if (child.getVisibility() == View.VISIBLE && !mBackgrounds.containsValue(child)) {
                canvas.save();
                // Children draw in their own coordinates, so each one is moved to its place and
                // the canvas is restored for the next.
                canvas.translate(child.getLeft(), child.getTop());
                child.draw(canvas);
                canvas.restore();
            }
        }
        return small;
    }
}
