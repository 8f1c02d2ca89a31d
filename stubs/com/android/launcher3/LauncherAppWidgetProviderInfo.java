// Stand-in for the host launcher's widget provider info: an AppWidgetProviderInfo as the launcher sees it.
package com.android.launcher3;

import android.appwidget.AppWidgetProviderInfo;

public class LauncherAppWidgetProviderInfo extends AppWidgetProviderInfo {
}
