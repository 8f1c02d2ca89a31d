/*
 * Holds back an app launch from the launcher when the target app's package calls for a data popup
 * while mobile data or data roaming is off, shows a connection dialog instead, and starts the app
 * once the dialog returns. Around advice on Launcher's private startActivity decides whether to
 * divert the launch. When it does, it opens a dialog for result and keeps the launch intent in the
 * single shared mPendingIntent. After advice on Launcher.onActivityResult matches the dialog's
 * request code, may chain from the data dialog to the roaming dialog, and then starts the held
 * intent.
 */
package com.lge.launcher3.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.Toast;

import com.android.launcher3.Launcher;
import com.lge.launcher3.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

/**
 * Shows a data connection dialog before launching apps that need mobile data.
 */
@Aspect
public class VdfDataPopupAspect {
    /**
     * One instance serves every advised Launcher join point, so mPendingIntent is shared across
     * them and holds at most one pending launch at a time.
     */
    public static VdfDataPopupAspect ajc$perSingletonInstance = null;
    private static Throwable ajc$initFailureCause;

    static {
        // Catching Throwable keeps class loading from failing if the instance can't be built, and
        // the cause is kept so aspectOf can report it.
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new VdfDataPopupAspect();
    }

    /**
     * Returns the single instance, or throws NoAspectBoundException carrying the stored init
     * failure when construction failed.
     */
    public static VdfDataPopupAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com_lge_launcher3_util_VdfDataPopupAspect", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }


    private static final String TAG = "VdfDataPopupAspect";
    private static final boolean LOGD = false;

    /**
     * Request codes given to startActivityForResult for the two dialogs and matched again in
     * runActivityResultDataPopup to tell their results apart.
     */
    private static final int REQUEST_DATA_CONNECTION_DIALOG = 20;
    private static final int REQUEST_DATA_CONNECTION_IN_ROAM_DIALOG = 21;

    /**
     * Launch intent held while a dialog is showing; only aroundStartActivity sets it, and
     * afterOnActivityResult reads it when a result comes back.
     */
    private Intent mPendingIntent;

    /**
     * Applied after Launcher onActivityResult execution.
     *
     * When a connection dialog has returned, this starts the pending activity.
     */
    @After("(execution(protected void onActivityResult(int, int, android.content.Intent)) && "
            + "(args(requestCode, resultCode, data) && "
            + "within(com.android.launcher3.Launcher)))")
    public void afterOnActivityResult(int requestCode, int resultCode, Intent data,
            JoinPoint joinPoint) {
        // With the feature off, the held intent is left as it is rather than cleared.
        if (!isDataConnectionDialogEnabled()) {
            return;
        }
        if (!runActivityResultDataPopup(requestCode, resultCode, (Launcher) joinPoint.getThis(),
                mPendingIntent)) {
            // Cleared after any result, including unrelated request codes, unless the roaming
            // dialog now holds the launch; a held-back launch is dropped once any other result
            // comes back.
            mPendingIntent = null;
        }
    }

    /**
     * Matches the same Launcher.onActivityResult executions as the advice above and binds its
     * three arguments; the body stays empty, as annotation-style pointcut methods require.
     */
    @Pointcut("(execution(protected void onActivityResult(int, int, android.content.Intent)) && "
            + "(args(requestCode, resultCode, data) && "
            + "within(com.android.launcher3.Launcher)))")
    public void pointcutOnActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Applied around Launcher startActivity execution; shows the data connection
     * dialog instead of starting the activity when needed.
     */
    @Around("pointcutStartActivity(v, intent, tag)")
    public boolean aroundStartActivity(View v, Intent intent, Object tag, ProceedingJoinPoint point)
            throws Throwable {
        if (!isDataConnectionDialogEnabled()) {
            // Passes the original arguments through unchanged and unboxes the Boolean that
            // Launcher's startActivity returns.
            return (boolean) point.proceed(new Object[] {
                v, intent, tag
            });
        }
        if (LOGD)
            LGLog.d(TAG, "aroundStartActivity");
        Activity launcher = (Activity) point.getThis();
        if (LOGD)
            LGLog.d(TAG, "Launcher instance: " + launcher);
        // Example: an app whose package needs the data popup, with Wi-Fi off, a ready SIM and
        // mobile data off, gets the dialog here, so the app itself is not started yet.
        boolean bStartDataConnectionDialog =
                startDataConnectionDialogActivity(launcher, intent, v, tag);
        if (bStartDataConnectionDialog) {
            // Returning true without proceeding reports the launch as done to Launcher's caller
            // while the real start waits for the dialog result; a second diverted launch before
            // any result overwrites the earlier held intent.
            mPendingIntent = intent;
        } else {
            return (boolean) point.proceed(new Object[] {
                v, intent, tag
            });
        }
        return bStartDataConnectionDialog;

    }

