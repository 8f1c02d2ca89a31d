/*
 * Receives from AppNotifierManager the group's summed count, on registering and on each change.
 */
package com.lge.launcher3.badge.appnotifier;

/** A view that shows the summed notification count of a group of apps, such as a folder's icon. */
public interface IAppNotifierGroup {
    void onUpdateAppNotifier(int notifierCount);
}
