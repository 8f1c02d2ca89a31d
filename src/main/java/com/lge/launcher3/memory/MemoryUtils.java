/*
 * Checks the free space on the data partition against a fixed limit and can warn the user when it
 * falls short. Each check queries the file system afresh, and a shortfall is always logged.
 */
package com.lge.launcher3.memory;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.widget.Toast;

import com.lge.launcher3.R;
import com.lge.launcher3.util.LGLog;

/** Tells whether the internal storage still has room for the launcher's databases and files. */
public class MemoryUtils {

    private static final String TAG = "MemoryUtils";

    /** Below this many free bytes the storage counts as full. */
    public static final long MEMORY_FULL_THRESHOLD = 10L * 1024 * 1024;

    /**
     * False when the data partition has less than MEMORY_FULL_THRESHOLD free; then, if asked and
     * a context is given, the user is told that the storage is full.
     */
    public static boolean hasAvailableFileSystemMemory(Context context, boolean showToast) {
        // getAvailableBytes counts only the space that apps can use, not blocks reserved for the
        // system.
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long available = stat.getAvailableBytes();
        // Exactly 10 MiB (10,485,760 bytes) free still passes; one byte less fails.
        if (available >= MEMORY_FULL_THRESHOLD) {
            return true;
        }
        LGLog.w(TAG, "Storage is full: " + available + " bytes free");
        if (showToast && context != null) {
            Toast.makeText(context, R.string.memory_full, Toast.LENGTH_SHORT).show();
        }
        return false;
    }
}