    /**
     * Binds the view, intent and tag of Launcher's private startActivity so that the around advice
     * can forward them unchanged to proceed.
     */
    @Pointcut("(execution(private boolean startActivity(android.view.View, android.content.Intent, java.lang.Object)) && "
            + "(args(v, intent, tag) && "
            + "within(com.android.launcher3.Launcher)))")
    public void pointcutStartActivity(View v, Intent intent, Object tag) {
    }

    // Whether the data connection dialog feature is enabled.
    private static boolean isDataConnectionDialogEnabled() {
        return LGHomeFeature.Config.FEATURE_USE_DATA_CONNECTION_DIALOG_VDF.getValue();
    }

    // Starts the pending intent once a connection dialog has returned; true while the roaming
    // dialog that this opened holds it.
    private static boolean runActivityResultDataPopup(int requestCode, int resultCode,
            Launcher launcher, Intent intent) {
        // For a data dialog result, the roaming check runs first, so an app that needs both popups
        // sees them one after the other.
        if (requestCode == REQUEST_DATA_CONNECTION_DIALOG) {
            LGLog.d(TAG, "REQUEST_DATA_CONNECTION_DIALOG: " + resultCode);
            if (intent == null) {
                if (LOGD)
                    LGLog.d(TAG, "intent at triggerDataConnectionDialogActivity was null");
                return false;
            }
            // checkForDataInRoaming also starts the roaming dialog when it returns true, so this
            // step can open a second dialog, which then holds the launch.
            String applicationPackageName = PackageUtils.getPackageName(launcher, intent);
            if (checkForDataInRoaming(launcher, applicationPackageName)) {
                if (LOGD)
                    LGLog.d(TAG, "Asked for Roaming connectivity");
                // Only result code 1 lets the launch go ahead even though the roaming dialog was
                // just opened; any other code keeps the intent held until that dialog's result
                // arrives.
                if (resultCode != 1) {
                    return true;
                }
            }
            // Launch failures are shown as a short toast and logged, not thrown, because this runs
            // inside Launcher's onActivityResult.
            try {
                launcher.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(launcher, R.string.activity_not_found,
                        Toast.LENGTH_SHORT).show();
                LGLog.e(TAG, TAG, e);
            } catch (SecurityException e) {
                Toast.makeText(launcher, R.string.activity_not_found,
                        Toast.LENGTH_SHORT).show();
                LGLog.d(TAG, "Launcher does not have the permission to launch " + intent
                        + ". Make sure to create a MAIN intent-filter for the corresponding activity "
                        + "or use the exported attribute for this activity.", e);
            }
        } else if (requestCode == REQUEST_DATA_CONNECTION_IN_ROAM_DIALOG) {
            // For a roaming dialog result, the held launch is started whatever result code came
            // back, with the same failure handling as the data dialog branch.
            if (intent == null) {
                if (LOGD)
                    LGLog.d(TAG, "intent at triggerDataConnectionDialogActivity was null");
                return false;
            }
            try {
                launcher.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(launcher, R.string.activity_not_found,
                        Toast.LENGTH_SHORT).show();
                LGLog.e(TAG, TAG, e);
            } catch (SecurityException e) {
                Toast.makeText(launcher, R.string.activity_not_found,
                        Toast.LENGTH_SHORT).show();
                LGLog.d(TAG, "Launcher does not have the permission to launch " + intent
                        + ". Make sure to create a MAIN intent-filter for the corresponding activity "
                        + "or use the exported attribute for this activity.", e);
            }
        } else {
            if (LOGD)
                LGLog.d(TAG, "requestCode is not thats we handle: " + requestCode);
        }
        // Returns false on every path except the held roaming case, and the caller takes false as
        // the signal to clear the held intent.
        return false;
    }

