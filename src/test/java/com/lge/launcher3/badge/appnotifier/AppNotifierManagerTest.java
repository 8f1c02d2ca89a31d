package com.lge.launcher3.badge.appnotifier;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.lge.launcher3.badge.BadgeAspectTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppNotifierManagerTest {

    @Test
    public void aGroupHearsOnlyItsOwnAppsUntilItOrTheManagerLetsGo() {
        Context context = RuntimeEnvironment.getApplication();
        AppNotifierManager.destoryInstance();
        AppNotifierManager manager = AppNotifierManager.getInstance(context);
        ArrayList<Integer> heard = new ArrayList<>();
        IAppNotifierGroup group = heard::add;
        manager.registerAppNotifierGroup(group, new ArrayList<>(Arrays.asList("a.mail", "a.chat")));
        BadgeAspectTest.post(context, "a.mail", 2);
        BadgeAspectTest.post(context, "a.news", 5);
        BadgeAspectTest.post(context, "a.chat", -3);
        assertEquals(Arrays.asList(0, 2, 2), heard);

        manager.unregisterAppNotifierGroup(group);
        BadgeAspectTest.post(context, "a.mail", 1);
        manager.registerAppNotifierGroup(group, new ArrayList<>(Arrays.asList("a.mail")));
        manager.destroyAppNotifier();
        BadgeAspectTest.post(context, "a.mail", 9);
        assertEquals(Arrays.asList(0, 2, 2, 1), heard);
    }
}
