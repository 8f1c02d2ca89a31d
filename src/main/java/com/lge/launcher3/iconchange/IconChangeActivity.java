/*
 * Lets the user pick a replacement icon for one launcher shortcut, either a theme icon or a photo
 * icon stored through IconChangeDbHelper, and lets the user delete stored photo icons. onCreate
 * builds the views and wraps the shortcut from IconChangeManager in two infos: an original, and a
 * copy that list taps edit. It then fills both list adapters and enters SELECT_ICON. setState
 * swaps among the list, size-selection and delete screens, and the action bar, Up and back key
 * follow the current State. Applying an icon, directly or after the photo-icon activity returns,
 * hands the edited copy to IconChangeManager.changeIcon and finishes; deleting photo icons also
 * resets launcher favorites that used them.
 */
package com.lge.launcher3.iconchange;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.android.launcher3.LauncherSettings;
import com.android.launcher3.ShortcutInfo;
import com.lge.launcher3.R;
import com.lge.launcher3.adaptive.AdaptiveTextUtil;
import com.lge.launcher3.crosscutting.GlobalAspect;
import com.lge.launcher3.util.LGHomeFeature;
import com.lge.launcher3.util.LGLog;
import com.lge.launcher3.util.TextUtils;
import com.lge.launcher3.util.Utilities;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;

/**
 * Screen state lives in mCurrentState plus the two adapters. Every screen change goes through
 * setState, which ignores a request for the state that is already current.
 */
public class IconChangeActivity extends Activity implements View.OnClickListener {
    public static final String TAG = "LGIconChangeActivity";
    /**
     * Bundle keys written by onSaveInstanceState and read back by restoreIconChangeView. The state
     * is stored by its enum name and read back with State.valueOf, so renaming a State constant
     * breaks restoring a saved bundle.
     */
    private final static String RUNTIME_STATE_ICONCHANGE_CURRENT_STATE = "iconchange.currentState";
    private final static String RUNTIME_STATE_ICONCHANGE_SELECT_SIZE_SPANX = "iconchange.iconChangeSelectSizeSpanX";
    private final static String RUNTIME_STATE_ICONCHANGE_SELECT_SIZE_SPANY = "iconchange.iconChangeSelectSizeSpanY";
    private final static String RUNTIME_STATE_ICONCHANGE_SELECTED_LIST = "iconchange.iconChangeSelectedList";
    private final static String RUNTIME_STATE_ICONCHANGE_SELECTED_ITEM_ID = "iconchange.iconChangeSelectedItemId";
    /**
     * Item id of the delete action added in onCreateOptionsMenu and matched in
     * onOptionsItemSelected.
     */
    public static final int MENU_ICONCHANGE_DELETE = 0;
    /**
     * Has the same value, -1, that GridView.getSelectedItemPosition and an ArrayAdapter-style
     * getPosition report for "none", so results from either can be compared with it directly.
     */
    public static final int INVALID_POSITION = -1;

    private IconChangeDbHelper mLGIconChangeDbHelper;
    private Resources mResources;
    /**
     * Created only when the photo icon layout feature is on, so every use checks it for null
     * first.
     */
    private MenuItem actionBarDelete;
    private PopupMenu mPopupMenu = null;
    /**
     * Kept so that moving to HIDDEN can dismiss a delete confirmation that is still showing.
     */
    private AlertDialog mDeleteDialog = null;

    // For dockIcon (Begin)
    private Toast mToastNoImageIcon;
    /**
     * The dock-size toast and the no-image toast each cancel the other before showing, so the two
     * messages never stack on screen.
     */
    private Toast mToastDockIconOnly1x1;
    // For dockIcon (End)

    // Layout who has the contents which is controlled by this activity.
    private View mIconChangeLayout;
    /**
     * Sibling layouts for the SELECT_ICON, SELECT_PHOTO_ICON_SIZE and DELETE_ICON screens.
     * goneVisibilityAllStateLayout hides all three, and setState then shows the one for the new
     * state.
     */
    private View mIconListLayout;
    private View mSelectSizeLayout;
    private View mDeleteIconLayout;

    /**
     * Wrapper around the create-photo controls. setState hides it on every state change and shows
     * it again only in SELECT_ICON.
     */
    private View mCreatePhotoBtnLayout;
    /**
     * This button and the layout below are looked up only when the photo icon layout feature is on
     * and stay null otherwise, which is why their listener setup in initLayout is guarded.
     */
    private View mCreatePhotoBtn; // create photo icon button
    private View mCreatePhotoLayout; // create photo icon layout

    // Icon list layout.
    private TextView mIconListGridviewTitle;
    private GridView mIconListGridview;
    private View mIconListBtnCancel;
    private View mIconListBtnOK;

    // Select size layout.
    private View mSelectSizeBtnCancel;
    private View mSelectSizeBtnOK;
    /**
     * Holds the span chosen on the size screen. Its spans are passed to the photo-icon activity
     * and written into saved state.
     */
    private IconChangeSelectSizeView mIconChangeSelectSizeView;

    // Delete Icon layout.
    private TextView mDeleteIconCount;
    /**
     * The select-all box, its label and the count view live in the action bar's custom view and
     * are bound in initActionBar, so they stay null until that method runs.
     */
    private CheckBox mDeleteIconSelectAll;
    private TextView mDeleteIconSelectAllText;
    private GridView mIconListDeleteGridview;
    private View mDeleteIconBtnCancel;
    private View mDeleteIconBtnOK;

    // Preview Icon.
    private ImageView mIconChangePreviewIcon;
    private TextView mIconChangePreviewSize;

    // Adapters for the icon list and the delete list.
    private IconChangeAdapter mIconChangeAdapter;
    private IconChangeDeleteAdapter mIconChangeDeleteAdapter;

    // The current state of this activity.
    private State mCurrentState = State.HIDDEN;
    /**
     * Index into mIconChangeAdapter of the last tapped item. It is kept across recreation through
     * the saved bundle and recomputed after deletions shift the list.
     */
    private int mSelectedItemPosition = INVALID_POSITION;
    /**
     * Overwritten by the key listener on each key event from the icon grid.
     */
    private int mFocusItemPosition = INVALID_POSITION;


