/*
 * Gives launcher icon labels a text color chosen from the wallpaper, using AspectJ advice woven
 * into Workspace, BubbleTextView, FolderIcon and the wallpaper-change receiver. The Workspace
 * constructor hook picks a starting color into the static sAdaptiveTextColor and registers a
 * preference listener. That listener repaints icons on every workspace page and in the hotseat,
 * and updates the status bar, whenever the stored text-color key changes. New BubbleTextViews and
 * their setShadowLayer calls read the same static color. Wallpaper changes recompute the color, or
 * hand the work to AdaptiveTextUtil.
 */
package com.lge.launcher3.adaptive;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.android.launcher3.BubbleTextView;
import com.android.launcher3.CellLayout;
import com.android.launcher3.FolderIcon;
import com.android.launcher3.Hotseat;
import com.android.launcher3.ShortcutAndWidgetContainer;
import com.android.launcher3.Utilities;
import com.android.launcher3.Workspace;
import com.lge.launcher3.R;
import com.lge.launcher3.sharedpreferences.SharedPreferencesConst;
import com.lge.launcher3.sharedpreferences.SharedPreferencesManager;
import com.lge.launcher3.util.LGLog;
import com.lge.launcher3.util.LGUtilFunctionReflect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.DeclareParents;

@Aspect
public class AdaptiveTextAspect {
    public static final String TAG = AdaptiveTextAspect.class.getSimpleName();

    /**
     * AND masks that keep RGB and cut alpha: for an opaque 0xFF102030, the large mask gives
     * 0x7F102030 and the small one gives 0x33102030.
     */
    private static final int SHADOW_LARGE_ALPHA = 0x7fffffff;
    private static final int SHADOW_SMALL_ALPHA = 0x33ffffff;

    /**
     * Shared by every advice method here; each write replaces the color used by later icons and
     * shadows.
     */
    private static int sAdaptiveTextColor = Color.WHITE;

    /**
     * Mixed into BubbleTextView and FolderIcon below, so setAdaptiveTextColor can treat both view
     * types alike through instanceof.
     */
    public interface AdaptiveTextInterface {
        public void setAdapiveTextColor(int adaptiveTextColor);
    }

    @DeclareParents(value="com.android.launcher3.BubbleTextView")
    AdaptiveTextInterface bubbleTextView;

    @DeclareParents(value="com.android.launcher3.FolderIcon")
    AdaptiveTextInterface folderIcon;

    public static void setBubbleTextAdaptiveColor(BubbleTextView btv, int adaptiveTextColor) {
        // A label whose default color is fully transparent (0) still takes the new color, but its
        // text visibility is also switched off.
        if (btv.getTextColors().getDefaultColor() == 0) {
            btv.setTextColor(adaptiveTextColor);
            btv.setTextVisibility(false);
        } else {
            btv.setTextColor(adaptiveTextColor);
        }
    }

    public static void setFolderIconAdaptiveColor(FolderIcon fi, int adaptiveTextColor) {
        fi.mFolderName.setTextColor(adaptiveTextColor);
    }

    @SuppressLint("NewApi")
    @After(value = "initialization(Workspace.new(..))")
    public void onWorkspaceCreated(JoinPoint jp) {
        final Workspace ws = (Workspace) jp.getThis();

        final Context context = ws.getContext();

        // The listener is kept in a Workspace field, so it stays referenced for as long as the
        // workspace does.
        ws.mSharedPrefListerner = new SharedPreferences.OnSharedPreferenceChangeListener() {

            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                if(SharedPreferencesManager.toKeyString(
                        SharedPreferencesConst.AdaptiveTextKey.TEXT_COLOR).equals(key)) {
                    // A missing key reads as Color.TRANSPARENT (0).
                    sAdaptiveTextColor = sharedPreferences.getInt(key, Color.TRANSPARENT);

                    setAdaptiveTextColor(ws, sAdaptiveTextColor);
                    LGLog.i(TAG, String.format("onSharedPreferenceChanged(%s): %d(%s)",
                            key, sAdaptiveTextColor, Integer.toHexString(sAdaptiveTextColor)));
                }
            }
        };

        SharedPreferencesManager.registerOnSharedPreferenceChangeListener(context,
                0,
                ws.mSharedPrefListerner);

