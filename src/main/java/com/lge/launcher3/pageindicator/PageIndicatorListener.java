/*
 * Implemented by the indicator's owner; page is the picked marker's position among the indicator's
 * children.
 */
package com.lge.launcher3.pageindicator;

/** Told when the user picks a page on a page indicator. */
public interface PageIndicatorListener {
    void onChangePage(int page);
}
