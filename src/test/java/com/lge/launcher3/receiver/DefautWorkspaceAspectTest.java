/*
 * Checks which default layout the first home load uses, as chosen from the operator system
 * property and from DefaultWorkspaceLoader's customer property. Each test overrides the properties
 * before startHome, because the layout is picked only when the home first loads. The results are
 * read as the workspace page count and as the "cellX,cellY:title" items of a page and of the
 * hotseat.
 */
package com.lge.launcher3.receiver;

import static org.junit.Assert.assertEquals;

import com.android.launcher3.CellLayout;
import com.android.launcher3.Launcher;
import com.lge.launcher3.TestDevice;
import com.lge.launcher3.util.LGHomeFeature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DefautWorkspaceAspectTest {

    @Test
    public void anOperatorWithItsOwnLayoutGetsIt() throws Exception {
        ShadowSystemProperties.override(LGHomeFeature.PROPERTY_OPERATOR, "SPR");
        Launcher launcher = TestDevice.startHome();

        // SPR has its own layout, which fits on a single page.
        assertEquals(1, launcher.getWorkspace().getPageCount());
        // The operator's layout comes first; the installed apps it leaves out follow it.
        assertEquals(Arrays.asList("0,0:Settings", "1,0:Email"),
                TestDevice.items((CellLayout) launcher.getWorkspace().getPageAt(0)).subList(0, 2));
        // The operator's hotseat has four fixed entries in this order.
        assertEquals(Arrays.asList("0,0:Dialer", "1,0:Messaging", "2,0:Browser", "3,0:Camera"),
                TestDevice.items(launcher.getHotseat().getLayout()));
    }

    @Test
    public void anOperatorWithoutOneGetsTheProfilesLayout() throws Exception {
        ShadowSystemProperties.override(LGHomeFeature.PROPERTY_OPERATOR, "ATT");
        Launcher launcher = TestDevice.startHome();

        // ATT has no layout of its own, so the profile layout applies: two pages and a different
        // hotseat, with Contacts at 1,0.
        assertEquals(2, launcher.getWorkspace().getPageCount());
        assertEquals(Arrays.asList("0,0:Dialer", "1,0:Contacts", "2,0:Messaging", "3,0:Browser"),
                TestDevice.items(launcher.getHotseat().getLayout()));
    }

    @Test
    public void theCustomerListedComesBeforeTheOperator() throws Exception {
        ShadowSystemProperties.override(LGHomeFeature.PROPERTY_OPERATOR, "ATT");
        // With the customer set to SPR and the operator to ATT, the customer wins.
        ShadowSystemProperties.override(DefaultWorkspaceLoader.PROPERTY_CUSTOMER, "SPR");
        Launcher launcher = TestDevice.startHome();

        // One page is the SPR layout, not ATT's two pages, which confirms the customer was used.
        assertEquals(1, launcher.getWorkspace().getPageCount());
    }
}
