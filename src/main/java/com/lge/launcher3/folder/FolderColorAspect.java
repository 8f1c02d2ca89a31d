/*
 * Adds folder coloring, folder renaming and a close announcement to the launcher's Folder,
 * FolderIcon, FolderInfo and FolderPagedView classes through AspectJ advice and members introduced
 * on those types. A color index kept in FolderInfo.folderColor is set by changeFolderColor, which
 * notifies each listener; the listeners' onColorChanged methods retint the open Folder or redraw
 * the FolderIcon preview, then persist the item. Advice on onAddToDatabase, FolderIcon.fromXml,
 * Folder.bind and FolderPagedView.createNewView writes or applies the stored index as items are
 * saved and views are built. Clicking the title opens a rename dialog, and closing the folder
 * dismisses that dialog before announcing the workspace page. One aspect instance is built in the
 * static initializer, and aspectOf reports the saved cause if building it failed.
 */
package com.lge.launcher3.folder;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.launcher3.BubbleTextView;
import com.android.launcher3.Folder;
import com.android.launcher3.FolderEditText;
import com.android.launcher3.FolderIcon;
import com.android.launcher3.FolderInfo;
import com.android.launcher3.FolderPagedView;
import com.android.launcher3.LauncherAppState;
import com.android.launcher3.LauncherModel;
import com.android.launcher3.PageIndicator;
import com.android.launcher3.PagedView;
import com.android.launcher3.ShortcutInfo;
import com.android.launcher3.Workspace;
import com.lge.launcher3.R;
import com.lge.launcher3.badge.BadgeAspect;
import com.lge.launcher3.util.LGLog;
import com.lge.launcher3.util.TalkBackUtils;

import org.aspectj.internal.lang.annotation.ajcPrivileged;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.runtime.internal.AroundClosure;

@ajcPrivileged
@Aspect
public class FolderColorAspect {
    /**
     * Single aspect instance, set by ajc$postClinit; it stays null when construction threw.
     */
    public static FolderColorAspect ajc$perSingletonInstance = null;
    /**
     * Keeps the throwable from construction so aspectOf can attach it to the exception it raises.
     */
    private static Throwable ajc$initFailureCause;

    static {
        try {
            // Catching every throwable keeps class loading from failing; the failure surfaces
            // later, when advice asks aspectOf for the instance.
            FolderColorAspect.ajc$postClinit();
        } catch (Throwable ajc$initFailureCause) {
            FolderColorAspect.ajc$initFailureCause = ajc$initFailureCause;
        }
    }

    private static void ajc$postClinit() {
        FolderColorAspect.ajc$perSingletonInstance = new FolderColorAspect();
    }

    /**
     * This accessor and the next both forward to the private setFolderIconColor, so woven code in
     * other classes can reach it.
     */
    public static void ajc$inlineAccessMethod$com_lge_launcher3_folder_FolderColorAspect$com_lge_launcher3_folder_FolderColorAspect$setFolderIconColor(Context context,
            ImageView previewBackground, int color) {
        setFolderIconColor(context, previewBackground, color);
    }

    public static void ajc$privMethod$com_lge_launcher3_folder_FolderColorAspect$com_lge_launcher3_folder_FolderColorAspect$setFolderIconColor(Context context,
            ImageView previewBackground, int color) {
        setFolderIconColor(context, previewBackground, color);
    }

    /**
     * Woven join points fetch the instance here; a failed construction turns into
     * NoAspectBoundException carrying the saved cause.
     */
    public static FolderColorAspect aspectOf() {
        if (FolderColorAspect.ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException(
                    "com_lge_launcher3_folder_FolderColorAspect",
                    FolderColorAspect.ajc$initFailureCause);
        }
        return FolderColorAspect.ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return FolderColorAspect.ajc$perSingletonInstance != null;
    }

    /**
     * Starts the introduced folderColor field at 0; the after-initialization advice on
     * FolderInfo.new later overwrites it with the resource default.
     */
    public static void ajc$interFieldInit$com_lge_launcher3_folder_FolderColorAspect$com_android_launcher3_FolderInfo$folderColor(FolderInfo folderInfo) {
        folderInfo.folderColor = 0;
    }

