/*
 * Handles package-removal broadcasts. If the current theme package is being replaced, the process
 * ends. If a theme package is uninstalled, a toast is shown, and when that package was the current
 * theme the launcher switches to the default theme.
 */
package com.lge.launcher3.theme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.lge.launcher3.R;
import com.lge.launcher3.crosscutting.GlobalAspect;
import com.lge.launcher3.util.LGHomeFeature;

public class LGThemeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        GlobalAspect.aspectOf().ajc$before$com_lge_launcher3_crosscutting_GlobalAspect$1$ef20e325(context, intent);
        String action = intent.getAction();
        if (action.equals(Intent.ACTION_PACKAGE_REMOVED)) {
            String packageName;
            Boolean isUpdate = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
            LGThemeChange themeChange = LGThemeChange.getInstance(context);
            String currentThemePkg = themeChange.getCurrentTheme();

            String dataPkg = intent.getData().getSchemeSpecificPart();
            // A replaced current theme makes the process kill itself with no toast; updates of any
            // other package are ignored.
            if (isUpdate) {
                if (dataPkg.equals(currentThemePkg)) {
                    // update current theme -> exit without toast
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            } else {
                packageName = intent.getData().getSchemeSpecificPart();
                // This is a prefix test, so every built-in theme name under THEME_PACKAAGE_NAME
                // matches. packageName holds the same value as dataPkg.
                if (packageName.startsWith(LGThemeConfig.THEME_PACKAAGE_NAME) || packageName.startsWith(LGThemeConfig.THEMEPARK_PACKAAGE_NAME)) {
                    Toast.makeText(context, context.getString(R.string.iconchange_deleted_message), Toast.LENGTH_LONG).show();
                    if (dataPkg.equals(currentThemePkg)) {
                        String[] themeArgs = LGHomeFeature.getFEATURE_DEFAULT_THEME();
                        // Falls back to the first configured default theme, reading its info
                        // before changing to it; with an empty default list nothing is changed.
                        if (themeArgs.length > 0) {
                            themeChange.readThemeInfo(themeArgs[0]); // init theme
                            themeChange.changeTheme(themeArgs[0]);
                            themeChange.notifyCurrentThemePackageRemoved(packageName); // refresh theme
                        }
                    }
                }
            }
        }
    }
}
