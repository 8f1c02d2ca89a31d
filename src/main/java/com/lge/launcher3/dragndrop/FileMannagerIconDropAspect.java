/*
 * Turns an intent dropped from the file manager into a desktop shortcut on the workspace's current
 * page. fileDropShortCutCreate first checks free storage. It then builds either a folder-opening
 * intent or an ACTION_VIEW intent for a file and resolves the current page to a screen id. Next it
 * asks LauncherModel for the first free 1x1 cell on that screen, and finally adds the shortcut
 * through Launcher's completeAddShortcut. A Toast reports each outcome. The free-cell search
 * copies that screen's desktop items from LauncherModel.sBgItemsIdMap under sBgLock and searches
 * the copy.
 */
package com.lge.launcher3.dragndrop;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.android.launcher3.ItemInfo;
import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherModel;
import com.android.launcher3.LauncherSettings;
import com.android.launcher3.Workspace;
import com.lge.launcher3.R;
import com.lge.launcher3.memory.MemoryUtils;
import com.lge.launcher3.util.LGLog;

import java.util.ArrayList;

import org.aspectj.internal.lang.annotation.ajcPrivileged;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;

@ajcPrivileged
@Aspect
public class FileMannagerIconDropAspect {
	private final static String TAG = "FileMannagerIconDrop";

	public static FileMannagerIconDropAspect aspectOf() {
        if (FileMannagerIconDropAspect.ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com_lge_launcher3_dragndrop_FileMannagerIconDropAspect", FileMannagerIconDropAspect.ajc$initFailureCause);
        }
        return FileMannagerIconDropAspect.ajc$perSingletonInstance;
    }
    
    public static boolean hasAspect() {
        return FileMannagerIconDropAspect.ajc$perSingletonInstance != null;
    }

	public static void fileDropShortCutCreate(Launcher launcher, Intent intent,
			int targetScreen) {
		// Storage is checked first, so on a full device only the memory-full Toast appears and the
		// intent is never read.
		if (!MemoryUtils.hasAvailableFileSystemMemory(launcher, true)) {
			Toast.makeText(
					launcher,
					R.string.memory_full_msg_shortage,
					Toast.LENGTH_LONG).show();

			LGLog.i(TAG, "LGHome:mem full sorry");
			return;
		}

		// A drop without extras is ignored with only a log line, since the name and the stream
		// both come from the extras.
		Bundle extrasBundle = intent.getExtras();
		if (extrasBundle == null) {
			LGLog.i(TAG, "extrasBundle is null ");
			return;
		}
		Intent shortcutIntent;
		int[] cells = new int[2];

		cells[0] = -1;
		cells[1] = -1;

		String mimetype = null;
		String shortcutName = (String) extrasBundle
				.get(Intent.EXTRA_SHORTCUT_NAME);

		mimetype = intent.getType();
		Boolean isDir = intent.getBooleanExtra("com.lge.filemanager.intent.extra.ISDIR",false);

		// isDir defaults to false when the extra is missing. The folder branch therefore runs only
		// when the type is exactly "null/null" and the flag is true; every other drop, including
		// one with no type, is treated as a file.
		if ("null/null".equals(mimetype) && isDir){
			//dir shortcut
			LGLog.i(TAG, "mimetype is " + mimetype);
			shortcutIntent = new Intent();
			
			String path = (String) extrasBundle
					.get(Intent.EXTRA_STREAM);
			// For a folder the stream extra is a path String, passed to the file manager's
			// FolderActivity2 as shortcutKey with its EXECUTE action. FLAG_ACTIVITY_CLEAR_TOP
			// clears activities above an existing instance instead of stacking a new one.
			shortcutIntent.setComponent(new ComponentName("com.lge.filemanager",
					"com.lge.filemanager.view.FolderActivity2"));
			shortcutIntent.setAction("com.lge.filemanager.intent.action.EXECUTE");
			shortcutIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			shortcutIntent.putExtra("shortcutKey", path);
		} else {
			//file shortcut
			shortcutIntent = new Intent(Intent.ACTION_VIEW);

			// For a file the stream extra is cast to Uri. If it holds another type, the
			// ClassCastException is only logged, and the ACTION_VIEW intent keeps no data or type.
			try {
				Uri uri = (Uri) extrasBundle.get(Intent.EXTRA_STREAM);
				shortcutIntent.setDataAndType(uri, mimetype);
			} catch (ClassCastException e) {
				LGLog.i(TAG, "mimetype is " + mimetype);
			}
		}

		// The current page index is mapped through getScreenOrder to a screen id; for example,
		// page 1 with order [3, 7, 12] gives screen id 7.
		Workspace workspace = launcher.getWorkspace();

		// Find the screen we should drop into
		long screen = workspace.getScreenOrder().get(
				workspace.getCurrentPage());

		// Check if we need to add a new empty screen
		if (Workspace.ajc$get$EXTRA_EMPTY_SCREEN_ID() == screen) {
			// When the current page is the extra empty screen, it is committed as a real screen,
			// and the shortcut uses the id that commitExtraEmptyScreen returns.
			screen = workspace.commitExtraEmptyScreen();
		}

		// The custom content screen never takes shortcuts, so the drop ends with the same
		// out-of-space Toast used when no cell is free.
		if (screen == Workspace.CUSTOM_CONTENT_SCREEN_ID) {
			Toast out_of_space_toast=Toast.makeText(launcher,
	                R.string.out_of_space, Toast.LENGTH_LONG);
			out_of_space_toast.show();
			return;
		}

		// The built intent rides on the dropped intent as EXTRA_SHORTCUT_INTENT. The dropped
		// intent is what completeAddShortcut receives, together with the desktop container, the
		// screen and the cell.
		intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);

