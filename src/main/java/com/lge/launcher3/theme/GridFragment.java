/*
 * Shows theme entries in a grid and routes taps on them: in normal mode an installed theme opens
 * the detail screen for a result, and the uninstalled plus entry sends the user to a theme store
 * app. In delete mode, a non-system installed theme can be uninstalled after a confirmation
 * dialog. The constructor stores the items, host activity and preview sizes, onCreateView inflates
 * the grid and applies the top margin, and onActivityCreated builds the adapter and click
 * listener. The column count follows orientation and is reapplied whenever the grid exists. A
 * handler message re-enables the plus entry one second after a tap, so quick repeated taps don't
 * launch the store again.
 */
package com.lge.launcher3.theme;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lge.launcher3.R;
import com.lge.launcher3.util.LGLog;
import com.lge.launcher3.util.Utilities;

public class GridFragment extends Fragment {
    /**
     * Items backing the grid, indexed by the tap position in onClick; stays empty when the
     * no-argument constructor is used.
     */
    GridItems[] gridItems = {};

    /**
     * Host activity from the constructor; after the no-argument constructor it stays null, so
     * onActivityCreated builds no adapter and onClick ignores taps.
     */
    private Activity activity;
    private GridView mGridView;
    private GridAdapter mGridAdapter;
    /**
     * Preview size handed to GridAdapter when it is created in onActivityCreated.
     */
    private int mPreviewWidth;
    private int mPreveiwHeight;
    /**
     * Set by init from the activity and used by checkApp, the launch-intent lookups and package
     * deletion, so these all need the activity-taking constructor.
     */
    private PackageManager mPackageManager;

    public GridFragment() {
    }

    /**
     * Columns and the package manager are set up only when activity is non-null; the grid view
     * doesn't exist yet, so setColumns only records the count here.
     */
    public GridFragment(GridItems[] gridItems, Activity activity,
            int previewWidth, int previewHeight, int previewTopMargin) {
        this.gridItems = gridItems;
        this.activity = activity;
        this.mPreviewWidth = previewWidth;
        this.mPreveiwHeight = previewHeight;
        this.mPreviewTopMargin = previewTopMargin;
        if(this.activity != null) {
            setColumns(this.activity.getResources().getConfiguration());
            init();
        }
    }

