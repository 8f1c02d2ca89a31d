/*
 * A ContentObserver with no overrides; its change callbacks arrive on the handler given to the
 * constructor.
 */
package com.lge.launcher3.receiver;

import android.database.ContentObserver;
import android.os.Handler;

/** Observes the T phone mode setting for the Launcher. */
public class TPhoneModeObserver extends ContentObserver {
    public TPhoneModeObserver(Handler handler) {
        super(handler);
    }
}