    /**
     * Opens the roaming connection dialog for result when the package is listed for the roaming
     * popup and data roaming is off; returns true only if that dialog was actually started.
     */
    private static boolean checkForDataInRoaming(Activity launcher, String applicationPackagename) {
        boolean needDialog = false;
        String packageName = "com.lge.android.connectionmanager.widget";
        String activityName =
                "com.lge.android.connectionmanager.widget.RoamingConnectionRequestDialogActivity";
        if (VdfDataPopupListMatcher.isRoamingDataPopupRequired(launcher,
                applicationPackagename)) {
            if (!VdfDataPopupConnectivityUtils.isDataInRoamingEnabled(launcher)) {
                needDialog = true;
            }
        }
        if (needDialog) {
            Intent connectionWidgetIntent = new Intent();
            connectionWidgetIntent.setClassName(packageName, activityName);
            try {
                launcher.startActivityForResult(connectionWidgetIntent,
                        REQUEST_DATA_CONNECTION_IN_ROAM_DIALOG);
            } catch (ActivityNotFoundException activityNotFoundEx) {
                // A missing dialog activity counts as no dialog, so the caller goes on to launch
                // the app directly.
                needDialog = false;
                LGLog.w(TAG, "Connection Widget is not installed.");
            }
        }
        if (LOGD)
            LGLog.d(TAG, "checkForDataInRoaming() returns: " + needDialog + ", currently isDataInRoamingEnabled="
                + VdfDataPopupConnectivityUtils.isDataInRoamingEnabled(launcher));
        return needDialog;
    }

    /**
     * Decides whether to divert a launch: returns true only after one of the two dialogs was
     * started for result, and false to let the normal launch proceed.
     */
    private static boolean startDataConnectionDialogActivity(Activity launcher, Intent intent,
            View v, Object tag) {

        boolean needDialog = false;
        String packageName = "com.lge.android.connectionmanager.widget";
        String activityName =
                "com.lge.android.connectionmanager.widget.ConnectionRequiredDialogActivity";
        String applicationPackageName;
        PackageManager packageManager = launcher.getPackageManager();
        // MATCH_DEFAULT_ONLY limits resolution to activities that accept CATEGORY_DEFAULT; an
        // intent that resolves to nothing gets no dialog and is left to the normal launch path.
        ResolveInfo resolveInfo = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        applicationPackageName = null;
        if (resolveInfo != null) {
            applicationPackageName = resolveInfo.activityInfo.packageName;
            LGLog.d(TAG, resolveInfo.activityInfo.packageName);
        }
        if (applicationPackageName == null) {
            return false;
        } else {
            // A connected Wi-Fi network or a SIM that isn't ready skips both dialogs, including
            // the roaming check below.
            if (VdfDataPopupConnectivityUtils.getWifiConnectionState(launcher)) {
                return false;
            }
            if (!VdfDataPopupConnectivityUtils.isSimStateReady(launcher)) {
                return false;
            }
            // The data dialog takes precedence: the roaming check runs here only when the data
            // dialog is not shown, and otherwise runs later, after the data dialog's result.
            if (VdfDataPopupListMatcher.isDataConnectionPopupRequired(launcher,
                    applicationPackageName)
                    && !VdfDataPopupConnectivityUtils.isMobileDataEnabled(launcher)) {
                needDialog = true;
                Intent connectionWidgetIntent = new Intent();
                connectionWidgetIntent.setClassName(packageName, activityName);
                try {
                    launcher.startActivityForResult(connectionWidgetIntent,
                            REQUEST_DATA_CONNECTION_DIALOG);
                } catch (ActivityNotFoundException activityNotFoundEx) {
                    needDialog = false;
                    LGLog.w(TAG, "Connection Widget is not installed.");
                }
            } else {
                // No data connection dialog is needed, so check whether
                // this app needs the roaming dialog instead.
                needDialog = checkForDataInRoaming(launcher, applicationPackageName);
            }
        }

        return needDialog;
    }

}