    /**
     * Format string taking one integer, the number of photo icons checked for deletion.
     */
    private String mSelectedIconCountFormat;
    /**
     * Format string taking spanX and then spanY. It is used for the preview size label and both
     * preview content descriptions.
     */
    private String mIconSizeFormat;

    /**
     * Unchanged icon state built from the shortcut. mChangedIconInfo starts as a copy of it, is
     * edited by the user's choices, and is what changeIcon finally receives.
     */
    private IconChangeInfo mOriginalIconInfo;
    private IconChangeInfo mChangedIconInfo;

    private IconChangeManager mLGIconManager;
    /**
     * HIDDEN is the starting value and the state set while finishing. Each of the other three
     * states matches one of the sibling layouts.
     */
    private enum State {
        HIDDEN,
        SELECT_ICON,
        SELECT_PHOTO_ICON_SIZE,
        DELETE_ICON
    }

    /**
     * Column count for the icon grid. It is also the divisor in the key listener's row and column
     * arithmetic, so both must use the same value.
     */
    private int mGridNumColumn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        GlobalAspect.aspectOf().ajc$before$com_lge_launcher3_crosscutting_GlobalAspect$2$1d5b537b(this);
        super.onCreate(savedInstanceState);
        // Everything that initLayout() looks up lives in this layout; the photo icon layout
        // feature decides only whether its photo icon parts are used.
        setContentView(R.layout.lg_iconchange_layout);
        // initLayout must run before init, because init reads mResources, which initLayout sets.
        // init must run before showIconChangeView, which needs the manager and the DB helper that
        // init creates.
        initLayout();
        init();
        showIconChangeView(mLGIconManager.getOriginIconShortcutInfo());
        // initActionBar binds the select-all and count views. restoreIconChangeView sets that
        // checkbox and may enter DELETE_ICON, which updates the count, so it must run after this
        // call.
        initActionBar();
        if (savedInstanceState != null) {
            restoreIconChangeView(savedInstanceState);
        }
    }

    /**
     * Inflates the delete screen's custom action bar view once and binds its controls to this
     * activity's click handler. setActionBarState later only toggles whether the custom view is
     * shown.
     */
    private void initActionBar() {
        ActionBar ab = getActionBar();
        ab.setDisplayHomeAsUpEnabled(false);
        ab.setDisplayShowTitleEnabled(true);
        ab.setDisplayShowCustomEnabled(false);
        ab.setCustomView(R.layout.lg_iconchange_delete_icon_actionbar);
        View v = ab.getCustomView();
        mDeleteIconSelectAll = (CheckBox) v.findViewById(R.id.iconchange_select_all_checkbox);
        mDeleteIconSelectAllText = (TextView) v.findViewById(R.id.iconchange_select_all_text);
        mDeleteIconCount = (TextView) v.findViewById(R.id.iconchange_delete_icon_count);
        mDeleteIconSelectAll.setOnClickListener(this);
        mDeleteIconSelectAllText.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The delete action exists only when the photo icon layout feature is on, so
        // actionBarDelete stays null otherwise.
        if (LGHomeFeature.Config.FEATURE_USE_PHOTOICON_LAYOUT.getValue()) {
            actionBarDelete = menu.add(0, MENU_ICONCHANGE_DELETE, 0, R.string.iconchange_option_menu_delete_button);
            actionBarDelete.setIcon(R.drawable.ic_t_delete).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Applies the same rule as setActionBarState each time the menu is prepared. The delete
        // action is visible only in SELECT_ICON, and enabled only while at least one deletable
        // photo icon exists; e.g. an empty delete adapter shows the disabled drawable.
        if (actionBarDelete != null) {
            actionBarDelete.setVisible(false);
        }
        if (mCurrentState == State.SELECT_ICON) {
            if (actionBarDelete != null) {
                actionBarDelete.setVisible(true);
            }
            if (actionBarDelete != null) {
                if (mIconChangeDeleteAdapter.getCount() != 0) { // enable
                    actionBarDelete.setIcon(R.drawable.ic_t_delete);
                    actionBarDelete.setEnabled(true);
                } else { // disable
                    actionBarDelete.setIcon(R.drawable.ic_t_delete_disable);
                    actionBarDelete.setEnabled(false);
                }
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isConsumed = true;
        switch (item.getItemId()) {
            case MENU_ICONCHANGE_DELETE:
                changeStateToDeleteIcon();
                break;
            // Outside SELECT_ICON, Up behaves like the back key and returns to the icon list. In
            // every case the item then reaches the default handling, whose result is returned.
            case android.R.id.home:
                if (mCurrentState != State.SELECT_ICON) {
                    onBackPressed();
                }
                // falls through to the default handling
            default:
                isConsumed = super.onOptionsItemSelected(item);
        }
        return isConsumed;
    }

    /**
     * Creates the DB helper and fetches the shared manager instance, then reads the grid column
     * count and the two format strings from resources.
     */
    private void init() {
        mLGIconChangeDbHelper = new IconChangeDbHelper(this);
        mLGIconManager = IconChangeManager.getInstance(this);
        mGridNumColumn = mResources.getInteger(R.integer.iconchange_themeicon_grid_columns);
        mSelectedIconCountFormat = mResources.getString(R.string.iconchange_selected_icon_count);
        mIconSizeFormat = mResources.getString(R.string.iconchange_icon_size_format);
    }

    /**
     * Looks up every state layout, preview view, grid and button under the root layout and points
     * their click listeners at this activity. The delete grid gets its adapter here, while the
     * icon grid gets its adapter only when setState enters SELECT_ICON.
     */
    private void initLayout() {
        LGLog.d(TAG, "Initialize IconChangeManager.");
        mResources = this.getResources();

        mIconChangeLayout = findViewById(R.id.iconchange_manager_layout);

        mIconListLayout = mIconChangeLayout.findViewById(R.id.iconchange_icon_list_layout);
        mSelectSizeLayout = mIconChangeLayout.findViewById(R.id.iconchange_select_size_layout);
        mDeleteIconLayout = mIconChangeLayout.findViewById(R.id.iconchange_delete_icon_layout);

        mIconChangePreviewIcon = (ImageView) mIconChangeLayout.findViewById(R.id.iconchange_preview_icon);
        mIconChangePreviewSize = (TextView) mIconChangeLayout.findViewById(R.id.iconchange_preview_size);

        mCreatePhotoBtnLayout = mIconChangeLayout.findViewById(R.id.iconchange_create_photo_icon_layout);
        if (LGHomeFeature.Config.FEATURE_USE_PHOTOICON_LAYOUT.getValue()) {
            mCreatePhotoLayout = mIconChangeLayout.findViewById(R.id.iconchange_create_photo_layout);
            mCreatePhotoBtn = mIconChangeLayout.findViewById(R.id.iconchange_btn_create_photo_icon);
        }

        mIconListGridviewTitle = (TextView) mIconChangeLayout.findViewById(R.id.iconchange_gridview_title);
        mIconListGridview = (GridView) mIconChangeLayout.findViewById(R.id.iconchange_gridview);
        mIconListGridview.setEmptyView(mIconChangeLayout.findViewById(R.id.iconchange_gridview_empty_message));
        mIconListDeleteGridview = (GridView) mIconChangeLayout.findViewById(R.id.iconchange_delete_gridview);

        // In right-to-left languages both grids put their scrollbar on the left edge.
        if (TextUtils.isRToLLanguage()) {
            mIconListGridview.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_LEFT);
            mIconListDeleteGridview.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_LEFT);
        }

        mIconChangeAdapter = new IconChangeAdapter(this, 0);
        mIconChangeDeleteAdapter = new IconChangeDeleteAdapter(this, 0);

        mIconListGridview.setOnItemClickListener(mGridViewItemClickListener);
        mIconListDeleteGridview.setAdapter(mIconChangeDeleteAdapter);
        mIconListDeleteGridview.setOnItemClickListener(mDeleteViewItemClickListener);

        mIconChangeSelectSizeView = (IconChangeSelectSizeView) mIconChangeLayout.findViewById(R.id.iconchange_select_size_grid);

        mIconListBtnCancel = mIconChangeLayout.findViewById(R.id.iconchange_icon_list_cancel);
        mIconListBtnOK = mIconChangeLayout.findViewById(R.id.iconchange_icon_list_ok);

        mSelectSizeBtnCancel = mIconChangeLayout.findViewById(R.id.iconchange_select_size_cancel);
        mSelectSizeBtnOK = mIconChangeLayout.findViewById(R.id.iconchange_select_size_ok);

        mDeleteIconBtnCancel = mIconChangeLayout.findViewById(R.id.iconchange_delete_icon_cancel);
        mDeleteIconBtnOK = mIconChangeLayout.findViewById(R.id.iconchange_delete_icon_ok);

        if (mCreatePhotoBtn != null) {
            mCreatePhotoBtn.setOnClickListener(this);
        }
        if (mCreatePhotoLayout != null) {
            mCreatePhotoLayout.setOnClickListener(this);
        }
        mIconListBtnCancel.setOnClickListener(this);
        mIconListBtnOK.setOnClickListener(this);
        mSelectSizeBtnCancel.setOnClickListener(this);
        mSelectSizeBtnOK.setOnClickListener(this);
        mDeleteIconBtnCancel.setOnClickListener(this);
        mDeleteIconBtnOK.setOnClickListener(this);
    }

    /*
     * Start CreatePhotoIconActivity.
     */
    private void startCreatePhotoIconActivity() {
        LGLog.d(TAG, "Call CreatePhotoIconActivity");
        Intent intent = new Intent();
        // Request code 12 is sent both as an extra and as the request code, and is one of the two
        // codes onActivityResult accepts. The spans come from the size view, which
        // excutePhotoIconActivity reset to 1x1 before any user choice.
        intent.putExtra("requestCode", 12);
        intent.putExtra("spanX", mIconChangeSelectSizeView.getSpanX());
        intent.putExtra("spanY", mIconChangeSelectSizeView.getSpanY());
        intent.setClass(this, IconChangeCreatePhotoIconActivity.class);
        startActivityForResult(intent, 12);
    }

    /**
     * Acts only on a RESULT_OK reply to request 12 or 13, and only while both icon infos exist.
     * Any other result leaves the screen unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LGLog.d(TAG, "onActivityResult requestCode=" + requestCode + ", resultCode=" + resultCode);
        if ((requestCode == 13 || requestCode == 12)
                && (mOriginalIconInfo != null)
                && (mChangedIconInfo != null)) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // Create photo icon with creating activity.
                    String photoIconPath = data.getStringExtra("photoIconPath");
                    String photoIconThumbnailPath = data.getStringExtra("photoIconThumbnailPath");
                    // Missing span extras default to 1, which gives a 1x1 icon.
                    int spanX = data.getIntExtra("spanX", 1);
                    int spanY = data.getIntExtra("spanY", 1);
                    Bitmap previewIcon = Utilities.getBitmapFromFile(this, photoIconPath);
                    // The text color is derived from the decoded photo and stored with the icon's
                    // paths and spans in the DB.
                    int adaptiveTextColor = AdaptiveTextUtil.calculateAdaptiveTextColorForBitmap(this, previewIcon);
                    mLGIconChangeDbHelper.add(this, photoIconPath, photoIconThumbnailPath,
                            spanX, spanY, adaptiveTextColor);
                    mChangedIconInfo.isPhotoIcon = true;
                    mChangedIconInfo.iconId = photoIconThumbnailPath;
                    mChangedIconInfo.icon = Utilities.getBitmapFromFile(this, photoIconPath);
                    mChangedIconInfo.spanX = spanX;
                    mChangedIconInfo.spanY = spanY;
                    mChangedIconInfo.adaptiveTextColor = adaptiveTextColor;
                    // Both files are deleted only after their paths were passed to the DB helper
                    // and the photo was decoded into mChangedIconInfo.icon. Deleting a file does
                    // not affect a Bitmap already decoded in memory.
                    File pi = new File(photoIconPath);
                    File ti = new File(photoIconThumbnailPath);
                    pi.delete();
                    ti.delete();
                    // Applies the new photo icon immediately and finishes, without returning to
                    // the list.
                    mLGIconManager.changeIcon(mChangedIconInfo);
                    finishIconChangeActivity();
                } else {
                    LGLog.w(TAG, "Fail to change icon. (Reason: return data is null)");
                }
            }
        }
    }

    /*
     * Refresh current preview icon and size.
     */
    private void updatePreview() {
        // Falls back to the no-image drawable when no preview bitmap exists. The size label and
        // both content descriptions all receive mIconSizeFormat filled with spanX and spanY; e.g.
        // a 2x1 photo icon formats the string with 2 and 1.
        if (mChangedIconInfo.previewIcon != null) {
            mIconChangePreviewIcon.setImageBitmap(mChangedIconInfo.previewIcon);
        } else {
            mIconChangePreviewIcon.setImageResource(R.drawable.lg_iconchange_no_image_icon);
        }
        mIconChangePreviewIcon.setContentDescription(String.format(mIconSizeFormat, mChangedIconInfo.spanX, mChangedIconInfo.spanY));
        mIconChangePreviewSize.setText(String.format(mIconSizeFormat, mChangedIconInfo.spanX, mChangedIconInfo.spanY));
        mIconChangePreviewSize.setContentDescription(String.format(mIconSizeFormat, mChangedIconInfo.spanX, mChangedIconInfo.spanY));
    }

    /*
     * Refresh selected icon count in the delete icon layout.
     */
    private void updateDeleteIconCount() {
        int iconCount = mIconChangeDeleteAdapter.getSelectedCount();
        mDeleteIconCount.setText(String.format(mSelectedIconCountFormat, iconCount));
        // OK is enabled only while at least one icon is checked, so a deletion with nothing
        // selected can't begin.
        mDeleteIconBtnOK.setEnabled(iconCount > 0);
    }

    /*
     * Broadcast reload home intent to current running home
     */
    private static void requestReload(Context context) {
        Intent forceReload = new Intent("com.lge.launcher2.FORCERELOAD_HOME");
        // setPackage limits delivery of the reload broadcast to receivers in this app's own
        // package.
        forceReload.setPackage(context.getPackageName());
        context.sendBroadcast(forceReload);
    }

    /*
     * Delete the selected icons.
     */
    private void deleteSelectedIcons(ShortcutInfo originalIconInfo) {
        // These positions index the delete adapter, not the main icon list.
        Set<Integer> itemSet = mIconChangeDeleteAdapter.getSelectedList();
        ArrayList<IconItemInfo> deleteList = new ArrayList<IconItemInfo>();
        for (int position : itemSet) {
            IconItemInfo info = null;
            try {
                // An out-of-range position ends the method at once. The listener call, the reload
                // and the adapter removals below then run for none of the items.
                info = mIconChangeDeleteAdapter.getItem(position);
            } catch (IndexOutOfBoundsException e) {
                LGLog.w(TAG, "(Reason: index of Array is equals to size of Array)");
                return;
            }

            if (info != null) {
                // If the icon being deleted is the one currently chosen, the edited copy is first
                // reset to the shortcut's own bitmap at 1x1 with white text and a null id. The
                // adapter's selected id is set to null, and setChangedIconInfo(0) then refills the
                // copy from the first list item, replacing those fields with that item's values.
                if (info.id.equals(mChangedIconInfo.iconId)) {
                    mChangedIconInfo.isPhotoIcon = true;
                    mChangedIconInfo.spanX = 1;
                    mChangedIconInfo.spanY = 1;
                    mChangedIconInfo.icon = originalIconInfo.getIcon();
                    mChangedIconInfo.previewIcon = mChangedIconInfo.icon;
                    mChangedIconInfo.iconId = null;
                    mChangedIconInfo.adaptiveTextColor = Color.WHITE;
                    mSelectedItemPosition = 0;
                    mIconChangeAdapter.setSelectedIconId(mChangedIconInfo.iconId);
                    setChangedIconInfo(mSelectedItemPosition);
                    updatePreview();
                }
                // The row id stored under "photo_icon_id" is the key the DB helper deletes by.
                int id = (Integer) info.getProperty("photo_icon_id");
                mLGIconChangeDbHelper.delete(id);
                deleteList.add(info);
            }
        }

        // The reload broadcast and toast follow only when the listener updated at least one
        // launcher favorite.
        if (mOnPhotoIconDeletedListener != null) {
            boolean isReload = mOnPhotoIconDeletedListener.onPhotoIconDeleted(deleteList);
            if (isReload && deleteList.size() > 0) {
                requestReload(getApplicationContext());
                Toast.makeText(this, R.string.iconchange_deleted_message, Toast.LENGTH_SHORT).show();
            }
        }

        // The tapped item is captured as an object before the removals, because removing earlier
        // entries shifts the positions of later ones.
        IconItemInfo selectedItem = (mSelectedItemPosition == INVALID_POSITION) ? null : mIconChangeAdapter.getItem(mSelectedItemPosition);
        for (IconItemInfo deleteInfo : deleteList) {
            mIconChangeDeleteAdapter.remove(deleteInfo);
            mIconChangeAdapter.remove(deleteInfo);
        }
        // The tapped item keeps its place in the saved state (INVALID_POSITION once it is gone).
        mSelectedItemPosition = mIconChangeAdapter.getPosition(selectedItem);
        // refresh the grid view
        mIconListGridview.setAdapter(null);
        mIconListGridview.setAdapter(mIconChangeAdapter);
    }

    /*
     * Show Alert Dialog for delete Icon.
     */
    private void showDeleteDialog(int selectedItemCount) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.iconchange_btn_delete_icon);
        if (selectedItemCount == 0) {
            builder.setMessage(R.string.iconchange_popup_delete_selected_icons);
        } else if (selectedItemCount == 1) {
            builder.setMessage(R.string.iconchange_popup_delete_icon);
        } else {
            builder.setMessage(R.string.iconchange_popup_delete_selected_icons);
        }
        builder.setPositiveButton(R.string.yes,  new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteSelectedIcons(mLGIconManager.getOriginIconShortcutInfo());
                setState(State.SELECT_ICON, false);
            }
        });
        builder.setNegativeButton(R.string.no, null);
        mDeleteDialog = builder.show();
    }

    public void showIconChangeView(ShortcutInfo originalIconInfo) {
        // Resetting to HIDDEN makes sure the final setState(SELECT_ICON) runs its layout and
        // action bar work, since setState ignores a request for the current state.
        mCurrentState = State.HIDDEN;
        mOriginalIconInfo = null;
        mChangedIconInfo = null;

        mOriginalIconInfo = new IconChangeInfo(this, originalIconInfo, mLGIconChangeDbHelper);
        mChangedIconInfo = new IconChangeInfo(mOriginalIconInfo);
        initIconListGridView();
        updatePreview();
        setState(State.SELECT_ICON, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        LGLog.d(TAG, "onSaveInstanceState");
        // Saves only once the size view and the delete adapter exist. The saved position refers to
        // mIconChangeAdapter's order.
        if ((mIconChangeSelectSizeView != null) && (mIconChangeDeleteAdapter != null)) {
            outState.putString(RUNTIME_STATE_ICONCHANGE_CURRENT_STATE, mCurrentState.name());
            outState.putInt(RUNTIME_STATE_ICONCHANGE_SELECT_SIZE_SPANX, mIconChangeSelectSizeView.getSpanX());
            outState.putInt(RUNTIME_STATE_ICONCHANGE_SELECT_SIZE_SPANY, mIconChangeSelectSizeView.getSpanY());
            outState.putIntArray(RUNTIME_STATE_ICONCHANGE_SELECTED_LIST, mIconChangeDeleteAdapter.getSelectedListIntArray());
            outState.putInt(RUNTIME_STATE_ICONCHANGE_SELECTED_ITEM_ID, mSelectedItemPosition);
        }
    }

    /**
     * Runs at the end of onCreate, after showIconChangeView has already filled the adapters from
     * the same shortcut.
     */
    public void restoreIconChangeView(Bundle savedInstanceState) {
        LGLog.d(TAG, "restoreIconChangeView");
        if (mIconChangeLayout == null) {
            initLayout();
        }
        if (mOriginalIconInfo == null) {
            LGLog.w(TAG, "Fail to restore icon change state. (OriginalIconInfo is null.)");
            finishIconChangeActivity();
        } else {
            State lastState = State.valueOf(savedInstanceState.getString(RUNTIME_STATE_ICONCHANGE_CURRENT_STATE));
            int spanX = savedInstanceState.getInt(RUNTIME_STATE_ICONCHANGE_SELECT_SIZE_SPANX);
            int spanY = savedInstanceState.getInt(RUNTIME_STATE_ICONCHANGE_SELECT_SIZE_SPANY);
            int[] tempList = savedInstanceState.getIntArray(RUNTIME_STATE_ICONCHANGE_SELECTED_LIST);
            int itemId = savedInstanceState.getInt(RUNTIME_STATE_ICONCHANGE_SELECTED_ITEM_ID);
            // setChangedIconInfo reads the saved position against the adapter as onCreate filled
            // it, before initIconListGridView rebuilds the list.
            if (itemId != INVALID_POSITION) {
                mSelectedItemPosition = itemId;
                setChangedIconInfo(itemId);
            }
            initIconListGridView();
            updatePreview();
            mIconChangeSelectSizeView.setSpanXY(spanX, spanY);
            mIconChangeDeleteAdapter.setSelectedList(tempList);
            // The box is checked when every deletable icon is checked, which includes the case of
            // no icons at all (0 equals 0).
            mDeleteIconSelectAll.setChecked((mIconChangeDeleteAdapter.getCount() == mIconChangeDeleteAdapter.getSelectedCount()));
            // Forcing HIDDEN makes setState apply the saved state even when it is SELECT_ICON, the
            // state showIconChangeView already entered.
            mCurrentState = State.HIDDEN;
            setState(lastState, false);
        }
    }

    /**
     * Copies the list item at the position into mChangedIconInfo; the position must be valid for
     * mIconChangeAdapter. DB photo icons keep their stored "photo_icon" bitmap as the icon, their
     * drawable as the preview and their stored text color. Theme icons are rendered from their
     * drawable and resampled, used as both icon and preview, and given white text.
     */
    private void setChangedIconInfo(int position) {
        IconItemInfo iconItem = mIconChangeAdapter.getItem(position);
        mChangedIconInfo.iconId = iconItem.id;
        if (iconItem.source == IconItemInfo.IconSource.DB) {
            mChangedIconInfo.spanX = iconItem.spanX;
            mChangedIconInfo.spanY = iconItem.spanY;
            mChangedIconInfo.isPhotoIcon = true;
            mChangedIconInfo.icon = (Bitmap) iconItem.getProperty("photo_icon");
            mChangedIconInfo.previewIcon = IconChangeUtil.getBitmapFromDrawable(iconItem.icon);
            mChangedIconInfo.adaptiveTextColor = iconItem.textColor;
        } else {
            mChangedIconInfo.spanX = iconItem.spanX;
            mChangedIconInfo.spanY = iconItem.spanY;
            mChangedIconInfo.isPhotoIcon = false;
            mChangedIconInfo.icon = IconChangeUtil.getBitmapFromDrawable(iconItem.icon);
            mChangedIconInfo.icon = Utilities.resampleIconBitmap(mChangedIconInfo.icon, getApplicationContext());
            mChangedIconInfo.previewIcon = mChangedIconInfo.icon;
            mChangedIconInfo.adaptiveTextColor = Color.WHITE;
        }
    }

    /*
     * Initialize icon list
     */
    private void initIconListGridView() {
        // The builder returns the full choice list from the DB helper and the original icon. Only
        // entries whose source is DB are also copied into the delete adapter.
        ArrayList<IconItemInfo> iconList = new IconChangeListBuilder(this)
            .setPhotoIconDBHelper(mLGIconChangeDbHelper).setOriginalIcon(mOriginalIconInfo.originalIcon).build();
        mIconChangeAdapter.clear();
        mIconChangeAdapter.addAll(iconList);

        ArrayList<IconItemInfo> deleteIconList = new ArrayList<IconItemInfo>();
        for (IconItemInfo info : iconList) {
            if (info.source == IconItemInfo.IconSource.DB) {
                deleteIconList.add(info);
            }
        }
        mIconChangeDeleteAdapter.clear();
        mIconChangeDeleteAdapter.addAll(deleteIconList);

        // Marks the original icon's id as selected, so the list opens on the shortcut's current
        // icon.
        mIconChangeAdapter.setSelectedIconId(mOriginalIconInfo.iconId);
        // Resets the grid only when it already shows this adapter. Otherwise the next
        // setState(SELECT_ICON) attaches the adapter.
        if (mIconListGridview.getAdapter() == mIconChangeAdapter) {
            mIconListGridview.setAdapter(null);
            mIconListGridview.setAdapter(mIconChangeAdapter);
        }
        mIconListGridview.setOnKeyListener(mGridViewItemKeyListener);
    }

    /*
     * Finish this activity.
     */
    private void finishIconChangeActivity() {
        // Passing finishing=true skips hiding the layouts but still dismisses any open dialog
        // before finish.
        closeOptionsMenu();
        setState(State.HIDDEN, true);
        finish();
    }

    /**
     * Hides the create-photo wrapper, shows the layout for newState, applies the matching action
     * bar setup, and records the new state last. Nothing happens when newState equals the current
     * state or the layout was never found.
     */
    private void setState(State newState, boolean finishing) {
        LGLog.d(TAG, "setState " + mCurrentState + " -> " + newState);
        if (mCurrentState == newState) return;
        if (mIconChangeLayout == null) return;
        // Show/Hide the change icon layout.
        mCreatePhotoBtnLayout.setVisibility(View.GONE);
        ((ViewGroup) mIconChangeLayout).removeView(mIconChangeLayout);
        switch (newState) {
            case HIDDEN:
                // When finishing, the layouts are left as they are because the activity is about
                // to close.
                if (!finishing) {
                    goneVisibilityAllStateLayout();
                }
                if (mPopupMenu != null) {
                    mPopupMenu.dismiss();
                }
                if (mDeleteDialog != null) {
                    mDeleteDialog.dismiss();
                }
                break;
            case SELECT_ICON:
                goneVisibilityAllStateLayout();
                mIconListLayout.setVisibility(View.VISIBLE);
                mCreatePhotoBtnLayout.setVisibility(View.VISIBLE);
                // The list title is uppercased using the device's default locale.
                mIconListGridviewTitle.setText(mResources.getString(R.string.iconchange_theme_icon_list_title).toUpperCase(Locale.getDefault()));
                mIconListGridview.setAdapter(mIconChangeAdapter);
                mIconListGridview.setNumColumns(mGridNumColumn);
                if (mChangedIconInfo != null) {
                    // Entering the list clears the photo flag. Choosing a DB item sets it again
                    // through setChangedIconInfo, and checkFinishIconChange reads it.
                    mChangedIconInfo.isPhotoIcon = false;
                }
                break;
            case SELECT_PHOTO_ICON_SIZE:
                goneVisibilityAllStateLayout();
                mSelectSizeLayout.setVisibility(View.VISIBLE);
                mSelectSizeLayout.requestFocus();
                // The same title is set again by setActionBarState below.
                getActionBar().setTitle(R.string.iconchange_select_size_title);
                break;
            case DELETE_ICON:
                goneVisibilityAllStateLayout();
                mDeleteIconLayout.setVisibility(View.VISIBLE);
                // The count and OK button are refreshed on entry so they match the checked set at
                // that moment.
                updateDeleteIconCount();
                mDeleteIconLayout.requestFocus();
                break;
            default:
                ;
        }
        // Show/Hide the ActionBar.
        setActionBarState(newState);

        // Updated last, so the early return at the top compares against the state that was
        // actually applied.
        mCurrentState = newState;
    }

    private void goneVisibilityAllStateLayout() {
        mIconListLayout.setVisibility(View.GONE);
        mSelectSizeLayout.setVisibility(View.GONE);
        mDeleteIconLayout.setVisibility(View.GONE);
    }

    /**
     * Starts from a baseline of no Up, title shown and custom view hidden, then adjusts per state.
     * SELECT_ICON sets the title and delete action, SELECT_PHOTO_ICON_SIZE adds Up, and
     * DELETE_ICON swaps the title for the select-all custom view.
     */
    private void setActionBarState(State newState) {
        ActionBar ab = getActionBar();
        ab.setDisplayHomeAsUpEnabled(false);
        ab.setDisplayShowTitleEnabled(true);
        ab.setDisplayShowCustomEnabled(false);
        if (actionBarDelete != null) {
            actionBarDelete.setVisible(false);
        }
        switch (newState) {
            case SELECT_ICON:
                ab.setTitle(R.string.sp_iconchange_title);
                if (actionBarDelete != null) {
                    actionBarDelete.setVisible(true);
                    if (mIconChangeDeleteAdapter.getCount() != 0) { // enable
                        actionBarDelete.setIcon(R.drawable.ic_t_delete);
                        actionBarDelete.setEnabled(true);
                    } else { // disable
                        actionBarDelete.setIcon(R.drawable.ic_t_delete_disable);
                        actionBarDelete.setEnabled(false);
                    }
                }
                break;
            case SELECT_PHOTO_ICON_SIZE:
                ab.setDisplayHomeAsUpEnabled(true);
                ab.setDisplayShowCustomEnabled(false);
                getActionBar().setTitle(R.string.iconchange_select_size_title);
                break;
            case DELETE_ICON:
                ab.setDisplayHomeAsUpEnabled(false);
                ab.setDisplayShowTitleEnabled(false);
                ab.setDisplayShowCustomEnabled(true);
                break;
            default:
                ;
        }
    }

    private void checkFinishIconChange() {
        // A photo icon without an image can't be applied.
        if (mChangedIconInfo.isPhotoIcon && mChangedIconInfo.icon == null) {
            // The dock-size toast is cancelled first, so only the no-image message shows. In this
            // case the activity stays open on the list.
            if (mToastDockIconOnly1x1 != null) {
                mToastDockIconOnly1x1.cancel();
            }
            mToastNoImageIcon = Toast.makeText(IconChangeActivity.this, R.string.iconchange_photo_icon_no_image_message, Toast.LENGTH_SHORT);
            mToastNoImageIcon.show();
        } else {
            mLGIconManager.changeIcon(mChangedIconInfo);
            finishIconChangeActivity();
        }
    }

    /**
     * Dispatches by comparing the clicked view with each stored control in turn; the first match
     * wins.
     */
    @Override
    public void onClick(View v) {
        if (v.equals(mIconListBtnCancel)) {
            finishIconChangeActivity();
        } else if (v.equals(mIconListBtnOK)) {
            checkFinishIconChange();
        } else if (mCreatePhotoBtn != null && v.equals(mCreatePhotoBtn)) {
            excutePhotoIconActivity();
        } else if (v.equals(mSelectSizeBtnCancel) || v.equals(mDeleteIconBtnCancel)) {
            setState(State.SELECT_ICON, false);
        } else if (v.equals(mSelectSizeBtnOK)) {
            startCreatePhotoIconActivity();
        } else if (v.equals(mDeleteIconSelectAll) || v.equals(mDeleteIconSelectAllText)) {
            // Selects all unless everything is already selected; e.g. with 2 of 5 checked, a tap
            // selects all 5, and with 5 of 5 checked, a tap clears them all.
            boolean selectAllChecked = (mIconChangeDeleteAdapter.getCount() != mIconChangeDeleteAdapter.getSelectedCount());
            mDeleteIconSelectAll.setChecked(selectAllChecked);
            mIconChangeDeleteAdapter.setSelectAll(selectAllChecked);
            // refresh the grid view
            mIconListDeleteGridview.setAdapter(null);
            mIconListDeleteGridview.setAdapter(mIconChangeDeleteAdapter);

            updateSelectAllContentDescription();
            updateDeleteIconCount();
        } else if (v.equals(mDeleteIconBtnOK)) {
            int iconCount = mIconChangeDeleteAdapter.getCount();
            int selectedIconCount = mIconChangeDeleteAdapter.getSelectedCount();
            // When every icon is checked, the count passed is 0 rather than the total; e.g. 3 of 3
            // passes 0 and 1 of 3 passes 1.
            showDeleteDialog((selectedIconCount == iconCount) ? 0 : selectedIconCount);
        }
    }

    /**
     * Sets the size view to 1x1 first. Dock icons skip the size screen and open the photo activity
     * directly with that 1x1 span, while other icons go to the size screen.
     */
    public void excutePhotoIconActivity() {
        // 1. Initialize the values for Create Photo Icon Activity.
        mIconChangeSelectSizeView.setSpanXY(1, 1);
        // 2. Switch the state
        if (!mOriginalIconInfo.isDockIcon) {
            setState(State.SELECT_PHOTO_ICON_SIZE, false);
        } else {
            startCreatePhotoIconActivity();
        }
    }

    /*
     * Refresh the content description for select all item depend on check the
     * selected icons
     */
    private void updateSelectAllContentDescription() {
        // Joins three strings with spaces for the spoken label, ending with the checked or
        // not-checked wording according to the box's current state.
        String selectAllDesc = mResources.getString(R.string.iconchange_select_all);
        String checkboxDesc = mResources.getString(R.string.talkback_checkbox);
        if (mDeleteIconSelectAll.isChecked()) {
            String checkedDesc = mResources.getString(R.string.talkback_checked);
            mDeleteIconSelectAll.setContentDescription(selectAllDesc + " " + checkboxDesc + " " + checkedDesc);
        } else {
            String notCheckedDesc = mResources.getString(R.string.talkback_not_checked);
            mDeleteIconSelectAll.setContentDescription(selectAllDesc + " " + checkboxDesc + " " + notCheckedDesc);
        }
    }

    private AdapterView.OnItemClickListener mGridViewItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (mOriginalIconInfo == null)
                return;
            // mSelectedItemPosition is stored even when a dock icon rejects the item, so saved
            // state records the tapped item either way.
            IconItemInfo iconItem = mIconChangeAdapter.getItem(position);
            mSelectedItemPosition = position;
            // Dock icons accept only 1x1 icons.
            if (mOriginalIconInfo.isDockIcon && (iconItem.spanX != 1 || iconItem.spanY != 1)) {
                if (mToastNoImageIcon != null) {
                    mToastNoImageIcon.cancel();
                }
                mToastDockIconOnly1x1 = Toast.makeText(IconChangeActivity.this, R.string.iconchange_dock_icon_only_1x1_message, Toast.LENGTH_SHORT);
                mToastDockIconOnly1x1.show();
            } else {
                setChangedIconInfo(position);
                updatePreview();
            }
        }
    };

    private AdapterView.OnItemClickListener mDeleteViewItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Toggles the tapped position, then checks the select-all box only when every icon is
            // checked.
            mIconChangeDeleteAdapter.setSelected(position, view);

            mDeleteIconSelectAll.setChecked((mIconChangeDeleteAdapter.getCount() == mIconChangeDeleteAdapter.getSelectedCount()));
            updateDeleteIconCount();
        }
    };

    /*
     * Listener for key event in gridview
     */
    private View.OnKeyListener mGridViewItemKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Keeps D-pad focus inside the grid's rows and hands it to the cancel button at the
            // bottom edge. E.g. with 4 columns and 10 items, lastItem is 9 and lastRow is 9/4+1 =
            // 3. Down from item 8 (row 3) moves focus to cancel, Left from item 4 (column 0) is
            // consumed, and Right from item 9 (column 1) reaches cancel through the last-item
            // rule.
            int focusItemRow, lastRow, lastCol;
            int lastItem = mIconListGridview.getCount() - 1;
            mFocusItemPosition = mIconListGridview.getSelectedItemPosition();
            lastRow = (lastItem / mGridNumColumn) + 1;
            focusItemRow = (mFocusItemPosition / mGridNumColumn) + 1;
            lastCol = mGridNumColumn - 1;

            // With no selected item, the key is left to the grid's default handling.
            if (mFocusItemPosition == INVALID_POSITION) {
                return false;
            }

            if ((((mFocusItemPosition % mGridNumColumn) == 0) && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT))
                    || (((mFocusItemPosition % mGridNumColumn) == lastCol) && (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT))) {
                return true;
            } else if ((lastRow == focusItemRow) && (keyCode == KeyEvent.KEYCODE_DPAD_DOWN)) {
                // Focus moves on the key-down event; the matching key-up falls through and returns
                // false.
                if (event.getAction() != KeyEvent.ACTION_UP) {
                    mIconListBtnCancel.requestFocus();
                    return true;
                }
            } else if ((lastItem == mFocusItemPosition) && (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
                mIconListBtnCancel.requestFocus();
                return true;
            }
            return false;
        }
    };

    /**
     * Always returns false, whether or not a popup menu was shown.
     */
    public boolean onMenuKeyPressed() {
        if (mPopupMenu != null) {
            mPopupMenu.show();
        }
        return false;
    }

    /**
     * Each visit to the delete screen starts with nothing checked. Reattaching the adapter redraws
     * the cleared checks before the state switch.
     */
    public void changeStateToDeleteIcon() {
        mDeleteIconSelectAll.setChecked(false);
        mIconChangeDeleteAdapter.setSelectAll(false);
        mIconListDeleteGridview.setAdapter(null);
        mIconListDeleteGridview.setAdapter(mIconChangeDeleteAdapter);
        setState(State.DELETE_ICON, false);
    }

    @Override
    public void onBackPressed() {
        // Back from the list closes the activity without applying a change. From the size or
        // delete screen it returns to the list, and in HIDDEN it does nothing.
        LGLog.d(TAG, "onBackPressed state=" + mCurrentState);
        switch (mCurrentState) {
            case SELECT_ICON:
                finishIconChangeActivity();
                break;
            case SELECT_PHOTO_ICON_SIZE:
            case DELETE_ICON:
                setState(State.SELECT_ICON, false);
                break;
            default:
                ;
        }
    }

    /**
     * Receives the photo icons just removed from the DB. Its boolean result tells
     * deleteSelectedIcons whether a home reload is needed.
     */
    public interface OnPhotoIconDeletedListener {
        public boolean onPhotoIconDeleted(ArrayList<IconItemInfo> removedIconList);
    }
    /**
     * For each removed icon, finds launcher favorites whose iconId equals the icon's id. Each
     * match is reset to a 1x1 span with null iconId and userCustomizedIcon, and the method returns
     * true once any row was updated.
     */
    private OnPhotoIconDeletedListener mOnPhotoIconDeletedListener = new OnPhotoIconDeletedListener() {
        @Override
        public boolean onPhotoIconDeleted(ArrayList<IconItemInfo> removedIconList) {
            boolean isReload = false;
            // A null or empty list means nothing to reset and no reload.
            if (removedIconList == null || removedIconList.size() == 0) {
                return false;
            }
            LGLog.d(TAG, "" + removedIconList.size() + " photo icons deleted.");
            ContentResolver cr = getApplicationContext().getContentResolver();
            String[] projection = new String[] {
                LauncherSettings.Favorites._ID
            };
            Cursor cursor = null;
            try {
                for (IconItemInfo removedIcon : removedIconList) {
                    String where = "iconId = ?";
                    String[] whereArgs = new String[] {
                        removedIcon.id
                    };
                    try {
                        // A failed query skips only that icon; the remaining icons are still
                        // processed.
                        cursor = cr.query(LauncherSettings.Favorites.CONTENT_URI, projection, where, whereArgs, null);
                    } catch (Exception e) {
                        LGLog.w(TAG, "PhotoIconDeletedListener : Cursor query exception");
                        continue;
                    }
                    if (cursor != null) {
                        try {
                            while (cursor.moveToNext()) {
                                long id = cursor.getLong(cursor.getColumnIndex(LauncherSettings.Favorites._ID));
                                ContentValues values = new ContentValues();
                                values.put(LauncherSettings.Favorites.SPANX, 1);
                                values.put(LauncherSettings.Favorites.SPANY, 1);
                                values.putNull("iconId");
                                values.putNull("userCustomizedIcon");
                                // Each matching favorite is updated by its own _id, one update per
                                // row.
                                cr.update(LauncherSettings.Favorites.CONTENT_URI, values, LauncherSettings.Favorites._ID + "=" + id, null);
                                LGLog.d(TAG, "Restore to default icon (_id = " + id + ")");
                                isReload = true;
                            }
                        } catch (Exception e) {
                            LGLog.w(TAG, "PhotoIconDeletedListener : Cursor query exception");
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return isReload;
        }
    };

    /**
     * Detaches the adapters from both grids, clears both adapters and drops references to the
     * helper and listeners before the framework teardown.
     */
    @Override
    protected void onDestroy() {
        // 1. Release adapters and listeners.
        if (mIconListGridview != null) {
            mIconListGridview.setAdapter(null);
        }
        if (mIconListDeleteGridview != null) {
            mIconListDeleteGridview.setAdapter(null);
        }
        if (mLGIconChangeDbHelper != null) {
            mLGIconChangeDbHelper = null;
        }
        if (mIconChangeAdapter != null) {
            mIconChangeAdapter.clear();
            mIconChangeAdapter = null;
        }
        if (mIconChangeDeleteAdapter != null) {
            mIconChangeDeleteAdapter.clear();
            mIconChangeDeleteAdapter = null;
        }
        if (mOnPhotoIconDeletedListener != null) {
            mOnPhotoIconDeletedListener = null;
        }
        if (mGridViewItemClickListener != null) {
            mGridViewItemClickListener = null;
        }

        // 2. Release other resources.
        super.onDestroy();
    }

}
