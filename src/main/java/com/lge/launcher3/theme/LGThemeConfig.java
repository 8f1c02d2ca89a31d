/*
 * Central table of constant strings and numbers for the theme feature: package and class names of
 * related apps, intent actions, preference names, Android resource type names and the string keys
 * that name individual theme items. Other theme classes read these values; LGThemeReceiver, for
 * one, treats removed packages whose names start with THEME_PACKAAGE_NAME or
 * THEMEPARK_PACKAAGE_NAME as themes. The class holds only compile-time constants, plus two
 * accessors that return fixed values.
 */
package com.lge.launcher3.theme;

public class LGThemeConfig {
    /**
     * Both flags are compile-time constants. The accessors at the bottom of the class return their
     * own literal false rather than reading these fields, so changing a field here does not change
     * what the accessors report.
     */
    public static final boolean THEME_FEATURE_USE_DEFAULT_ICON = false;
    public static final boolean THEME_FEATURE_USE_AUTO_CONVERSION = false;

    /**
     * Holds the same string as LGSMARTWORLD_KR_PACKAGE_NAME further down, so the two stay equal
     * only if they are edited together.
     */
    public static final String LG_SMARTWORLD_PACKAGE_NAME = "com.lg.apps.cubeapp";
    public static final String LG_SMARTWORLD_CLASS_NAME = "com.lgworld.mobile.phone.ux.LGWorldIntroActivity";
    /**
     * LGThemeReceiver uses this as a package-name prefix: any removed package whose name starts
     * with this string counts as a theme package and gets the deleted-theme toast.
     */
    public static final String THEMEPARK_PACKAAGE_NAME = "com.lge.themepark";
    public static final String INTENT_ACTION_ENTER_THEME = "com.lge.launcher2.intent.action.ENTER_THEME";
    public static final String SHAREDPREF_NAME = "LGHome2_Theme";
    public static final String SHAREDPREF_CURRENT_THEME_KEY = "CurrentTheme";
    public static final String SHAREDPREF_CURRENT_THEME_TYPE_KEY = "CurrentThemeType";
    // intent
    public static final String INTENT_ACTION = "com.lge.launcher2.THEME";
    /**
     * Base for the built-in theme names below, and also a prefix test in LGThemeReceiver. Changing
     * it renames every LGHOME_THEME_* value; for example, LGHOME_THEME_LTE is this value plus
     * ".lte", giving "com.lge.launcher2.theme.lte".
     */
    public static final String THEME_PACKAAGE_NAME = "com.lge.launcher2.theme";
    public static final String AKATHEME_PACKAGE_NAME = "com.lge.themepark.aka";
    /**
     * Each built-in theme name is the base package plus a suffix, so all five start with
     * THEME_PACKAAGE_NAME and pass the receiver's removal prefix check.
     */
    public static final String LGHOME_THEME_LTE = THEME_PACKAAGE_NAME + ".lte";
    public static final String LGHOME_THEME_OPTIMUS = THEME_PACKAAGE_NAME + ".optimus";
    public static final String LGHOME_THEME_TIM = THEME_PACKAAGE_NAME + ".tim";
    public static final String LGHOME_THEME_Z = THEME_PACKAAGE_NAME + ".z";
    public static final String LGHOME_THEME_ISAI = THEME_PACKAAGE_NAME + ".isai";
    // resource
    public static final String THEME_RESOURCE_STRING_TYPE = "string";
    public static final String THEME_RESOURCE_INTEGER_TYPE = "integer";
    public static final String THEME_RESOURCE_BOOL_TYPE = "bool";
    public static final String THEME_RESOURCE_ARRAY_TYPE = "array";
    public static final String THEME_RESOURCE_IMAGE_TYPE = "drawable";
    public static final String THEME_RESOURCE_COLOR_TYPE = "color";
    public static final String THEME_RESOURCE_XML_TYPE = "xml";
    public static final String THEME_XMLFILE_NAME = "theme_resources";
    // String
    public static final String CN_LABEL = "Label";
    public static final String CN_WALLPAPER = "Wallpaper";
    public static final String CN_APPICON = "AppIcon";
    public static final String CN_APP_NAME_COLOR = "WorkspaceAppColor";
    public static final String CN_APP_NAME_SHADOW_COLOR = "WorkspaceAppShadowColor";
    public static final String CN_APP_NAME_OUTLINE_EFFECT = "WorkspaceAppOutLineEffect";
    public static final String GALLERY_CLASS_NAME = "com.android.gallery3d.app.Gallery";
    public static final String GALLERY_PACKAGE_NAME = "com.android.gallery3d";
    public static final String GALLERY_STRING = "GalleryPath";
    public static final String CALENDAR_PACKAGE_NAME = "com.android.calendar";
    /**
     * Written in the flattened package/class form that ComponentName.unflattenFromString accepts.
     * It repeats CALENDAR_PACKAGE_NAME and CALENDAR_CLASS_NAME, so a change to either must be
     * mirrored here.
     */
    public static final String CALENDAR_COMPONENT_NAME = "com.android.calendar/com.android.calendar.AllInOneActivity";
    public static final String CALENDAR_ICON_FILE_NAME = "lg_launcher_ic_calendar";
    public static final String CALENDAR_EMPTY_ICON_FILE_NAME = "lg_launcher_ic_calendar_empty";
    public static final String APPBOX_PACKAGE_NAME = "com.lge.appbox.client";
    public static final String CALENDAR_CLASS_NAME = "com.android.calendar.AllInOneActivity";
    public static final String CN_APPICON_FG = "AppIconFG";
    public static final String CN_APPICON_BG = "IconBG";
    public static final double ICONBG_ICON_RESIZE_RATE = 0.65;
    public static final String CN_APPICON_LARGE = "AppIconLarge";
    public static final String CN_ICONBADGE_RESOURCE = "IconResource";
    public static final String CN_CALENDAR_INFO = "CalendarInfo";
    public static final String CN_CALENDAR_LARGE_INFO = "CalendarLargeInfo";
    public static final String CN_WIDGET_INFO = "WidgetInfo";
    public static final String CN_EDITMODE_WIDGETS_LINE = "EditModeWidgetsLine";
    public static final String CN_EDITMODE_WALLPAPERS_LINE = "EditModeWallpapersLine";
    public static final String CN_TOPMENU_TITLE_COLOR = "MenuNoDownloadTextColor";
    public static final String CN_TOPMENU_TOPTITLE_COLOR = "MenuTitleColor";
    public static final String CN_FONT_STYLE = "FontStyle";
    public static final String CN_TAB_SELECTED_COLOR = "EditAppColor";
    public static final String CN_TAB_UNSELECTED_COLOR = "EditTabUnselectColor";
    public static final String CN_TAB_NORMAL_COLOR = "TabSelectedColor";
    public static final String CN_WIDGET_CONTENTS_COLOR = "WidgetContentsColor";
    public static final String CN_WIDGET_CONTENTS_SIZE_COLOR = "WidgetContentsSizeColor";
    public static final String CN_WIDGET_SIZE_COLOR = "WidgetSizeColor";
    public static final String CN_THEMEPREVIEW = "ThemePreview";
    public static final String CN_THEMEPREVIEWWORK = "ThemePreviewWork";
    public static final String CN_THEMEPREVIEWMENU = "ThemePreviewMenu";
    public static final String CN_DOCKMENU_BG_NORMAL = "DockMenuBGNormal";
    public static final String CN_DOCKMENU_APP = "DockMenuAppIcon";
    public static final String CN_CARRiER_HOTSEAT_ICON = "CarrierHotseatIcon";
    public static final String CN_HOTSEAT_COLOR = "HotseatColor";
    public static final String CN_HOTSEAT_SHADOW_COLOR = "HotseatShadowColor";
    public static final String CN_ICONCHANGE_LIST_BG = "IconChangeListBG";
    public static final String CN_ICONCHANGE_LIST_PHOTO_BUTTON = "IconChangeListPhotoButton";
    public static final String CN_ICONCHANGE_LIST_PHOTO_BUTTON_LAND = "IconChangeListPhotoButtonLand";
    public static final String CN_ICONCHANGE_LIST_PHOTO_BUTTON_BG = "IconChangeListPhotoButtonBG";
    public static final String CN_ICONCHANGE_LIST_PHOTO_BUTTON_COLOR = "IconChangeListPhotoButtonColor";
    public static final String CN_ICONCHANGE_SPINNER_BG = "IconChangeSpinnerBG";
    public static final String CN_ICONCHANGE_TITLE_BG = "IconChangeTitleBG";
    public static final String CN_ICONCHANGE_TITLE_COLOR = "IconChangeTitleColor";
    public static final String CN_ICONCHANGE_RESIZE_OFF_BUTTON = "IconChangeResizeOffButton";
    public static final String CN_ICONCHANGE_RESIZE_ON_BUTTON = "IconChangeResizeOnButton";
    public static final String CN_ICONCHANGE_INFO_TITLE_BG = "IconChangeInfoTitleBG";
    public static final String CN_EDITMODE_TAB = "EditModeTab";
    public static final String CN_EDITMODE_TAB_BG = "EditModeTabBG";
    public static final String CN_EDITMODE_DOWNLOAD_EMPTY = "EditModeDownloadEmpty";
    public static final String CN_WORKSPACE_SELECTBAR = "WorkspaceSelectBar";
    public static final String CN_WORKSPACE_SHADE = "WorkspaceShade";
    public static final String CN_PAGEMENU_SEARCH_SELECTOR = "PageMenuSearchSelector";
    public static final String CN_PAGEMENU_EDIT_SELECTOR = "PageMenuEditSelector";
    public static final String CN_PAGEMENU_DONE_SELECTOR = "PageMenuDoneSelector";
    public static final String CN_PAGEMENU_SELECTBAR = "PageMenuSelectBar";
    public static final String CN_PAGEMENU_TAB_BG = "PageMenuTabBG";
    public static final String CN_PAGEMENU_TAB_ANIMATION = "PageMenuTabAnimation";
    public static final String CN_PAGEMENU_TAB_UNSELECTED_HOLO = "PageMenuTabUnselectedHolo";
    public static final String CN_PAGEMENU_DOWNLOAD_EMPTY = "PageMenuDownloadEmpty";
    public static final String CN_PAGEMENU_WIDGETS_LINE = "PageMenuWidgetsLine";
    public static final String CN_PAGEMENU_TAB_WIDGET_INDICATOR = "PageMenuTabWidgetIndicator";
    public static final String CN_WORKSPACE_SELECTBAR_FLICKING = "WorkspaceSelectBarFlicking";