    /**
     * Four columns in landscape and two otherwise; the count reaches the grid only when the view
     * exists, which is why this also runs in onCreateView and onActivityCreated.
     */
    private void setColumns(Configuration config) {
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mNumColums = 4;
        } else {
            mNumColums = 2;
        }
        if(mGridView != null) {
            mGridView.setNumColumns(mNumColums);
        }
    }

    /**
     * Two columns until setColumns runs.
     */
    private int mNumColums = 2;
    /**
     * Top margin for the grid, applied in onCreateView; the cast there holds only if the grid's
     * parent in R.layout.grid is a LinearLayout.
     */
    private int mPreviewTopMargin;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.grid, container, false);
        mGridView = (GridView) view.findViewById(R.id.gridView);
        // Excludes the grid view itself from accessibility; its child cells keep their own
        // setting.
        mGridView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) mGridView
                .getLayoutParams();
        p.topMargin = mPreviewTopMargin;
        mGridView.setLayoutParams(p);
        if(this.activity != null) {
            setColumns(this.activity.getResources().getConfiguration());
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without the activity there is nothing to build the adapter from, so the grid stays
        // empty.
        if (activity == null) {
            return;
        }
        mGridAdapter = new GridAdapter(activity, gridItems, mPreviewWidth,
                mPreveiwHeight);
        if (mGridView != null) {
            mGridView.setAdapter(mGridAdapter);
            setColumns(activity.getResources().getConfiguration());
        }

        // Each tap is forwarded to onClick with its position into gridItems.
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView parent, View view, int position,
                    long id) {
                onClick(view,position);
            }
        });
    }

    private void init() {
        mPackageManager = activity.getPackageManager();
    }

    /**
     * Reports whether a package is installed by asking for its info; NameNotFoundException means
     * it is not.
     */
    public boolean checkApp(String packageName) {
        try {
            mPackageManager.getPackageInfo(packageName,
                    PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * Store apps are tried in a fixed order and the first installed one is opened; if none is
     * installed a dialog is shown and the plus entry is made clickable again at once instead of
     * after the handler delay.
     */
    public void connectLGSmartWorldThemeCategory() {
        if (checkApp("com.lg.apps.cubeapp")) {
            startLGSmartWorld();
        } else if (checkApp("com.lge.apps.jp.phone")) {
            startLGSmartWorldJP();
        } else if (checkApp("com.lge.lgworld")) {
            startLGSmartWorldGL();
        } else {
            showThemeSmartWorldDialog();
            mPlusClickable = true;
        }
    }

    /**
     * Starts a category screen of the store app by explicit component with extras that select the
     * category; any failure to start shows a short toast.
     */
    public void startLGSmartWorld() {
        // Korean LG SmartWorld
        try {
            Intent intent = new Intent();
            intent.setClassName("com.lg.apps.cubeapp",
                    "com.lgworld.mobile.phone.ux.LGWorldIntroActivity");
            intent.putExtra("catCode", "000018");
            intent.putExtra("catName", "테마");
            intent.putExtra("isCategory", true);
            intent.putExtra("catListTpCode", "00");
            activity.startActivity(intent);
        } catch (Exception ex) {
            Toast.makeText(getContext(), "Can't excute SmartWorld!",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the package's launch intent plus a category extra; if there is no launch intent, the
     * null intent throws inside the try and the toast appears instead.
     */
    public void startLGSmartWorldJP() {
        // Japanese LG SmartWorld
        try {
            Intent intent = mPackageManager
                    .getLaunchIntentForPackage("com.lge.apps.jp.phone");
            intent.putExtra("CategoryID", "HOMETHEME");
            activity.startActivity(intent);
        } catch (Exception ex) {
            Toast.makeText(getContext(), "Can't excute SmartWorld JP!",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Unlike the other two launchers, this sends a broadcast to the store's receiver with a
     * category id and name rather than starting an activity.
     */
    public void startLGSmartWorldGL() {
        // Global LG SmartWorld
        try {
            Intent smartWorldIntent = new Intent(
                    "com.lge.lgworld.intent.action.VIEW");
            smartWorldIntent.setClassName("com.lge.lgworld",
                    "com.lge.lgworld.LGReceiver");
            smartWorldIntent.putExtra("lgworld.receiver",
                    "LGSW_INVOKE_CATEGORY");
            smartWorldIntent.putExtra("CATEGORY_ID", "116");
            smartWorldIntent.putExtra("CATEGORY_NAME", "Home theme");
            activity.sendBroadcast(smartWorldIntent);
        } catch (Exception ex) {
            Toast.makeText(getContext(), "Can't excute SmartWorld GL!",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * With a device owner present the dialog shows the cannot_download_themes message and one
     * button that only dismisses; otherwise the positive button opens the app manager and the
     * negative one dismisses.
     */
    protected void showThemeSmartWorldDialog() {
        if (Utilities.hasDeviceOwner(activity)) {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.sp_etc_lgsmartworld_SHORT)
                    .setMessage(R.string.cannot_download_themes)
                    .setPositiveButton(R.string.rename_action,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                        int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();
        } else {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.sp_etc_lgsmartworld_SHORT)
                    .setMessage(R.string.app_download_popup_message)
                    .setPositiveButton(R.string.rename_action,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                        int which) {
                                    // No explicit dismiss is needed; an AlertDialog closes itself
                                    // when one of its buttons is pressed.
                                    startAppManager();
                                }
                            })
                    .setNegativeButton(R.string.cancel_action,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                        int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();
        }

    }

    /**
     * Asks the store's receiver, by broadcast, to show the detail page for the given package.
     */
    public void connectLGSmartWorldThemeDetail(String themePackageName) {
        Intent smartWorldIntent = new Intent(
                "com.lge.lgworld.intent.action.VIEW");
        smartWorldIntent.setClassName("com.lge.lgworld",
                "com.lge.lgworld.LGReceiver");
        smartWorldIntent.putExtra("lgworld.receiver", "LGSW_INVOKE_DETAIL");
        smartWorldIntent.putExtra("APP_PID", themePackageName);
        activity.sendBroadcast(smartWorldIntent);
    }

    /**
     * Launches the app manager with the store package as an extra; if that app has no launch
     * intent nothing happens, and a failed start shows a toast.
     */
    public void startAppManager() {
        try {
            Intent intent = mPackageManager
                    .getLaunchIntentForPackage("com.lge.appbox.client");
            if (intent != null) {
                intent.putExtra("packagename", "com.lge.lgworld");
                activity.startActivity(intent);
            }
        } catch (Exception ex) {
            Toast.makeText(getContext(),
                    "Can't excute AppManager! Check the AppManager",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Deletion is requested only after confirmation, and the result goes to a
     * PackageDeleteObserver of the host activity, so the activity must be an
     * LGThemeChooserActivity.
     */
    protected void showThemeDeleteDialog(final String deleteThemeName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(R.string.delete_this_theme);
        builder.setPositiveButton(R.string.popup_btn_delete,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        String packageName = deleteThemeName;
                        // If the app may not delete packages, the SecurityException is only
                        // logged, and the dialog is already closed.
                        try {
                            LGThemeChooserActivity lgThemeChooserActivity = (LGThemeChooserActivity) activity;
                            // packageName is same as deleteThemeName
                            mPackageManager.deletePackage(packageName,
                                    lgThemeChooserActivity.new PackageDeleteObserver(),
                                    0);
                        } catch (SecurityException e) {
                            LGLog.e("showThemeDeleteDialog",
                                    "SecurityException is occured");
                        }
                    }
                });
        builder.setNegativeButton(R.string.sp_button_cancel1,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        // Back press or touch outside also just dismisses.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Delete mode is checked first. In normal mode nothing happens while a detail screen is
     * already started; an installed theme opens the detail screen unless a theme change is in
     * progress, and an uninstalled entry goes to clickSmartWorld. In delete mode, tapping a system
     * theme or an uninstalled entry does nothing.
     */
    public void onClick(View view, int position) {
        LGThemeInfo info = gridItems[position].mInfo;
        if (activity != null
                && activity instanceof LGThemeChooserActivity) {
            if (!((LGThemeChooserActivity) activity).isDeleteMode()) {
                if (!((LGThemeChooserActivity) activity)
                        .getDetailActivityStarted()) {
                    if (info.mIsInstalled) {
                        if (!LGThemeChange.getInstance(
                                activity.getBaseContext())
                                .isChangingTheme()) {
                            Intent intent = new Intent(activity,
                                    LGThemeDetailActivity.class);
                            intent.putExtra("selectTheme",
                                    info.mPackageName);

                            // The flag is set right after starting the detail screen, so further
                            // taps are ignored until the activity resets it.
                            activity.startActivityForResult(intent,
                                    LGThemeConfig.REQUEST_THEME_DETAIL);
                            ((LGThemeChooserActivity) activity)
                                    .setDetailActivityStarted(true);
                        }
                    } else {
                        clickSmartWorld(view, info.mPackageName);
                    }
                }
            } else {
                if (!info.mIsSystem && info.mIsInstalled) {
                    showThemeDeleteDialog(info.mPackageName);
                }
            }
        }
    }

    private static final int MSG_PLUS_CLICK = 1;
    /**
     * Handler on the looper of the thread that creates the fragment; its one message makes the
     * plus entry clickable again, and returning false lets default handling run.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
            case MSG_PLUS_CLICK:
                mPlusClickable = true;
                break;
            }
            return false;
        }
    });
    /**
     * Guards the plus entry against repeated taps: cleared by clickSmartWorld, then set again by
     * the delayed message, by onResume, or when no store app is installed.
     */
    private boolean mPlusClickable = true;

    /**
     * Only the theme-plus package reacts, and other uninstalled entries are ignored. A tap clears
     * the flag and schedules its reset 1000 ms later, replacing any pending reset. For example, a
     * tap at 0 ms launches, a tap at 400 ms is dropped, and a tap at 1200 ms launches again.
     */
    private void clickSmartWorld(View view, String packageName) {
        if (packageName
                .equals("com.lge.themepark.theme_plus")) {
            if (mPlusClickable) {
                mPlusClickable = false;
                mHandler.removeMessages(MSG_PLUS_CLICK);
                mHandler.sendMessageDelayed(
                        mHandler.obtainMessage(MSG_PLUS_CLICK), 1000);
                connectLGSmartWorldThemeCategory();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops a pending reset while paused; onResume sets the flag directly, so it isn't left
        // false.
        mHandler.removeMessages(MSG_PLUS_CLICK);
    }

    @Override
    public void onResume() {
        super.onResume();
        mPlusClickable = true;
    }

    /**
     * Does nothing before onActivityCreated has built the adapter.
     */
    public void gridAdapterNotifyDataSetChanged() {
        if (mGridAdapter != null) {
            mGridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stops the adapter's outstanding preview loads; does nothing if no adapter exists yet.
     */
    public void cancelAllPreviewTask() {
        if (mGridAdapter != null) {
            mGridAdapter.cancelAllTasks();
        }
    }

}
