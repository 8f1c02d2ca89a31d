/*
 * Loads a theme package's resources and turns them into launcher icons, widget previews, theme
 * previews and a wallpaper change. The constructor resolves the package's ApplicationInfo,
 * Resources and package Context, sets the installed and system flags and computes a sort rank.
 * readThemeXML then parses the package's theme_resources XML into a label, calendar text settings,
 * indexed icon resources, app icon and widget preview name lists, background image names and a
 * tag-to-first-attribute map. loadIconCache turns the name lists into drawables keyed by name, and
 * getShortcutIconBG draws icons over backgrounds handed out round-robin and remembered per
 * component. onDestroy releases drawables and nulls the lists and maps.
 */
package com.lge.launcher3.theme;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.android.launcher3.FastBitmapDrawable;
import com.lge.launcher3.R;
import com.lge.launcher3.util.FastBitmapDrawableAspect;
import com.lge.launcher3.util.IFastBitmapDrawable;
import com.lge.launcher3.util.LGHomeFeature;
import com.lge.launcher3.util.LGLog;
import com.lge.launcher3.util.Utilities;
import com.lge.launcher3.util.WindowUtils;
import com.lge.launcher3.wallpaperpicker.utils.LGWallpaperManagerUtil;
import com.lge.launcher3.wallpaperpicker.utils.LGWallpaperManagerUtil.LGWallpaperItem;
import com.lge.launcher3.wallpaperpicker.utils.LGWallpaperSwitchUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.aspectj.runtime.internal.AroundClosure;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * One instance per theme package; instances share only the static default preview size.
 */
public class LGThemeInfo {
    private static final String DIMEN_STRING = "dimen";
    /**
     * Shared by all instances and -1 until makeThemePreview first needs a default size, which it
     * then takes from the intrinsic size of img_themepreview_download.
     */
    private static int sPreViewHeight = -1;
    private static int sPreViewWidth = -1;
    /**
     * Set from the first attribute of a WorkspaceAppOutLineEffect tag, defaulting to false when
     * that attribute cannot be read as a boolean.
     */
    public boolean mWorkspaceAppOutLineEffect;
    /**
     * Cleared by unLoadResourceDrawable, which does nothing while this is false.
     */
    public boolean mIconResourceLoaded = false;
    /**
     * Makes loadIconCache run once; only unLoadIconCache sets it back to false.
     */
    public boolean mShortcutIconCacheLoaded = false;
    /**
     * Keyed by the first attribute of each AppIcon tag, holding only entries whose image name
     * resolved to a drawable.
     */
    public HashMap<String, ShortcutIconInfo> mShortcutIconCache = new HashMap();
    public HashMap<String, WidgetInfo> mWidgetPreviewCache = new HashMap();
    /**
     * Finished background icons keyed by component name, filled only for requests that are not
     * from the calendar and ask for caching.
     */
    private HashMap<String, ShortcutIconInfo> mShortcutIconBGCache = new HashMap();
    /**
     * Round-robin counter into mShortcutIconBGImageList; it advances only when a background bitmap
     * was actually loaded.
     */
    public int mBGImageCount = 0;
    public int mFGImageCount = 0;
    public final int INVALID_RESOURCE_ID = 0;
    /**
     * Set to false when the constructor's package lookups throw NameNotFoundException.
     */
    public boolean mIsInstalled = true;
    public boolean mIsSystem = false;
    public ArrayList<ShortcutIconInfo> mShortcutIconImageList;
    public ArrayList<String> mShortcutIconBGImageList;
    /**
     * Records the background index each component was given, so later requests for the same
     * component reuse it.
     */
    public ArrayList<ChangedShortcutInfo> mChangedShortcutIconBGList;
    public CalendarInfo mCalendarInfo;
    /**
     * Position in mIconResourceList of the IconResource named lg_launcher_ic_calendar_empty, or -1
     * when the theme has none.
     */
    public int mCalendarIndex = -1;
    public Drawable mCalendarIcon;
    public String mLabel;
    public ArrayList<WidgetInfo> mWidgetInfoList;
    public ApplicationInfo mAppInfo;
    public Resources mResources;
    public String mPackageName;
    /**
     * The launcher's own resources, used for the app_icon_size dimension.
     */
    public Resources mLaucnherResources;
    /**
     * Positions follow the IconResource index attribute; readThemeXML puts one or two empty
     * placeholder entries at the front before parsing.
     */
    private ArrayList<LGIconResource> mIconResourceList;
    private final Context mContext;
    /**
     * Every start tag name mapped to its first attribute value; a later tag with the same name
     * replaces the earlier value. getResourceName reads from it.
     */
    public HashMap<String, String> mThemeResHash = new HashMap();
    /**
     * app_icon_size in pixels, left at 0 when the launcher resources were not obtained.
     */
    public float mMenuScale = 0.0f;
    /**
     * Set once by initRank at the end of the constructor.
     */
    private int mRank;
    public Context mThemePackageContext;

    /**
     * Pairs a component name with the background image index it was assigned.
     */
    class ChangedShortcutInfo {
        int mIndex;
        String mComponentName;

        public ChangedShortcutInfo(String componentName, int index) {
            this.mComponentName = componentName;
            this.mIndex = index;
        }
    }

    /**
     * Text settings for drawing the day and date on a calendar icon, filled by makeCalendarInfo
     * from dp attributes or by makeCalendarIcon from dimension resources.
     */
    public class CalendarInfo {
        public int mIconDateTextColor;
        public int mIconDateTextSize;
        public int mIconDateTextXoffset;
        public int mIconDateTextYoffset;
        public int mIconDayTextColor;
        public int mIconDayTextSize;
        public int mIconDayTextXoffset;
        public int mIconDayTextYoffset;
        public Drawable mCalendarLargeDrawable;
        public Drawable mCalendarDrawable;
        public boolean bDrawText;
        public String mIconFileName;
    }

    /**
     * An AppIcon entry: the first attribute is the shortcut name, the second the drawable resource
     * name; mIcon is filled by loadIconCache or makeBGIcon.
     */
    class ShortcutIconInfo {
        String mShortcutImage;
        String mShortcutName;
        Drawable mIcon;
        int mIndex = -1;

        public ShortcutIconInfo(String shortcutName, String shortcutImage) {
            this.mShortcutName = shortcutName;
            this.mShortcutImage = shortcutImage;
        }
    }