    public static final String CN_PAGEMENU_SELECTBAR_FLICKING = "PageMenuSelectBarFlicking";

    /**
     * The two codes differ from each other; keep any code added beside them distinct as well.
     */
    public static final int DOCK_FIXED_ICON_APP = 1;
    public static final int DOCK_FIXED_ICON_HOME = 2;

    // CubeApp Intent
    public static final String LGSMARTWORLD_JP_PACKAGE_NAME = "com.lge.apps.jp.phone";
    public static final String LGSMARTWORLD_GL_PACKAGE_NAME = "com.lge.lgworld";
    public static final String LGSMARTWORLD_KR_PACKAGE_NAME = "com.lg.apps.cubeapp";
    public static final String LGSMARTWORLD_PLUS_IMAGE = "com.lge.themepark.theme_plus";
    // font download
    public static final String THEME_FONT_INSTALLER_PACKAGENAME = "com.lge.oobe.install";

    public static final int LGSMARTWORLD_THEME_MAX_COUNT = 5;

    public static final int REQUEST_THEME_DETAIL = 1004;

    /**
     * Returns the literal false whatever THEME_FEATURE_USE_DEFAULT_ICON holds.
     */
    public static boolean isTHEME_FEATURE_USE_DEFAULT_ICON() {
        return false;
    }

    /**
     * Returns the literal false whatever THEME_FEATURE_USE_AUTO_CONVERSION holds.
     */
    public static boolean isTHEME_FEATURE_USE_AUTO_CONVERSION() {
        return false;
    }
}