		// Use the model's item list to find the first free cell
		boolean findFlag = ajc$interMethodDispatch1$com_lge_launcher3_dragndrop_FileMannagerIconDropAspect$com_android_launcher3_LauncherModel$findNextAvailableIconSpaceInScreen(launcher, screen, cells, 1, 1);
		
		// Without a free 1x1 cell nothing is added. Otherwise the shortcut goes to cells[0],
		// cells[1], and the Toast names it, or shows the empty-title text when the name is null or
		// empty.
		if (findFlag == false) { 
			Toast out_of_space_toast=Toast.makeText(launcher,
	                R.string.out_of_space, Toast.LENGTH_LONG);
			out_of_space_toast.show();
		} else {
			// Add the shortcut to the workspace
			launcher.ajc$privMethod$com_lge_launcher3_dragndrop_FileMannagerIconDropAspect$com_android_launcher3_Launcher$completeAddShortcut(intent,
					 LauncherSettings.Favorites.CONTAINER_DESKTOP, 
					 screen, cells[0], cells[1]);

			if (shortcutName == null || shortcutName.length() == 0) {
				Toast enpty_title_toast =
					  Toast.makeText(launcher, R.string.sp_shortcut_installed_empty_title_NORMAL, Toast.LENGTH_LONG);
				enpty_title_toast.show();
			} else {
				Toast.makeText(launcher, launcher.getResources()
				          .getString(R.string.sp_shortcut_install, shortcutName), Toast.LENGTH_LONG).show();
			}
		}

	}
	
	// Find the next free cell among the desktop items of the given screen
	public static boolean ajc$interMethod$com_lge_launcher3_dragndrop_FileMannagerIconDropAspect$com_android_launcher3_LauncherModel$findNextAvailableIconSpaceInScreen(Context context, long screenId, int[] xy, int spanX, int spanY) {
    
        ArrayList<ItemInfo> items = new ArrayList<ItemInfo>();
        
        // Only desktop-container items on the requested screen are collected. The shared map is
        // walked under sBgLock so code holding that lock cannot change it mid-iteration, and the
        // search runs on the copied list after the lock is released.
        synchronized (LauncherModel.ajc$get$sBgLock()) {
        	for (ItemInfo itemInfo : LauncherModel.sBgItemsIdMap) {
        		if (itemInfo.container == LauncherSettings.Favorites.CONTAINER_DESKTOP &&
        		    itemInfo.screenId == screenId) {
        			items.add(itemInfo);
        		}
        	}
        }
        
        return LauncherModel.ajc$privMethod$com_lge_launcher3_dragndrop_FileMannagerIconDropAspect$com_android_launcher3_LauncherModel$findNextAvailableIconSpaceInScreen(items, xy, spanX, spanY);	
    
    }

	public static boolean ajc$interMethodDispatch1$com_lge_launcher3_dragndrop_FileMannagerIconDropAspect$com_android_launcher3_LauncherModel$findNextAvailableIconSpaceInScreen(Context context, long screenId, int[] xy, int spanX, int spanY) {
		return LauncherModel.findNextAvailableIconSpaceInScreen(context, screenId, xy, spanX, spanY);
	}
	
	public static FileMannagerIconDropAspect ajc$perSingletonInstance;
    
    static {
        try {
            createInstance();
        }
        catch (Throwable exc) {
            FileMannagerIconDropAspect.ajc$initFailureCause = exc;
        }
    }
    private static void createInstance() {
        FileMannagerIconDropAspect.ajc$perSingletonInstance = new FileMannagerIconDropAspect();
    }
    private static Throwable ajc$initFailureCause;
}