    /**
     * A WidgetInfo entry; the second constructor argument holds the widget image's drawable
     * resource name.
     */
    class WidgetInfo {
        String mWidgetImage;
        String mWidgetName;
        Drawable mWidgetPreview;

        public WidgetInfo(String widgetName, String shortcutImage) {
            this.mWidgetName = widgetName;
            this.mWidgetImage = shortcutImage;
        }
    }

    /**
     * Any failed lookup leaves the fields after it null, and later methods check mResources and
     * the launcher resources before use. NameNotFoundException marks the package as not installed,
     * while other exceptions are only printed.
     */
    public LGThemeInfo(Context context, String packageName) {
        this.mContext = context;
        this.mPackageName = packageName;
        this.mShortcutIconImageList = new ArrayList();
        this.mWidgetInfoList = new ArrayList();
        this.mShortcutIconBGImageList = new ArrayList();
        this.mChangedShortcutIconBGList = new ArrayList();
        this.mIconResourceList = new ArrayList();
        PackageManager pm = this.mContext.getPackageManager();
        if (pm != null) {
            try {
                // With GET_UNINSTALLED_PACKAGES a package that is uninstalled but still has data
                // resolves here. The second lookup below, with flags 0, throws
                // NameNotFoundException for such a package, which marks it as not installed.
                this.mAppInfo = pm.getApplicationInfo(this.mPackageName, PackageManager.GET_UNINSTALLED_PACKAGES);
                // The theme package's Resources are the source of every theme drawable, XML and
                // dimension lookup below.
                this.mResources = pm.getResourcesForApplication(this.mAppInfo);
                this.mLaucnherResources = this.mContext.getResources();
                this.mThemePackageContext = this.mContext.createPackageContext(this.mPackageName, Context.CONTEXT_IGNORE_SECURITY);
                // The system flag comes from the second lookup, so a package that is uninstalled
                // but kept never reaches it.
                if ((pm.getApplicationInfo(this.mPackageName, 0).flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    this.mIsSystem = true;
                }
            } catch (NameNotFoundException e) {
                this.mIsInstalled = false;
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // The launcher resources are assigned only after both lookups succeed, so this stays null,
        // and mMenuScale stays 0, for a missing package.
        if (this.mLaucnherResources != null) {
            this.mMenuScale = this.mLaucnherResources.getDimension(R.dimen.app_icon_size);
        }
        // Must run last, since the rank depends on mIsSystem and mIsInstalled.
        initRank();
    }

    /**
     * Attributes are read by position (0 and 1), not by name, so the attribute order in the XML
     * decides which value is the name and which the image.
     */
    private void parsingXML(int eventType, XmlResourceParser parser) {
        // Only start tags are handled; end tags and text are passed over.
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG) {
                String attributeName = parser.getName();
                int index;
                switch (attributeName) {
                    case "Label":
                        this.mLabel = parser.getAttributeValue(0);
                        break;
                    case "WorkspaceAppOutLineEffect":
                        this.mWorkspaceAppOutLineEffect = parser.getAttributeBooleanValue(0, false);
                        break;
                    case "CalendarInfo":
                        this.mCalendarInfo = makeCalendarInfo(parser);
                        break;
                    case "CalendarIconSmall":
                        makeCalendarIcon(parser, attributeName);
                        break;
                    case "IconResource":
                        LGIconResource iconResource = new LGIconResource();
                        // Falls back to 10 when the attribute has no value.
                        index = parser.getAttributeIntValue(0, 10);
                        String value = parser.getAttributeValue(1);
                        iconResource.setIndex(index);
                        iconResource.setResourceName(value);
                        // add inserts and shifts later entries, so the index may not exceed the
                        // list's current size; with the two placeholders present the first
                        // IconResource may use index 0, 1 or 2, and 3 would throw out to
                        // readThemeXML's catch.
                        this.mIconResourceList.add(index, iconResource);
                        // Remembered so makeCalendarIcon(Bitmap) can later put the drawn calendar
                        // into this entry.
                        if (value.equals("lg_launcher_ic_calendar_empty")) {
                            this.mCalendarIndex = index;
                            break;
                        }
                        break;
                    case "WidgetInfo":
                        WidgetInfo widgetInfo = new WidgetInfo(parser.getAttributeValue(0), parser.getAttributeValue(1));
                        this.mWidgetInfoList.add(widgetInfo);
                        break;
                    case "AppIcon":
                        ShortcutIconInfo shortcutInfo = new ShortcutIconInfo(parser.getAttributeValue(0), parser.getAttributeValue(1));
                        this.mShortcutIconImageList.add(shortcutInfo);
                        break;
                    case "IconBG":
                        this.mShortcutIconBGImageList.add(parser.getAttributeValue(0));
                        break;
                    default:
                        break;
                }
                // Runs for every start tag, recognized or not, which is how keys such as Wallpaper
                // and ThemePreviewWork become available to getResourceName.
                this.mThemeResHash.put(attributeName, parser.getAttributeValue(0));
            }
            try {
                eventType = parser.next();
            } catch (XmlPullParserException e) {
                LGLog.d("LGHome2", "parsingXML XmlPullParserException = " + e.getMessage());
                e.printStackTrace();
                // The parse stops here and keeps what was read so far.
                eventType = XmlPullParser.END_DOCUMENT;
            } catch (IOException e2) {
                LGLog.d("LGHome2", "parsingXML IOException = " + e2.getMessage());
                e2.printStackTrace();
                eventType = XmlPullParser.END_DOCUMENT;
            }
        }
    }

    /**
     * Needs the constructor's lookups to have succeeded; any exception while parsing is printed
     * and what was parsed so far is kept.
     */
    public void readThemeXML() {
        if (this.mResources != null && this.mPackageName != null && this.mLaucnherResources != null) {
            XmlResourceParser parser = null;
            try {
                int id = this.mResources.getIdentifier("theme_resources", "xml", this.mPackageName);
                if (id == 0) {
                    // These early returns leave the method through the finally block, so the label
                    // fallback below is skipped and mLabel stays null.
                    return;
                }
                parser = this.mResources.getXml(id);
                if (parser == null) {
                    return;
                }
                int eventType = parser.getEventType();
                // Reserve the leading entries of the indexed icon resource list before parsing
                LGIconResource iconResource = new LGIconResource();
                this.mIconResourceList.add(iconResource);
                // The basic theme package gets one placeholder, any other package gets two.
                if (this.mPackageName != null && !this.mPackageName.equals("com.lge.launcher2.theme.optimus")) {
                    iconResource = new LGIconResource();
                    this.mIconResourceList.add(iconResource);
                }
                parsingXML(eventType, parser);
            } catch (Exception e) {
                LGLog.d("LGHome2", "ReadXML exception = " + e.getMessage());
                e.printStackTrace();
            } finally {
                if (parser != null) {
                    parser.close();
                }
            }
            // Fallback when the XML had no Label tag: the basic theme uses
            // sp_basic_theme_title_NORMAL, and any other package is named from the last part of
            // its package name.
            if (this.mPackageName != null && this.mLabel == null) {
                if (this.mPackageName.equals("com.lge.launcher2.theme.optimus")) {
                    this.mLabel = this.mContext.getString(R.string.sp_basic_theme_title_NORMAL);
                } else {
                    this.mLabel = getAppNameFromPackageName(this.mPackageName);
                }
            }
        }
    }

    /**
     * Reads named attributes of a CalendarIconSmall tag: colors go through Color.parseColor, for
     * example "#FF0000", and sizes and offsets are dimension resource names in the theme package.
     * An unknown name gives id 0, and getDimensionPixelSize then throws; any failure sets all
     * eight fields back to black and 0, including ones already read.
     */
    private void makeCalendarIcon(XmlResourceParser parser, String tagName) {
        if (this.mCalendarInfo == null) {
            // Created here when no CalendarInfo tag came first; a CalendarInfo tag parsed later
            // replaces this object with a new one.
            this.mCalendarInfo = new CalendarInfo();
        }
        try {
            this.mCalendarInfo.mIconDayTextColor = Color.parseColor(parser.getAttributeValue(null, "dayTextColor"));
            this.mCalendarInfo.mIconDateTextColor = Color.parseColor(parser.getAttributeValue(null, "dateTextColor"));
            this.mCalendarInfo.mIconDayTextSize = this.mResources.getDimensionPixelSize(
                    this.mResources.getIdentifier(parser.getAttributeValue(null, "dayTextSize"), DIMEN_STRING, this.mPackageName));
            this.mCalendarInfo.mIconDayTextXoffset = this.mResources.getDimensionPixelSize(
                    this.mResources.getIdentifier(parser.getAttributeValue(null, "dayOffsetX"), DIMEN_STRING, this.mPackageName));
            this.mCalendarInfo.mIconDayTextYoffset = this.mResources.getDimensionPixelSize(
                    this.mResources.getIdentifier(parser.getAttributeValue(null, "dayOffsetY"), DIMEN_STRING, this.mPackageName));
            this.mCalendarInfo.mIconDateTextSize = this.mResources.getDimensionPixelSize(
                    this.mResources.getIdentifier(parser.getAttributeValue(null, "dateTextSize"), DIMEN_STRING, this.mPackageName));
            this.mCalendarInfo.mIconDateTextXoffset = this.mResources.getDimensionPixelSize(
                    this.mResources.getIdentifier(parser.getAttributeValue(null, "dateOffsetX"), DIMEN_STRING, this.mPackageName));
            this.mCalendarInfo.mIconDateTextYoffset = this.mResources.getDimensionPixelSize(
                    this.mResources.getIdentifier(parser.getAttributeValue(null, "dateOffsetY"), DIMEN_STRING, this.mPackageName));
        } catch (Exception e) {
            this.mCalendarInfo.mIconDayTextColor = Color.BLACK;
            this.mCalendarInfo.mIconDateTextColor = Color.BLACK;
            this.mCalendarInfo.mIconDayTextSize = 0;
            this.mCalendarInfo.mIconDayTextXoffset = 0;
            this.mCalendarInfo.mIconDayTextYoffset = 0;
            this.mCalendarInfo.mIconDateTextSize = 0;
            this.mCalendarInfo.mIconDateTextXoffset = 0;
            this.mCalendarInfo.mIconDateTextYoffset = 0;
        }
    }

    /**
     * Numbers are dp values multiplied by the display density and truncated, so "12.5" at density
     * 3.0 gives 37. Colors are six hex digits passed to toRGB. A number that does not parse throws
     * out to readThemeXML and ends the parse.
     */
    private CalendarInfo makeCalendarInfo(XmlResourceParser parser) {
        float density = this.mContext.getResources().getDisplayMetrics().density;
        CalendarInfo info = new CalendarInfo();
        int count = parser.getAttributeCount();
        for (int i = 0; i < count; i++) {
            String attributeName = parser.getAttributeName(i);
            if (attributeName.equals("draw_text")) {
                info.bDrawText = parser.getAttributeBooleanValue(i, false);
            } else if (attributeName.equals("image")) {
                info.mIconFileName = parser.getAttributeValue(i);
                // The drawable actually loaded is the image name with "_empty" appended, scaled to
                // a square of app_icon_size.
                int calendarIconId = this.mResources.getIdentifier(info.mIconFileName + "_empty", "drawable", this.mPackageName);
                if (calendarIconId != 0) {
                    float dp = this.mLaucnherResources.getDimension(R.dimen.app_icon_size);
                    info.mCalendarDrawable = scaleDrawable(this.mResources.getDrawable(calendarIconId), dp, dp);
                }
            } else if (attributeName.equals("day_text_size")) {
                info.mIconDayTextSize = (int) (Float.parseFloat(parser.getAttributeValue(i)) * density);
            } else if (attributeName.equals("date_text_size")) {
                info.mIconDateTextSize = (int) (Float.parseFloat(parser.getAttributeValue(i)) * density);
            } else if (attributeName.equals("day_x_offset")) {
                info.mIconDayTextXoffset = (int) (Float.parseFloat(parser.getAttributeValue(i)) * density);
            } else if (attributeName.equals("day_y_offset")) {
                info.mIconDayTextYoffset = (int) (Float.parseFloat(parser.getAttributeValue(i)) * density);
            } else if (attributeName.equals("date_x_offset")) {
                info.mIconDateTextXoffset = (int) (Float.parseFloat(parser.getAttributeValue(i)) * density);
            } else if (attributeName.equals("date_y_offset")) {
                info.mIconDateTextYoffset = (int) (Float.parseFloat(parser.getAttributeValue(i)) * density);
            } else if (attributeName.equals("day_text_color")) {
                String color = parser.getAttributeValue(i);
                info.mIconDayTextColor = toRGB(color);
            } else if (attributeName.equals("date_text_color")) {
                String color = parser.getAttributeValue(i);
                info.mIconDateTextColor = toRGB(color);
            }
        }
        return info;
    }

    /**
     * Takes the text after the last dot and upper-cases its first character in the default locale,
     * so "a.b.ocean" gives "Ocean"; a name with no dot gives null.
     */
    private String getAppNameFromPackageName(String packageName) {
        String appName = null;
        if (packageName != null) {
            int dotIdx = packageName.lastIndexOf(".");
            if (dotIdx >= 0) {
                appName = packageName.substring(dotIdx + 1);
                String capitalAppname = appName.toUpperCase(Locale.getDefault());
                int length = appName.length();
                appName = new StringBuilder(String.valueOf(capitalAppname.substring(0, 1))).append(appName.substring(1, length)).toString();
            }
        }
        return appName;
    }

    /**
     * Returns the first attribute of the last start tag with this name, or null when no such tag
     * was parsed.
     */
    public String getResourceName(String key) {
        if (key == null) {
            return null;
        }
        return this.mThemeResHash.get(key);
    }

    /**
     * Expects exactly six hex digits with no '#': "FF8000" gives Color.rgb(255, 128, 0), which is
     * 0xFFFF8000. Any other length returns -1, which as an ARGB int is opaque white; non-hex
     * characters throw NumberFormatException.
     */
    public int toRGB(String color) {
        if (color.length() != 6) {
            return -1;
        }
        return Color.rgb(Integer.parseInt(color.substring(0, 2), 16), Integer.parseInt(color.substring(2, 4), 16), Integer.parseInt(color.substring(4, 6), 16));
    }

    /**
     * Uses the drawable named by the Wallpaper tag. Non-basic themes, or the basic theme when the
     * feature flag is on, set it from the theme package, and an unknown name does nothing.
     * Otherwise the basic theme uses the first entry of the wallpaper list that has a nonzero
     * resImage.
     */
    public void changeWallPaper() {
        String wallPaper = getResourceName("Wallpaper");
        if (wallPaper != null && this.mResources != null && this.mThemePackageContext != null) {
            try {
                if (!this.mPackageName.equals("com.lge.launcher2.theme.optimus") || LGHomeFeature.Config.FEATURE_USE_WALLPAPER_IN_OPTIMUS_THEME_RESOURCE_FILE.getValue()) {
                    int id = this.mResources.getIdentifier(wallPaper, "drawable", this.mPackageName);
                    if (id != 0) {
                        LGWallpaperSwitchUtil.changeWallpaper(this.mThemePackageContext, id);
                        return;
                    }
                    return;
                }
                List<LGWallpaperItem> wallpaperItemList = new LGWallpaperManagerUtil(this.mContext).getList();
                // Walks backward so removing an entry does not shift entries not yet visited.
                for (int i = wallpaperItemList.size() - 1; i >= 0; i--) {
                    LGWallpaperItem wallpaperItem = wallpaperItemList.get(i);
                    if (wallpaperItem.resImage == 0 && wallpaperItem.bitmapDrawableRes == null) {
                        wallpaperItemList.remove(i);
                    }
                }
                if (wallpaperItemList != null) {
                    // Stops at the first entry with a resImage, even when its package context
                    // cannot be created.
                    for (LGWallpaperItem wallpaperItem : wallpaperItemList) {
                        if (wallpaperItem.resImage != 0) {
                            Context optimusresources = null;
                            try {
                                optimusresources = this.mContext.createPackageContext(wallpaperItem.mPackageName, Context.CONTEXT_IGNORE_SECURITY);
                            } catch (NameNotFoundException e) {
                                e.printStackTrace();
                            }
                            if (optimusresources != null) {
                                LGWallpaperSwitchUtil.changeWallpaper(optimusresources, wallpaperItem.resImage);
                                return;
                            }
                            return;
                        }
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Float sizes are truncated, so 143.9 becomes 143; null gives null.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float dstWidth, float dstHeight) {
        if (bitmap == null) {
            return null;
        }
        return Bitmap.createScaledBitmap(bitmap, (int) dstWidth, (int) dstHeight, true);
    }

    /**
     * Returns the drawable itself when its intrinsic size already matches exactly. A fast bitmap
     * drawable has its bitmap rescaled, and any other drawable is drawn into a new ARGB bitmap of
     * the target size; either way the result is a new filtered FastBitmapDrawable. For example, a
     * 192x192 drawable with target 144.0 yields a new 144x144 bitmap.
     */
    public static Drawable scaleDrawable(Drawable d, float dstWidth, float dstHeight) {
        if (d == null) {
            return null;
        }
        if (Float.compare(d.getIntrinsicWidth(), dstWidth) == 0 && Float.compare(d.getIntrinsicHeight(), dstHeight) == 0) {
            return d;
        }
        Bitmap bitmap = null;
        // A fast bitmap drawable with no bitmap leaves bitmap null, so null is returned.
        if (d instanceof IFastBitmapDrawable) {
            Bitmap b = ((IFastBitmapDrawable) d).getBitmap();
            if (b != null) {
                bitmap = Bitmap.createScaledBitmap(b, (int) dstWidth, (int) dstHeight, true);
            }
        } else {
            bitmap = Bitmap.createBitmap((int) dstWidth, (int) dstHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Rect oldBounds = d.getBounds();
            d.setBounds(0, 0, (int) dstWidth, (int) dstHeight);
            d.draw(canvas);
            // Restores the caller's bounds, since drawing at the target size changed them.
            d.setBounds(oldBounds);
        }
        if (bitmap == null) {
            return null;
        }
        // Wraps the scaled bitmap in a new FastBitmapDrawable.
        IFastBitmapDrawable fastBitmapDrawable = createConstructorFastBitmapDrawable_aroundBody1$advice(bitmap, FastBitmapDrawableAspect.aspectOf(), bitmap, null);
        if (fastBitmapDrawable != null) {
            fastBitmapDrawable.setFilterBitmap(true);
        }
        return (Drawable) fastBitmapDrawable;
    }

    /**
     * Builds the drawable through Utilities.createConstructorFastBitmapDrawable; scaleDrawable
     * calls the advice variant below, which constructs a FastBitmapDrawable directly.
     */
    private static final IFastBitmapDrawable createConstructorFastBitmapDrawable_aroundBody0(Bitmap bitmap) {
        return Utilities.createConstructorFastBitmapDrawable(bitmap);
    }

    /**
     * A cached result is returned first when the request is not from the calendar and caching is
     * on. Otherwise a component keeps any background index it was given before, and a new
     * component takes the next one round-robin. With three backgrounds and mBGImageCount at 4, it
     * gets index 1, (component, 1) is recorded and the counter becomes 5. Background images are
     * expected to be bitmap drawables, since they are cast to BitmapDrawable.
     */
    public Drawable getShortcutIconBG(String componentName, Bitmap iconBitmap, boolean isRequestFromCalendar, boolean isLoadIconCache) {
        if (componentName == null || iconBitmap == null) {
            return null;
        }
        Bitmap bitmapBG = null;
        if (!isRequestFromCalendar && isLoadIconCache) {
            ShortcutIconInfo shortcutIconInfo = this.mShortcutIconBGCache.get(componentName);
            if (!(shortcutIconInfo == null || shortcutIconInfo.mIcon == null)) {
                return shortcutIconInfo.mIcon;
            }
        }
        if (!(this.mShortcutIconBGImageList == null || this.mShortcutIconBGImageList.size() == 0)) {
            int requestedIndex = getShortcutBGIndex(componentName, "BG");
            String requestedBGImage;
            BitmapDrawable bmpDrwBGIcon;
            if (requestedIndex == -1) {
                int bgImageCount = this.mShortcutIconBGImageList.size();
                requestedBGImage = this.mShortcutIconBGImageList.get(this.mBGImageCount % bgImageCount);
                bmpDrwBGIcon = (BitmapDrawable) getDrawableByName(requestedBGImage);
                if (bmpDrwBGIcon != null) {
                    bitmapBG = bmpDrwBGIcon.getBitmap();
                }
                // Records and advances only on success, so after a failed load the next new
                // component tries the same image again.
                if (bitmapBG != null) {
                    ChangedShortcutInfo info = new ChangedShortcutInfo(componentName, this.mBGImageCount % bgImageCount);
                    this.mChangedShortcutIconBGList.add(info);
                    this.mBGImageCount++;
                }
            } else {
                requestedBGImage = this.mShortcutIconBGImageList.get(requestedIndex);
                if (requestedBGImage != null) {
                    bmpDrwBGIcon = (BitmapDrawable) getDrawableByName(requestedBGImage);
                    if (bmpDrwBGIcon != null) {
                        bitmapBG = bmpDrwBGIcon.getBitmap();
                    }
                }
            }
        }
        // With no background image list or no bitmap loaded, makeBGIcon returns null.
        return makeBGIcon(bitmapBG, componentName, iconBitmap, isRequestFromCalendar, isLoadIconCache);
    }

    /**
     * The result has the icon's size: the background is stretched to that size at (0, 0), and the
     * icon is scaled by ICONBG_ICON_RESIZE_RATE and centered. A 192x192 icon becomes 124x124 (192
     * * 0.65 = 124.8, truncated) drawn at offset (192 - 124) / 2 = 34.
     */
    private Drawable makeBGIcon(Bitmap bitmapBG, String componentName, Bitmap iconBitmap, boolean isRequestFromCalendar, boolean isLoadIconCache) {
        if (bitmapBG != null) {
            Bitmap bitmapBGicon = Bitmap.createBitmap(iconBitmap.getWidth(), iconBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            if (bitmapBGicon != null) {
                // Gives the source icon the new bitmap's density so both draw at the same density.
                iconBitmap.setDensity(bitmapBGicon.getDensity());
                // The icon is drawn at 65% of its size, centered over the full-size background
                Bitmap bitmap = Bitmap.createScaledBitmap(iconBitmap, (int) (iconBitmap.getWidth() * LGThemeConfig.ICONBG_ICON_RESIZE_RATE),
                        (int) (iconBitmap.getHeight() * LGThemeConfig.ICONBG_ICON_RESIZE_RATE), true);
                if (bitmap != null) {
                    Canvas canvas = new Canvas(bitmapBGicon);
                    bitmapBG = Bitmap.createScaledBitmap(bitmapBG, iconBitmap.getWidth(), iconBitmap.getHeight(), true);
                    if (bitmapBG != null) {
                        bitmapBG.setDensity(bitmapBGicon.getDensity());
                        canvas.drawBitmap(bitmapBG, 0.0f, 0.0f, null);
                        canvas.drawBitmap(bitmap, (iconBitmap.getWidth() - bitmap.getWidth()) / 2, (iconBitmap.getHeight() - bitmap.getHeight()) / 2, null);
                    }
                    ShortcutIconInfo iconInfo = new ShortcutIconInfo(componentName, null);
                    iconInfo.mIcon = (Drawable) createConstructorFastBitmapDrawable_aroundBody3$advice(this, bitmapBGicon, FastBitmapDrawableAspect.aspectOf(), bitmapBGicon, null);
                    // Same condition getShortcutIconBG checks before reading the cache, so
                    // calendar icons are never cached here.
                    if (!isRequestFromCalendar && isLoadIconCache) {
                        this.mShortcutIconBGCache.put(componentName, iconInfo);
                    }
                    return iconInfo.mIcon;
                }
            }
        }
        return null;
    }

    private static final IFastBitmapDrawable createConstructorFastBitmapDrawable_aroundBody2(LGThemeInfo themeInfo, Bitmap bitmap) {
        return Utilities.createConstructorFastBitmapDrawable(bitmap);
    }

    /**
     * Only the job "BG" is looked up; any other job, a null name or an empty record list gives -1,
     * and otherwise the first record for the component wins.
     */
    private int getShortcutBGIndex(String componentName, String job) {
        if (componentName == null) {
            return -1;
        }
        if (!("BG".equals(job) && this.mChangedShortcutIconBGList != null && this.mChangedShortcutIconBGList.size() != 0)) {
            return -1;
        }
        ChangedShortcutInfo item;
        for (int i = 0; i < this.mChangedShortcutIconBGList.size(); i++) {
            item = this.mChangedShortcutIconBGList.get(i);
            if (item != null && item.mComponentName != null && componentName.equals(item.mComponentName)) {
                return item.mIndex;
            }
        }
        return -1;
    }

    /**
     * resourceName is a theme tag key such as ThemePreviewWork, translated to a drawable name
     * through mThemeResHash. The image is decoded at the target size, and an unknown key or name
     * returns null, as does running out of memory, which is caught here.
     */
    private Drawable getDrawable(String resourceName, int dstWidth, int dstHeight) {
        if (resourceName == null || this.mResources == null) {
            return null;
        }
        Bitmap bitmap;
        Drawable drawable = null;
        try {
            int iconId = 0;
            if (this.mResources != null) {
                String iconName = getResourceName(resourceName);
                if (iconName != null) {
                    iconId = this.mResources.getIdentifier(iconName, "drawable", this.mPackageName);
                }
            }
            if (iconId != 0) {
                bitmap = getBitmap(this.mResources, iconId, dstWidth, dstHeight);
                drawable = (Drawable) createConstructorFastBitmapDrawable_aroundBody5$advice(this, bitmap, FastBitmapDrawableAspect.aspectOf(), bitmap, null);
                drawable.setBounds(0, 0, dstWidth, dstHeight);
                drawable.setFilterBitmap(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError oome) {
            oome.printStackTrace();
        }
        return drawable;
    }

    private static final IFastBitmapDrawable createConstructorFastBitmapDrawable_aroundBody4(LGThemeInfo themeInfo, Bitmap bitmap) {
        return Utilities.createConstructorFastBitmapDrawable(bitmap);
    }

    /**
     * inScaled is false, so the resource is decoded at its stored pixel size without density
     * scaling and then stretched to exactly dstWidth x dstHeight, without keeping the aspect
     * ratio.
     */
    private Bitmap getBitmap(Resources resources, int resId, int dstWidth, int dstHeight) {
        int densityDpi = WindowUtils.getDensityDpi(this.mContext);
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inScaled = false;
        opt.inDensity = densityDpi;
        Bitmap bitmap = BitmapFactory.decodeResource(resources, resId, opt);
        if (bitmap == null) {
            return null;
        }
        return Bitmap.createScaledBitmap(bitmap, dstWidth, dstHeight, true);
    }

    /**
     * Same key-to-name lookup as getDrawable, but returns the scaled bitmap without wrapping it.
     */
    private Bitmap getBitmap(String resourceName, int dstWidth, int dstHeight) {
        if (resourceName == null || this.mResources == null) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            int iconId = 0;
            if (this.mResources != null) {
                String iconName = getResourceName(resourceName);
                if (iconName != null) {
                    iconId = this.mResources.getIdentifier(iconName, "drawable", this.mPackageName);
                }
            }
            if (iconId != 0) {
                bitmap = getBitmap(this.mResources, iconId, dstWidth, dstHeight);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError oome) {
            oome.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Unlike getDrawable, takes a drawable resource name directly, not a tag key, and returns it
     * unscaled.
     */
    public Drawable getDrawableByName(String name) {
        if (name == null || this.mResources == null) {
            return null;
        }
        try {
            int resId = this.mResources.getIdentifier(name, "drawable", this.mPackageName);
            if (resId == 0) {
                return null;
            }
            return this.mResources.getDrawable(resId);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Entries with a missing name or image, or an image that does not resolve, are skipped, and a
     * later entry with the same name replaces an earlier one. The loaded flag is set even when
     * nothing loaded, so getWidgetPreview's call on an empty map returns at once after the first
     * load.
     */
    public void loadIconCache() {
        if (!this.mShortcutIconCacheLoaded) {
            this.mShortcutIconCache.clear();
            int size = this.mShortcutIconImageList.size();
            for (int count = 0; count < size; count++) {
                ShortcutIconInfo info = this.mShortcutIconImageList.get(count);
                if (!(info.mShortcutName == null || info.mShortcutImage == null)) {
                    try {
                        int resId = this.mResources.getIdentifier(info.mShortcutImage, "drawable", this.mPackageName);
                        if (resId != 0) {
                            info.mIcon = this.mResources.getDrawable(resId);
                            this.mShortcutIconCache.put(info.mShortcutName, info);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            this.mWidgetPreviewCache.clear();
            size = this.mWidgetInfoList.size();
            for (int l = 0; l < size; l++) {
                WidgetInfo widInfo = this.mWidgetInfoList.get(l);
                if (!(widInfo.mWidgetName == null || widInfo.mWidgetImage == null)) {
                    try {
                        int resId = this.mResources.getIdentifier(widInfo.mWidgetImage, "drawable", this.mPackageName);
                        if (resId != 0) {
                            widInfo.mWidgetPreview = this.mResources.getDrawable(resId);
                            this.mWidgetPreviewCache.put(widInfo.mWidgetName, widInfo);
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
            this.mShortcutIconCacheLoaded = true;
        }
    }

    /**
     * The map values are the same objects as the list entries, so clearing the list entries'
     * drawables also empties the cached drawables while the map keys stay.
     */
    private void unLoadIconCache() {
        if (this.mShortcutIconCacheLoaded) {
            int size = this.mShortcutIconImageList.size();
            for (int count = 0; count < size; count++) {
                ShortcutIconInfo info = this.mShortcutIconImageList.get(count);
                if (info.mIcon != null) {
                    info.mIcon.setCallback(null);
                    info.mIcon = null;
                }
            }
            size = this.mWidgetInfoList.size();
            for (int l = 0; l < size; l++) {
                WidgetInfo widInfo = this.mWidgetInfoList.get(l);
                if (widInfo.mWidgetPreview != null) {
                    widInfo.mWidgetPreview.setCallback(null);
                    widInfo.mWidgetPreview = null;
                }
            }
            this.mShortcutIconCacheLoaded = false;
        }
    }

    /**
     * Clears the drawable of each icon resource entry and leaves the entries in place.
     */
    private void unLoadResourceDrawable() {
        if (this.mIconResourceList != null && this.mIconResourceLoaded) {
            int size = this.mIconResourceList.size();
            for (int index = 0; index < size; index++) {
                LGIconResource iconResource = this.mIconResourceList.get(index);
                if (iconResource != null) {
                    iconResource.clearDrawable();
                }
            }
            this.mIconResourceLoaded = false;
        }
    }

    /**
     * Drops the previous calendar icon first. A new one is made only for the basic theme or when
     * the theme's CalendarInfo sets draw_text, so a null bitmap or neither condition leaves
     * mCalendarIcon null. The icon is also put into the icon resource entry at mCalendarIndex.
     */
    public void makeCalendarIcon(Bitmap bitmapCalendar) {
        if (this.mPackageName != null) {
            if (this.mCalendarIcon != null) {
                this.mCalendarIcon.setCallback(null);
                this.mCalendarIcon = null;
            }
            if (bitmapCalendar != null && (this.mPackageName.equals("com.lge.launcher2.theme.optimus") || (this.mCalendarInfo != null && this.mCalendarInfo.bDrawText))) {
                this.mCalendarIcon = (Drawable) createConstructorFastBitmapDrawable_aroundBody7$advice(this, bitmapCalendar, FastBitmapDrawableAspect.aspectOf(), bitmapCalendar, null);
                if (!(this.mCalendarIndex == -1 || this.mCalendarIcon == null || this.mIconResourceList == null)) {
                    LGIconResource iconResource = this.mIconResourceList.get(this.mCalendarIndex);
                    iconResource.setImage(this.mCalendarIcon);
                    this.mIconResourceList.set(this.mCalendarIndex, iconResource);
                }
            }
        }
    }

    private static final IFastBitmapDrawable createConstructorFastBitmapDrawable_aroundBody6(LGThemeInfo themeInfo, Bitmap bitmap) {
        return Utilities.createConstructorFastBitmapDrawable(bitmap);
    }

    /**
     * The unload methods run first because they iterate the lists that are nulled afterwards.
     */
    public void onDestroy() {
        unLoadIconCache();
        unLoadResourceDrawable();
        if (this.mShortcutIconImageList != null) {
            this.mShortcutIconImageList.clear();
            this.mShortcutIconImageList = null;
        }
        if (this.mWidgetInfoList != null) {
            this.mWidgetInfoList.clear();
            this.mWidgetInfoList = null;
        }
        if (this.mShortcutIconBGImageList != null) {
            this.mShortcutIconBGImageList.clear();
            this.mShortcutIconBGImageList = null;
        }
        if (this.mChangedShortcutIconBGList != null) {
            this.mChangedShortcutIconBGList.clear();
            this.mChangedShortcutIconBGList = null;
        }
        if (this.mIconResourceList != null) {
            this.mIconResourceList.clear();
            this.mIconResourceList = null;
        }
        if (this.mShortcutIconBGCache != null) {
            this.mShortcutIconBGCache.clear();
            this.mShortcutIconBGCache = null;
        }
        if (this.mShortcutIconCache != null) {
            this.mShortcutIconCache.clear();
            this.mShortcutIconCache = null;
        }
        if (this.mWidgetPreviewCache != null) {
            this.mWidgetPreviewCache.clear();
            this.mWidgetPreviewCache = null;
        }
        if (this.mCalendarIcon != null) {
            this.mCalendarIcon.setCallback(null);
            this.mCalendarIcon = null;
        }
        this.mCalendarIndex = -1;
    }

    /**
     * Synchronized so the lazy cache load and the lookup run as one step for concurrent callers.
     * The basic theme always returns null, as does an instance after onDestroy.
     */
    public synchronized Drawable getWidgetPreview(String widgetName) {
        if (widgetName != null) {
            if (!(this.mPackageName == null || this.mWidgetPreviewCache == null)) {
                if (this.mPackageName == null || !this.mPackageName.equals("com.lge.launcher2.theme.optimus")) {
                    if (this.mWidgetPreviewCache.size() == 0) {
                        loadIconCache();
                    }
                    WidgetInfo widgetInfo = this.mWidgetPreviewCache.get(widgetName);
                    if (!(widgetInfo == null || widgetInfo.mWidgetPreview == null)) {
                        return widgetInfo.mWidgetPreview;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Passing -1 for both sizes uses the shared default size; a single -1 is passed on as is. The
     * basic theme is drawn from its parts, the theme_plus package gets the launcher's add image,
     * and any other theme uses its ThemePreviewWork image.
     */
    public Drawable makeThemePreview(int previewWidth, int previewHeight) {
        long start = System.currentTimeMillis();
        if (previewWidth == -1 && previewHeight == -1) {
            if (sPreViewWidth == -1 && sPreViewHeight == -1) {
                Drawable drawable = this.mContext.getDrawable(R.drawable.img_themepreview_download);
                sPreViewHeight = drawable.getIntrinsicHeight();
                sPreViewWidth = drawable.getIntrinsicWidth();
            }
            previewWidth = sPreViewWidth;
            previewHeight = sPreViewHeight;
        }
        Drawable preview;
        if (this.mPackageName.equals("com.lge.launcher2.theme.optimus")) {
            preview = makeOptimusThemePreview(previewWidth, previewHeight);
        } else if (this.mPackageName.equals("com.lge.themepark.theme_plus")) {
            preview = makeDownloadThemePreview(previewWidth, previewHeight);
        } else {
            preview = getDrawable("ThemePreviewWork", previewWidth, previewHeight);
        }
        LGLog.i("PERFORMANCE", "Elapsed time for making Theme Preview [" + this.mPackageName + "] : " + (System.currentTimeMillis() - start) + " ms");
        return preview;
    }

    /**
     * Uses the launcher's own img_themepreview_add, not the theme's resources.
     */
    private Drawable makeDownloadThemePreview(int previewWidth, int previewHeight) {
        Bitmap bitmap = getBitmap(this.mContext.getResources(), R.drawable.img_themepreview_add, previewWidth, previewHeight);
        Drawable fastBitmapDrawable = (Drawable) createConstructorFastBitmapDrawable_aroundBody9$advice(this, bitmap, FastBitmapDrawableAspect.aspectOf(), bitmap, null);
        fastBitmapDrawable.setBounds(0, 0, previewWidth, previewHeight);
        fastBitmapDrawable.setFilterBitmap(true);
        return fastBitmapDrawable;
    }

    private static final IFastBitmapDrawable createConstructorFastBitmapDrawable_aroundBody8(LGThemeInfo themeInfo, Bitmap bitmap) {
        return Utilities.createConstructorFastBitmapDrawable(bitmap);
    }

    /**
     * Draws the ThemePreviewWork image over a wallpaper bitmap; with no wallpaper bitmap the
     * result is null even when the work image exists.
     */
    private Drawable makeOptimusThemePreview(int previewWidth, int previewHeight) {
        Drawable workDrawable = getDrawable("ThemePreviewWork", previewWidth, previewHeight);
        Bitmap previewBitmap;
        if (LGHomeFeature.Config.FEATURE_USE_WALLPAPER_IN_OPTIMUS_THEME_RESOURCE_FILE.getValue()) {
            previewBitmap = getBitmap("Wallpaper", previewWidth, previewHeight);
        } else {
            previewBitmap = getDefaultWallpaper(previewWidth, previewHeight);
        }
        if (previewBitmap != null) {
            Canvas canvas = new Canvas(previewBitmap);
            if (workDrawable != null) {
                workDrawable.setBounds(0, 0, previewWidth, previewHeight);
                workDrawable.draw(canvas);
            }
            workDrawable = (Drawable) createConstructorFastBitmapDrawable_aroundBody11$advice(this, previewBitmap, FastBitmapDrawableAspect.aspectOf(), previewBitmap, null);
            workDrawable.setBounds(0, 0, previewWidth, previewHeight);
            workDrawable.setFilterBitmap(true);
        } else {
            workDrawable = null;
        }
        return workDrawable;
    }

    private static final IFastBitmapDrawable createConstructorFastBitmapDrawable_aroundBody10(LGThemeInfo themeInfo, Bitmap bitmap) {
        return Utilities.createConstructorFastBitmapDrawable(bitmap);
    }

    /**
     * Filters the wallpaper list the same way changeWallPaper does, then decodes the first entry
     * that has a resImage from that entry's package, or returns null when that package context
     * cannot be created.
     */
    private Bitmap getDefaultWallpaper(int previewWidth, int previewHeight) {
        List<LGWallpaperItem> wallpaperItemList = new LGWallpaperManagerUtil(this.mContext).getList();
        for (int i = wallpaperItemList.size() - 1; i >= 0; i--) {
            LGWallpaperItem wallpaperItem = wallpaperItemList.get(i);
            if (wallpaperItem.resImage == 0 && wallpaperItem.bitmapDrawableRes == null) {
                wallpaperItemList.remove(i);
            }
        }
        for (LGWallpaperItem wallpaperItem : wallpaperItemList) {
            if (wallpaperItem.resImage != 0) {
                Context optimusResources = null;
                try {
                    optimusResources = this.mContext.createPackageContext(wallpaperItem.mPackageName, Context.CONTEXT_IGNORE_SECURITY);
                } catch (NameNotFoundException e) {
                    e.printStackTrace();
                }
                if (optimusResources != null) {
                    return getBitmap(optimusResources.getResources(), wallpaperItem.resImage, previewWidth, previewHeight);
                }
                break;
            }
        }
        return null;
    }

    /**
     * Value computed once by initRank.
     */
    public int getRank() {
        return this.mRank;
    }

    /**
     * Starts from 0 and applies only the first matching branch: the four named packages get
     * 100000, the basic theme 10000, any other system package 1000, any other installed package
     * -100, and the theme_plus package -1000 only when it is neither system nor installed. Every
     * other case stays 0.
     */
    private void initRank() {
        if (this.mPackageName.equals("com.lge.launcher2.theme.lte") || this.mPackageName.equals("com.lge.launcher2.theme.tim") || this.mPackageName.equals("com.lge.launcher2.theme.z") || this.mPackageName.equals("com.lge.launcher2.theme.isai")) {
            this.mRank += 100000;
        } else if (this.mPackageName.equals("com.lge.launcher2.theme.optimus")) {
            this.mRank += 10000;
        } else if (this.mIsSystem) {
            this.mRank += 1000;
        } else if (this.mIsInstalled) {
            this.mRank -= 100;
        } else if (this.mPackageName.equals("com.lge.themepark.theme_plus")) {
            this.mRank -= 1000;
        }
    }

    /**
     * Returns a new FastBitmapDrawable around bitmap2 and reads none of the other arguments;
     * scaleDrawable uses this one.
     */
    private static final IFastBitmapDrawable createConstructorFastBitmapDrawable_aroundBody1$advice(Bitmap bitmap, FastBitmapDrawableAspect aspectInstance, Bitmap bitmap2, AroundClosure aroundClosure) {
        return new FastBitmapDrawable(bitmap2);
    }

    /**
     * Used by makeOptimusThemePreview to wrap the finished preview bitmap.
     */
    private static final IFastBitmapDrawable createConstructorFastBitmapDrawable_aroundBody11$advice(LGThemeInfo themeInfo, Bitmap bitmap, FastBitmapDrawableAspect aspectInstance, Bitmap bitmap2, AroundClosure aroundClosure) {
        return new FastBitmapDrawable(bitmap2);
    }

    /**
     * Used by makeBGIcon to wrap the background icon bitmap.
     */
    private static final IFastBitmapDrawable createConstructorFastBitmapDrawable_aroundBody3$advice(LGThemeInfo themeInfo, Bitmap bitmap, FastBitmapDrawableAspect aspectInstance, Bitmap bitmap2, AroundClosure aroundClosure) {
        return new FastBitmapDrawable(bitmap2);
    }

    /**
     * Used by getDrawable to wrap the decoded bitmap.
     */
    private static final IFastBitmapDrawable createConstructorFastBitmapDrawable_aroundBody5$advice(LGThemeInfo themeInfo, Bitmap bitmap, FastBitmapDrawableAspect aspectInstance, Bitmap bitmap2, AroundClosure aroundClosure) {
        return new FastBitmapDrawable(bitmap2);
    }

    /**
     * Used by makeCalendarIcon to wrap the calendar bitmap.
     */
    private static final IFastBitmapDrawable createConstructorFastBitmapDrawable_aroundBody7$advice(LGThemeInfo themeInfo, Bitmap bitmap, FastBitmapDrawableAspect aspectInstance, Bitmap bitmap2, AroundClosure aroundClosure) {
        return new FastBitmapDrawable(bitmap2);
    }

    /**
     * Used by makeDownloadThemePreview to wrap the add-theme bitmap.
     */
    private static final IFastBitmapDrawable createConstructorFastBitmapDrawable_aroundBody9$advice(LGThemeInfo themeInfo, Bitmap bitmap, FastBitmapDrawableAspect aspectInstance, Bitmap bitmap2, AroundClosure aroundClosure) {
        return new FastBitmapDrawable(bitmap2);
    }
}