        // Two sources: stored color plus a delayed recompute when the platform wallpaper API is
        // unavailable, otherwise the API's color for the current wallpaper.
        final boolean possibleToUseAPI =
                LGUtilFunctionReflect.WallpaperManagerExReflect.possibleToUseWallpapaerApi();
        if (!possibleToUseAPI) {
            sAdaptiveTextColor = AdaptiveTextUtil.getAdaptiveTextColor(context);
            adaptiveStatusBar(ws, sAdaptiveTextColor);
            // The Handler binds to the looper of the thread constructing the Workspace; the
            // recompute runs 3000 ms later.
            Handler handler = new Handler();
            handler.postDelayed(new InitAdaptiveColor(context), 3 * 1000);
        } else {
            sAdaptiveTextColor =
                LGUtilFunctionReflect.WallpaperManagerExReflect.getTextColorForCurrentWallpaper(
                        WallpaperManager.getInstance(context));
            // The status bar is updated with the raw API value, before a zero result is replaced
            // by the default icon text color.
            adaptiveStatusBar(ws, sAdaptiveTextColor);
            if(sAdaptiveTextColor == 0 ) {
                sAdaptiveTextColor = context.getResources().getColor(R.color.workspace_icon_text_color);
            }
        }
    }

    @After(value = "initialization(BubbleTextView.new(..))")
    public void onBubbleTextViewCreated(JoinPoint jp) {
        // Runs after each constructor, so every new label starts with whatever color is current at
        // that moment.
        BubbleTextView btv = (BubbleTextView) jp.getThis();
        btv.setAdapiveTextColor(sAdaptiveTextColor);
    }

    /**
     * Carries only the Context needed by AdaptiveTextUtil.runAdaptiveColor.
     */
    private class InitAdaptiveColor implements Runnable {
        private Context mContext;
        public InitAdaptiveColor(Context context) {
            mContext = context;
        }

        @Override
        public void run() {
            AdaptiveTextUtil.runAdaptiveColor(mContext);
        }
    }

    /**
     * Assumes each Workspace child is a CellLayout; the cast throws otherwise. Views that are not
     * AdaptiveTextInterface, such as widgets, are skipped.
     */
    private void setAdaptiveTextColor(Workspace ws, int adaptiveColor) {
        final int screenCount = ws.getChildCount();
        adaptiveStatusBar(ws, adaptiveColor);

        for (int i = 0; i < screenCount; i++) {
            CellLayout cellLayout = (CellLayout) ws.getChildAt(i);
            ShortcutAndWidgetContainer scont = cellLayout.getShortcutsAndWidgets();

            if (scont != null) {
                for (int j = scont.getChildCount() - 1; j >= 0; j--) {
                    final View child = scont.getChildAt(j);

                    if (child instanceof AdaptiveTextInterface) {
                        ((AdaptiveTextInterface) child)
                                .setAdapiveTextColor(adaptiveColor);
                    }
                }
            }
        }

        // The hotseat is found through the workspace's parent, so it is only repainted once the
        // workspace is attached; its first child is taken as its CellLayout.
        if (ws.getParent() != null) {
            Hotseat hotseat = (Hotseat) ((ViewGroup) ws.getParent())
                    .findViewById(R.id.hotseat);
            CellLayout layout = (CellLayout) hotseat.getChildAt(0);
            ShortcutAndWidgetContainer scont2 = layout.getShortcutsAndWidgets();

            if (scont2 != null) {
                for (int j = scont2.getChildCount() - 1; j >= 0; j--) {
                    final View child = scont2.getChildAt(j);

                    if (child instanceof AdaptiveTextInterface) {
                        ((AdaptiveTextInterface) child)
                                .setAdapiveTextColor(adaptiveColor);
                    }
                }
            }
        }
    }

    // Uses dark status bar icons and the workspace background while the adaptive color is color2.
    @SuppressLint("NewApi")
    public static void adaptiveStatusBar(Workspace ws, int adaptiveColor) {
        // No-op when no workspace exists yet.
        if (ws == null) return;
        Resources res = ws.getResources();
        int color = res.getColor(R.color.workspace_adaptive_color2);
        // Exact ARGB match against the resource color; any other value counts as not color2.
        boolean wsBG = (adaptiveColor == color);

        ws.setWorkspaceBG(wsBG);

        // The light-status-bar flag exists only from API 23, so older devices just get the
        // background change.
        if (Utilities.ATLEAST_MARSHMALLOW) {
            int flag = ws.getSystemUiVisibility();
            if (adaptiveColor == color) {
                if ((flag & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) == 0) {
                    ws.setSystemUiVisibility(flag
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            } else {
                if ((flag & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0) {
                    ws.setSystemUiVisibility(flag
                            ^ View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }
        }
    }

    // An opaque shadow color gets a lower alpha, chosen by the shadow radius.
    private int getModifiedShadowColor(Float radius, int color) {
        // Only fully opaque colors (alpha 255) are masked; translucent shadow colors pass through
        // unchanged.
        if(Color.alpha(color) == 255) {
            color = color & (radius == BubbleTextView.SHADOW_LARGE_RADIUS ? SHADOW_LARGE_ALPHA : SHADOW_SMALL_ALPHA);
        }
        return color;
    }

    /**
     * Intercepts setShadowLayer calls made inside BubbleTextView. The text color is reapplied
     * first. When the current adaptive color matches one of three known resource colors, the
     * caller's shadow color is replaced by that color's shadow resource. Any other color keeps the
     * caller's shadow. Radius, dx and dy are passed on unchanged.
     */
    @Around(value = "(call(public void setShadowLayer(..)) && (args(radius, dx, dy, color) && within(BubbleTextView)))", argNames = "radius,dx,dy,color")
    public void aroundSetShadowLayer(Float radius, Float dx, Float dy, Integer color,
            ProceedingJoinPoint thisJoinPoint)
            throws Throwable {
        BubbleTextView btv = (BubbleTextView) thisJoinPoint.getThis();
        Resources res = btv.getResources();
        btv.setAdapiveTextColor(sAdaptiveTextColor);
        if (sAdaptiveTextColor == res.getColor(R.color.workspace_adaptive_color2, null)) {
            color = getModifiedShadowColor(radius, res.getColor(R.color.workspace_adaptive_color2_shadow, null));
        } else if (sAdaptiveTextColor == res.getColor(R.color.workspace_adaptive_color1, null)) {
            color = getModifiedShadowColor(radius, res.getColor(R.color.workspace_adaptive_color1_shadow, null));
        } else if (sAdaptiveTextColor == res.getColor(R.color.workspace_icon_text_color, null)) {
            color = getModifiedShadowColor(radius, res.getColor(R.color.workspace_icon_text_color_shadow, null));
        }
        // proceed needs all four arguments in the original order, boxed.
        thisJoinPoint.proceed(new Object[] { radius, dx, dy, color });
    }

    /**
     * Runs after the receiver's own onReceive has finished.
     */
    @After(value = "(execution(public void WallpaperChangedReceiver.onReceive(..)) && args(context, intent))", argNames = "context,intent")
    public void onWallpaperChanged(Context context, Intent intent) {
        final boolean possibleToUseAPI =
                LGUtilFunctionReflect.WallpaperManagerExReflect.possibleToUseWallpapaerApi();
        if (!possibleToUseAPI) {
            // Without the API, AdaptiveTextUtil recomputes the color, and the static value is not
            // touched here.
            AdaptiveTextUtil.runAdaptiveColor(context);
        } else {
            sAdaptiveTextColor =
                    LGUtilFunctionReflect.WallpaperManagerExReflect.getTextColorForCurrentWallpaper(
                            WallpaperManager.getInstance(context));
            // A zero from the API falls back to the default icon text color, the same as at
            // workspace start-up.
            if(sAdaptiveTextColor == 0 ) {
                sAdaptiveTextColor = context.getResources().getColor(R.color.workspace_icon_text_color);
            }
            LGLog.i(TAG, String.format("onSharedPreferenceChanged: %d(%s)",
                    sAdaptiveTextColor, Integer.toHexString(sAdaptiveTextColor)));
            // The color is saved and then the wallpaper brightness is sent, both through
            // AdaptiveTextUtil.
            AdaptiveTextUtil.saveAdaptiveTextColor(context, sAdaptiveTextColor);
            AdaptiveTextUtil.sendWallpaperBrightness(context, sAdaptiveTextColor);
        }
    }

    /**
     * One shared instance; sInitFailureCause keeps the error if creating it failed.
     */
    private static AdaptiveTextAspect sAspectInstance;
    private static Throwable sInitFailureCause;

    public AdaptiveTextAspect () {
    }

    static {
        try {
            // Built once when the class loads; any Throwable is caught so class loading itself
            // does not fail.
            sAspectInstance = new AdaptiveTextAspect();
        } catch (Throwable t) {
            sInitFailureCause = t;
        }
    }

    /**
     * Returns the shared instance, or throws NoAspectBoundException carrying the stored init
     * failure.
     */
    public static AdaptiveTextAspect aspectOf() {
        if (sAspectInstance == null) {
            throw new org.aspectj.lang.NoAspectBoundException("com_lge_launcher3_adaptive_AdaptiveTextAspect",
                                                sInitFailureCause);
        }
        return sAspectInstance;
    }

    /**
     * True only when static initialisation produced the instance.
     */
    public static boolean hasAspect() {
        return sAspectInstance != null;
    }
}
