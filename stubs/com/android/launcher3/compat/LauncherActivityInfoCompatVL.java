// Stand-in for the host launcher's launchable-activity wrapper: an app's activity for one user.
package com.android.launcher3.compat;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.android.launcher3.Joins;
import com.lge.launcher3.liveicon.LiveIconAspect;

import org.aspectj.lang.JoinPoint;

public class LauncherActivityInfoCompatVL {
    private final PackageManager mPm;
    private final ActivityInfo mActivityInfo;
    private final UserHandleCompat mUser;

    public LauncherActivityInfoCompatVL(Context context, ActivityInfo info, UserHandleCompat user) {
        mPm = context.getPackageManager();
        mActivityInfo = info;
        mUser = user;
    }

    public ComponentName getComponentName() {
        return new ComponentName(mActivityInfo.packageName, mActivityInfo.name);
    }

    public UserHandleCompat getUser() {
        return mUser;
    }

    public CharSequence getLabel() {
        return mActivityInfo.loadLabel(mPm);
    }

    // Woven: LiveIconAspect's around advice may give the live icon instead.
    public Drawable getBadgedIcon(int density) {
        JoinPoint jp = Joins.exec(LauncherActivityInfoCompatVL.class, "getBadgedIcon", this, density);
        try {
            return LiveIconAspect.aspectOf().aroundGetBadgedIcon(
                    Joins.pjp(jp, args -> getBadgedIcon_aroundBody((Integer) args[0])));
        } catch (Throwable t) {
            throw Joins.rethrow(t);
        }
    }

    private Drawable getBadgedIcon_aroundBody(int density) {
        // The density argument is ignored here, where Launcher3 passes it on to the platform's
        // LauncherActivityInfo.getBadgedIcon.
        return mPm.getUserBadgedIcon(mActivityInfo.loadIcon(mPm), mUser.getUser());
    }
}
