/*
 * Reshapes the launcher's folder popup through AspectJ advice. After the folder inflates,
 * setFolderTitle styles the footer, sizes the name field and the plus button, and stores the title
 * view and its height in mTitle and mTitleHeight. The onMeasure and getFolderHeight advice read
 * both fields, so inflation must finish before the folder is measured. centerAboutIcon is replaced
 * by centerAboutIconModify, which centers the folder in the drag layer. arrangeChildren is made to
 * lay out at least a full page, and the name gravity is then set by layout direction. The plus
 * button opens FolderPlusActivity for this folder.
 */
package com.lge.launcher3.folder;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.launcher3.DragLayer;
import com.android.launcher3.Folder;
import com.android.launcher3.FolderPagedView;
import com.lge.launcher3.R;
import com.lge.launcher3.folderplus.FolderPlusActivity;
import com.lge.launcher3.util.LGLog;

import java.util.ArrayList;

import org.aspectj.internal.lang.annotation.ajcPrivileged;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

@ajcPrivileged
@Aspect
public class FolderLayoutModifiedAspect {
    /**
     * Passed as both measure specs. A MeasureSpec of 0 has UNSPECIFIED mode and size 0, so the
     * view takes its natural size.
     */
    private static int FOLDER_TITILE_BTN_NONE = 0;

