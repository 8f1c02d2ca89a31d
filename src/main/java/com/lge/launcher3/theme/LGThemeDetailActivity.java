/*
 * Full-screen detail screen for one theme, named by the "selectTheme" intent extra. It shows a
 * preview, a title, apply and cancel buttons and, for non-system themes, a delete action. Theme
 * data comes from the LGThemeChange singleton and is read on demand when not yet cached. The
 * window is made transparent so LGThemeUtils can paint a blurred wallpaper behind it; the activity
 * registers as the blur listener in onCreate and unregisters in onDestroy. The preview is drawn
 * only after layout, because its size comes from the image view's measured height.
 */
package com.lge.launcher3.theme;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.IPackageDeleteObserver;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.ImageView;

import com.lge.launcher3.R;
import com.lge.launcher3.crosscutting.GlobalAspect;
import com.lge.launcher3.memory.MemoryUtils;
import com.lge.launcher3.util.LGLog;
import com.lge.launcher3.wallpaperblur.WallpaperBlurredImageController;

public class LGThemeDetailActivity extends Activity implements WallpaperBlurredImageController.OnWallpaperChangeListener{
    private String mSelectThemeName;
    private ImageView mThemeImageView;
    private WallpaperBlurredImageController mWallpaperBlurredImageController = null;
    private int mOrientation = -1;
    private ProgressDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        GlobalAspect.aspectOf().ajc$before$com_lge_launcher3_crosscutting_GlobalAspect$2$1d5b537b(this);
        super.onCreate(savedInstanceState);

        // Lets content extend under the system bars. Together with the transparent bar colours and
        // the null window background, this leaves the window see-through until a blurred bitmap is
        // set as its background.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);
        getWindow().setBackgroundDrawable(null);

        mSelectThemeName = getIntent().getStringExtra("selectTheme");
        // finish() only schedules the close, so onCreate keeps running below with mSelectThemeName
        // still null.
        if(mSelectThemeName == null) {
            finish();
        }
        // The layout must come first: the setup calls look up views by id, and
        // checkBlurredBackground may look up R.id.lg_apps_theme_detail at once.
        setContentView(R.layout.lg_apps_theme_detail);
        setupView();
        setupActionBar();
        loadingPreViewImage();

        mWallpaperBlurredImageController = WallpaperBlurredImageController.getInstance(this);
        LGThemeUtils.checkBlurredBackground(this, mWallpaperBlurredImageController, this, R.id.lg_apps_theme_detail);

