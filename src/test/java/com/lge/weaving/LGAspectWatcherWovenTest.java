/*
 * Runs the theme chooser under AspectJ weaving and checks that LGAspectWatcher logs one line per
 * callback. The test opens the chooser, lets the grid fill and clicks the first tile. It then
 * looks for a log line for each listed class and method.
 */
package com.lge.weaving;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.GridView;

import com.lge.launcher3.R;
import com.lge.launcher3.theme.LGThemeChooserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Runs in the woven-test execution only, with AspectJ's load-time weaver as the JVM's agent:
 * META-INF/aop.xml weaves the timing log into the theme chooser's package.
 */
@RunWith(RobolectricTestRunner.class)
public class LGAspectWatcherWovenTest {

    @Test
    public void theWovenThemeChooserLogsHowLongItsCallbacksTake() {
        // AsyncTasks run inline, so the tiles exist before the click.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        LGThemeChooserActivity chooser = Robolectric.buildActivity(LGThemeChooserActivity.class).setup().get();
        // 100 ms on the main looper lets the fragment and its adapter create their views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        GridView grid = chooser.findViewById(R.id.gridView);
        grid.performItemClick(grid.getChildAt(0), 0, 0);

        List<String> lines = ShadowLog.getLogsForTag(LGAspectWatcher.LOGTAG).stream().map(l -> l.msg)
                .collect(Collectors.toList());
        for (String line : new String[] { "LGThemeChooserActivity/onCreate", "LGThemeChooserActivity/onResume",
                "GridFragment/onCreateView", "GridAdapter/getView", "GridFragment$1/onItemClick" }) {
            // Each line must read com.lge.launcher3.theme., then Class/method, then /0/ and one or
            // more digits, e.g. com.lge.launcher3.theme.GridAdapter/getView/0/4. The $ of an inner
            // class name is escaped, because in a regular expression it would otherwise act as an
            // end anchor.
            assertTrue(line + " in " + lines, lines.stream().anyMatch(
                    l -> l.matches("com\\.lge\\.launcher3\\.theme\\." + line.replace("$", "\\$") + "/0/\\d+")));
        }
    }
}
