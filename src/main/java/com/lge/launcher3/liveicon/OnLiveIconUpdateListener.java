/*
 * LiveIconManager calls it once for each icon whose drawn day is no longer today.
 */
package com.lge.launcher3.liveicon;

/** Told when a live icon's image changes; may be called on any thread. */
public interface OnLiveIconUpdateListener {
    void onLiveIconUpdate(LiveIcon icon);
}