        mOrientation = getResources().getConfiguration().orientation;
    }

    /**
     * Builds the spoken summary: the action bar title, then the delete, preview, cancel and apply
     * labels, with the button word after cancel and apply. It reads the title from the action bar,
     * so setupActionBar must have run. No space separates the cancel label from the button word
     * that follows it.
     */
    public CharSequence getDescrition(){
        return new StringBuilder(getActionBar().getTitle())
        .append(" ")
        .append(getString(R.string.iconchange_option_menu_delete_button))
        .append(" ")
        .append(getString(R.string.sp_preview_NORMAL))
        .append(" ")
        .append(getString(R.string.cancel_action))
        .append(getString(R.string.accessibility_button))
        .append(" ")
        .append(getString(R.string.sp_theme_apply_NORMAL))
        .append(getString(R.string.accessibility_button));
    }

    @Override
    protected void onResume() {
        super.onResume();
        sendAccessibilityEvent(getDescrition());
     }

     @Override
    public boolean dispatchPopulateAccessibilityEvent(
            AccessibilityEvent event) {
        // Returns true without adding any text, so the window's own content is not put into its
        // accessibility events; the announcement sent from onResume supplies the spoken text
        // instead.
        return true;
    }

    private void sendAccessibilityEvent(CharSequence sayText) {
        AccessibilityManager accessibilityManager =
                (AccessibilityManager) getSystemService(ACCESSIBILITY_SERVICE);

        if (accessibilityManager.isEnabled()) {
            AccessibilityEvent accEvent =
                    AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);

            if (sayText != null) {
                accEvent.getText().add(sayText);
            }
            accessibilityManager.sendAccessibilityEvent(accEvent);
        }
    }

    private void setupActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
        // Set up the action bar style
        Drawable upArrow = getDrawable(com.lge.R.drawable.ic_ab_back_material);
        if (upArrow != null) {
            upArrow.setTint(Color.parseColor("#ffffffff"));
            actionBar.setHomeAsUpIndicator(upArrow);
        }

        LGThemeInfo detailTheme = getDetailThemeInfo();
        // The white title span and the zero elevation are applied only when the theme info is
        // found; otherwise the bar keeps its default title.
        if (detailTheme != null) {
            SpannableString display = new SpannableString(detailTheme.mLabel);
            display.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffffff")), 0, display.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            actionBar.setElevation(0);
            actionBar.setTitle(display);
        }

        actionBar.setBackgroundDrawable(null);
        actionBar.setSplitBackgroundDrawable(null);
        actionBar.setStackedBackgroundDrawable(null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        LGThemeInfo detailTheme = getDetailThemeInfo();

        // System themes get no delete item.
        if (detailTheme != null && !detailTheme.mIsSystem) {
            mActionBarDelete = menu.add(0, MENU_THEME_DELETE, 1, R.string.iconchange_option_menu_delete_button);
            mActionBarDelete.setIcon(R.drawable.ic_t_delete);
            mActionBarDelete.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Looks the theme up in LGThemeChange first. On a miss, it asks LGThemeChange to read that
     * theme and looks again. The result can still be null, and each of the three callers checks
     * for that.
     */
    private LGThemeInfo getDetailThemeInfo() {
        LGThemeInfo detailTheme = LGThemeChange.getInstance(getBaseContext()).getThemeInfo(mSelectThemeName);

        if (detailTheme == null) {
            LGThemeChange.getInstance(getBaseContext()).readThemeInfo(mSelectThemeName);
            detailTheme = LGThemeChange.getInstance(getBaseContext()).getThemeInfo(mSelectThemeName);
        }

        return detailTheme;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = false;
        switch (item.getItemId()) {
        case MENU_THEME_DELETE:
            showThemeDetailDeleteDialog(getSelectThemeName());
            ret = true;
            break;

        // Back is handled here, then control falls into default, so the superclass also sees the
        // home item and its result is returned.
        case android.R.id.home:
            onBackPressed();
            // falls through to the default handling
        default:
            ret = super.onOptionsItemSelected(item);
            break;
        }
        return ret;
    }


    private MenuItem mActionBarDelete;
    /**
     * Item id for the delete action; it shares the switch with android.R.id.home, so it must
     * differ from that id.
     */
    public static final int MENU_THEME_DELETE = 0;

    public String getSelectThemeName() {
        return mSelectThemeName;
    }

    private void setupView(){
        Button applyButton = (Button) findViewById(R.id.theme_select_button);
        // Apply calls changeTheme and then closes with RESULT_OK, even when changeTheme skipped
        // the change because a precondition failed. Cancel, back and delete close without setting
        // a result.
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeTheme(getSelectThemeName());
                finishDetailActivity();
            }
        });

        Button cancelButton = (Button) findViewById(R.id.theme_cancel_button_detail);
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Ignores the result code, so this screen never learns whether the removal worked; a completed
     * removal shows up as the ACTION_PACKAGE_REMOVED broadcast that LGThemeReceiver handles.
     */
    class PackageDeleteObserver extends IPackageDeleteObserver.Stub {
        @Override
        public void packageDeleted(String packageName, int returnCode) {
        }
    }

    protected void showThemeDetailDeleteDialog(final String deleteThemeName) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setMessage(R.string.delete_this_theme);
        alertBuilder.setPositiveButton(R.string.popup_btn_delete, new DialogInterface.OnClickListener(){

            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    PackageManager packageManager = getPackageManager();
                    PackageDeleteObserver observer = new PackageDeleteObserver();
                    // Treats the theme name as a package name and requests removal with no flags.
                    // The activity finishes at once without waiting for the observer. If the
                    // delete is refused with a SecurityException, it is logged and the screen
                    // stays open.
                    packageManager.deletePackage(deleteThemeName, observer, 0);
                    finish();
                    LGLog.d("LGThemeDetailActivity", "onClick, packageManager.deletePackage str = "+ deleteThemeName);
                } catch(SecurityException e) {
                    LGLog.e("LGThemeDetailActivity", "onClick SecurityException");
                }
            }
       });
       alertBuilder.setNegativeButton(R.string.sp_button_cancel1, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
          }
       });
       alertBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
          @Override
          public void onCancel(DialogInterface dialog) {
              dialog.dismiss();
          }
       });
       alertBuilder.show();
    }

    // Applies the selected theme while a loading dialog is shown
    private void changeTheme(String newThemeName){
        // Runs only when a current theme is set, a name was given and the storage check passes;
        // otherwise no dialog appears and nothing changes. The dialog is indeterminate and not
        // cancellable, and onDestroy dismisses it after the apply handler finishes the activity.
        if (LGThemeChange.getInstance(getBaseContext()).getCurrentTheme() != null && newThemeName != null
                && MemoryUtils.hasAvailableFileSystemMemory(this, true)) {
            mLoadingDialog = ProgressDialog.show(this, "", getString(R.string.STR_LGHome_LOADING_NORMAL), true, false);

            LGThemeChange.getInstance(getBaseContext()).changeTheme(newThemeName);
        }
    }

    public void finishDetailActivity(){
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        // Undoes what checkBlurredBackground set up in onCreate: it clears the window background
        // and removes this listener.
        LGThemeUtils.destroyBlurredBackground(this, mWallpaperBlurredImageController, this);
    }

    private void loadingPreViewImage() {
        mThemeImageView = (ImageView) findViewById(R.id.theme_preview_detail);
        // The measured height is zero before layout, so drawing waits for the first global layout.
        // The listener then removes itself so it runs only once.
        mThemeImageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                setPreviewImage();
                mThemeImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public void onWallpaperBlurredImageChanged(int wallpaperId) {
        // Repaints the background whenever the controller reports a new blurred image; this is how
        // the blur appears when checkBlurredBackground had to start loading one.
        LGThemeUtils.setBlurredBackground(this, mWallpaperBlurredImageController, R.id.lg_apps_theme_detail);
    }

    @Override
    public void onWallpaperChanged() {}

    private void setPreviewImage() {
        LGThemeInfo detailTheme = getDetailThemeInfo();
        if (detailTheme != null) {
            // The first size argument is 60% of the measured height, truncated to an int; the
            // second is the full height. A height of 1000 px gives 600 and 1000. A null preview
            // leaves the current image in place.
            Drawable preview = detailTheme.makeThemePreview(
                    (int) (mThemeImageView.getMeasuredHeight() * 0.6),
                    mThemeImageView.getMeasuredHeight());
            if (preview != null) {
                mThemeImageView.setImageDrawable(preview);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only an orientation change triggers work. The preview is redrawn after the next layout
        // because the view's height changes, and the blurred background is set again for the new
        // screen shape.
        if (newConfig.orientation != mOrientation) {
            mThemeImageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    setPreviewImage();
                    mThemeImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
            LGThemeUtils.setBlurredBackground(this, mWallpaperBlurredImageController, R.id.lg_apps_theme_detail);
            mOrientation = newConfig.orientation;
        }
    }
}