    // Singleton instance bound by the AspectJ runtime
    public static FolderLayoutModifiedAspect ajc$perSingletonInstance = null;
    private static Throwable ajc$initFailureCause;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new FolderLayoutModifiedAspect();
    }

    /**
     * Throws NoAspectBoundException with the recorded cause when static initialization failed;
     * otherwise returns the singleton the advice runs on.
     */
    public static FolderLayoutModifiedAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com_lge_launcher3_folder_FolderLayoutModifiedAspect",
                    ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    /**
     * Both added fields have empty initializers. mTitleHeight starts at 0 and mTitle at null until
     * setFolderTitle runs.
     */
    public static void ajc$interFieldInit$com_lge_launcher3_folder_FolderLayoutModifiedAspect$com_android_launcher3_Folder$mTitleHeight(Folder instance) {}

    public static void ajc$interFieldInit$com_lge_launcher3_folder_FolderLayoutModifiedAspect$com_android_launcher3_Folder$mTitle(Folder instance) {}

    /**
     * Runs setFolderTitle once the children are inflated; this is the only shown path that assigns
     * mTitle and mTitleHeight.
     */
    @After(argNames = "", value = "execution(void Folder.onFinishInflate())")
    public void ajc$after$com_lge_launcher3_folder_FolderLayoutModifiedAspect$1$b0936ab7(JoinPoint joinPoint) {
        final Folder instance = (Folder) joinPoint.getThis();
        instance.setFolderTitle();
    }

    // Measures the title to the content width and its own height
    @After(argNames = "", value = "execution(void Folder.onMeasure(..))")
    public void ajc$after$com_lge_launcher3_folder_FolderLayoutModifiedAspect$2$b9dbdbcd(JoinPoint joinPoint) {
        final Folder instance = (Folder) joinPoint.getThis();
        // Relies on mTitle having been set by the onFinishInflate advice; while it is null this
        // call throws a NullPointerException.
        instance.mTitle.measure(View.MeasureSpec.makeMeasureSpec(instance.ajc$privMethod$com_lge_launcher3_folder_FolderLayoutModifiedAspect$com_android_launcher3_Folder$getContentAreaWidth(),
                View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(instance.mTitleHeight, View.MeasureSpec.EXACTLY));
    }

    static int ajc$around$com_lge_launcher3_folder_FolderLayoutModifiedAspect$3$2c68afd6proceed(AroundClosure closure)
            throws Throwable {
        return Conversions.intValue(closure.run(new Object[0]));
    }

    // Adds the title height to the folder height
    @Around(argNames = "ajc$aroundClosure", value = "execution(* *Folder.getFolderHeight(int))")
    public int ajc$around$com_lge_launcher3_folder_FolderLayoutModifiedAspect$3$2c68afd6(AroundClosure closure,
            JoinPoint joinPoint) {
        try {
            // The original height is computed first and the title strip is then added, so a 400 px
            // body with a 60 px title yields 460. Any throwable from the original is rethrown
            // unchecked, since the advice declares none.
            final int rtn = ajc$around$com_lge_launcher3_folder_FolderLayoutModifiedAspect$3$2c68afd6proceed(closure);
            return ((Folder) joinPoint.getThis()).mTitleHeight + rtn;
        } catch (Throwable undeclared$) {
            throw rethrow(undeclared$);
        }
    }

    static void ajc$around$com_lge_launcher3_folder_FolderLayoutModifiedAspect$4$77f0f713proceed(AroundClosure closure)
            throws Throwable {
        Conversions.voidValue(closure.run(new Object[0]));
    }

    /**
     * Never proceeds, so the original centerAboutIcon body is skipped and only
     * centerAboutIconModify positions the folder.
     */
    @Around(argNames = "ajc$aroundClosure", value = "execution(* *Folder.centerAboutIcon())")
    public void ajc$around$com_lge_launcher3_folder_FolderLayoutModifiedAspect$4$77f0f713(AroundClosure closure,
            JoinPoint joinPoint) {
        ajc$interMethodDispatch1$com_lge_launcher3_folder_FolderLayoutModifiedAspect$com_android_launcher3_Folder$centerAboutIconModify((Folder) joinPoint.getThis());
    }

    public static void ajc$interMethod$com_lge_launcher3_folder_FolderLayoutModifiedAspect$com_android_launcher3_FolderPagedView$setFolderNameGravity(FolderPagedView instance) {
        // Always vertically centered; RTL layouts align the name right and others left.
        int textGravity = Gravity.CENTER_VERTICAL;
        textGravity |= (instance.mIsRtl ? Gravity.RIGHT :  Gravity.LEFT);
        Folder.ajc$get$mFolderName(FolderPagedView.ajc$get$mFolder(instance)).setGravity(textGravity);
    }

    static void ajc$around$com_lge_launcher3_folder_FolderLayoutModifiedAspect$5$5f2052fdproceed(ArrayList list, int itemCount,
            boolean saveChanges, AroundClosure closure) throws Throwable {
        Conversions.voidValue(closure.run(new Object[]{list, Conversions.intObject(itemCount), Conversions.booleanObject(saveChanges)}));
    }

    // Arranges at least a full page of items, then updates the folder name gravity
    @Around(argNames = "list,itemCount,saveChanges,ajc$aroundClosure", value = "(execution(private void FolderPagedView.arrangeChildren(..)) && args(list, itemCount, saveChanges))")
    public void ajc$around$com_lge_launcher3_folder_FolderLayoutModifiedAspect$5$5f2052fd(ArrayList<View> list, int itemCount,
            boolean saveChanges, AroundClosure closure, JoinPoint joinPoint) {
        try {
            // Raises the count to at least one page. For example, 3 items with 12 per page are
            // arranged as if there were 12.
            int newItemCount = ((FolderPagedView) joinPoint.getThis()).itemsPerPage();
            newItemCount = Math.max(itemCount, newItemCount);
            // The adjusted count replaces only the second argument; list and saveChanges pass
            // through unchanged. The name gravity is set only if arrangement returns normally.
            ajc$around$com_lge_launcher3_folder_FolderLayoutModifiedAspect$5$5f2052fdproceed(list,
                    newItemCount, saveChanges, closure);

            ((FolderPagedView) joinPoint.getThis()).setFolderNameGravity();
        } catch (Throwable undeclared$) {
            throw rethrow(undeclared$);
        }
    }

    public static void ajc$interMethod$com_lge_launcher3_folder_FolderLayoutModifiedAspect$com_android_launcher3_Folder$setFolderTitle(Folder instance) {
        // set style
        int footerPadding = Folder.ajc$get$mFooterHeight(instance) / 8;
        // Each side's padding is an eighth of the current footer height, so 96 gives 12. The
        // footer is then measured unconstrained, and its measured height, padding included,
        // becomes the new mFooterHeight.
        Folder.ajc$get$mFooter(instance).setPadding(footerPadding, footerPadding, footerPadding, footerPadding);
        ((LinearLayout) Folder.ajc$get$mFooter(instance)).setGravity(Gravity.CENTER);
        Folder.ajc$get$mFooter(instance).measure(FOLDER_TITILE_BTN_NONE, FOLDER_TITILE_BTN_NONE);
        Folder.ajc$set$mFooterHeight(instance, Folder.ajc$get$mFooter(instance).getMeasuredHeight());

        // set foldername style
        EditText editText = (EditText)instance.findViewById(R.id.folder_name);
        LinearLayout.LayoutParams layoutParams = null;
        // Name field height is two and a half times its text size, truncated, so a 40 px text size
        // gives 100 px. The same value makes the plus button square.
        int btnHeight = (int)(editText.getTextSize() * 2.5);
        editText.setHeight(btnHeight);

        // set folder plus button style
        Folder.ajc$set$mFolderPlusButton(instance, instance.findViewById(R.id.folder_plus_button));
        // These LinearLayout parameters assume the plus button's parent is a LinearLayout.
        layoutParams = new LinearLayout.LayoutParams(btnHeight, btnHeight);
        Folder.ajc$get$mFolderPlusButton(instance).setLayoutParams(layoutParams);
        // The listener captures this folder and launches FolderPlus for it on each tap.
        Folder.ajc$get$mFolderPlusButton(instance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ajc$interMethodDispatch1$com_lge_launcher3_folder_FolderLayoutModifiedAspect$com_android_launcher3_Folder$startFolderPlus(instance);
            }
        });

        // Measured unconstrained so that mTitleHeight holds the natural title height used by the
        // onMeasure and getFolderHeight advice.
        instance.mTitle = instance.findViewById(R.id.folder_title);
        instance.mTitle.measure(FOLDER_TITILE_BTN_NONE, FOLDER_TITILE_BTN_NONE);
        instance.mTitleHeight = instance.mTitle.getMeasuredHeight();
    }

    public static void ajc$interMethod$com_lge_launcher3_folder_FolderLayoutModifiedAspect$com_android_launcher3_Folder$startFolderPlus(Folder instance) {
        try {
            // Sends the folder id and current orientation to FolderPlusActivity, started for a
            // result by the launcher with request code 1112.
            int currentOrientation = instance.getResources().getConfiguration().orientation;
            Intent folderPlusService = new Intent(instance.getContext(), FolderPlusActivity.class);
            folderPlusService.putExtra(FolderPlusActivity.EXTRA_FOLDER_ID, Folder.ajc$get$mInfo(instance).id);
            folderPlusService.putExtra("folderOrientation", currentOrientation);
            Folder.ajc$get$mLauncher(instance).startActivityForResult(folderPlusService, 1112);
            // Set only after the activity starts. When no activity matches, the exception is
            // logged and the flag keeps its value.
            Folder.ajc$get$mLauncher(instance).mSuppressCloseFolder = true;
        } catch (ActivityNotFoundException e) {
            LGLog.e(Folder.ajc$get$TAG(), "ActivityNotFoundException - ", e);
        }
    }

    // Centers the folder in the drag layer and derives the icon pivot from its offset to the workspace center
    public static void ajc$interMethod$com_lge_launcher3_folder_FolderLayoutModifiedAspect$com_android_launcher3_Folder$centerAboutIconModify(Folder instance) {
        DragLayer.LayoutParams lp = (DragLayer.LayoutParams) instance.getLayoutParams();
        // Gravity is centered and both vertical margins are cleared, and the x and y computed
        // below also place the folder at the center.
        lp.gravity = Gravity.CENTER;

        lp.topMargin = 0;
        lp.bottomMargin = 0;

        int width = instance.getPaddingLeft() + instance.getPaddingRight()
                + Folder.ajc$get$mContent(instance).getDesiredWidth();
        int height = instance.ajc$privMethod$com_lge_launcher3_folder_FolderLayoutModifiedAspect$com_android_launcher3_Folder$getFolderHeight();

        DragLayer parent = (DragLayer) Folder.ajc$get$mLauncher(instance).findViewById(R.id.drag_layer);

        // Scale animations pivot on the folder's own center.
        instance.setPivotX(width/2);
        instance.setPivotY(height/2);

        lp.width = width;
        lp.height = height;

        // Example: a 1080 x 1920 drag layer with an 800 x 900 folder places it at x 140, y 510.
        lp.x = (parent.getWidth() - width)/2;
        lp.y = (parent.getHeight() - height)/2;

        // sTempRect is a shared static scratch rectangle. The icon center must be read from it
        // before the workspace bounds overwrite it below.
        parent.getDescendantRectRelativeToSelf(Folder.ajc$get$mFolderIcon(instance), Folder.ajc$get$sTempRect());
        float folderPivotX = Folder.ajc$get$sTempRect().centerX();
        float folderPivotY = Folder.ajc$get$sTempRect().centerY();

        // Get the workspace page bounds
        Folder.ajc$get$mLauncher(instance).getWorkspace().getPageAreaRelativeToDragLayer(Folder.ajc$get$sTempRect());
        float workspaceCenterX = Folder.ajc$get$sTempRect().centerX();
        float workspaceCenterY = Folder.ajc$get$sTempRect().centerY();

        // The pivot is the icon's own center pushed a third of the way along the icon's offset
        // from the workspace center. Example: icon center (900, 1200), workspace center (540, 960)
        // and a 160 px icon give 360 / 3 + 80 = 200 and 80 + 240 / 3 = 160.
        Folder.ajc$set$mFolderIconPivotX(instance,
                (folderPivotX - workspaceCenterX) / 3.0f
                        + Folder.ajc$get$mFolderIcon(instance).getMeasuredWidth() / 2);
        Folder.ajc$set$mFolderIconPivotY(instance,
                Folder.ajc$get$mFolderIcon(instance).getMeasuredHeight() / 2
                        + (folderPivotY - workspaceCenterY) / 3.0f);
    }

    /**
     * These accessors and dispatch helpers forward to the fields and methods added to Folder and
     * FolderPagedView, so the advice and the click listener can reach them.
     */
    public static View ajc$interFieldGetDispatch$com_lge_launcher3_folder_FolderLayoutModifiedAspect$com_android_launcher3_Folder$mTitle(Folder instance) {
        return instance.mTitle;
    }

    public static int ajc$interFieldGetDispatch$com_lge_launcher3_folder_FolderLayoutModifiedAspect$com_android_launcher3_Folder$mTitleHeight(Folder instance) {
        return instance.mTitleHeight;
    }

    public static void ajc$interFieldSetDispatch$com_lge_launcher3_folder_FolderLayoutModifiedAspect$com_android_launcher3_Folder$mTitle(Folder instance,
            View mTitle) {
        instance.mTitle = mTitle;
    }

    public static void ajc$interFieldSetDispatch$com_lge_launcher3_folder_FolderLayoutModifiedAspect$com_android_launcher3_Folder$mTitleHeight(Folder instance,
            int mTitleHeight) {
        instance.mTitleHeight = mTitleHeight;
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_folder_FolderLayoutModifiedAspect$com_android_launcher3_Folder$centerAboutIconModify(Folder instance) {
        instance.ajc$interMethodDispatch2$com_lge_launcher3_folder_FolderLayoutModifiedAspect$centerAboutIconModify();
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_folder_FolderLayoutModifiedAspect$com_android_launcher3_Folder$setFolderTitle(Folder instance) {
        instance.setFolderTitle();
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_folder_FolderLayoutModifiedAspect$com_android_launcher3_Folder$startFolderPlus(Folder instance) {
        instance.ajc$interMethodDispatch2$com_lge_launcher3_folder_FolderLayoutModifiedAspect$startFolderPlus();
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_folder_FolderLayoutModifiedAspect$com_android_launcher3_FolderPagedView$setFolderNameGravity(FolderPagedView instance) {
        instance.setFolderNameGravity();
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type variable is unchecked and erased, so the original throwable is
        // thrown unchanged. The RuntimeException return type only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
