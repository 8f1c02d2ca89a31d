/*
 * Shows the installed theme packages as pages of up to four preview cards in a ViewPager, with a
 * page indicator and an action-bar toggle for a delete mode. Pages come from makeGridFragment,
 * which groups LGThemeChange's search results. updateViewPager rebuilds them once the preview size
 * is known (first layout after resume, or an orientation change) and after a theme package is
 * removed. setPreviewSize derives the preview dimensions from the pager's measured size and keeps
 * them in fields that every rebuild path reads. Removal callbacks are posted to mHandler so the
 * rebuild runs on that handler's thread, and fragments are refreshed whenever mIsDeleteMode
 * changes.
 */
package com.lge.launcher3.theme;

import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.IPackageDeleteObserver;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import com.android.launcher3.PageIndicator;
import com.lge.launcher3.R;
import com.lge.launcher3.crosscutting.GlobalAspect;
import com.lge.launcher3.pageindicator.PageIndicatorExtension;
import com.lge.launcher3.pageindicator.PageIndicatorListener;
import com.lge.launcher3.util.LGUserLog;
import com.lge.launcher3.wallpaperblur.WallpaperBlurredImageController;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LGThemeChooserActivity extends FragmentActivity implements View.OnClickListener
        , WallpaperBlurredImageController.OnWallpaperChangeListener, LGThemeChange.ThemePackageChangeListener {
    private ViewPager mViewPager;
    private PageIndicatorExtension mPageIndicator;
    /**
     * Holds the current page list; every rebuild replaces the list wholesale instead of editing
     * it.
     */
    private PagerAdapter mPagerAdapter;

    /**
     * Both ids are handled the same way in onOptionsItemSelected, where each toggles delete mode.
     */
    public static final int MENU_THEME_DELETE = 0;
    public static final int MENU_THEME_DELETE_DONE = 1;

    private MenuItem mActionBarDelete;
    private MenuItem mActionBarDeleteDone;
    public boolean mIsDeleteMode = false;

    private WallpaperBlurredImageController mWallpaperBlurredImageController = null;
    /**
     * Only created when a theme change is already in progress during onCreate; dismissed in
     * onDestroy.
     */
    private ProgressDialog mLoadingDialog;

    protected static final int MSG_PACKAGE_DELETED = 100;

    /**
     * Set from outside through setDetailActivityStarted and cleared when a theme-detail request
     * returns a result.
     */
    private boolean mIsDetailActivityStarted;

    /**
     * Stays -1 until onCreate records the real orientation; onConfigurationChanged compares
     * against it so that only a real orientation change triggers a rebuild.
     */
    private int mOrientation = -1;

    /**
     * These three stay 0 until setPreviewSize runs at the first layout after resume.
     */
    private int mPreviewWidth;
    private int mPreviewHeight;
    private int mPreviewMarginTop;

    /**
     * Becomes true once the layout listener has rebuilt the pages, so the delayed fallback
     * runnable does not rebuild a second time.
     */
    private boolean mIsRunUpdateViewPager;
    private Handler mUpdateViewPagerHandler = new Handler();
    /**
     * Fallback rebuild posted 50 ms after resume; if no layout has happened yet, it uses whatever
     * preview size the fields hold, which is 0 on the very first resume.
     */
    private Runnable mUpdateViewPagerRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mIsRunUpdateViewPager) {
                updateViewPager(mPreviewWidth, mPreviewHeight, mPreviewMarginTop);
                setDeleteMode(false);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        GlobalAspect.aspectOf().ajc$before$com_lge_launcher3_crosscutting_GlobalAspect$2$1d5b537b(this);
        super.onCreate(savedInstanceState);

        // Lets the content draw behind the status and navigation bars, which are made transparent
        // below.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        // Setting Status bar and Navigation bar to transparent
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);
        getWindow().setBackgroundDrawable(null);

        setContentView(R.layout.lg_apps_theme);
        sendToSmartWorld();
        initActionBar();
        // Indeterminate and not cancelable, so it stays up until onDestroy dismisses it.
        if (LGThemeChange.getInstance(getBaseContext()).isChangingTheme()) {
            // Indeterminate and not cancelable while a theme change is still in progress; it goes
            // with this screen.
            mLoadingDialog = ProgressDialog.show(this, "", getString(R.string.STR_LGHome_LOADING_NORMAL), true, false);
        }
        LGUserLog.send(getApplicationContext() , "Home_ShowTheme");
        // The pager must exist before the page-change and orientation code below touches
        // mViewPager.
        initViewPager(savedInstanceState);
        mWallpaperBlurredImageController = WallpaperBlurredImageController.getInstance(this);
        LGThemeUtils.checkBlurredBackground(this, mWallpaperBlurredImageController, this, R.id.lg_apps_theme);
        mOrientation = getResources().getConfiguration().orientation;
        // Paired with the unregister call in onDestroy; removal callbacks arrive through
        // onCurrentThemePackageRemoved.
        LGThemeChange.getInstance(getBaseContext()).registerThemePackageChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset on every resume so the fallback runnable is armed again until the next layout
        // listener runs.
        mIsRunUpdateViewPager = false;

        // Runs once at the first layout after resume, when the pager has a measured size, then
        // removes itself.
        mViewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                setPreviewSize(mViewPager.getMeasuredWidth(), mViewPager.getMeasuredHeight());
                updateViewPager(mPreviewWidth, mPreviewHeight, mPreviewMarginTop);
                setDeleteMode(false);

                mIsRunUpdateViewPager = true;
                mViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // Fallback in case no layout pass happens shortly after resume
        mUpdateViewPagerHandler.postDelayed(mUpdateViewPagerRunnable, 50);
    }



    /**
     * Does nothing when accessibility is off; a null description still sends the event, just with
     * no text.
     */
    private void sendAccessibilityEvent(CharSequence desc) {
        final AccessibilityManager accessibilityManager = (AccessibilityManager) getSystemService(ACCESSIBILITY_SERVICE);
        if (accessibilityManager.isEnabled()) {
            final AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
            if (desc != null) {
                event.getText().add(desc);
            }
            accessibilityManager.sendAccessibilityEvent(event);
        }
    }

    private void initActionBar() {
        ActionBar bar = getActionBar();
        bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE);
        bar.setBackgroundDrawable(null);
        bar.setSplitBackgroundDrawable(null);
        bar.setStackedBackgroundDrawable(null);
        Spannable lgTheme = new SpannableString(getString(R.string.sp_option_theme_NORMAL));
        // Paints the whole title white so it reads against the blurred wallpaper background.
        lgTheme.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, lgTheme.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        bar.setTitle(lgTheme);

        // ActionBar elevation reset to 0
        bar.setElevation(0f);
    }

    // TalkBack
    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        // Replaces the default population: the event only gets the delete-state description, and
        // returning true stops the default text from being added.
        event.getText().add(getDeleteDescription());
        return true;
    }

    /**
     * Builds the title, a space, then either the editing and Done labels or the delete label, and
     * ends with the page position text.
     */
    private CharSequence getDeleteDescription() {
        StringBuilder sb = new StringBuilder(getTitle());
        sb.append(" ");
        if (isDeleteMode()) {
            sb.append(getString(R.string.sp_editing_NORMAL));
            sb.append(" ");
            sb.append(getString(R.string.done_button));
            sb.append(" ");
            sb.append(getCurrentPageDescription());
        } else {
            sb.append(getString(R.string.iconchange_option_menu_delete_button));
            sb.append(" ");
            sb.append(getCurrentPageDescription());
        }

        return sb;
    }

    private String getCurrentPageDescription() {
        // Returns an empty string once onDestroy has nulled mViewPager, or before the adapter
        // exists.
        if(mViewPager == null
                || mPagerAdapter == null
                || mPagerAdapter.getFragmentList() == null){
            return "";
        }

        // Converts the zero-based item to one-based; for example, item 1 of 3 fragments is
        // formatted as 2 and 3.
        int page = mViewPager.getCurrentItem() + 1;
        int total = mPagerAdapter.getFragmentList().size();

        return String.format(this.getString(R.string.default_scroll_format), page, total);
    }

    /**
     * Each old fragment's preview tasks are cancelled first so they stop loading into fragments
     * that are about to be dropped.
     */
    private void updateViewPager(int previewWidth, int previewHeight, int previewMarginTop) {
        if(mPagerAdapter.getFragmentList() != null
                && mPagerAdapter.getFragmentList().size() > 0){
            for(GridFragment fragment : mPagerAdapter.getFragmentList()){
                fragment.cancelAllPreviewTask();
            }
        }

        List<GridFragment> fragmentArr = makeGridFragment(previewWidth, previewHeight, previewMarginTop);
        updatePageIndicator(fragmentArr);
        mPagerAdapter.setFragmentList(fragmentArr);
        // Because getItemPosition returns POSITION_NONE, this makes the pager discard all existing
        // pages and take them from the new list.
        mPagerAdapter.notifyDataSetChanged();
    }

    private void updatePageIndicator(List<GridFragment> fragmentArr) {
        if (mPageIndicator != null) {
            mPageIndicator.setVisibility(View.VISIBLE);

            // All markers are removed and then one marker is added per page, so the indicator
            // count always matches the list it was given.
            mPageIndicator.removeAllMarkers(true);

            ArrayList<PageIndicator.PageMarkerResources> markers = new ArrayList<PageIndicator.PageMarkerResources>();

            int total = fragmentArr.size();
            for (int i = 0; i < total; i++) {
                markers.add(new PageIndicator.PageMarkerResources());
            }
            mPageIndicator.addMarkers(markers, true);
        }
    }

    /**
     * Queries the theme packages again on every call and cuts them into pages of at most four,
     * e.g. 9 themes give pages of 4, 4 and 1. No themes give an empty list.
     */
    private List<GridFragment> makeGridFragment(int previewWidth, int previewHeight, int previewMarginTop) {
        Iterator<LGThemeInfo> iter = LGThemeChange.getInstance(getBaseContext()).searchThemePackage().iterator();

        List<GridFragment> fragmentArr = new ArrayList<GridFragment>();
        int i;
        while (iter.hasNext() == true) {
            ArrayList<GridItems> arrayList = new ArrayList<GridItems>();
            // Here i is the slot within the page, 0 to 3; the inner break leaves a last page with
            // fewer than four items.
            for (i = 0; i < 4; i++) { // 2X2
                if (iter.hasNext() == true) {
                    LGThemeInfo item = iter.next();
                    GridItems newGrid = new GridItems(i, item);
                    arrayList.add(newGrid);
                } else {
                    break;
                }
            }

            GridItems[] array = arrayList.toArray(new GridItems[0]);
            GridFragment fragment = new GridFragment(array, this, previewWidth, previewHeight, previewMarginTop);
            fragmentArr.add(fragment);
        }

        return fragmentArr;
    }

    private void initViewPager(Bundle savedInstanceState) {
        mViewPager = (ViewPager) findViewById(R.id.pager);
        // Keeps one page on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(1);

        // The pager has not been measured yet, so the first pages get -1 sizes; the rebuild after
        // the first layout in onResume replaces them with measured values.
        List<GridFragment> fragmentArr = makeGridFragment(-1, -1, 0);

        mPagerAdapter = new PagerAdapter(getSupportFragmentManager(), fragmentArr);
        mViewPager.setAdapter(mPagerAdapter);

        mPageIndicator = (PageIndicatorExtension) findViewById(R.id.page_indicator);
        // Tapping a marker moves the pager, and onPageSelected below then moves the active marker
        // back in step.
        mPageIndicator.setListener(new PageIndicatorListener() {
            @Override
            public void onChangePage(int page) {
                mViewPager.setCurrentItem(page);
            }
        });

        updatePageIndicator(fragmentArr);

        // add page changed listener
        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Keeps the indicator in step with swipes and announces the new one-based position to
            // accessibility services.
            @Override
            public void onPageSelected(int pageNum) {
                if (mPageIndicator != null) {
                    mPageIndicator.setActiveMarker(pageNum);
                }

                if(mPagerAdapter.getFragmentList() != null) {
                    sendAccessibilityEvent(String.format(LGThemeChooserActivity.this.getString(R.string.default_scroll_format), pageNum + 1, mPagerAdapter.getFragmentList().size()));
                }

            }
        };

        mViewPager.addOnPageChangeListener(pageChangeListener);

        // Restores the page saved under "item" by onSaveInstanceState.
        if (savedInstanceState != null) {
            int curPage = savedInstanceState.getInt("item");
            mViewPager.setCurrentItem(curPage);
            mPageIndicator.setActiveMarker(curPage);
        }
    }

    /**
     * The fragment list is owned by the activity and swapped in through setFragmentList.
     */
    private class PagerAdapter extends FragmentStatePagerAdapter {

        private List<GridFragment> fragments;

        public PagerAdapter(FragmentManager fm, List<GridFragment> fragArr) {
            super(fm);
            fragments = fragArr;
        }

        @Override
        public GridFragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Reports every page as gone so that notifyDataSetChanged always rebuilds from the new
            // fragment list.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * The caller must call notifyDataSetChanged afterwards, as updateViewPager does, or the
         * pager keeps showing the old pages.
         */
        public void setFragmentList(List<GridFragment> list) {
            fragments = list;
        }

        public List<GridFragment> getFragmentList() {
            return fragments;
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // delete
        mActionBarDelete = menu.add(0, MENU_THEME_DELETE, Menu.NONE, R.string.iconchange_option_menu_delete_button);
        mActionBarDelete.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        mActionBarDeleteDone = menu.add(0, MENU_THEME_DELETE_DONE, MENU_THEME_DELETE_DONE, R.string.done_button);
        mActionBarDeleteDone.setIcon(R.drawable.ic_t_done);
        mActionBarDeleteDone.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            case MENU_THEME_DELETE_DONE:
            case MENU_THEME_DELETE: {
                // Either id flips the mode, which is correct because the visible item always
                // matches the current state. The new state is then announced.
                setDeleteMode(!isDeleteMode());
                sendAccessibilityEvent(getDeleteDescription());
                result = true;
                break;
            }
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Refreshes whether delete is enabled and hides Done each time the menu is prepared.
        setActionBarDelete();
        mActionBarDeleteDone.setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        // In delete mode the back key only leaves delete mode; it closes the screen only from
        // normal mode.
        if (isDeleteMode() == true) {
            setDeleteMode(false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * With no downloaded themes, delete is shown disabled. Otherwise the item is re-enabled only
     * outside delete mode, and in delete mode it is left as it is.
     */
    public void setActionBarDelete() {
        if (LGThemeChange.getInstance(getBaseContext()).countDownloadTheme() == 0) {
            mActionBarDelete.setIcon(R.drawable.ic_t_delete_disable);
            mActionBarDelete.setEnabled(false);
        } else if(!isDeleteMode()){
            mActionBarDelete.setIcon(R.drawable.ic_t_delete);
            mActionBarDelete.setEnabled(true);
        }
    }

    /**
     * Does nothing, and leaves mIsDeleteMode unchanged, until onCreateOptionsMenu has created both
     * items.
     */
    public void setDeleteMode(boolean enable) {
        if (mActionBarDelete != null && mActionBarDeleteDone != null) {
            mIsDeleteMode = enable;

            // It is to show check box and delete button
            updateDeleteButton();

            if (enable == true) {
                mActionBarDeleteDone.setEnabled(true);
                mActionBarDelete.setVisible(false);
                mActionBarDeleteDone.setVisible(true);
            } else {
                setActionBarDelete();
                mActionBarDelete.setVisible(true);
                mActionBarDeleteDone.setVisible(false);
            }
        }
    }

    /**
     * Tells every page's grid adapter to redraw so each card reflects the current mode.
     */
    private void updateDeleteButton() {

        mPagerAdapter.getFragmentList();

        for (int i = 0; i < mPagerAdapter.getFragmentList().size(); i++) {
            mPagerAdapter.getFragmentList().get(i).gridAdapterNotifyDataSetChanged();
        }
    }

    public boolean isDeleteMode() {
        return mIsDeleteMode;
    }

    /**
     * Ignores the package name and result code; it only posts MSG_PACKAGE_DELETED so the rebuild
     * happens in mHandler rather than in the callback.
     */
    public class PackageDeleteObserver extends IPackageDeleteObserver.Stub {
        @Override
        public void packageDeleted(String packagename, int returnCode) {
            mHandler.sendMessage(mHandler.obtainMessage(MSG_PACKAGE_DELETED));
        }
    }

    /**
     * Rebuilds the pages with the last preview size; if no downloaded themes remain, it also
     * leaves delete mode, since there is nothing left to delete.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                case MSG_PACKAGE_DELETED: {
                    updateViewPager(mPreviewWidth, mPreviewHeight, mPreviewMarginTop);
                    if (LGThemeChange.getInstance(getBaseContext()).countDownloadTheme() == 0) {
                        setDeleteMode(false);
                    }
                }
            }
            return false;
        }
    });

    public String deleteTag(String oldString) {
        return oldString;
    }

    /**
     * Sends one explicit broadcast to a fixed package and receiver class, carrying a request-type
     * extra and a caller extra. It is sent once from onCreate and no reply is handled here.
     */
    public void sendToSmartWorld() {
        String LGSW_PACKAGE_NAME = "com.lge.lgworld"; // LGSW Define
        String LGSW_CALLER_INTENT = "com.lge.launcher2.intent.action.ENTER_THEME"; // LGSW Define
        String LGSW_CALLER = "caller"; // LGSW Define
        String LGSW_SEND_BR_CLASS = "com.lge.lgworld.LGReceiver";

        String LGSW_REQ_TYPE = "lgworld.receiver";
        String LGSW_GETITEM_ACTION_TYPE = "LGSW_GET_PREVIEW";
        Intent retrieveIntent = new Intent("com.lge.lgworld.intent.action.VIEW");
        retrieveIntent.setClassName(LGSW_PACKAGE_NAME, LGSW_SEND_BR_CLASS);
        // the receiver type information of the target application must be delivered.
        retrieveIntent.putExtra(LGSW_REQ_TYPE, LGSW_GETITEM_ACTION_TYPE);
        retrieveIntent.putExtra(LGSW_CALLER, LGSW_CALLER_INTENT);
        sendBroadcast(retrieveIntent); // LGSW Define
    }

    public boolean getDetailActivityStarted() {
        return mIsDetailActivityStarted;
    }

    public void setDetailActivityStarted(boolean started) {
        mIsDetailActivityStarted = started;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An OK result from the theme-detail screen closes this chooser too; any other result only
        // clears the flag, and other request codes are ignored.
        if (requestCode == LGThemeConfig.REQUEST_THEME_DETAIL && resultCode == RESULT_OK) {
            setDetailActivityStarted(false);
            finish();
        } else if (requestCode == LGThemeConfig.REQUEST_THEME_DETAIL && resultCode != RESULT_OK) {
            setDetailActivityStarted(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also removes pending rebuild messages and the fallback runnable, because both would
        // otherwise touch mViewPager after it is nulled below.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        LGThemeChange.getInstance(getBaseContext()).unregisterThemePackageChangeListener(this);
        // inited data reset
        mHandler.removeMessages(MSG_PACKAGE_DELETED);
        mUpdateViewPagerHandler.removeCallbacks(mUpdateViewPagerRunnable);
        mPageIndicator = null;
        mViewPager = null;

        LGThemeUtils.destroyBlurredBackground(this, mWallpaperBlurredImageController, this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in initViewPager as the page to reopen.
        outState.putInt("item", mViewPager.getCurrentItem());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onWallpaperChanged() {
    }

    @Override
    public void onWallpaperBlurredImageChanged(int id) {
        // Reapplies the blurred wallpaper to the root layout whenever a new blurred image is
        // ready.
        LGThemeUtils.setBlurredBackground(this, mWallpaperBlurredImageController, R.id.lg_apps_theme);
    }

    private float pxFromDp(float dp) {
        // Converts dp to pixels with the display density; e.g. 80 dp at density 2 gives 160 px.
        return dp * getResources().getDisplayMetrics().density;
    }

    /**
     * Works from the measured pager size. Portrait splits the height left after 80 dp into two and
     * uses width = 0.6 × height; e.g. 1600 px tall at density 2 gives height 720 and width 432.
     * Landscape splits the width left after 125 dp into four, with height = 1.5 × width, and
     * centres it vertically after 33 dp; e.g. 2000×1000 at density 2 gives width 437, height 655
     * and top margin 139.
     */
    private void setPreviewSize(int width, int height) {
        if (width < height) {
            //Portrait
            mPreviewHeight = (int)((height - pxFromDp(80)) / 2);
            mPreviewWidth = (int)(mPreviewHeight * 0.6);
            mPreviewMarginTop = 0;
        } else {
            //Landscape
            mPreviewWidth = (int)((width - pxFromDp(125)) / 4);
            mPreviewHeight = (int)(mPreviewWidth * 1.5);
            mPreviewMarginTop = (height - mPreviewHeight - (int)pxFromDp(33)) / 2;

        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Only a real orientation change is handled. The size is recomputed at the next layout,
        // once the pager has new measurements, and unlike the resume path this one does not call
        // setDeleteMode.
        if (newConfig.orientation != mOrientation) {
            mViewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    setPreviewSize(mViewPager.getMeasuredWidth(), mViewPager.getMeasuredHeight());
                    updateViewPager(mPreviewWidth, mPreviewHeight, mPreviewMarginTop);

                    mViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
            LGThemeUtils.setBlurredBackground(this, mWallpaperBlurredImageController, R.id.lg_apps_theme);
            mOrientation = newConfig.orientation;
        }
    }

    @Override
    public void onCurrentThemePackageRemoved(String packageName) {
        // Posts the same message as PackageDeleteObserver, so both removal paths run one rebuild
        // routine in mHandler.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_PACKAGE_DELETED));
    }
}
