/*
 * Restyles launcher folder icons through AspectJ advice. When a FolderRingAnimator is constructed,
 * the ring drawable shared by all animators is swapped for a shape resource. After each
 * animateToAcceptState run, setAnimationBGColor tints that drawable from the folder's color index.
 * Every execution of a method ending in computePreviewItemDrawingParams is diverted to
 * reComputePreviewItemDrawingParams, which lays the preview items on a centered two-by-two grid.
 * The aspect is a singleton created in the static initializer, and advice reaches the members it
 * adds to FolderIcon through the static dispatch helpers at the bottom.
 */
package com.lge.launcher3.folder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.android.launcher3.BubbleTextView;
import com.android.launcher3.FolderIcon;
import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherAppState;
import com.lge.launcher3.R;

import org.aspectj.internal.lang.annotation.ajcPrivileged;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.runtime.internal.AroundClosure;

@ajcPrivileged
@Aspect
public class FolderIconAspect {
    /**
     * Share of the preview space taken by one icon's side; at a preview ratio of 100, two icons
     * span about 70 percent of it.
     */
    private static final float GRID_RATIO = 0.35f;

    // Singleton instance bound by the AspectJ runtime
    public static FolderIconAspect ajc$perSingletonInstance = null;
    /**
     * Holds whatever the static initializer threw, so aspectOf can report it as the cause.
     */
    private static Throwable ajc$initFailureCause;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new FolderIconAspect();
    }

    /**
     * Returns the singleton that every advice call runs on. Throws NoAspectBoundException with the
     * recorded cause if initialization failed and left the instance null.
     */
    public static FolderIconAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com_lge_launcher3_folder_FolderIconAspect", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    /**
     * Runs after each FolderRingAnimator constructor and replaces the static drawable, so every
     * ring draws folder_icon_shape from then on. setAnimationBGColor casts it to GradientDrawable,
     * so the resource must inflate to one.
     */
    @After(argNames = "launcher,folderIcon", value = "(initialization(FolderRingAnimator.new(Launcher, FolderIcon)) && args(launcher, folderIcon))")
    public void ajc$after$com_lge_launcher3_folder_FolderIconAspect$1$d11abada(Launcher launcher, FolderIcon folderIcon) {
        FolderIcon.FolderRingAnimator.sSharedInnerRingDrawable = launcher.getResources().getDrawable(R.drawable.folder_icon_shape);
    }

    /**
     * Re-tints the shared ring after every animateToAcceptState call, using the animator taken
     * from the join point.
     */
    @After(argNames = "", value = "execution(public void FolderRingAnimator.animateToAcceptState(..))")
    public void ajc$after$com_lge_launcher3_folder_FolderIconAspect$2$a17b2ef7(JoinPoint joinPoint) {
        final FolderIcon.FolderRingAnimator folderRingAnimator = (FolderIcon.FolderRingAnimator)joinPoint.getThis();
        folderRingAnimator.setAnimationBGColor();
    }

    // Tints the shared inner ring with the folder's color, or the default color when no folder icon is attached
    public static void ajc$interMethod$com_lge_launcher3_folder_FolderIconAspect$com_android_launcher3_FolderIcon$FolderRingAnimator$setAnimationBGColor(FolderIcon.FolderRingAnimator instance) {
        final Context context;
        final int defaultColorIndexId = R.integer.default_folder_color_index;
        // With a folder icon, the folder's stored color index picks the tint. Without one, the
        // integer resource default_folder_color_index is read through the application context.
        // Because the drawable is static, the color shows on every ring sharing it.
        if (instance.mFolderIcon != null) {
            context = instance.mFolderIcon.getContext();
            ((GradientDrawable) FolderIcon.FolderRingAnimator.sSharedInnerRingDrawable).setColor(FolderColorUtil.getFolderBGColor(context, ajc$interMethodDispatch1$com_lge_launcher3_folder_FolderIconAspect$com_android_launcher3_FolderIcon$getColor(instance.mFolderIcon)));
        } else {
            ((GradientDrawable) FolderIcon.FolderRingAnimator.sSharedInnerRingDrawable).setColor(FolderColorUtil.getFolderBGColor(LauncherAppState.getInstance().getContext(), LauncherAppState.getInstance().getContext().getResources().getInteger(defaultColorIndexId)));
        }
    }

    // Places preview item "index" in a 2x2 grid centered in the preview area
    public static FolderIcon.PreviewItemDrawingParams ajc$interMethod$com_lge_launcher3_folder_FolderIconAspect$com_android_launcher3_FolderIcon$reComputePreviewItemDrawingParams(FolderIcon instance, int index, FolderIcon.PreviewItemDrawingParams params) {
        // The config value is a percentage, so 100 gives a scale of 1.0.
        final float lgFolderIconScale = instance.getResources().getInteger(R.integer.config_folder_preview_ratio) / 100f;
        // Example with 100 px of preview space, a 48 px intrinsic icon and scale 1.0: 0.35 * 100 /
        // 48 gives a scale of about 0.729, so each icon renders about 35 px wide.
        final float lgIntrinsicIconSize = GRID_RATIO * FolderIcon.ajc$get$mAvailableSpaceInPreview(instance) * lgFolderIconScale / FolderIcon.ajc$get$mIntrinsicIconSize(instance); // 0.35 mean GRID_RATIO
        // Gap from each icon to the center line is a tenth of the space left after two scaled
        // icons, truncated to int. In the example, (100 - 70) / 10 gives 3.
        final int lgAvailableSpaceInPreview = (int) (lgFolderIconScale * (FolderIcon.ajc$get$mAvailableSpaceInPreview(instance) - (lgIntrinsicIconSize * FolderIcon.ajc$get$mIntrinsicIconSize(instance) * 2)) / 10.0f);
        final float lgIntrinsicIconExpandSize = lgIntrinsicIconSize * FolderIcon.ajc$get$mIntrinsicIconSize(instance);
        final float lgPreviewOffsetX = FolderIcon.ajc$get$mAvailableSpaceInPreview(instance) / 2;
        final float lgPreviewOffsetY = FolderIcon.ajc$get$mAvailableSpaceInPreview(instance) / 2;
        float x;
        // Even indices take the left column and odd ones the right. In the example, x is 50 - 35 -
        // 3 = 12 on the left and 50 + 3 = 53 on the right.
        if ((index % 2) == 0) {
            x = lgPreviewOffsetX - lgIntrinsicIconExpandSize - lgAvailableSpaceInPreview;
        } else {
            x = lgPreviewOffsetX + lgAvailableSpaceInPreview;
        }
        // Indices 0 and 1 use the top row and every index from 2 up uses the bottom row, both
        // shifted by the top padding. With zero padding the rows start at 12 and 53, and index 4
        // or more reuses these cells by parity.
        float y = lgPreviewOffsetY - lgIntrinsicIconExpandSize + instance.getPaddingTop() - lgAvailableSpaceInPreview;
        if (index >= 2) {
            y = lgPreviewOffsetY + instance.getPaddingTop() + lgAvailableSpaceInPreview;
        }
        final int overlayAlpha = 0;

        // A null params gets a new object; otherwise the caller's object is overwritten in place
        // and returned.
        if (params == null) {
            return instance.new PreviewItemDrawingParams(x, y, lgIntrinsicIconSize, overlayAlpha);
        }
        FolderIcon.PreviewItemDrawingParams.ajc$set$transX(params, x);
        FolderIcon.PreviewItemDrawingParams.ajc$set$transY(params, y);
        FolderIcon.PreviewItemDrawingParams.ajc$set$scale(params, lgIntrinsicIconSize);
        FolderIcon.PreviewItemDrawingParams.ajc$set$overlayAlpha(params, 0);
        return params;
    }

    /**
     * Would run the original method body; the around advice below never calls it.
     */
    static FolderIcon.PreviewItemDrawingParams ajc$around$com_lge_launcher3_folder_FolderIconAspect$3$5e18bd4cproceed(AroundClosure closure)
            throws Throwable {
        return (FolderIcon.PreviewItemDrawingParams) closure.run(new Object[0]);
    }

    // Replaces the stock preview placement without proceeding
    @Around(argNames = "ajc$aroundClosure", value = "execution(* *computePreviewItemDrawingParams(..))")
    public FolderIcon.PreviewItemDrawingParams ajc$around$com_lge_launcher3_folder_FolderIconAspect$3$5e18bd4c(AroundClosure closure,
            JoinPoint joinPoint) {
        // The first argument is unboxed as the index, and the second may be null, which
        // reComputePreviewItemDrawingParams handles.
        final FolderIcon instance = (FolderIcon) joinPoint.getThis();
        final Object[] args = joinPoint.getArgs();
        return ajc$interMethodDispatch1$com_lge_launcher3_folder_FolderIconAspect$com_android_launcher3_FolderIcon$reComputePreviewItemDrawingParams(instance,
                (Integer) args[0], (FolderIcon.PreviewItemDrawingParams) args[1]);
    }

    /**
     * Color index from the icon's item info, which feeds FolderColorUtil.getFolderBGColor in
     * setAnimationBGColor.
     */
    public static int ajc$interMethod$com_lge_launcher3_folder_FolderIconAspect$com_android_launcher3_FolderIcon$getColor(FolderIcon instance) {
        return (FolderIcon.ajc$get$mInfo(instance).folderColor);
    }

    public static BubbleTextView ajc$interMethod$com_lge_launcher3_folder_FolderIconAspect$com_android_launcher3_FolderIcon$getFolderName(FolderIcon instance) {
        return (FolderIcon.ajc$get$mFolderName(instance));
    }

    /**
     * Renders as FolderIcon {name} from the name view's current text, so the name view must
     * already exist.
     */
    public static String ajc$interMethod$com_lge_launcher3_folder_FolderIconAspect$com_android_launcher3_FolderIcon$toString(FolderIcon instance) {
        StringBuilder sb = new StringBuilder()
                .append("FolderIcon")
                .append(" {").append(FolderIcon.ajc$get$mFolderName(instance).getText()).append("}");
        return sb.toString();
    }

    /**
     * The dispatch helpers call the members added to FolderIcon and FolderRingAnimator as ordinary
     * instance methods.
     */
    public static void ajc$interMethodDispatch1$com_lge_launcher3_folder_FolderIconAspect$com_android_launcher3_FolderIcon$FolderRingAnimator$setAnimationBGColor(FolderIcon.FolderRingAnimator instance) {
        instance.setAnimationBGColor();
    }

    public static int ajc$interMethodDispatch1$com_lge_launcher3_folder_FolderIconAspect$com_android_launcher3_FolderIcon$getColor(FolderIcon instance) {
        return instance.getColor();
    }

    public static BubbleTextView ajc$interMethodDispatch1$com_lge_launcher3_folder_FolderIconAspect$com_android_launcher3_FolderIcon$getFolderName(FolderIcon instance) {
        return instance.getFolderName();
    }

    public static FolderIcon.PreviewItemDrawingParams ajc$interMethodDispatch1$com_lge_launcher3_folder_FolderIconAspect$com_android_launcher3_FolderIcon$reComputePreviewItemDrawingParams(FolderIcon instance,
            int index, FolderIcon.PreviewItemDrawingParams params) {
        return instance.reComputePreviewItemDrawingParams(index, params);
    }

    public static String ajc$interMethodDispatch1$com_lge_launcher3_folder_FolderIconAspect$com_android_launcher3_FolderIcon$toString(FolderIcon instance) {
        return instance.toString();
    }
}
