// Stand-in for the host launcher's HOME activity: it lays out the DragLayer, Workspace and
// Hotseat, and binds the items that LauncherModel loads.
package com.android.launcher3;

import android.app.Activity;
import android.appwidget.AppWidgetHostView;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.launcher3.allapps.AllAppsContainerView;
import com.android.launcher3.compat.AppWidgetManagerCompat;
import com.android.launcher3.compat.UserHandleCompat;
import com.android.launcher3.widget.PendingAddWidgetInfo;
import com.android.launcher3.widget.WidgetsContainerView;
import com.lge.launcher3.R;
import com.lge.launcher3.allappsless.AllAppsLessAspect;
import com.lge.launcher3.badge.appnotifier.AppNotifier;
import com.lge.launcher3.crosscutting.GlobalAspect;
import com.lge.launcher3.crosscutting.INonTitleBar;
import com.lge.launcher3.debug.LGDebugModeViewAspect;
import com.lge.launcher3.defaultpagechanger.DefaultPageChangerForDirectvAspect;
import com.lge.launcher3.dynamicgrid.AppWidgetAspect;
import com.lge.launcher3.dynamicgrid.DynamicGridPanel;
import com.lge.launcher3.folder.FolderAspect;
import com.lge.launcher3.folder.FolderColorAspect;
import com.lge.launcher3.folderplus.FolderPlusActivity;
import com.lge.launcher3.hotword.HotwordServiceAspect;
import com.lge.launcher3.initialguide.InitialGuideAspect;
import com.lge.launcher3.iconchange.IconChangeDbHelper;
import com.lge.launcher3.iconchange.IconChangeManager;
import com.lge.launcher3.iconchange.PhotoBubbleTextView;
import com.lge.launcher3.liveicon.LiveIconAspect;
import com.lge.launcher3.nativeitds.CleanViewItds;
import com.lge.launcher3.nativeitds.ConciergeItds;
import com.lge.launcher3.nativeitds.LauncherItds;
import com.lge.launcher3.nativejoin.ConciergeAspect;
import com.lge.launcher3.nativejoin.WorkspaceAspect;
import com.lge.launcher3.receiver.TPhoneModeObserver;
import com.lge.launcher3.receiver.TPhoneModeReceiver;
import com.lge.launcher3.screeneffect.ScreenEffectAspect;
import com.lge.launcher3.sharedpreferences.HomeSettingsSharedPreferences;
import com.lge.launcher3.theme.LGThemeChange;
import com.lge.launcher3.theme.LGThemeChooserActivity;
import com.lge.launcher3.uninstallmode.UninstallModeAspect;
import com.lge.launcher3.uninstallmode.UninstallModeManager;
import com.lge.launcher3.util.CPUBoostServiceAspect;
import com.lge.launcher3.util.LGHomeFeature;
import com.lge.launcher3.util.LGHomeThemeFeature;
import com.lge.launcher3.util.PackageUtils;
import com.lge.launcher3.util.VdfDataPopupAspect;
import com.lge.launcher3.wallpaperblur.WallpaperBlurredImageAspect;
import com.lge.launcher3.wallpaperblur.WidgetBlurAspect;
import com.lge.launcher3.wallpaperblur.HomescreenBlurAspect;

import org.aspectj.lang.JoinPoint;

import java.util.ArrayList;

