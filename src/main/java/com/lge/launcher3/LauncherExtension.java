package com.lge.launcher3;

import com.android.launcher3.Launcher;

/** The home activity: the host Launcher with LG's extensions woven in. */
public class LauncherExtension extends Launcher {
}
