/*
 * An AspectJ aspect that changes launcher folder behaviour. Before a folder finishes a drop, a
 * failed drop or a fling-to-delete leaves spring-loaded mode after a delay. A long click on a
 * folder is refused when file-system memory is short, and otherwise runs the original handler
 * through the closure. After Launcher.onDestroy, the folder state watcher singleton is torn down.
 * One instance is created during static initialisation and handed out by aspectOf, which records
 * any failure.
 */
package com.lge.launcher3.folder;

import android.view.View;

import com.android.launcher3.DragSource;
import com.android.launcher3.DropTarget;
import com.android.launcher3.Folder;
import com.android.launcher3.Folder$FolderAspect$1;
import com.android.launcher3.ItemInfo;
import com.lge.launcher3.memory.MemoryUtils;
import com.lge.launcher3.util.LGLog;

import org.aspectj.internal.lang.annotation.ajcPrivileged;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

@Aspect
@ajcPrivileged
public class FolderAspect {

    /**
     * Used for log lines; the two static accessors below read and replace this same shared value.
     */
    private static String TAG = FolderAspect.class.getSimpleName();

    public static String ajc$inlineAccessFieldGet$com_lge_launcher3_folder_FolderAspect$com_lge_launcher3_folder_FolderAspect$TAG() {
        return TAG;
    }

    public static void ajc$inlineAccessFieldSet$com_lge_launcher3_folder_FolderAspect$com_lge_launcher3_folder_FolderAspect$TAG(String tag) {
        TAG = tag;
    }

    @Before(argNames = "target,d,isFlingToDelete,success", value = "(execution(public void Folder.onDropCompleted(..)) && args(target, d, isFlingToDelete, success))")
    public void ajc$before$com_lge_launcher3_folder_FolderAspect$1$4c5eadfd(View target, DropTarget.DragObject d, boolean isFlingToDelete, boolean success, JoinPoint joinPoint) {
        Folder folder = (Folder)joinPoint.getThis();
        // A successful normal drop (success=true, isFlingToDelete=false) makes this false, so
        // spring-loaded mode is left alone.
        if (isFlingToDelete || !success) {
            // Leave spring-loaded mode after a 300 ms delay
            Folder.ajc$get$mLauncher(folder).exitSpringLoadedDragModeDelayed(true, 300, null);
        }
    }

    public static Runnable ajc$interMethod$com_lge_launcher3_folder_FolderAspect$com_android_launcher3_Folder$exitSpringLoadedDragModeOnDrop(final Folder folder, final DragSource d, final DropTarget target, final ItemInfo dragInfo, final ItemInfo appInfoDropTargetIcon) {
        // Packs the folder and drop details into a new Runnable and returns it without running it.
        return new Folder$FolderAspect$1(folder, d, target, dragInfo, appInfoDropTargetIcon);
    }

    @Around(argNames = "v,ajc$aroundClosure", value = "(execution(public boolean Folder.onLongClick(..)) && args(v))")
    public boolean ajc$around$com_lge_launcher3_folder_FolderAspect$2$87c1b84f(View v, AroundClosure ajc$aroundClosure, JoinPoint joinPoint){

        boolean memoryState;
        // When no memory is available, the original onLongClick body never runs and false is
        // returned, so Android treats the long click as not consumed.
        if(MemoryUtils.hasAvailableFileSystemMemory(
                Folder.ajc$get$mLauncher((Folder)joinPoint.getThis()), true) == false) {
            LGLog.i(TAG, "Memory is full. so onLongClick() is canceled.");
            memoryState = false;
        }else {
            try {
                // Runs the original onLongClick with the same view and returns its result.
                memoryState = proceedOnLongClick(v, ajc$aroundClosure);
            } catch (Throwable throwable) {
                // rethrow never returns normally; the throw keyword only satisfies the compiler's
                // flow checks.
                throw rethrow(throwable);
            }
        }
        return memoryState;
    }

    @After(value = "execution(public void com.android.launcher3.Launcher.onDestroy())")
    public void ajc$after$com_lge_launcher3_folder_FolderAspect$3$37780436() {
        // Runs after Launcher.onDestroy returns, whether it ends normally or throws.
        FolderStateTransitionWatcher.getInstance().destroy();
    }

    public static Runnable ajc$interMethodDispatch1$com_lge_launcher3_folder_FolderAspect$com_android_launcher3_Folder$exitSpringLoadedDragModeOnDrop(Folder folder, DragSource d, DropTarget target, ItemInfo dragInfo, ItemInfo appInfoDropTargetIcon) {
        // Dispatches to the folder's exitSpringLoadedDragModeOnDrop member so callers reach it
        // through one static entry point.
        return folder.exitSpringLoadedDragModeOnDrop(d, target,
                dragInfo, appInfoDropTargetIcon);
    }

    public static int ajc$interMethodDispatch1$com_lge_launcher3_folder_FolderAspect$com_android_launcher3_Folder$getExpandDuration(Folder folder) {
        return folder.getExpandDuration();
    }

    public static int ajc$interMethod$com_lge_launcher3_folder_FolderAspect$com_android_launcher3_Folder$getExpandDuration(Folder folder) {
        // Reads the folder's mExpandDuration field directly rather than computing a duration.
        return Folder.ajc$get$mExpandDuration(folder);
    }

    /**
     * FolderAspect.aspectOf() returns this singleton
     */
    public static FolderAspect ajc$perSingletonInstance;

    /**
     * Generated by the AspectJ compiler: creates the singleton instance
     * and keeps any failure for aspectOf()
     */
    static {
        try {
            // Any failure is kept in initFailureCause instead of failing class loading, so
            // aspectOf can report the cause later.
            postClinit();
        } catch (Throwable ex) {
            initFailureCause = ex;
        }
    }
    private static Throwable initFailureCause;

    @SuppressWarnings("unused")
    private static void postClinit() {
        ajc$perSingletonInstance = new FolderAspect();
    }

    public static FolderAspect aspectOf() {
        // The instance is null only when postClinit threw during static initialisation.
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com_lge_launcher3_folder_FolderAspect",
                    initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        // Lets callers test for the instance without the exception that aspectOf throws.
        return ajc$perSingletonInstance != null;
    }

    static boolean proceedOnLongClick(View v, AroundClosure ajc$aroundClosure) throws Throwable {

        // The view is passed as a one-element array, and Conversions unboxes the closure's Object
        // result into a boolean.
        return Conversions.booleanValue(ajc$aroundClosure.run(new java.lang.Object[]{v}));
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because generics are erased, the cast does not check the type, so the original throwable
        // propagates unchanged. The RuntimeException return type lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