public class Launcher extends Activity
        implements INonTitleBar, LauncherModel.Callbacks, View.OnClickListener, View.OnLongClickListener {
    static final String TAG = "Launcher";

    public enum State {
        NONE, WORKSPACE, APPS, WORKSPACE_SPRING_LOADED, CLEAN_VIEW
    }

    static final int APPWIDGET_HOST_ID = 1024;
    /** FolderLayoutModifiedAspect's request for FolderPlusActivity. */
    static final int REQUEST_FOLDER_PLUS = 1112;

    // Members that the project's aspects add (LauncherItds).
    public static int REQUEST_THEME_SELECT;
    LGThemeChange mLGThemeChange;
    public ViewGroup mDynamicGridPanelView;
    public TPhoneModeObserver mTPMO;
    public TPhoneModeReceiver mTPMR;
    public boolean isLongClickFromKeyEnter;
    public boolean mSuppressCloseFolder;

    static {
        LauncherItds.ajc$interFieldInit$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$REQUEST_THEME_SELECT();
    }

    public State mState = State.WORKSPACE;
    State mOnResumeState = State.NONE;
    public Workspace mWorkspace;
    public DragLayer mDragLayer;
    View mAllAppsButton;
    LauncherAppWidgetHost mAppWidgetHost;
    AppWidgetManagerCompat mAppWidgetManager;
    final ItemInfo mPendingAddInfo = new ItemInfo();
    boolean mIsSafeModeEnabled;
    Drawable mWorkspaceBackgroundDrawable;
    Hotseat mHotseat;
    LauncherModel mModel;
    IconCache mIconCache;
    public DeviceProfile mDeviceProfile;
    Folder mOpenFolder;
    DragController mDragController;
    SearchDropTargetBar mSearchDropTargetBar;
    public AllAppsContainerView mAppsView;
    IconChangeDbHelper mIconChangeDbHelper;
    View mOverviewPanel;
    WidgetsContainerView mWidgetsView;
    final LGHomeThemeFeature mThemeFeature = new LGHomeThemeFeature();

    private final BroadcastReceiver mScreenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            GlobalAspect.aspectOf().ajc$before$com_lge_launcher3_crosscutting_GlobalAspect$1$ef20e325(context, intent);
            closeFolder();
            // Woven: LiveIconAspect's advice after the screen goes off.
            LiveIconAspect.aspectOf().afterOnScreenOff();
        }
    };

    public Launcher() {
        CPUBoostServiceAspect.aspectOf().beforeLauncherInit(Joins.exec(Launcher.class, "<init>", this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        GlobalAspect.aspectOf().ajc$before$com_lge_launcher3_crosscutting_GlobalAspect$2$1d5b537b(this);
        AppNotifier.aspectOf().ajc$before$com_lge_launcher3_badge_appnotifier_AppNotifier$1$119b79fc();
        LauncherItds.ajc$interFieldInit$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$mLGThemeChange(this);
        LauncherItds.ajc$interFieldInit$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$isLongClickFromKeyEnter(this);
        LauncherItds.ajc$interFieldInit$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$mSuppressCloseFolder(this);
        super.onCreate(savedInstanceState);
        LauncherAppState.setApplicationContext(getApplicationContext());
        LauncherAppState app = LauncherAppState.getInstance();
        mDeviceProfile = app.getInvariantDeviceProfile().getDeviceProfile(this);
        mIsSafeModeEnabled = getPackageManager().isSafeMode();
        mModel = app.setLauncher(this);
        HotwordServiceAspect.aspectOf().ajc$after$com_lge_launcher3_hotword_HotwordServiceAspect$1$5fa1dc82(
                Joins.jp(JoinPoint.FIELD_SET, Launcher.class, "mModel", this, this, mModel));
        mIconCache = app.getIconCache();
        setupTheme();
        mAppWidgetManager = AppWidgetManagerCompat.getInstance(this);
        mAppWidgetHost = new LauncherAppWidgetHost(this, APPWIDGET_HOST_ID);
        mAppWidgetHost.startListening();
        setContentView(R.layout.launcher);
        setupViews();
        ConciergeAspect.aspectOf().afterLaucherSetupViews(Joins.jp(JoinPoint.METHOD_CALL, Launcher.class, "setupViews", this, this));
        HomescreenBlurAspect.aspectOf().afterSetupViews(Joins.exec(Launcher.class, "setupViews", this));
        setState(State.WORKSPACE);
        registerReceiver(mScreenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF), Context.RECEIVER_EXPORTED);
        mModel.startLoader(mWorkspace.getCurrentPage(), 0);
        // Woven: LiveIconAspect's advice after onCreate.
        LiveIconAspect.aspectOf().afterOnCreate();
        LGDebugModeViewAspect.aspectOf().ajc$after$com_lge_launcher3_debug_LGDebugModeViewAspect$2$3e137309(
                Joins.exec(Launcher.class, "onCreate", this, savedInstanceState));
    }

    public static String ajc$get$TAG() {
        return TAG;
    }

    protected void setupViews() {
        mDragLayer = findViewById(R.id.drag_layer);
        mWorkspace = mDragLayer.findViewById(R.id.workspace);
        mHotseat = mDragLayer.findViewById(R.id.hotseat);
        mAllAppsButton = mDragLayer.findViewById(R.id.all_apps_button);
        mDynamicGridPanelView = mDragLayer.findViewById(R.id.dynamic_grid_panel);
        mWorkspaceBackgroundDrawable = getDrawable(R.drawable.workspace_bg).mutate();
        mDragLayer.setBackground(mWorkspaceBackgroundDrawable);
        mDragController = new DragController(this);
        mDragLayer.setup(this, mDragController);
        setWorkspaceBG(false);
        mWorkspace.setup(mDragController);
        mDragController.addDropTarget(mWorkspace);
        mDragController.addDropTarget((AllAppsButton) mAllAppsButton);
        mDragController.addDragListener(mWorkspace);
        mSearchDropTargetBar = mDragLayer.findViewById(R.id.search_drop_target_bar);
        mSearchDropTargetBar.setup(this, mDragController);
        setAppsView((AllAppsContainerView) findViewById(R.id.apps_view));
        mHotseat.getLayoutParams().height = mDeviceProfile.hotseatBarHeightPx;
        ((FrameLayout.LayoutParams) mWorkspace.getLayoutParams()).bottomMargin = mDeviceProfile.hotseatBarHeightPx;
        mOverviewPanel = mDragLayer.findViewById(R.id.overview_panel);
        mWidgetsView = mDragLayer.findViewById(R.id.widgets_view);
        mThemeFeature.checkTheme(this);
        mOverviewPanel.findViewById(R.id.theme_button).setVisibility(mThemeFeature.useTheme() ? View.VISIBLE : View.GONE);
        WidgetBlurAspect.aspectOf().ajc$after$com_lge_launcher3_wallpaperblur_WidgetBlurAspect$1$b65b1a93(
                Joins.exec(Launcher.class, "setupViews", this));
    }

    /**
     * The current theme gives the icon cache its icons and the bound views their label colour; a theme
     * change drops the theme singleton, so a new instance is taken when it differs.
     */
    void setupTheme() {
        LGThemeChange current = LGThemeChange.getInstance(getApplicationContext());
        if (mLGThemeChange != current) {
            mLGThemeChange = current;
            mIconCache.setChangeIconPackage(current);
        }
    }

    /** The overview panel's grid button: the dynamic grid panel. */
    public void onClickDynamicGridButton(View v) {
        DynamicGridPanel.show(this);
    }

    /** The overview panel's theme button: the theme chooser. */
    public void onClickThemeButton(View v) {
        startActivityForResult(new Intent(this, LGThemeChooserActivity.class), REQUEST_THEME_SELECT);
    }

    /** The overview panel's widgets button: the widget list in place of the panel. */
    public void onClickAddWidgetButton(View v) {
        mOverviewPanel.setVisibility(View.GONE);
        mWidgetsView.showWidgets();
    }

    /** The dock's all-apps icon: the app drawer over the pages. */
    void onClickAllAppsButton(View v) {
        mAppsView.setVisibility(View.VISIBLE);
        setState(State.APPS);
    }

    // Woven: AllAppsLessAspect's around advice on the set of mAppsView in setupViews.
    private void setAppsView(AllAppsContainerView appsView) {
        AllAppsLessAspect.aspectOf().inflateAppsView(Joins.pjp(
                Joins.jp(JoinPoint.FIELD_SET, Launcher.class, "mAppsView", this, this, appsView), args -> {
                    mAppsView = (AllAppsContainerView) args[0];
                    return null;
                }));
    }

    public Workspace getWorkspace() {
        return mWorkspace;
    }

    public DragController getDragController() {
        return mDragController;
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

    public int getViewIdForItem(ItemInfo info) {
        return (int) info.id;
    }

    public View getAllAppsButton() {
        return mAllAppsButton;
    }

    public LayoutInflater getInflater() {
        return getLayoutInflater();
    }

    public LauncherAppWidgetHost getAppWidgetHost() {
        return mAppWidgetHost;
    }

    @Override
    protected void onStart() {
        super.onStart();
        HotwordServiceAspect.aspectOf().ajc$after$com_lge_launcher3_hotword_HotwordServiceAspect$3$57cefcc9();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWorkspace.onResume();
        ScreenEffectAspect.aspectOf().ajc$after$com_lge_launcher3_screeneffect_ScreenEffectAspect$4$fca092b8(
                Joins.exec(Launcher.class, "onResume", this));
        // Woven: LiveIconAspect's advice after onResume.
        LiveIconAspect.aspectOf().afterOnResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            return super.onKeyDown(keyCode, event);
        } finally {
            LGDebugModeViewAspect.aspectOf().ajc$after$com_lge_launcher3_debug_LGDebugModeViewAspect$1$5026dc28(keyCode, event,
                    Joins.exec(Launcher.class, "onKeyDown", this, keyCode, event));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        HotwordServiceAspect.aspectOf().ajc$after$com_lge_launcher3_hotword_HotwordServiceAspect$4$c7103b03();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        HotwordServiceAspect.aspectOf().ajc$after$com_lge_launcher3_hotword_HotwordServiceAspect$5$f9fbe031();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        HotwordServiceAspect.aspectOf().ajc$after$com_lge_launcher3_hotword_HotwordServiceAspect$6$e0ee9b14();
    }

    @Override
    public void onDestroy() {
        JoinPoint jp = Joins.exec(Launcher.class, "onDestroy", this);
        UninstallModeAspect.aspectOf().beforeOnDestroy(jp);
        AppNotifier.aspectOf().ajc$before$com_lge_launcher3_badge_appnotifier_AppNotifier$2$7495cb5c(jp);
        try {
            // Launcher3's onDestroy also stops the model's loader and clears this activity from
            // LauncherAppState; this stub leaves both in place.
            super.onDestroy();
            ConciergeAspect.aspectOf().beforeOnWidgetHostDestroy();
            mAppWidgetHost.stopListening();
        } finally {
            HotwordServiceAspect.aspectOf().ajc$after$com_lge_launcher3_hotword_HotwordServiceAspect$2$398a2c76();
        }
        unregisterReceiver(mScreenOffReceiver);
        ScreenEffectAspect.aspectOf().ajc$after$com_lge_launcher3_screeneffect_ScreenEffectAspect$5$37780436(jp);
        // Woven: LiveIconAspect's advice after onDestroy.
        LiveIconAspect.aspectOf().afterOnDestroy();
        IconChangeManager.getInstance(this).onDestroy();
        if (mIconChangeDbHelper != null) {
            mIconChangeDbHelper.close();
        }
        WidgetBlurAspect.aspectOf().ajc$after$com_lge_launcher3_wallpaperblur_WidgetBlurAspect$2$37780436(jp);
        WallpaperBlurredImageAspect.aspectOf().afterOnDestroy(jp);
        FolderAspect.aspectOf().ajc$after$com_lge_launcher3_folder_FolderAspect$3$37780436();
        HomescreenBlurAspect.aspectOf().afterOnDestroy(jp);
    }

    /** The apps picked in FolderPlusActivity go last into their folder. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            onActivityResultBody(requestCode, resultCode, data);
        } finally {
            VdfDataPopupAspect.aspectOf().afterOnActivityResult(requestCode, resultCode, data,
                    Joins.exec(Launcher.class, "onActivityResult", this, requestCode, resultCode, data));
        }
    }

    private void onActivityResultBody(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FOLDER_PLUS) {
            mSuppressCloseFolder = false;
            FolderInfo folder = resultCode == RESULT_OK && data != null
                    ? LauncherModel.sBgFolders.get(data.getLongExtra(FolderPlusActivity.EXTRA_FOLDER_ID, -1)) : null;
            if (folder != null) {
                for (String component : data.getStringArrayListExtra(FolderPlusActivity.EXTRA_COMPONENTS)) {
                    ShortcutInfo info = mModel.makeShortcut(ComponentName.unflattenFromString(component));
                    info.rank = folder.contents.size();
                    LauncherModel.addItemToDatabase(this, info, folder.id, 0, 0, 0);
                    folder.add(info);
                }
            }
        }
    }

    /** Drags go on over spring-loaded pages. */
    public void enterSpringLoadedDragMode() {
        setWorkspaceState(Workspace.State.SPRING_LOADED, false);
        setState(State.WORKSPACE_SPRING_LOADED);
    }

    public void exitSpringLoadedDragModeDelayed(final boolean successfulDrop, int delay, final Runnable onCompleteRunnable) {
        mWorkspace.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState == State.WORKSPACE_SPRING_LOADED) {
                    showWorkspace(-1, true, onCompleteRunnable);
                } else if (onCompleteRunnable != null) {
                    onCompleteRunnable.run();
                }
            }
        }, delay);
    }

    /** The pages shrink into the overview (edit) state. */
    public void showOverviewMode(boolean animated) {
        setWorkspaceState(Workspace.State.OVERVIEW, animated);
        setWorkspaceBG(true);
        mOverviewPanel.setVisibility(View.VISIBLE);
    }

    public void showWorkspace(boolean animated) {
        showWorkspace(-1, animated, null);
    }

    protected void showWorkspace(int snapToPage, boolean animated, Runnable onCompleteRunnable) {
        if (mWorkspace.getState() != Workspace.State.NORMAL) {
            setWorkspaceState(Workspace.State.NORMAL, animated);
            setWorkspaceBG(false);
            mOverviewPanel.setVisibility(View.GONE);
            mWidgetsView.setVisibility(View.GONE);
        }
        if (mState == State.APPS) {
            mAppsView.setVisibility(View.INVISIBLE);
        }
        if (mState != State.WORKSPACE) {
            setState(State.WORKSPACE);
        }
        if (snapToPage != -1) {
            mWorkspace.snapToPage(snapToPage);
        }
        if (onCompleteRunnable != null) {
            onCompleteRunnable.run();
        }
        UninstallModeAspect.aspectOf().afterShowWorkspace(Joins.exec(Launcher.class, "showWorkspace", this,
                snapToPage, animated, onCompleteRunnable));
    }

    /** Runs the workspace's state transition: backgrounds and the transition steps. */
    private void setWorkspaceState(Workspace.State state, boolean animated) {
        mWorkspace.setStateWithAnimation(state, animated);
        mWorkspace.setCellLayoutsBackgroundAlpha(state);
        mWorkspace.onLauncherTransitionStep(this, 0f);
        mWorkspace.onLauncherTransitionStep(this, 1f);
    }

    void resetAddInfo() {
        mPendingAddInfo.container = ItemInfo.NO_ID;
        mPendingAddInfo.screenId = -1;
        mPendingAddInfo.cellX = mPendingAddInfo.cellY = -1;
        mPendingAddInfo.spanX = mPendingAddInfo.spanY = -1;
        mPendingAddInfo.minSpanX = mPendingAddInfo.minSpanY = 1;
    }

    /** Adds the bound widget at the pending add place, in the database and on the workspace. */
    public void completeAddAppWidget(int appWidgetId, long container, long screenId, AppWidgetHostView hostView,
            LauncherAppWidgetProviderInfo appWidgetInfo) {
        LauncherAppWidgetInfo item = new LauncherAppWidgetInfo(appWidgetId, appWidgetInfo.provider);
        item.spanX = mPendingAddInfo.spanX;
        item.spanY = mPendingAddInfo.spanY;
        LauncherModel.addItemToDatabase(this, item, container, screenId, mPendingAddInfo.cellX, mPendingAddInfo.cellY);
        // The hostView argument is not used here: bindAppWidget always creates a new host view.
        // Launcher3 reuses a given host view, creates one only when it is null, and sets the
        // widget on it.
        bindAppWidget(item);
        resetAddInfo();
        DefaultPageChangerForDirectvAspect.aspectOf().ajc$after$com_lge_launcher3_defaultpagechanger_DefaultPageChangerForDirectvAspect$4$398993e2(
                Joins.exec(Launcher.class, "completeAddAppWidget", this, appWidgetId, container, screenId, hostView, appWidgetInfo));
    }

    /** Binds a widget of the provider picked in the widget list and adds it at the cell, in the database and on the page. */
    void addAppWidgetFromDrop(PendingAddWidgetInfo info, long container, long screenId, int[] cell) {
        int appWidgetId = mAppWidgetHost.allocateAppWidgetId();
        if (!mAppWidgetManager.bindAppWidgetIdIfAllowed(appWidgetId, info.info, null)) {
            // When binding is not allowed, Launcher3 asks the user through the widget-bind
            // activity; this stub drops the id and adds nothing. It also never starts a configure
            // activity that the provider declares.
            mAppWidgetHost.deleteAppWidgetId(appWidgetId);
            return;
        }
        resetAddInfo();
        mPendingAddInfo.cellX = cell[0];
        mPendingAddInfo.cellY = cell[1];
        mPendingAddInfo.spanX = info.spanX;
        mPendingAddInfo.spanY = info.spanY;
        completeAddAppWidget(appWidgetId, container, screenId, null, info.info);
    }

    public void bindAppWidget(LauncherAppWidgetInfo item) {
        ConciergeAspect.aspectOf().beforeLauncherBindAppWidget();
        LauncherAppWidgetProviderInfo info = mAppWidgetManager.getAppWidgetInfo(item.appWidgetId);
        AppWidgetHostView hostView = mAppWidgetHost.createView(this, item.appWidgetId, info);
        hostView.setTag(item);
        item.hostView = hostView;
        // The spans are kept within the current grid (WorkspaceItds).
        mWorkspace.addInScreenFromBind(hostView, item.container, item.screenId, item.cellX, item.cellY,
                mWorkspace.getCurrentWidgetSpanX(item), mWorkspace.getCurrentWidgetSpanY(item));
        item.onBindAppWidget(this);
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
        // After the pages, so that the panel's page moves the current page on to the first of them.
        if (hasCustomContentToLeft() && !mWorkspace.hasCustomContent()) {
            mWorkspace.createCustomContentContainer();
        }
        mWorkspace.setCurrentPage(mWorkspace.getCurrentPage());
    }

    @Override
    public void bindItems(ArrayList<ItemInfo> items, int start, int end, boolean forceAnimateIcons) {
        for (int i = start; i < end; i++) {
            ItemInfo item = items.get(i);
            View view;
            if (item instanceof FolderInfo) {
                view = folderIconFromXml(R.layout.folder_icon, this, null, (FolderInfo) item, mIconCache);
            } else if (item instanceof ShortcutInfo) {
                view = createShortcut((ShortcutInfo) item);
            } else if (item instanceof LauncherAppWidgetInfo) {
                bindAppWidget((LauncherAppWidgetInfo) item);
                continue;
            } else {
                continue;
            }
            mLGThemeChange.applyTheme(view);
            addInScreenFromBind(view, item.container, item.screenId, item.cellX, item.cellY, item.spanX, item.spanY);
        }
    }

    // Woven call site: FolderColorAspect's around advice colours the icon and gives it its badge.
    private FolderIcon folderIconFromXml(int resId, Launcher launcher, ViewGroup group, FolderInfo info, IconCache cache) {
        return FolderColorAspect.aspectOf().ajc$around$com_lge_launcher3_folder_FolderColorAspect$2$10dfcc58(
                Joins.closure(args -> FolderIcon.fromXml(resId, launcher, group, info, cache)));
    }

    // Woven call site: WorkspaceAspect creates a missing desktop screen first.
    private void addInScreenFromBind(View view, long container, long screenId, int x, int y, int spanX, int spanY) {
        try {
            WorkspaceAspect.aspectOf().aroundAddInScreenFromBind(view, container, screenId, x, y, spanX, spanY,
                    Joins.pjp(Joins.jp(JoinPoint.METHOD_CALL, Workspace.class, "addInScreenFromBind", this, mWorkspace,
                            view, container, screenId, x, y, spanX, spanY), args -> {
                                mWorkspace.addInScreenFromBind((View) args[0], (Long) args[1], (Long) args[2],
                                        (Integer) args[3], (Integer) args[4], (Integer) args[5], (Integer) args[6]);
                                return null;
                            }));
        } catch (Throwable t) {
            throw Joins.rethrow(t);
        }
    }

    @Override
    public void finishBindingItems() {
        mWorkspace.requestLayout();
        JoinPoint jp = Joins.exec(Launcher.class, "finishBindingItems", this);
        UninstallModeAspect.aspectOf().afterFinishBindingItems(jp);
        InitialGuideAspect.aspectOf().onFinishBindingItems(jp);
        WallpaperBlurredImageAspect.aspectOf().afterFinishBindingItems(jp);
    }

    @Override
    public void bindAllApplications(ArrayList<AppInfo> apps) {
        if (mAppsView != null) {
            mAppsView.setApps(apps);
        }
    }

    @Override
    public void bindAppsAdded(ArrayList<AppInfo> apps) {
        if (mAppsView != null) {
            mAppsView.addApps(apps);
        }
    }

    @Override
    public void bindAppsUpdated(ArrayList<AppInfo> apps) {
        if (mAppsView != null) {
            mAppsView.updateApps(apps);
        }
    }

    @Override
    public void bindAppsRemoved(ArrayList<AppInfo> apps) {
        if (mAppsView != null) {
            mAppsView.removeApps(apps);
        }
    }

    /**
     * Woven: AppWidgetAspect's around advice takes the spans from the dynamic grid. The cells that
     * a widget of the minimum size needs on the desktop grid.
     */
    public int[] getSpanForWidget(ComponentName component, int minWidth, int minHeight) {
        JoinPoint jp = Joins.exec(Launcher.class, "getSpanForWidget", this, component, minWidth, minHeight);
        return AppWidgetAspect.aspectOf().ajc$around$com_lge_launcher3_dynamicgrid_AppWidgetAspect$1$9584124e(component,
                minWidth, minHeight, Joins.closure(args -> new int[] {
                        LauncherAppWidgetProviderInfo.spanX(mDeviceProfile, (Integer) args[1]),
                        LauncherAppWidgetProviderInfo.spanY(mDeviceProfile, (Integer) args[2]) }), jp);
    }

    /** Adds the shortcut that the intent's extras describe at the cell, in the database and on the page. */
    private void completeAddShortcut(Intent data, long container, long screenId, int cellX, int cellY) {
        ShortcutInfo info = new InstallShortcutReceiver.PendingInstallShortcutInfo(data).getShortcutInfo();
        LauncherModel.addItemToDatabase(this, info, container, screenId, cellX, cellY);
        mWorkspace.addInScreen(createShortcut(info), container, screenId, cellX, cellY, 1, 1);
    }

    public void ajc$privMethod$com_lge_launcher3_dragndrop_FileMannagerIconDropAspect$com_android_launcher3_Launcher$completeAddShortcut(
            Intent data, long container, long screenId, int cellX, int cellY) {
        completeAddShortcut(data, container, screenId, cellX, cellY);
    }

    /** Redraws the views of the updated shortcuts and takes those of the removed ones away. */
    @Override
    public void bindShortcutsChanged(ArrayList<ShortcutInfo> updated, ArrayList<ShortcutInfo> removed,
            UserHandleCompat user) {
        ArrayList<View> gone = new ArrayList<>();
        mWorkspace.mapOverItems(true, (info, v, parent) -> {
            if (v instanceof FolderIcon) {
                v.invalidate();
            } else if (removed.contains(info)) {
                gone.add(v);
            } else if (updated.contains(info) && v instanceof BubbleTextView) {
                ((BubbleTextView) v).applyFromShortcutInfo((ShortcutInfo) info, mIconCache);
            }
            return false;
        });
        for (View v : gone) {
            ((CellLayout) v.getParent().getParent()).removeView(v);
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
        if (!HomeSettingsSharedPreferences.isEnableQmemopluspanel(this)) {
            return false;
        }
        return !PackageUtils.isPackageUninstalled(this, "com.lge.qmemoplus");
    }

    @Override
    public void removeWorkspaceEmptyScreen() {
        mWorkspace.stripEmptyScreens();
    }

    public View createShortcut(ShortcutInfo info) {
        return createShortcut((ViewGroup) mWorkspace.getChildAt(mWorkspace.getCurrentPage()), info);
    }

    /** A shortcut with a photo icon is shown by a PhotoBubbleTextView, labelled in the photo's stored colour. */
    public BubbleTextView createShortcut(ViewGroup parent, ShortcutInfo info) {
        BubbleTextView favorite = (BubbleTextView) getLayoutInflater().inflate(
                info.hasPhotoIcon() ? R.layout.photo_icon : R.layout.app_icon, parent, false);
        favorite.applyFromShortcutInfo(info, mIconCache);
        if (favorite instanceof PhotoBubbleTextView) {
            if (mIconChangeDbHelper == null) {
                mIconChangeDbHelper = new IconChangeDbHelper(this);
            }
            ((PhotoBubbleTextView) favorite).setPhotoIconTextColor(
                    mIconChangeDbHelper.getTextColorFromDatabase(info.getIconId()));
        }
        favorite.setOnClickListener(this);
        favorite.setOnLongClickListener(this);
        // A view made in uninstall mode takes its mark too.
        UninstallModeManager.getInstance(this).updateUninstallPolicy(info, favorite);
        return favorite;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (UninstallModeManager.getInstance(this).isInUninstallMode() && !(tag instanceof FolderInfo)) {
            // In uninstall mode a marked app, or a widget (whose click LauncherAppWidgetHostAspect
            // hands here), is offered for uninstalling; nothing starts.
            ComponentName cn = tag instanceof ShortcutInfo && v.isActivated() ? ((ShortcutInfo) tag).getTargetComponent()
                    : tag instanceof LauncherAppWidgetInfo ? ((LauncherAppWidgetInfo) tag).providerName : null;
            if (cn != null) {
                startActivity(new Intent(Intent.ACTION_DELETE, Uri.fromParts("package", cn.getPackageName(), null))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        } else if (tag instanceof ShortcutInfo && v instanceof BubbleTextView && ((BubbleTextView) v).isIconChangeBadgeTouched()) {
            ((BubbleTextView) v).updateIconChangeBadge(false);
            IconChangeManager.getInstance(this).startIconChangeActivity(this, (ShortcutInfo) tag, v);
        } else if (tag instanceof ShortcutInfo) {
            if (!checkActionCallSelfPermission(v)) {
                return;
            }
            startAppShortcutOrInfoActivity(v);
        } else if (tag instanceof FolderInfo && v instanceof FolderIcon) {
            openFolder((FolderIcon) v);
        } else if (v == mAllAppsButton) {
            onClickAllAppsButton(v);
        } else if (tag instanceof AppInfo) {
            // An app in the drawer.
            startAppShortcutOrInfoActivity(v);
        }
    }

    void startAppShortcutOrInfoActivity(View v) {
        CPUBoostServiceAspect.aspectOf().beforeStartAppShortcutOrInfoActivity(v);
        Object tag = v.getTag();
        Intent intent = tag instanceof AppInfo ? ((AppInfo) tag).intent : ((ShortcutInfo) tag).getIntent();
        startActivitySafely(v, intent, tag);
    }

    public boolean startActivitySafely(View v, Intent intent, Object tag) {
        // Launcher3 also refuses non-system apps in safe mode and shows a toast when the activity
        // is missing; this stub only logs and returns false.
        try {
            return startActivity(v, intent, tag);
        } catch (ActivityNotFoundException | SecurityException e) {
            Log.e(TAG, "Unable to launch. tag=" + tag + " intent=" + intent, e);
            return false;
        }
    }

    // Woven: VdfDataPopupAspect's around advice may hold the launch behind a data-connection dialog.
    private boolean startActivity(View v, Intent intent, Object tag) {
        try {
            return VdfDataPopupAspect.aspectOf().aroundStartActivity(v, intent, tag, Joins.pjp(
                    Joins.exec(Launcher.class, "startActivity", this, v, intent, tag), args -> {
                        // Launcher3 also sets the source bounds and a launch animation, and starts
                        // another user's app through LauncherApps; this stub only copies the
                        // intent and adds the new-task flag.
                        startActivity(new Intent((Intent) args[1]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        return true;
                    }));
        } catch (Throwable t) {
            throw Joins.rethrow(t);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (!(v.getTag() instanceof ItemInfo)) {
            return false;
        }
        performHapticFeedback(mWorkspace, HapticFeedbackConstants.LONG_PRESS);
        // Items on the pages and in the hotseat are picked up.
        View layout = v.getParent() != null ? (View) v.getParent().getParent() : null;
        if (layout instanceof CellLayout && (layout.getParent() == mWorkspace || ((CellLayout) layout).isHotseat())
                && !mWorkspace.isInOverviewMode() && !mDragController.isDragging()) {
            mWorkspace.beginDragShared(v);
        }
        showIconChangeBadge(v);
        return true;
    }

    /**
     * A long press on a shortcut of the desktop or the hotseat shows its icon-change badge until
     * IconChangeManager.VisibleCount hides it; one badge shows at a time.
     */
    void showIconChangeBadge(View v) {
        if (!(v instanceof BubbleTextView) || !(v.getTag() instanceof ShortcutInfo)
                || (((ShortcutInfo) v.getTag()).container != LauncherSettings.Favorites.CONTAINER_DESKTOP
                        && ((ShortcutInfo) v.getTag()).container != LauncherSettings.Favorites.CONTAINER_HOTSEAT)) {
            return;
        }
        IconChangeManager.VisibleCount timer = IconChangeManager.VisibleCount.getInstance();
        timer.cancel();
        if (timer.getTextView() != null) {
            timer.getTextView().updateIconChangeBadge(false);
        }
        timer.setTextView((BubbleTextView) v);
        ((BubbleTextView) v).updateIconChangeBadge(true);
        timer.start();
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

    /** Woven: HomescreenBlurAspect's advice after it blurs the home screen behind the folder. */
    public void openFolder(FolderIcon folderIcon) {
        closeFolder();
        Folder folder = folderIcon.getFolder();
        folder.getInfo().opened = true;
        if (folder.getParent() != null) {
            // Still closing: its close completes first.
            folder.animate().cancel();
        }
        DragLayer.LayoutParams lp = new DragLayer.LayoutParams(0, 0);
        lp.customPosition = true;
        mDragLayer.addView(folder, lp);
        mDragController.addDropTarget(folder);
        mOpenFolder = folder;
        folder.animateOpen();
        HotwordServiceAspect.aspectOf().ajc$after$com_lge_launcher3_hotword_HotwordServiceAspect$11$39a4f627();
        HomescreenBlurAspect.aspectOf().afterOpenFolder(folderIcon, Joins.exec(Launcher.class, "openFolder", this, folderIcon));
    }

    public void closeFolder() {
        if (mOpenFolder != null) {
            closeFolder(mOpenFolder, true);
        }
        HotwordServiceAspect.aspectOf().ajc$after$com_lge_launcher3_hotword_HotwordServiceAspect$12$7730e5ab();
    }

    /** Woven: HomescreenBlurAspect's advice after it takes the blur away. */
    public void closeFolder(Folder folder, boolean animate) {
        folder.getInfo().opened = false;
        mDragController.removeDropTarget(folder);
        if (mOpenFolder == folder) {
            mOpenFolder = null;
        }
        if (animate) {
            folder.animateClosed();
        } else {
            folder.onCloseComplete();
        }
        HotwordServiceAspect.aspectOf().ajc$after$com_lge_launcher3_hotword_HotwordServiceAspect$12$7730e5ab();
        HomescreenBlurAspect.aspectOf().afterCloseFolder(folder,
                Joins.exec(Launcher.class, "closeFolder", this, folder, animate));
    }

    public Folder getOpenFolder() {
        return mOpenFolder;
    }

    @Override
    public void onBackPressed() {
        // Launcher3 cancels a running drag first when back is pressed; this stub has no drag case.
        if (mOpenFolder != null) {
            closeFolder();
        } else if (mState == State.APPS || mWorkspace.workspaceInModalState()) {
            // The drawer, the overview (with its widget list), or the spring-loaded pages that
            // uninstall mode keeps.
            showWorkspace(true);
        } else {
            mWorkspace.moveToDefaultScreen(true);
        }
    }

    // Accessors that the project's privileged aspects call.
    public static State ajc$get$mState(Launcher l) { return l.mState; }
    public static void ajc$set$mState(Launcher l, State s) { l.mState = s; }
    public static State ajc$get$mOnResumeState(Launcher l) { return l.mOnResumeState; }
    public static AppWidgetManagerCompat ajc$get$mAppWidgetManager(Launcher l) { return l.mAppWidgetManager; }
    public static ItemInfo ajc$get$mPendingAddInfo(Launcher l) { return l.mPendingAddInfo; }
    public static boolean ajc$get$mIsSafeModeEnabled(Launcher l) { return l.mIsSafeModeEnabled; }
    public static Drawable ajc$get$mWorkspaceBackgroundDrawable(Launcher l) { return l.mWorkspaceBackgroundDrawable; }
    public static LGThemeChange ajc$get$mLGThemeChange(Launcher l) { return l.mLGThemeChange; }
    public static void ajc$set$mLGThemeChange(Launcher l, LGThemeChange c) { l.mLGThemeChange = c; }
    public void ajc$privMethod$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$resetAddInfo() { resetAddInfo(); }
    public void ajc$privMethod$com_lge_launcher3_nativeitds_WorkspaceItds$com_android_launcher3_Launcher$showWorkspace(int page, boolean animated, Runnable r) { showWorkspace(page, animated, r); }

    // Members that LauncherItds and ConciergeItds add.
    public State getState() { return ConciergeItds.ajc$interMethod$com_lge_launcher3_nativeitds_ConciergeItds$com_android_launcher3_Launcher$getState(this); }
    public void setState(State state) { LauncherItds.ajc$interMethod$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$setState(this, state); }
    public boolean isWorkspaceState() { return LauncherItds.ajc$interMethod$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$isWorkspaceState(this); }
    public boolean isCleanViewState() { return LauncherItds.ajc$interMethod$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$isCleanViewState(this); }
    public void moveWorkspaceToDefaultScreenWithAnimation() { LauncherItds.ajc$interMethod$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$moveWorkspaceToDefaultScreenWithAnimation(this); }
    public void enablePageAsFullSize(boolean enabled) { LauncherItds.ajc$interMethod$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$enablePageAsFullSize(this, enabled); }
    public void addWidgetInNewPage(Intent data) { LauncherItds.ajc$interMethod$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$addWidgetInNewPage(this, data); }
    public boolean checkActionCallSelfPermission(View view) { return LauncherItds.ajc$interMethod$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$checkActionCallSelfPermission(this, view); }
    public boolean isSafeMode() { return LauncherItds.ajc$interMethod$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$isSafeMode(this); }
    public void setWorkspaceBG(boolean isEditEntered) { LauncherItds.ajc$interMethod$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$setWorkspaceBG(this, isEditEntered); }
    public ViewGroup getDynamicGridPannelView() { return LauncherItds.ajc$interMethod$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$getDynamicGridPannelView(this); }
    public boolean isDynamicGridOverViewVisible() { return LauncherItds.ajc$interMethod$com_lge_launcher3_nativeitds_LauncherItds$com_android_launcher3_Launcher$isDynamicGridOverViewVisible(this); }

    // Members that CleanViewItds adds.
    public void enterCleanViewMode() { CleanViewItds.ajc$interMethod$com_lge_launcher3_nativeitds_CleanViewItds$com_android_launcher3_Launcher$enterCleanViewMode(this); }
    public void exitCleanViewMode() { CleanViewItds.ajc$interMethod$com_lge_launcher3_nativeitds_CleanViewItds$com_android_launcher3_Launcher$exitCleanViewMode(this); }
    public static void sendCleanViewActivatedIntent(Activity activity) { CleanViewItds.ajc$interMethod$com_lge_launcher3_nativeitds_CleanViewItds$com_android_launcher3_Launcher$sendCleanViewActivatedIntent(activity); }
    public static void sendCleanViewDeactivatedIntent(Activity activity) { CleanViewItds.ajc$interMethod$com_lge_launcher3_nativeitds_CleanViewItds$com_android_launcher3_Launcher$sendCleanViewDeactivatedIntent(activity); }
}
