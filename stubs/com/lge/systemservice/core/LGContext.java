// Stand-in for LG's system service context: it hands out the device's LG services by name. The only
// one here is the power manager helper, which logs each boost it is asked for (a device service that
// cannot raise the CPU clock off the device).
package com.lge.systemservice.core;

import android.content.Context;
import android.util.Log;

import com.lge.loader.power.ILGPowerManagerLoader;

public class LGContext {
    public static final String POWER_HELPER_TAG = "LGPowerManagerHelper";

    private static final ILGPowerManagerLoader sPowerManagerHelper =
            type -> Log.i(POWER_HELPER_TAG, "boost " + type);

    public LGContext(Context context) {
    }

    /** The named service, or null when the device has no such service. */
    public Object getLGSystemService(String name) {
        return "lgpowermanagerhelper".equals(name) ? sPowerManagerHelper : null;
    }
}
