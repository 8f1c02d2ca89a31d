/*
 * Reacts to broadcasts that report a change of preferred activity. When the extras carry an
 * IntentFilter with the HOME category and a packageName, it records the preferred home setting and
 * toggles the visibility of setting-search items. It then updates the settings search database
 * according to which launcher was picked, and finally calls enableRecentUninstall for that
 * package. Intents with no action, no extras, a non-home filter or no packageName change nothing
 * here.
 */
package com.lge.launcher3.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.lge.launcher3.crosscutting.GlobalAspect;
import com.lge.launcher3.homesettings.SettingsSearchUtils;
import com.lge.launcher3.util.LGLog;
import com.lge.launcher3.util.PackageUtils;

public class PreferActivityChangeReciever extends BroadcastReceiver {
    public void onReceive(Context context, Intent intent) {
        // The woven GlobalAspect before-advice runs first, even for intents that are ignored
        // below.
        GlobalAspect.aspectOf().ajc$before$com_lge_launcher3_crosscutting_GlobalAspect$1$ef20e325(context, intent);
        if (intent.getAction() != null) {
            String lgHome3Package = "com.lge.launcher3";
            Bundle extras = intent.getExtras();
            if (extras != null) {
                IntentFilter filter = (IntentFilter) extras.get("intentFilter");
                // A missing filter counts as not a home filter, so the whole update is skipped.
                boolean isHomeFilter = filter != null && filter.hasCategory("android.intent.category.HOME");
                String packageName = (String) extras.get("packageName");
                if (isHomeFilter && packageName != null) {
                    // The three branches differ only in the stored home package, the visibility
                    // flag and the two database flags: launcher2 gives true with (true, false),
                    // lgHome3Package gives false with (false, true), and any other package gives
                    // false with (false, false).
                    if (packageName.equals("com.lge.launcher2")) {
                        PackageUtils.setPrefHomeSetting(context, "com.lge.launcher2");
                        PackageUtils.setItemsVisibleInSettingSearchForLGHome4(context, true);
                        SettingsSearchUtils.updateSettingSearchDB(context, true, false);
                    } else if (packageName.equals(lgHome3Package)) {
                        PackageUtils.setPrefHomeSetting(context, lgHome3Package);
                        PackageUtils.setItemsVisibleInSettingSearchForLGHome4(context, false);
                        SettingsSearchUtils.updateSettingSearchDB(context, false, true);
                    } else {
                        LGLog.d("Issue", "3'rd party Launcher!!!!!");
                        // For a third-party launcher, lgHome3Package is still the value written as
                        // the preferred home.
                        PackageUtils.setPrefHomeSetting(context, lgHome3Package);
                        PackageUtils.setItemsVisibleInSettingSearchForLGHome4(context, false);
                        SettingsSearchUtils.updateSettingSearchDB(context, false, false);
                    }
                    // Runs after whichever branch was taken, always with the package named in the
                    // broadcast.
                    PackageUtils.enableRecentUninstall(context, packageName);
                }
            }
        }
    }
}