    public static void ajc$interMethod$com_lge_launcher3_folder_FolderColorAspect$com_android_launcher3_Folder$onColorChanged(Folder folder) {
        Drawable d = folder.getBackground();
        // A nonzero index tints the existing background with SRC_ATOP, so only its opaque pixels
        // take the color; index 0 swaps in a fresh default drawable rather than clearing a filter.
        if (Folder.ajc$get$mInfo(folder).folderColor != 0) {
            d.setColorFilter(FolderColorUtil.getFolderBGColor(folder.getContext(), Folder.ajc$get$mInfo(folder).folderColor), PorterDuff.Mode.SRC_ATOP);
        } else {
            folder.setBackground(folder.getResources().getDrawable(R.drawable.bg_homescreen_folder_open_01));
        }

        // The title text, the divider line under it and the add button all take the text color
        // derived from the same index.
        int colorIndex = folder.getInfo().folderColor;
        int color = FolderColorUtil.getFolderTextColor(folder.getContext(), colorIndex);
        ((FolderEditText) folder.getEditTextRegion()).setTextColor(color);
        folder.findViewById(R.id.folder_title_line).setBackgroundColor(color);
        final ImageView addButton = (ImageView) folder.findViewById(R.id.folder_plus_button);
        Drawable edit = folder.getContext().getResources().getDrawable(R.drawable.btn_homescreen_folder_open_add_01);
        edit.setTint(color);
        addButton.setImageDrawable(edit);

        // Relabels every item already placed in the folder pages with the new text color.
        ajc$interMethodDispatch1$com_lge_launcher3_folder_FolderColorAspect$com_android_launcher3_Folder$changeChildColor(folder, color);

        // The page indicator is optional; when present, each marker i is rebuilt from the marker
        // data of page i.
        PageIndicator pageIndicator = Folder.ajc$get$mContent(folder).getPageIndicator();
        if(pageIndicator != null) {
            for (int i = 0; i < Folder.ajc$get$mContent(folder).getChildCount(); i++) {
                pageIndicator.ajc$privMethod$com_lge_launcher3_folder_FolderColorAspect$com_android_launcher3_PageIndicator$updateMarker(i,
                        Folder.ajc$get$mContent(folder)
                        .ajc$privMethod$com_lge_launcher3_folder_FolderColorAspect$com_android_launcher3_FolderPagedView$getPageIndicatorMarker(i));
            }
        }
        folder.invalidate();
        // Persists the FolderInfo so the chosen index is stored along with the rest of the item.
        LauncherModel.updateItemInDatabase(folder.getContext(), Folder.ajc$get$mInfo(folder));
    }

