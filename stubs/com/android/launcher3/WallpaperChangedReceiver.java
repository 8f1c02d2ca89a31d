// Stand-in for the host launcher's receiver of the system's wallpaper-changed broadcast; the host's
// own work on it is none that the project relies on.
package com.android.launcher3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lge.launcher3.adaptive.AdaptiveTextAspect;
import com.lge.launcher3.crosscutting.GlobalAspect;

public class WallpaperChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Launcher3's receiver also reports the change to its app state; this stub does not.
        GlobalAspect.aspectOf().ajc$before$com_lge_launcher3_crosscutting_GlobalAspect$1$ef20e325(context, intent);
        // Woven: AdaptiveTextAspect's advice after onReceive.
        AdaptiveTextAspect.aspectOf().onWallpaperChanged(context, intent);
    }
}
