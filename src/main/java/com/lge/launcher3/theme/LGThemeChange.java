/*
 * Keeps one shared record of the launcher's current theme package, stores its name in shared
 * preferences, finds installed theme packages, and serves theme drawables, colors, shortcut icons
 * and widget previews from the current theme's LGThemeInfo. Theme info objects are built on demand
 * by readThemeInfo and cached per package. changeTheme accepts only a package already in that
 * cache; it then saves the name, passes it to the activity manager, clears the icon database,
 * broadcasts a reload and tears the singleton down with onDestroy, so the next getInstance starts
 * from the saved preference. Icon and preview lookups load the theme's icon cache on first use and
 * hand back false, null or the source bitmap for the fallback theme package, so callers keep their
 * default artwork.
 */
package com.lge.launcher3.theme;

import android.app.ActivityManagerNative;
import android.app.IActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.SystemProperties;
import android.view.View;
import android.widget.TextView;

import com.android.launcher3.BubbleTextView;
import com.android.launcher3.FolderIcon;
import com.android.launcher3.IconCache;
import com.android.launcher3.LauncherAppState;
import com.lge.launcher3.R;
import com.lge.launcher3.adaptive.AdaptiveTextUtil;
import com.lge.launcher3.infos.IThemePackage;
import com.lge.launcher3.theme.LGThemeInfo.CalendarInfo;
import com.lge.launcher3.theme.LGThemeInfo.ShortcutIconInfo;
import com.lge.launcher3.theme.LGThemeInfo.WidgetInfo;
import com.lge.launcher3.util.LGHomeFeature;
import com.lge.launcher3.util.LGHomeResources;
import com.lge.launcher3.util.LGLog;
import com.lge.launcher3.util.LGUserLog;
import com.lge.launcher3.util.PackageUtils;
import com.lge.launcher3.util.Utilities;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class LGThemeChange implements IThemePackage {
    private PackageManager mPm;

    /**
     * Parsed theme info keyed by package name, filled only by readThemeInfo and emptied by
     * onDestroy; changeTheme refuses any package that is not in it.
     */
    private final HashMap<String, LGThemeInfo> mThemeInfoCache;

    /**
     * Theme whose resources answer every lookup; built in the constructor from the saved name and
     * replaced by changeTheme.
     */
    private LGThemeInfo mCurrentThemeInfo;

    private Context mContext;

    /**
     * Last name read or written by getCurrentTheme and setCurrentTheme; onDestroy resets it to
     * null.
     */
    private String mCurrentThemeName;

    /**
     * Set by changeTheme. Because changeTheme ends in onDestroy, the next getInstance builds a new
     * object on which this starts out false.
     */
    private boolean bChangingTheme = false;

    /**
     * Plain list, so one listener can be added twice and is then called twice.
     */
    ArrayList<ThemePackageChangeListener> mThemePackageChangeListeners = new ArrayList<ThemePackageChangeListener>();

    public interface ThemePackageChangeListener {
        public void onCurrentThemePackageRemoved(String current_theme);
    }

    /**
     * Shared instance; onDestroy clears it so the next getInstance builds a fresh one.
     */
    protected static LGThemeChange sInstance;

    private LGThemeChange(Context context) {
        mContext = context;
        // getCurrentTheme reads only mContext, so mContext has to be assigned before this line;
        // the cache and mPm are not set yet at this point.
        mCurrentThemeInfo = new LGThemeInfo(mContext, getCurrentTheme());

        mThemeInfoCache = new HashMap<String, LGThemeInfo>();

        mPm = mContext.getPackageManager();

        // The current theme's info is not put into mThemeInfoCache, so changing to it later still
        // needs readThemeInfo first.
        mCurrentThemeInfo.readThemeXML();

        bChangingTheme = false;
    }

    /**
     * The context of the first caller is kept; contexts passed by later callers are ignored until
     * onDestroy clears the instance.
     */
    public static synchronized LGThemeChange getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LGThemeChange(context);
        }
        return sInstance;
    }

    /**
     * Gathers the fallback theme, the installed theme packages and an optional "add" placeholder
     * into one list, then sorts it by rank.
     */
    public ArrayList<LGThemeInfo> searchThemePackage() {
        ArrayList<LGThemeInfo> themelist = new ArrayList<LGThemeInfo>();

        addOptimusTheme(themelist);
        addInstalledThemes(themelist);
        addPlusImage(themelist);

        // Higher rank comes first. Equal nonzero ranks are ordered by package name. Two rank-0
        // entries compare equal, and since Collections.sort is stable they keep their insertion
        // order. Example: ranks 5/"b", 0/"x" and 5/"a" sort to a, b, x.
        Collections.sort(themelist, new Comparator<LGThemeInfo>() {
            @Override
            public int compare(LGThemeInfo lhs, LGThemeInfo rhs) {
                int lhs_rank = lhs.getRank();
                int rhs_rank = rhs.getRank();

                if (lhs_rank > rhs_rank) {
                    return -1;
                } else if (lhs_rank < rhs_rank) {
                    return 1;
                } else if (lhs_rank == 0 && rhs_rank == 0) {
                    return 0;
                } else {
                    return lhs.mPackageName.compareTo(rhs.mPackageName);
                }
            }
        });
        return themelist;
    }

    private void addOptimusTheme(ArrayList<LGThemeInfo> themelist) {
        LGThemeInfo themeOptimus = readThemeInfo("com.lge.launcher2.theme.optimus");
        if (themeOptimus != null)
            themelist.add(themeOptimus);
    }

    private void addInstalledThemes(ArrayList<LGThemeInfo> themelist) {
        if (mPm != null) {
            // A package counts as a theme when it declares an activity for this action.
            Intent intent = new Intent("com.lge.launcher2.THEME");
            List<ResolveInfo> themepakages = mPm.queryIntentActivities(intent, 0);
            LGThemeInfo themespec = null;
            int numofthemes = themepakages.size();

            for (int index = 0; index < numofthemes; index++) {
                ResolveInfo theme = themepakages.get(index);
                themespec = readThemeInfo(theme.activityInfo.packageName);
                // Packages with this prefix are still read and cached by readThemeInfo; they are
                // only left out of the list.
                if (themespec != null && !theme.activityInfo.packageName.startsWith("com.lge.themepark.aka"))
                    themelist.add(themespec);
            }
        }
    }

    /**
     * The placeholder is added only when the launcher has the preview drawable and the plus
     * package is not installed. It is built directly, so it is neither cached nor parsed.
     */
    private void addPlusImage(ArrayList<LGThemeInfo> themelist) {
        if (LGHomeResources.getInstance(mContext).getDrawable("img_themepreview_add") != null) {
            if (PackageUtils.isPackageUninstalled(mContext, "com.lge.themepark.theme_plus")) {
                LGThemeInfo themespec = new LGThemeInfo(mContext, "com.lge.themepark.theme_plus");
                themelist.add(themespec);
            }
        }
    }

    /**
     * Returns the cached instance when there is one. Otherwise it builds a new one, parses its XML
     * only if mAppInfo resolved, and caches it either way, so a package that could not be resolved
     * is cached too. A null name, or a null context after onDestroy, returns null.
     */
    public LGThemeInfo readThemeInfo(String packagename) {
        LGThemeInfo themeinfo = null;

        if (packagename != null) {
            if (mContext == null) {
                LGLog.d("readThemeInfo()", "mContext is null");
                return themeinfo;
            }

            themeinfo = mThemeInfoCache.get(packagename);
            if (themeinfo == null) {
                themeinfo = new LGThemeInfo(mContext, packagename);
                if (themeinfo.mAppInfo != null) {
                    themeinfo.readThemeXML();
                }
                mThemeInfoCache.put(packagename, themeinfo);
            }
        }

        return themeinfo;
    }

    /**
     * Counts only non-system packages from the intent query. The fallback theme and the
     * placeholder are never counted, and neither are packages excluded by addInstalledThemes.
     */
    public int countDownloadTheme() {
        int count = 0;
        ArrayList<LGThemeInfo> themelist = new ArrayList<LGThemeInfo>();
        LGThemeInfo themeinfo = null;
        addInstalledThemes(themelist);

        for (Iterator<LGThemeInfo> iterator = themelist.iterator(); iterator.hasNext();) {
            themeinfo = iterator.next();
            if (!themeinfo.mIsSystem) {
                count++;
            }
        }

        return count;
    }

    public LGThemeInfo getThemeInfo(String package_name) {
        return mThemeInfoCache.get(package_name);
    }

    /**
     * The caller has to call readThemeInfo for the package first (validateCurrentTheme does this);
     * a package missing from the cache returns without doing anything.
     */
    public void changeTheme(String theme_package) {
        LGThemeInfo themespec = getThemeInfo(theme_package);
        if (themespec != null) {
            if (!themespec.mPackageName.equals(theme_package))
                return;
        } else
            return;

        // mCurrentThemeInfo is switched before the adaptive text colors are reset, so that work
        // runs with the new theme already current.
        bChangingTheme = true;
        setCurrentTheme(theme_package);
        LGUserLog.send(mContext, "Home_ChangeTheme");
        themespec.changeWallPaper();
        mCurrentThemeInfo = themespec;
        AdaptiveTextUtil.resetAdatativeTextColor(mContext);
        // mContext is null only after onDestroy, and then the configuration, icon and reload steps
        // are skipped.
        if (mContext != null) {
            requestUpdateConfiguration(theme_package);

            // Creates the app state when none exists yet, so that its icon cache can be reached.
            LauncherAppState app = LauncherAppState.getInstanceNoCreate();
            if (app == null) {
                LauncherAppState.setApplicationContext(mContext);
                app = LauncherAppState.getInstance();
            }

            IconCache cache = app.getIconCache();
            // Clearing the icon database makes the reload below render icons again with the new
            // theme.
            cache.clearIconDB();

            requestReload(mContext);
            // After this, sInstance and mContext are null, so this object should not be used
            // again; callers fetch a new one through getInstance.
            onDestroy();
        }
    }

    private void requestUpdateConfiguration(String packageName) {
        // Any failure is logged and swallowed, so a theme change or a startup default still goes
        // ahead without the framework call.
        try {
            // IActivityManager.setTheme is invoked through reflection
            IActivityManager am = ActivityManagerNative.getDefault();
            Method setThemeMethod = IActivityManager.class
                    .getDeclaredMethod("setTheme", new Class[] { String.class });
            setThemeMethod.invoke(am, packageName);
            LGLog.d("requestUpdateConfiguration()", "notfistBooting");
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }
    }

    /**
     * MODE_MULTI_PROCESS lets other processes reading this preference file see the new value, and
     * commit writes it synchronously. With no context, the name falls back to the default package
     * and nothing is saved.
     */
    public void setCurrentTheme(String packagename) {
        if (mContext != null) {
            SharedPreferences.Editor editer = mContext.getSharedPreferences("LGHome2_Theme",
                    Context.MODE_MULTI_PROCESS).edit();
            editer.putString("CurrentTheme", packagename);
            editer.commit();
            mCurrentThemeName = packagename;
        } else {
            mCurrentThemeName = "com.lge.launcher2.theme.optimus";
        }
        LGLog.d("setCurrentTheme()", "mCurrentThemeName = " + mCurrentThemeName);
    }

    /**
     * The name is resolved in order: first the saved preference; then, when the feature list has
     * one or two entries, the entry chosen by the sys.theme property, which is saved and pushed to
     * the activity manager; otherwise the fallback package. Example: with two names and
     * sys.theme=1, the second name is used; with sys.theme=2 the index is out of range and the
     * fallback wins.
     */
    public String getCurrentTheme() {
        if (mContext == null) {
            setCurrentTheme("com.lge.launcher2.theme.optimus");
        } else {
            mCurrentThemeName = mContext.getSharedPreferences("LGHome2_Theme",
                    Context.MODE_MULTI_PROCESS).getString("CurrentTheme", null);
            LGLog.d("getCurrentTheme()", "mCurrentThemeName = " + mCurrentThemeName);
            if (mCurrentThemeName == null) {
                String[] defaultthmenames = LGHomeFeature.getFEATURE_DEFAULT_THEME();
                if (defaultthmenames != null) {
                    if (defaultthmenames.length > 0 && defaultthmenames.length < 3) {
                        int index = SystemProperties.getInt("sys.theme", 0);
                        if (index >= 0 && index < defaultthmenames.length) {
                            setCurrentTheme(defaultthmenames[index]);
                            requestUpdateConfiguration(defaultthmenames[index]);
                        }

                    }
                }
            }
            if (mCurrentThemeName == null)
                setCurrentTheme("com.lge.launcher2.theme.optimus");
        }
        return mCurrentThemeName;
    }

    /**
     * Static so it can be called without an instance; setPackage limits the broadcast to this
     * app's own receivers.
     */
    public static void requestReload(Context context) {
        Intent reloadIntent = new Intent("com.lge.launcher2.FORCERELOAD_HOME");
        reloadIntent.setPackage(context.getPackageName());
        context.sendBroadcast(reloadIntent);
    }

    /**
     * Destroys every cached theme info, which includes mCurrentThemeInfo after a changeTheme
     * because that info came from the cache. It then drops the context and package manager and
     * clears the singleton.
     */
    public void onDestroy() {
        for (Iterator<LGThemeInfo> iterator = mThemeInfoCache.values().iterator(); iterator.hasNext();) {
            LGThemeInfo themeInfo = iterator.next();
            if (themeInfo != null)
                themeInfo.onDestroy();
        }
        mThemeInfoCache.clear();
        mPm = null;
        mContext = null;
        sInstance = null;
        mCurrentThemeName = null;
    }

    public boolean isChangingTheme() {
        return bChangingTheme;
    }

    /**
     * Returns true only when the current theme is not the fallback package and supplies all six
     * page-menu drawables; if any one is missing, it returns false.
     */
    public boolean checkThemeResources() {
        if (!mCurrentThemeName.equals("com.lge.launcher2.theme.optimus")) {
            Drawable pagemenu_done_working = getDrawable("PageMenuDoneSelector");
            Drawable pagemenu_list_working = getDrawable("PageMenuEditSelector");
            Drawable pagemenu_search_working = getDrawable("PageMenuSearchSelector");
            Drawable pagemenu_tabbg = getDrawable("PageMenuTabBG");
            Drawable pagemenu_tabunselect = getDrawable("PageMenuTabUnselectedHolo");
            Drawable pagemenu_tabanimation = getDrawable("PageMenuTabAnimation");

            if (pagemenu_done_working != null && pagemenu_list_working != null && pagemenu_search_working != null
                    && pagemenu_tabbg != null && pagemenu_tabunselect != null && pagemenu_tabanimation != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * getColor returns -1 when the theme defines no WorkspaceAppColor, and in that case the label
     * keeps its current color.
     */
    public void applyTheme(View view) {
        if (view != null && mCurrentThemeInfo != null) {
            BubbleTextView targetView = getThemeTarget(view);

            if (targetView != null) {
                int color = getColor("WorkspaceAppColor");
                if (color != -1) {
                    targetView.setTextColor(color);
                }
            }
        }
    }

    /**
     * Folder icons get their text color through their name label; views of any other type return
     * null and are left alone.
     */
    private BubbleTextView getThemeTarget(View view) {
        BubbleTextView targetView = null;

        if (view instanceof FolderIcon) {
            FolderIcon folderView = (FolderIcon) view;
            targetView = folderView.getFolderName();
        } else if (view instanceof BubbleTextView) {
            targetView = (BubbleTextView) view;
        }

        return targetView;
    }

    /**
     * When the saved theme package has been uninstalled, switches to the first feature default.
     * readThemeInfo runs first so that changeTheme finds the package in the cache. Nothing happens
     * unless the list has one or two entries.
     */
    public void validateCurrentTheme() {
        String curtheme = getCurrentTheme();
        if (PackageUtils.isPackageUninstalled(mContext, curtheme)) {
            String[] defaultthmenames = LGHomeFeature.getFEATURE_DEFAULT_THEME();
            if (defaultthmenames.length > 0 && defaultthmenames.length < 3) {
                curtheme = defaultthmenames[0];
                readThemeInfo(curtheme);
                changeTheme(curtheme);
            }
        }
    }

    /**
     * Maps the logical name to the theme's resource name, then looks that up as a drawable in the
     * theme package. An id of 0 means it was not found and gives null, and exceptions or
     * out-of-memory errors also give null.
     */
    public Drawable getDrawable(String resourcename) {
        Drawable converted_drawable = null;
        if (resourcename == null)
            return null;

        Resources resource = mCurrentThemeInfo.mResources;
        String packagename = mCurrentThemeInfo.mPackageName;

        if (mCurrentThemeInfo == null || resource == null || packagename == null)
            return null;

        try {
            String drawableName = null;
            int id = 0;
            if (resource != null) {
                drawableName = mCurrentThemeInfo.getResourceName(resourcename);
                if (drawableName != null) {
                    id = resource.getIdentifier(drawableName, "drawable", packagename);
                }
            }
            if (id != 0) {
                converted_drawable = resource.getDrawable(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError ome) {
            ome.printStackTrace();
        }

        return converted_drawable;
    }

    /**
     * Looks up the raw value string in the theme's resource table and converts it with toRGB; -1
     * marks a name the theme does not define.
     */
    public int getColor(String resourcename) {
        int converted_color = -1;
        if (resourcename == null)
            return converted_color;

        String color;
        HashMap<String, String> thmetable = mCurrentThemeInfo.mThemeResHash;
        color = thmetable.get(resourcename);

        if (color != null) {
            converted_color = mCurrentThemeInfo.toRGB(color);
        }

        return converted_color;
    }

    /**
     * Acts only on the calendar component. It rebuilds the theme's calendar image, and when the
     * theme draws text on the calendar it replaces the cached icon with the calendar background
     * read at entry.
     */
    private void makeCalendarIcon(ShortcutIconInfo icon_info, String component) {
        Drawable calendar_back = mCurrentThemeInfo.mCalendarIcon;
        LGThemeInfo.CalendarInfo calendarInfo = mCurrentThemeInfo.mCalendarInfo;

        if (component.equals("com.android.calendar/com.android.calendar.AllInOneActivity")) {
            // getCalendarIcon always returns null, so the theme rebuilds the calendar image
            // without a source bitmap.
            mCurrentThemeInfo.makeCalendarIcon(getCalendarIcon());

            if (calendar_back != null) {
                if (icon_info != null) {
                    if (calendarInfo != null && calendarInfo.bDrawText)
                        icon_info.mIcon = calendar_back;
                }
            }
        }
    }

    /**
     * Sizes the themed icon to cellcount in both directions and returns true only when a themed
     * icon was found and set on the label.
     */
    public boolean changeShortcutIcon(String component, Bitmap mobileapkIcon, TextView appLabel, int cellcount) {

        boolean change_result = false;
        if (component == null || appLabel == null) {
            return change_result;
        }

        Resources resource = mCurrentThemeInfo.mResources;
        Resources launcherResource = mCurrentThemeInfo.mLaucnherResources;
        String packagename = mCurrentThemeInfo.mPackageName;
        HashMap<String, ShortcutIconInfo> shortcuticoncache = mCurrentThemeInfo.mShortcutIconCache;

        if (resource == null || packagename == null || shortcuticoncache == null || launcherResource == null)
            return change_result;

        if (packagename != null && packagename.equals("com.lge.launcher2.theme.optimus")) {
            return change_result;
        }

        // An empty cache means it was never loaded, so the first lookup fills it.
        if (shortcuticoncache.isEmpty()) {
            mCurrentThemeInfo.loadIconCache();
        }

        ShortcutIconInfo icon_info = shortcuticoncache.get(component);

        makeCalendarIcon(icon_info, component);

        if (icon_info != null) {
            if (icon_info.mIcon != null) {
                Drawable res = LGThemeInfo.scaleDrawable(icon_info.mIcon, cellcount, cellcount);
                // The relative top slot places the icon above the label text.
                appLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(null, res, null, null);
                change_result = true;
            }
        }

        return change_result;
    }

    /**
     * Runs the same checks and lookup as the cellcount overload but leaves sizing to scaleIcon;
     * isShortcutbg has no effect on the result.
     */
    public boolean changeShortcutIcon(String component, Bitmap mobileapkIcon, TextView appLabel, boolean usehomeicon,
            boolean isShortcutbg, boolean isFolder) {
        boolean change_result = false;
        if (component == null || appLabel == null) {
            return change_result;
        }

        Resources resource = mCurrentThemeInfo.mResources;
        Resources launcherResource = mCurrentThemeInfo.mLaucnherResources;
        String packagename = mCurrentThemeInfo.mPackageName;
        HashMap<String, ShortcutIconInfo> shortcuticoncache = mCurrentThemeInfo.mShortcutIconCache;

        if (resource == null || packagename == null || shortcuticoncache == null || launcherResource == null)
            return change_result;

        if (packagename != null && packagename.equals("com.lge.launcher2.theme.optimus")) {
            return change_result;
        }

        if (shortcuticoncache.isEmpty()) {
            mCurrentThemeInfo.loadIconCache();
        }

        ShortcutIconInfo icon_info = shortcuticoncache.get(component);

        makeCalendarIcon(icon_info, component);

        change_result = scaleIcon(icon_info, appLabel, usehomeicon, isFolder, launcherResource);

        return change_result;
    }

    /**
     * The size starts as the theme's menu scale, or the launcher's app_icon_size when usehomeicon
     * is set. A folder in landscape gets 75% of it, so 96 px becomes 72 px. With no configuration
     * available, nothing is set and it returns false.
     */
    private boolean scaleIcon(ShortcutIconInfo icon_info, TextView appLabel, boolean usehomeicon, boolean isFolder,
            Resources launcherResource) {

        boolean change_result = false;

        if (icon_info != null) {
            if (icon_info.mIcon != null) {
                Drawable res;
                float iconSize = mCurrentThemeInfo.mMenuScale;

                if (usehomeicon) {
                    iconSize = launcherResource.getDimension(R.dimen.app_icon_size);
                }

                if (launcherResource.getConfiguration() != null) {
                    if (launcherResource.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                            && isFolder == true) {
                        res = LGThemeInfo.scaleDrawable(icon_info.mIcon, iconSize * 0.75f, iconSize * 0.75f);
                    } else {
                        res = LGThemeInfo.scaleDrawable(icon_info.mIcon, iconSize, iconSize);
                    }
                    appLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(null, res, null, null);
                    change_result = true;
                }
            }
        }

        return change_result;
    }

    /**
     * Widget previews are keyed by class name only, so widgets in different packages with the same
     * class name share one preview.
     */
    @Override
    public Drawable getWidgetPreview(ComponentName cn) {
        if (cn == null)
            return null;

        return getWidgetPreview(cn.getClassName());
    }

    /**
     * Synchronized so the lazy cache load and the lookup do not interleave between threads;
     * returns null for the fallback theme or when there is no entry.
     */
    public synchronized Drawable getWidgetPreview(String component) {
        if (component == null)
            return null;

        Drawable widget_preview = null;
        WidgetInfo widget_preview_icon = null;

        String packagename = mCurrentThemeInfo.mPackageName;
        HashMap<String, WidgetInfo> widgetpreviewcache = mCurrentThemeInfo.mWidgetPreviewCache;

        if (packagename == null || widgetpreviewcache == null)
            return null;

        if (packagename != null && packagename.equals("com.lge.launcher2.theme.optimus")) {
            return null;
        }

        // Shares the load with the shortcut icons: one loadIconCache call fills both caches.
        if (widgetpreviewcache.size() == 0) {
            mCurrentThemeInfo.loadIconCache();
        }

        widget_preview_icon = widgetpreviewcache.get(component);

        if (widget_preview_icon != null) {
            if (widget_preview_icon.mWidgetPreview != null) {
                widget_preview = widget_preview_icon.mWidgetPreview;
            }
        }

        return widget_preview;
    }

    /**
     * This scale is used whenever usehomeicon is false.
     */
    public void setMenuScale(float scale) {
        mCurrentThemeInfo.mMenuScale = scale;
    }

    /**
     * Unlike changeShortcutIcon, it does not reject the fallback theme itself; changeIcon does
     * that check. When there is no themed icon and the package has the themepark prefix, it builds
     * the icon on the theme's shortcut background from the app bitmap instead.
     */
    private Drawable getShortcutIcon(String component, Bitmap mobileapkIcon, boolean usehomeicon, boolean isShortcutbg) {
        Drawable icon = null;
        Resources resource = mCurrentThemeInfo.mResources;
        Resources launcherResource = mCurrentThemeInfo.mLaucnherResources;
        String packagename = mCurrentThemeInfo.mPackageName;
        HashMap<String, ShortcutIconInfo> shortcuticoncache = mCurrentThemeInfo.mShortcutIconCache;
        Drawable calendar_back = mCurrentThemeInfo.mCalendarIcon;
        CalendarInfo calendarInfo = mCurrentThemeInfo.mCalendarInfo;
        float iconSize = mCurrentThemeInfo.mMenuScale;

        if (component == null || resource == null || packagename == null || shortcuticoncache == null
                || launcherResource == null)
            return null;

        if (shortcuticoncache.isEmpty()) {
            mCurrentThemeInfo.loadIconCache();
        }

        ShortcutIconInfo icon_info = shortcuticoncache.get(component);

        if (component.equals("com.android.calendar/com.android.calendar.AllInOneActivity")) {
            mCurrentThemeInfo.makeCalendarIcon(getCalendarIcon());

            if (calendar_back != null) {
                if (icon_info != null) {
                    if (calendarInfo != null && calendarInfo.bDrawText)
                        icon_info.mIcon = calendar_back;
                }
            }
        }

        if (icon_info != null && icon_info.mIcon != null) {
            if (usehomeicon) {
                iconSize = launcherResource.getDimension(R.dimen.app_icon_size);
            }
            icon = LGThemeInfo.scaleDrawable(icon_info.mIcon, iconSize, iconSize);
        } else {
            if (packagename.startsWith("com.lge.themepark")) {
                icon = mCurrentThemeInfo.getShortcutIconBG(component, mobileapkIcon, false, isShortcutbg);
            }
        }

        return icon;
    }

    private Bitmap getCalendarIcon() {
        return null;
    }

    /**
     * The key comes from flattenToString ("package/class"), which is the same form as the calendar
     * component string. When the theme has no icon, src is returned unchanged; otherwise the
     * drawable is rendered into a new icon bitmap.
     */
    @Override
    public Bitmap changeIcon(ComponentName component, Bitmap src) {
        if (component == null || component.getClassName() == null)
            return src;

        Bitmap result_bitmap = src;
        Drawable edit_icon = null;
        String packageName = mCurrentThemeInfo.mPackageName;

        if (packageName != null && packageName.equals("com.lge.launcher2.theme.optimus"))
            return src;

        edit_icon = getShortcutIcon(component.flattenToString(), src, true, false);
        if (edit_icon != null) {
            result_bitmap = Utilities.createIconBitmap(edit_icon, mContext);
        }

        return result_bitmap;
    }

    /**
     * There is no duplicate check; remove takes out only one occurrence at a time.
     */
    public void registerThemePackageChangeListener(ThemePackageChangeListener listener) {
        mThemePackageChangeListeners.add(listener);
    }

    public void unregisterThemePackageChangeListener(ThemePackageChangeListener listener) {
        mThemePackageChangeListeners.remove(listener);
    }

    /**
     * Listeners must not register or unregister from inside the callback, because the for-each
     * loop would then throw ConcurrentModificationException.
     */
    public void notifyCurrentThemePackageRemoved(String removedThemePackageName) {
        for (ThemePackageChangeListener l : mThemePackageChangeListeners) {
            l.onCurrentThemePackageRemoved(removedThemePackageName);
        }
    }
}
