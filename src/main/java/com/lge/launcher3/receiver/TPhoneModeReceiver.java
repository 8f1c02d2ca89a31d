package com.lge.launcher3.receiver;

import android.content.BroadcastReceiver;

/** Receives T phone mode changes for the Launcher. */
public abstract class TPhoneModeReceiver extends BroadcastReceiver {
}
