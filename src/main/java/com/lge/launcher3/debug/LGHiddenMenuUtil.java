/*
 * Counts key presses in a static counter across calls and, when the four-key sequence completes,
 * shows a plain dialog. The dialog lists the operator and every LGHomeFeature.Config entry with
 * its value. The counter is static, so presses from any launcher instance count toward one shared
 * sequence.
 */
package com.lge.launcher3.debug;

import android.app.AlertDialog;
import android.view.KeyEvent;

import com.android.launcher3.Launcher;
import com.lge.launcher3.R;
import com.lge.launcher3.config.LGFeatureConfig;
import com.lge.launcher3.util.LGHomeFeature;

import java.util.ArrayList;

/**
 * The hidden debug menu: in the overview, the keys volume up, volume down, volume up, volume down in
 * a row open it. It lists the operator and the feature flags that the home screen runs with.
 */
public class LGHiddenMenuUtil {
    private static final int[] KEY_SEQUENCE = { KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN,
            KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN };

    /**
     * Number of keys of KEY_SEQUENCE matched so far, 0 to 3 between calls; it is also the index of
     * the next expected key.
     */
    private static int sMatchedKeys;

    /** Counts the key toward the sequence; the last key of it opens the menu (true). */
    public static boolean hiddenMenuRunKeyCondition(Launcher launcher, int keyCode, KeyEvent event) {
        // Auto-repeats of a held key are ignored, so holding volume up does not count as several
        // presses.
        if (event.getRepeatCount() > 0) {
            return false;
        }
        if (keyCode == KEY_SEQUENCE[sMatchedKeys]) {
            sMatchedKeys++;
        } else {
            // A wrong key restarts the count, but if that key is volume up it already begins a new
            // sequence: up, up, down, up, down still opens the menu on the last key.
            sMatchedKeys = keyCode == KEY_SEQUENCE[0] ? 1 : 0;
        }
        if (sMatchedKeys < KEY_SEQUENCE.length) {
            return false;
        }
        // Reset before showing the dialog, so the next sequence starts from zero and the index
        // stays inside the array.
        sMatchedKeys = 0;
        ArrayList<CharSequence> lines = new ArrayList<>();
        lines.add("FEATURE_OPERATOR: " + LGFeatureConfig.FEATURE_OPERATOR);
        for (LGHomeFeature.Config config : LGHomeFeature.Config.values()) {
            lines.add(config.name() + ": " + config.getValue());
        }
        new AlertDialog.Builder(launcher).setTitle(R.string.lg_hidden_menu_title)
                .setItems(lines.toArray(new CharSequence[0]), null).show();
        return true;
    }
}
