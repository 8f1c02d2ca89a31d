/*
 * Keeps one manager per launcher in a static field and holds a readiness flag that callers set and
 * query. Showing builds an AlertDialog held in mGuide, so repeat calls while it is open do
 * nothing. Dismissing it stores the seen flag and clears mGuide.
 */
package com.lge.launcher3.initialguide;

import android.app.AlertDialog;

import com.android.launcher3.Launcher;
import com.lge.launcher3.R;
import com.lge.launcher3.sharedpreferences.SharedPreferencesConst;
import com.lge.launcher3.sharedpreferences.SharedPreferencesManager;

/**
 * The home screen's first-run guide. It may show once the launcher has bound its items; until the
 * user has seen and closed it, touches on the home screen open it. That it was seen is kept in the
 * launcher's preferences, so it shows once per install.
 */
public class InitialGuideManager {
    private static InitialGuideManager sInstance;

    private final Launcher mLauncher;
    private boolean mReadyToShow;
    private AlertDialog mGuide;

    public static synchronized InitialGuideManager getInstance(Launcher launcher) {
        // A different Launcher instance gets a fresh manager, losing the old one's readiness flag
        // and open-dialog reference.
        if (sInstance == null || sInstance.mLauncher != launcher) {
            sInstance = new InitialGuideManager(launcher);
        }
        return sInstance;
    }

    private InitialGuideManager(Launcher launcher) {
        mLauncher = launcher;
    }

    public void setReadyToShow(boolean ready) {
        mReadyToShow = ready;
    }

    public boolean isReadyToShow() {
        return mReadyToShow;
    }

    public boolean isAlreadyShown() {
        // Read fresh from preferences on each call; false until the guide has been dismissed once.
        return SharedPreferencesManager.getBoolean(mLauncher, 0, SharedPreferencesConst.InitialGuideKey.SHOWN, false);
    }

    /** Opens the guide unless it is open; closing it marks it seen. */
    public void showInitialGuide(Launcher launcher) {
        if (mGuide != null) {
            return;
        }
        mGuide = new AlertDialog.Builder(launcher)
                .setTitle(R.string.initial_guide_title)
                .setMessage(R.string.initial_guide_message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        // Any dismissal, whether by OK, back or a touch outside, counts as seen.
        mGuide.setOnDismissListener(dialog -> {
            SharedPreferencesManager.putBoolean(launcher, 0, SharedPreferencesConst.InitialGuideKey.SHOWN, true);
            mGuide = null;
        });
        mGuide.show();
    }
}
