// Stand-in for the host launcher's user manager wrapper: the device's user profiles and their serials.
package com.android.launcher3.compat;

import android.content.Context;
import android.os.UserHandle;
import android.os.UserManager;

import java.util.ArrayList;
import java.util.List;

public class UserManagerCompat {
    private final UserManager mUserManager;

    private UserManagerCompat(Context context) {
        mUserManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
    }

    public static UserManagerCompat getInstance(Context context) {
        // A new wrapper per call here, unlike Launcher3's cached single instance.
        return new UserManagerCompat(context);
    }

    public List<UserHandleCompat> getUserProfiles() {
        List<UserHandleCompat> profiles = new ArrayList<>();
        for (UserHandle user : mUserManager.getUserProfiles()) {
            profiles.add(UserHandleCompat.fromUser(user));
        }
        return profiles;
    }

    public long getSerialNumberForUser(UserHandleCompat user) {
        return mUserManager.getSerialNumberForUser(user.getUser());
    }
}