    /**
     * Walks three levels: each direct child of the content, that child's children, and the
     * children of any of those that are ViewGroups; only TextViews at the third level are
     * recolored. Each direct child is cast to ViewGroup, so a non-ViewGroup there throws
     * ClassCastException. Example: two pages, each holding one container of five labels, give ten
     * setTextColor calls.
     */
    public static void ajc$interMethod$com_lge_launcher3_folder_FolderColorAspect$com_android_launcher3_Folder$changeChildColor(Folder folder, int color) {
        ViewGroup cellLayout = folder.getContent();
        for (int i = 0; i < cellLayout.getChildCount(); i++) {
            ViewGroup parent = (ViewGroup) cellLayout.getChildAt(i);
            for (int j = 0; j < parent.getChildCount(); j++) {
                View child = parent.getChildAt(j);
                if (child instanceof ViewGroup) {
                    ViewGroup container = (ViewGroup) child;
                    for (int k = 0; k < container.getChildCount(); k++) {
                        View textView = container.getChildAt(k);
                        if (textView instanceof TextView) {
                            TextView text = (TextView) textView;
                            text.setTextColor(color);
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the preview background from the stored index, then persists the info.
     */
    public static void ajc$interMethod$com_lge_launcher3_folder_FolderColorAspect$com_android_launcher3_FolderIcon$onColorChanged(FolderIcon folderIcon) {
        setFolderIconColor(folderIcon.getContext(), FolderIcon.ajc$get$mPreviewBackground(folderIcon), FolderIcon.ajc$get$mInfo(folderIcon).folderColor);
        LauncherModel.updateItemInDatabase(folderIcon.getContext(), FolderIcon.ajc$get$mInfo(folderIcon));
    }

    /**
     * The index is stored before any listener runs because listeners read folderColor back. The
     * list size is re-read on every pass, so a listener added during notification is also called.
     */
    public static void ajc$interMethod$com_lge_launcher3_folder_FolderColorAspect$com_android_launcher3_FolderInfo$changeFolderColor(FolderInfo info, int color) {
        info.folderColor = color;
        for (int i = 0; i < FolderInfo.ajc$get$listeners(info).size(); i++) {
            ajc$interMethodDispatch1$com_lge_launcher3_folder_FolderColorAspect$com_android_launcher3_FolderInfo$FolderListener$onColorChanged(
                    FolderInfo.ajc$get$listeners(info).get(i));
        }
    }

    /**
     * Runs after the original has filled values, so the color index is written under the
     * "iconType" key and replaces anything already put under that key.
     */
    @After(value = "(execution(* *FolderInfo.onAddToDatabase("
            + "Context, ContentValues)) && args(context, values))", argNames = "context,values")
    public void ajc$after$com_lge_launcher3_folder_FolderColorAspect$1$b8ce6778(Context context, ContentValues values, JoinPoint joinPoint) {
                values.put("iconType", ((FolderInfo) joinPoint
                        .getThis()).folderColor);
    }

    /**
     * Wraps each call to FolderIcon.fromXml: the original builds the icon, then its preview is
     * painted from the stored index and the badge drawer is attached. Any throwable from the
     * original is passed on unchanged through rethrow.
     */
    @Around(value = "call(* *FolderIcon.fromXml(..))", argNames = "ajc$aroundClosure")
    public FolderIcon ajc$around$com_lge_launcher3_folder_FolderColorAspect$2$10dfcc58(final AroundClosure ajc$aroundClosure) {
        try {
            final FolderIcon folderIcon = (FolderIcon) ajc$aroundClosure.run(new Object[0]);
            setFolderIconColor(folderIcon.getContext(), FolderIcon.ajc$get$mPreviewBackground(folderIcon), folderIcon.getFolderInfo().folderColor);
            BadgeAspect.ajc$interMethodDispatch1$com_lge_launcher3_badge_BadgeAspect$com_android_launcher3_FolderIcon$setAppNotifierDrawer(folderIcon);
            return folderIcon;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * After Folder.bind this repeats the tinting done by onColorChanged, but leaves the background
     * untouched for index 0 and makes a tinted background partly transparent (setAlpha takes 0 to
     * 255).
     */
    @After(value = "execution(* *Folder.bind(..))", argNames = "")
    public void ajc$after$com_lge_launcher3_folder_FolderColorAspect$3$21038b2f(final JoinPoint joinPoint) {
        Folder f = (Folder) joinPoint.getThis();
        Drawable d = f.getBackground();
        if (f.getInfo().folderColor != 0) {
            d.setColorFilter(FolderColorUtil.getFolderBGColor(f.getContext(), f.getInfo().folderColor), PorterDuff.Mode.SRC_ATOP);
            d.setAlpha(200);
        }

        int colorIndex = f.getInfo().folderColor;
        int color = FolderColorUtil.getFolderTextColor(f.getContext(), colorIndex);
        ((FolderEditText) f.getEditTextRegion()).setTextColor(color);
        f.findViewById(R.id.folder_title_line).setBackgroundColor(color);
        ImageView addButton = (ImageView) f.findViewById(R.id.folder_plus_button);
        Drawable edit = f.getContext().getResources().getDrawable(R.drawable.btn_homescreen_folder_open_add_01);
        edit.setTint(color);
        addButton.setImageDrawable(edit);

        // A null title leaves whatever text the name field already shows.
        if (Folder.ajc$get$mInfo(f).title != null) {
            Folder.ajc$get$mFolderName(f).setText(Folder.ajc$get$mInfo(f).title);
        }
    }

    // Fills the icon mask with the folder color; the default color keeps the plain mask.
    private static void setFolderIconColor(final Context context, final ImageView previewBackground, final int color) {
        final Bitmap mask = FolderColorUtil.getFolderIconMask(context);
        Bitmap dst = mask;
        if (color != 0) {
            // Builds an ARGB_8888 bitmap the size of the mask and fills it with the background
            // color. Drawing the mask with DST_IN then keeps the fill only as far as the mask is
            // opaque: a mask pixel with alpha 128 leaves the fill about half transparent, and
            // alpha 0 clears it.
            Bitmap bitmap = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(FolderColorUtil.getFolderBGColor(context, color));
            Canvas canvas = new Canvas(bitmap);
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawBitmap(mask, 0, 0, p);
            p.setXfermode(null);
            dst = bitmap;
        }
        previewBackground.setImageBitmap(dst);
    }

    /**
     * Empty initializer, so the introduced mRenameDialog field keeps Java's default of null until
     * callRenameDialog assigns it.
     */
    public static void ajc$interFieldInit$com_lge_launcher3_folder_FolderColorAspect$com_android_launcher3_Folder$mRenameDialog(Folder folder) {
    }

    /**
     * Passes null to the dialog's onDismiss and then clears the reference, so a second call does
     * nothing.
     */
    public static void ajc$interMethod$com_lge_launcher3_folder_FolderColorAspect$com_android_launcher3_Folder$dismissRenameDialog(Folder folder) {
        if (Folder.ajc$get$mRenameDialog(folder) != null) {
            Folder.ajc$get$mRenameDialog(folder).onDismiss(null);
            Folder.ajc$set$mRenameDialog(folder, null);
        }
    }

    public static void ajc$interMethod$com_lge_launcher3_folder_FolderColorAspect$com_android_launcher3_Folder$callRenameDialog(Folder folder) {
        FragmentManager manager = Folder.ajc$get$mLauncher(folder).getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Picks up a dialog already shown under the "LGFolderRename" tag and dismisses it.
        // Flushing pending transactions makes the removal finish before a new dialog is added
        // under the same tag.
        Folder.ajc$set$mRenameDialog(folder, (FolderRenameDialog) manager.findFragmentByTag("LGFolderRename"));
        if (Folder.ajc$get$mRenameDialog(folder) != null) {
            Folder.ajc$get$mRenameDialog(folder).dismiss();
            manager.executePendingTransactions();
        }

        // Each call creates a fresh dialog bound to this folder's info.
        Folder.ajc$set$mRenameDialog(folder, FolderRenameDialog.getInstance(Folder.ajc$get$mLauncher(folder)));
        Folder.ajc$get$mRenameDialog(folder).setFolderInfo(Folder.ajc$get$mInfo(folder));
        try {
            Folder.ajc$get$mRenameDialog(folder).show(manager, "LGFolderRename");
        } catch (IllegalStateException e) {
            LGLog.w("FolderColorAspect", e.toString());
        }
        // Flushes the pending show so the dialog is attached before this method returns.
        manager.executePendingTransactions();
        transaction.commitAllowingStateLoss();
    }

    /**
     * This advice runs before onCloseComplete and the one after it runs afterwards, so the rename
     * dialog is gone before the workspace page is announced.
     */
    @Before(value = "execution(void Folder.onCloseComplete())", argNames = "")
    public void ajc$before$com_lge_launcher3_folder_FolderColorAspect$4$1fe8b83a(JoinPoint joinPoint) {
        ajc$interMethodDispatch1$com_lge_launcher3_folder_FolderColorAspect$com_android_launcher3_Folder$dismissRenameDialog((Folder) joinPoint.getThis());
    }

    @After(value = "execution(void Folder.onCloseComplete())", argNames = "")
    public void ajc$after$com_lge_launcher3_folder_FolderColorAspect$5$1fe8b83a(JoinPoint joinPoint) {
        ajc$interMethodDispatch1$com_lge_launcher3_folder_FolderColorAspect$com_android_launcher3_Folder$closeTalkback((Folder) joinPoint.getThis());
    }

    public static void ajc$interMethod$com_lge_launcher3_folder_FolderColorAspect$com_android_launcher3_Folder$closeTalkback(Folder folder) {
        Workspace workspace = Folder.ajc$get$mLauncher(folder).getWorkspace();
        // With no workspace, no announcement is sent.
        if (workspace != null) {
            // A pending scroll target in mNextPage wins over mCurrentPage. The page is shown
            // 1-based: with no pending target, current page 2 and 5 pages, the format receives 3
            // and 5.
            int page = PagedView.ajc$get$mNextPage(workspace) == PagedView.ajc$get$INVALID_PAGE()
                    ? PagedView.ajc$get$mCurrentPage(workspace) : PagedView.ajc$get$mNextPage(workspace);
            Context context = folder.getContext();
            String format = context.getString(R.string.sp_talkback_workspace_info);
            String description = String.format(format, page + 1, workspace.getChildCount());
            TalkBackUtils.sendAccessibilityEvent(Folder.ajc$get$mLauncher(folder), description, true);
        }
    }

    @After(value = "execution(void Folder.onFinishInflate())", argNames = "")
    public void ajc$after$com_lge_launcher3_folder_FolderColorAspect$6$b0936ab7(final JoinPoint joinPoint) {
        final Folder f = (Folder) joinPoint.getThis();
        // setOnClickListener replaces any listener already on the name field, so a click there
        // always opens the rename dialog.
        Folder.ajc$get$mFolderName(f).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ajc$interMethodDispatch1$com_lge_launcher3_folder_FolderColorAspect$com_android_launcher3_Folder$callRenameDialog(f);
            }
        });
    }

    public static void ajc$interMethod$com_lge_launcher3_folder_FolderColorAspect$com_android_launcher3_Folder$applyFolderName(Folder folder, CharSequence title) {
        // Sets the hint before the text so an empty title still shows the hint, then saves the
        // info using the launcher as context.
        Folder.ajc$get$mFolderName(folder).setHint(Folder.ajc$get$sHintText());
        Folder.ajc$get$mFolderName(folder).setText(title);
        LauncherModel.updateItemInDatabase(Folder.ajc$get$mLauncher(folder), Folder.ajc$get$mInfo(folder));
    }

    /**
     * Runs after onTitleChanged so the name field shows the new title and the change is stored.
     */
    @After(value = "(execution(public void Folder.onTitleChanged(CharSequence))"
            + " && args(title))", argNames = "title")
    public void ajc$after$com_lge_launcher3_folder_FolderColorAspect$7$4226011e(CharSequence title, JoinPoint joinPoint) {
        Folder f = (Folder) joinPoint.getThis();
        ajc$interMethodDispatch1$com_lge_launcher3_folder_FolderColorAspect$com_android_launcher3_Folder$applyFolderName(f, title);
    }

    /**
     * Derives the label color from the index of the folder that owns this paged view.
     */
    public static int ajc$interMethod$com_lge_launcher3_folder_FolderColorAspect$com_android_launcher3_FolderPagedView$getTextColor(FolderPagedView f) {
        int colorIndex = FolderPagedView.ajc$get$mFolder(f).getInfo().folderColor;
        return FolderColorUtil.getFolderTextColor(f.getContext(), colorIndex);
    }

    /**
     * Wraps createNewView: the original builds the view for the same item, and its label is then
     * recolored to match the folder. The result must be a BubbleTextView, or the cast throws.
     */
    @Around(value = "(execution(public View FolderPagedView.createNewView(ShortcutInfo))"
            + " && args(item))", argNames = "item,ajc$aroundClosure")
    public View ajc$around$com_lge_launcher3_folder_FolderColorAspect$8$6367fcd(final ShortcutInfo item, final AroundClosure ajc$aroundClosure, final JoinPoint joinPoint) {
        try {
            BubbleTextView textView = (BubbleTextView) ajc$aroundClosure.run(new Object[]{item});
            textView.setTextColor(ajc$interMethodDispatch1$com_lge_launcher3_folder_FolderColorAspect$com_android_launcher3_FolderPagedView$getTextColor((FolderPagedView) joinPoint.getThis()));
            return textView;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * After each FolderInfo is constructed, folderColor is replaced by the resource default index.
     * This needs LauncherAppState.getInstance to return an instance at that point.
     */
    @After(value = "initialization(FolderInfo.new())", argNames = "")
    public void ajc$after$com_lge_launcher3_folder_FolderColorAspect$9$820c8ef2(JoinPoint joinPoint) {
        FolderInfo info = (FolderInfo) joinPoint.getThis();
        info.folderColor = LauncherAppState.getInstance().getContext().getResources().getInteger(R.integer.default_folder_color_index);
    }

    /**
     * These static get and set dispatchers let woven code in other classes read and write the
     * introduced mRenameDialog and folderColor fields.
     */
    public static FolderRenameDialog ajc$interFieldGetDispatch$com_lge_launcher3_folder_FolderColorAspect$com_android_launcher3_Folder$mRenameDialog(Folder folder) {
        return Folder.ajc$get$mRenameDialog(folder);
    }

    public static int ajc$interFieldGetDispatch$com_lge_launcher3_folder_FolderColorAspect$com_android_launcher3_FolderInfo$folderColor(FolderInfo info) {
        return info.folderColor;
    }

    public static void ajc$interFieldSetDispatch$com_lge_launcher3_folder_FolderColorAspect$com_android_launcher3_Folder$mRenameDialog(Folder folder,
            FolderRenameDialog dialog) {
        Folder.ajc$set$mRenameDialog(folder, dialog);
    }

    public static void ajc$interFieldSetDispatch$com_lge_launcher3_folder_FolderColorAspect$com_android_launcher3_FolderInfo$folderColor(FolderInfo info,
            int folderColor) {
        info.folderColor = folderColor;
    }

    /**
     * Each dispatch method from here on forwards to the member introduced on the target object, so
     * the call reaches that object's own implementation.
     */
    public static void ajc$interMethodDispatch1$com_lge_launcher3_folder_FolderColorAspect$com_android_launcher3_Folder$applyFolderName(Folder folder,
            CharSequence title) {
        folder.ajc$interMethodDispatch2$com_lge_launcher3_folder_FolderColorAspect$applyFolderName(title);
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_folder_FolderColorAspect$com_android_launcher3_Folder$callRenameDialog(Folder folder) {
        folder.callRenameDialog();
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_folder_FolderColorAspect$com_android_launcher3_Folder$changeChildColor(Folder folder,
            int color) {
        folder.changeChildColor(color);
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_folder_FolderColorAspect$com_android_launcher3_Folder$closeTalkback(Folder folder) {
        folder.ajc$interMethodDispatch2$com_lge_launcher3_folder_FolderColorAspect$closeTalkback();
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_folder_FolderColorAspect$com_android_launcher3_Folder$dismissRenameDialog(Folder folder) {
        folder.dismissRenameDialog();
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_folder_FolderColorAspect$com_android_launcher3_Folder$onColorChanged(Folder folder) {
        folder.onColorChanged();
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_folder_FolderColorAspect$com_android_launcher3_FolderIcon$onColorChanged(FolderIcon folderIcon) {
        folderIcon.onColorChanged();
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_folder_FolderColorAspect$com_android_launcher3_FolderInfo$FolderListener$onColorChanged(FolderInfo.FolderListener listener) {
        // Called once for each listener by changeFolderColor; what happens next depends on the
        // listener's own onColorChanged.
        listener.onColorChanged();
    }

    public static void ajc$interMethodDispatch1$com_lge_launcher3_folder_FolderColorAspect$com_android_launcher3_FolderInfo$changeFolderColor(FolderInfo info,
            int color) {
        info.changeFolderColor(color);
    }

    public static int ajc$interMethodDispatch1$com_lge_launcher3_folder_FolderColorAspect$com_android_launcher3_FolderPagedView$getTextColor(FolderPagedView f) {
        return f.getTextColor();
    }

    // Rethrows any throwable unchecked so advice bodies need no throws clause.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates with its
        // real type. Nothing is ever returned; the RuntimeException return type only lets callers
        // write throw rethrow(t) so the catch block counts as ending.
        throw (T) thrown;
    }
}
