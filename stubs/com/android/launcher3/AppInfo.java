// Stand-in for the host launcher's app item: a launchable activity as the app drawer lists it.
package com.android.launcher3;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.lge.launcher3.dragndrop.ItemInfoAspect;

public class AppInfo extends ItemInfo {

    public Intent intent;
    public ComponentName componentName;

    public AppInfo() {
        itemType = LauncherSettings.Favorites.ITEM_TYPE_APPLICATION;
    }

    public AppInfo(ComponentName component, CharSequence label) {
        this();
        componentName = component;
        title = label;
        intent = makeLaunchIntent(component);
    }

    /** The intent that the app's icon starts the activity with. */
    public static Intent makeLaunchIntent(ComponentName component) {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setComponent(component)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    }

    // Members that dragndrop.ItemInfoAspect adds.
    @Override
    public void onAddToClipData(Bundle bundle) {
        ItemInfoAspect.ajc$interMethod$com_lge_launcher3_dragndrop_ItemInfoAspect$com_android_launcher3_AppInfo$onAddToClipData(this, bundle);
    }

    @Override
    public void onAddFromClipData(Bundle bundle) {
        ItemInfoAspect.ajc$interMethod$com_lge_launcher3_dragndrop_ItemInfoAspect$com_android_launcher3_AppInfo$onAddFromClipData(this, bundle);
    }
}
