// Stand-in for the host launcher's HOME activity: it lays out the DragLayer, Workspace and
// Hotseat, and binds the items that LauncherModel loads.
package com.android.launcher3;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.launcher3.compat.UserHandleCompat;
import com.android.launcher3.util.LongArrayMap;
import com.lge.launcher3.R;
import com.lge.launcher3.crosscutting.GlobalAspect;
import com.lge.launcher3.crosscutting.INonTitleBar;
import com.lge.launcher3.liveicon.LiveIconAspect;
import com.lge.launcher3.util.LGHomeFeature;

import org.aspectj.lang.JoinPoint;

import java.util.ArrayList;

public class Launcher extends Activity
        implements INonTitleBar, LauncherModel.Callbacks, View.OnClickListener, View.OnLongClickListener {
    static final String TAG = "Launcher";

    public enum State {
        NONE, WORKSPACE
    }

    State mState = State.WORKSPACE;
    public Workspace mWorkspace;
    DragLayer mDragLayer;
    Hotseat mHotseat;
    LauncherModel mModel;
    IconCache mIconCache;
    DeviceProfile mDeviceProfile;
    Folder mOpenFolder;

    private final BroadcastReceiver mScreenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            closeFolder();
            // Woven: LiveIconAspect's advice after the screen goes off.
            LiveIconAspect.aspectOf().afterOnScreenOff();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        GlobalAspect.aspectOf().ajc$before$com_lge_launcher3_crosscutting_GlobalAspect$2$1d5b537b(this);
        super.onCreate(savedInstanceState);
        LauncherAppState.setApplicationContext(getApplicationContext());
        LauncherAppState app = LauncherAppState.getInstance();
        mDeviceProfile = app.getInvariantDeviceProfile().getDeviceProfile(this);
        mModel = app.setLauncher(this);
        mIconCache = app.getIconCache();
        setContentView(R.layout.launcher);
        setupViews();
        registerReceiver(mScreenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF), Context.RECEIVER_EXPORTED);
        mModel.startLoader(mWorkspace.getCurrentPage(), 0);
        // Woven: LiveIconAspect's advice after onCreate.
        LiveIconAspect.aspectOf().afterOnCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Woven: LiveIconAspect's advice after onResume.
        LiveIconAspect.aspectOf().afterOnResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mScreenOffReceiver);
        // Woven: LiveIconAspect's advice after onDestroy.
        LiveIconAspect.aspectOf().afterOnDestroy();
    }

    public static String ajc$get$TAG() {
        return TAG;
    }

    protected void setupViews() {
        mDragLayer = findViewById(R.id.drag_layer);
        mWorkspace = mDragLayer.findViewById(R.id.workspace);
        mHotseat = mDragLayer.findViewById(R.id.hotseat);
        mDragLayer.setup(this);
        mHotseat.getLayoutParams().height = mDeviceProfile.hotseatBarHeightPx;
        ((FrameLayout.LayoutParams) mWorkspace.getLayoutParams()).bottomMargin = mDeviceProfile.hotseatBarHeightPx;
    }

    public Workspace getWorkspace() {
        return mWorkspace;
    }

    public Hotseat getHotseat() {
        return mHotseat;
    }

    public DragLayer getDragLayer() {
        return mDragLayer;
    }

    public LauncherModel getModel() {
        return mModel;
    }

    public IconCache getIconCache() {
        return mIconCache;
    }

    public DeviceProfile getDeviceProfile() {
        return mDeviceProfile;
    }

    @Override
    public void startBinding() {
        closeFolder();
        mWorkspace.removeAllWorkspaceScreens();
        mHotseat.resetLayout();
    }

    @Override
    public void bindScreens(ArrayList<Long> orderedScreenIds) {
        for (Long screenId : orderedScreenIds) {
            mWorkspace.insertNewWorkspaceScreen(screenId);
        }
        mWorkspace.setCurrentPage(mWorkspace.getCurrentPage());
    }

    @Override
    public void bindItems(ArrayList<ItemInfo> items, int start, int end, boolean forceAnimateIcons) {
        for (int i = start; i < end; i++) {
            ItemInfo item = items.get(i);
            View view;
            if (item instanceof FolderInfo) {
                view = FolderIcon.fromXml(R.layout.folder_icon, this, null, (FolderInfo) item, mIconCache);
            } else if (item instanceof ShortcutInfo) {
                view = createShortcut((ShortcutInfo) item);
            } else {
                continue;
            }
            mWorkspace.addInScreenFromBind(view, item.container, item.screenId, item.cellX, item.cellY,
                    item.spanX, item.spanY);
        }
    }

    @Override
    public void bindFolders(LongArrayMap<FolderInfo> folders) {
    }

    @Override
    public void finishBindingItems() {
        mWorkspace.requestLayout();
    }

    /** Redraws the views of the updated shortcuts and takes those of the removed ones away. */
    @Override
    public void bindShortcutsChanged(ArrayList<ShortcutInfo> updated, ArrayList<ShortcutInfo> removed,
            UserHandleCompat user) {
        ArrayList<CellLayout> layouts = new ArrayList<>();
        for (int i = 0; i < mWorkspace.getChildCount(); i++) {
            layouts.add((CellLayout) mWorkspace.getChildAt(i));
        }
        layouts.add(mHotseat.getLayout());
        for (int l = 0; l < layouts.size(); l++) {
            ShortcutAndWidgetContainer container = layouts.get(l).getShortcutsAndWidgets();
            for (int i = container.getChildCount() - 1; i >= 0; i--) {
                View child = container.getChildAt(i);
                Object tag = child.getTag();
                if (child instanceof FolderIcon) {
                    layouts.add(((FolderIcon) child).getFolder().mContent);
                    child.invalidate();
                } else if (removed.contains(tag)) {
                    layouts.get(l).removeView(child);
                } else if (updated.contains(tag) && child instanceof BubbleTextView) {
                    ((BubbleTextView) child).applyFromShortcutInfo((ShortcutInfo) tag, mIconCache);
                }
            }
        }
    }

    /** Adds or removes the custom content page to follow hasCustomContentToLeft. */
    @Override
    public void invalidateHasCustomContentToLeft() {
        if (mWorkspace == null || mWorkspace.getScreenOrder().isEmpty()) {
            return;
        }
        if (!mWorkspace.hasCustomContent() && hasCustomContentToLeft()) {
            mWorkspace.createCustomContentContainer();
        } else if (mWorkspace.hasCustomContent() && !hasCustomContentToLeft()) {
            mWorkspace.removeCustomContentPage();
        }
    }

    /** The custom content page is the Q-memo+ panel: there while the feature is on and the app installed. */
    protected boolean hasCustomContentToLeft() {
        if (!LGHomeFeature.Config.FEATURE_USE_QMEMOPLUS_PANEL.getValue()) {
            return false;
        }
        try {
            getPackageManager().getPackageInfo("com.lge.qmemoplus", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // Its body, LauncherItds' addWidgetInNewPage, is joined with the workspace.
    @Override
    public void addWidgetInNewPage(Intent intent) {
        Log.w(TAG, "addWidgetInNewPage: " + intent);
    }

    @Override
    public void removeWorkspaceEmptyScreen() {
        mWorkspace.stripEmptyScreens();
    }

    View createShortcut(ShortcutInfo info) {
        return createShortcut((ViewGroup) mWorkspace.getChildAt(mWorkspace.getCurrentPage()), info);
    }

    public BubbleTextView createShortcut(ViewGroup parent, ShortcutInfo info) {
        BubbleTextView favorite = (BubbleTextView) getLayoutInflater().inflate(R.layout.app_icon, parent, false);
        favorite.applyFromShortcutInfo(info, mIconCache);
        favorite.setOnClickListener(this);
        favorite.setOnLongClickListener(this);
        return favorite;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof ShortcutInfo) {
            startActivitySafely(v, ((ShortcutInfo) tag).getIntent(), tag);
        } else if (tag instanceof FolderInfo && v instanceof FolderIcon) {
            openFolder((FolderIcon) v);
        }
    }

    public boolean startActivitySafely(View v, Intent intent, Object tag) {
        try {
            startActivity(new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            Log.e(TAG, "Unable to launch. tag=" + tag + " intent=" + intent, e);
            return false;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (!(v.getTag() instanceof ItemInfo)) {
            return false;
        }
        performHapticFeedback(mWorkspace, HapticFeedbackConstants.LONG_PRESS);
        return true;
    }

    // Woven call site: GlobalAspect's around advice decides whether the feedback runs.
    private boolean performHapticFeedback(View v, int feedbackConstant) {
        JoinPoint jp = Joins.jp(JoinPoint.METHOD_CALL, View.class, "performHapticFeedback", this, v,
                feedbackConstant);
        try {
            return GlobalAspect.aspectOf().ajc$around$com_lge_launcher3_crosscutting_GlobalAspect$3$160eb5f0(
                    Joins.pjp(jp, args -> v.performHapticFeedback((Integer) args[0])));
        } catch (Throwable t) {
            throw Joins.rethrow(t);
        }
    }

    public void openFolder(FolderIcon folderIcon) {
        closeFolder();
        Folder folder = folderIcon.getFolder();
        folder.getInfo().opened = true;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER);
        mDragLayer.addView(folder, lp);
        mOpenFolder = folder;
    }

    public void closeFolder() {
        if (mOpenFolder != null) {
            mOpenFolder.getInfo().opened = false;
            mDragLayer.removeView(mOpenFolder);
            mOpenFolder = null;
        }
    }

    public Folder getOpenFolder() {
        return mOpenFolder;
    }

    @Override
    public void onBackPressed() {
        if (mOpenFolder != null) {
            closeFolder();
        } else {
            mWorkspace.moveToDefaultScreen(true);
        }
    }
}
