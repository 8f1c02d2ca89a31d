// Stand-in for the host launcher's receiver of other apps' requests to put a shortcut on the home
// screen: each request becomes a shortcut item on the first free cell.
package com.android.launcher3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.lge.launcher3.allappsless.AllAppsLessAspect;
import com.lge.launcher3.crosscutting.GlobalAspect;

import java.util.ArrayList;

public class InstallShortcutReceiver extends BroadcastReceiver {

    public static final String ACTION_INSTALL_SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";

    @Override
    public void onReceive(Context context, Intent data) {
        GlobalAspect.aspectOf().ajc$before$com_lge_launcher3_crosscutting_GlobalAspect$1$ef20e325(context, data);
        if (!ACTION_INSTALL_SHORTCUT.equals(data.getAction())) {
            return;
        }
        PendingInstallShortcutInfo info = new PendingInstallShortcutInfo(data);
        if (info.launchIntent == null || info.label == null) {
            return;
        }
        queuePendingShortcutInfo(info, context);
    }

    // Woven: AllAppsLessAspect's around advice drops requests for apps' own icons.
    private void queuePendingShortcutInfo(PendingInstallShortcutInfo info, Context context) {
        try {
            AllAppsLessAspect.aspectOf().filterQueuePendingShortcutInfo(info, context, Joins.pjp(
                    Joins.exec(InstallShortcutReceiver.class, "queuePendingShortcutInfo", this, info, context), args -> {
                        // Launcher3 saves each request to a queue in shared preferences and adds
                        // the queued items only when the queue is not held back; this stub adds
                        // the item at once.
                        LauncherAppState.setApplicationContext((Context) args[1]);
                        ArrayList<ItemInfo> items = new ArrayList<>();
                        items.add(((PendingInstallShortcutInfo) args[0]).getShortcutInfo());
                        LauncherAppState.getInstance().getModel().addAndBindAddedWorkspaceItems((Context) args[1], items);
                        return null;
                    }));
        } catch (Throwable t) {
            throw Joins.rethrow(t);
        }
    }

    /** One request: the intent to launch, its label and icon. */
    public static class PendingInstallShortcutInfo {
        final Intent launchIntent;
        final String label;
        final Bitmap icon;

        PendingInstallShortcutInfo(Intent data) {
            launchIntent = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT, Intent.class);
            label = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
            icon = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON, Bitmap.class);
        }

        /** The request is for an app's main activity, as the app's own icon launches it. */
        public boolean isLuncherActivity() {
            return Intent.ACTION_MAIN.equals(launchIntent.getAction())
                    && launchIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && launchIntent.getComponent() != null;
        }

        /**
         * Only the bitmap icon extra is read here. Launcher3 also builds the icon from a shortcut
         * icon resource extra.
         */
        ShortcutInfo getShortcutInfo() {
            ShortcutInfo info = new ShortcutInfo();
            info.intent = launchIntent;
            info.title = label;
            info.contentDescription = label;
            info.mIcon = icon;
            return info;
        }
    }
}
