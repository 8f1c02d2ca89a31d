/*
 * Decides how a DragLayer handles a system drag event. Drags whose clip description has the label
 * "FloatingActivity" are handled here. All other drags go to the DragController's onDragEvent
 * through DragNDropAspect. For the labelled drags, only ACTION_DRAG_STARTED returns true, which
 * tells Android the layer wants the later events of that drag. ACTION_DROP turns the first clip
 * item's intent into a workspace shortcut through
 * FileMannagerIconDropAspect.fileDropShortCutCreate. One aspect instance is made in the static
 * initializer, and aspectOf fails if that creation threw.
 */
package com.lge.launcher3.dragndrop;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Intent;
import android.view.DragEvent;

import com.android.launcher3.DragController;
import com.android.launcher3.DragLayer;
import com.android.launcher3.Workspace;
import com.lge.launcher3.nativeitds.LauncherItds;
import com.lge.launcher3.uninstallmode.UninstallModeManager;
import com.lge.launcher3.util.LGLog;

import org.aspectj.internal.lang.annotation.ajcPrivileged;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;

@ajcPrivileged
@Aspect
public class DragLayerAspect {
	public static String TAG;
    /**
     * Returns the instance made in the static initializer. If creation threw, it throws
     * NoAspectBoundException carrying the saved cause instead of returning null.
     */
    public static DragLayerAspect aspectOf() {
        if (DragLayerAspect.ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com_lge_launcher3_dragndrop_DragLayerAspect", DragLayerAspect.ajc$initFailureCause);
        }
        return DragLayerAspect.ajc$perSingletonInstance;
    }
    
    public static boolean hasAspect() {
        return DragLayerAspect.ajc$perSingletonInstance != null;
    }
	
	/**
	 * Drags labelled by the floating file manager are handled here, all others go to the drag controller.
	 */
	public static boolean ajc$interMethod$com_lge_launcher3_dragndrop_DragLayerAspect$com_android_launcher3_DragLayer$onDragEvent(DragLayer target, DragEvent event) {
		// ACTION_DRAG_LOCATION arrives on every pointer move, so it is kept out of the log. Every
		// other action logs its position, local state, result and clip contents.
		if (event.getAction() != DragEvent.ACTION_DRAG_LOCATION) {
	        LGLog.d("DragNDrop", " " + event.getAction() + " " + event.getX() +
	        		" " + event.getY() + " " + event.getLocalState() +
	        		"  " + event.getResult() + "  " + event.getClipData() + " " + event.getClipDescription());
		}
		// The description may be null; a null description fails the label test and goes to the
		// drag controller, whose return value becomes this method's result unchanged.
		ClipDescription clipDesc = event.getClipDescription();
		if (clipDesc != null && ("FloatingActivity".equals(clipDesc.getLabel()))){
			return ajc$interMethodDispatch1$com_lge_launcher3_dragndrop_DragLayerAspect$com_android_launcher3_DragLayer$floatingFileManagerDragEvent(target, event);
		} else {
			DragController controller = DragLayer.ajc$get$mDragController(target);
			return DragNDropAspect.ajc$interMethodDispatch1$com_lge_launcher3_dragndrop_DragNDropAspect$com_android_launcher3_DragController$onDragEvent(controller, event);
		}
	}
	
	public static DragLayerAspect ajc$perSingletonInstance;
	
    public static boolean ajc$interMethod$com_lge_launcher3_dragndrop_DragLayerAspect$com_android_launcher3_DragLayer$floatingFileManagerDragEvent(DragLayer target, DragEvent event) {
    	
	    // Starts false, so every action other than ACTION_DRAG_STARTED returns false, including
	    // ACTION_DROP, whose shortcut work is a side effect that does not change the result.
	    boolean success = false;
	    switch (event.getAction()) {
	    case DragEvent.ACTION_DRAG_STARTED:
	        LGLog.i("DragLayer", "DragEvent.ACTION_DRAG_STARTED");
	        success = true;
	        break;
	    case DragEvent.ACTION_DROP:
	        ajc$interMethodDispatch1$com_lge_launcher3_dragndrop_DragLayerAspect$com_android_launcher3_DragLayer$dropFileManagerShortcut(target, event.getClipData());
	        break;
	    default:
	        break;
	    }
	    return success;
	}
	
	/**
	 * Uses only the first clip item's intent and ignores any further items. Each failed guard (no
	 * clip, no items, null intent, no launcher, wrong state) ends the drop silently, with no user
	 * feedback.
	 */
	public static void ajc$interMethod$com_lge_launcher3_dragndrop_DragLayerAspect$com_android_launcher3_DragLayer$dropFileManagerShortcut(DragLayer target, ClipData data) {
		
		if ( data != null ) {
			int size = data.getItemCount();
			if ( size > 0 ) {
				ClipData.Item item = data.getItemAt(0);
				Intent intent = item.getIntent();
				LGLog.d("DragLayer", "DragEvent.ACTION_DROP, Intent = " +  intent);
				if (intent != null) {
					if (DragLayer.ajc$get$mLauncher(target) != null) {
						boolean isWorkSpace = LauncherItds.ajc$interMethodDispatch1$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$isWorkspaceState(DragLayer.ajc$get$mLauncher(target));
						boolean isUninstallMode = UninstallModeManager.getInstance(DragLayer.ajc$get$mLauncher(target)).isInUninstallMode();
						// A shortcut is placed only while the launcher shows the workspace or is
						// in uninstall mode, and always on the workspace's current page.
						if (isWorkSpace || isUninstallMode) {
					          
							Workspace ws = DragLayer.ajc$get$mLauncher(target).getWorkspace();
							if (null != ws) {
								FileMannagerIconDropAspect.fileDropShortCutCreate(DragLayer.ajc$get$mLauncher(target), intent, ws.getCurrentPage());
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Calls the method on the DragLayer itself, so the floating-drag path above reaches
	 * floatingFileManagerDragEvent and dropFileManagerShortcut through the target object.
	 */
	public static void ajc$interMethodDispatch1$com_lge_launcher3_dragndrop_DragLayerAspect$com_android_launcher3_DragLayer$dropFileManagerShortcut(DragLayer target, ClipData data) {
		target.ajc$interMethodDispatch2$com_lge_launcher3_dragndrop_DragLayerAspect$dropFileManagerShortcut(data);
	}

	public static boolean ajc$interMethodDispatch1$com_lge_launcher3_dragndrop_DragLayerAspect$com_android_launcher3_DragLayer$floatingFileManagerDragEvent(DragLayer target, DragEvent event) {
		return target.ajc$interMethodDispatch2$com_lge_launcher3_dragndrop_DragLayerAspect$floatingFileManagerDragEvent(event);
	}

	public static boolean ajc$interMethodDispatch1$com_lge_launcher3_dragndrop_DragLayerAspect$com_android_launcher3_DragLayer$onDragEvent(DragLayer target, DragEvent event) {
		return target.onDragEvent(event);
	}
    
    static {
        // Any Throwable raised while setting TAG or creating the instance is stored rather than
        // rethrown. Class loading still succeeds, and the failure comes back later as the cause in
        // aspectOf.
        try {
            TAG = DragLayerAspect.class.getSimpleName();
            createInstance();
        }
        catch (Throwable exc) {
            DragLayerAspect.ajc$initFailureCause = exc;
        }
    }
    private static void createInstance() {
        DragLayerAspect.ajc$perSingletonInstance = new DragLayerAspect();
    }
    private static Throwable ajc$initFailureCause;
}
