/*
 * Installs a shortcut with a long name through the install-shortcut broadcast, finds its label on
 * page 1 and checks that the label is drawn narrowed to a horizontal text scale of 0.8. Native
 * graphics mode gives the text real measurements.
 */
package com.lge.launcher3.nativejoin;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.android.launcher3.InstallShortcutReceiver;
import com.android.launcher3.Launcher;
import com.lge.launcher3.TestDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BubbleTextViewAspectTest {

    @Test
    public void aLongLabelOnTwoLinesIsNarrowed() throws Exception {
        Launcher l = TestDevice.startHome();
        Context context = RuntimeEnvironment.getApplication();
        String name = "Quarterly conference schedule";
        // The shortcut opens a view intent and carries a name longer than one line of the label.
        context.sendBroadcast(new Intent(InstallShortcutReceiver.ACTION_INSTALL_SHORTCUT)
                .putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/q")))
                .putExtra(Intent.EXTRA_SHORTCUT_NAME, name));
        // Idling lets the receiver handle the broadcast and place the shortcut before it is
        // searched for.
        TestDevice.idle();

        // The shortcut is looked up on page 1 by its title.
        TextView label = (TextView) TestDevice.find(TestDevice.page(l, 1), name);
        assertEquals(0.8f, label.getTextScaleX(), 0.001f);
    }
}
