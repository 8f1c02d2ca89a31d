/*
 * Pairs an integer id with the theme info shown in one cell.
 */
package com.lge.launcher3.theme;

public class GridItems {
    public int id;
    public LGThemeInfo mInfo;

    public GridItems(int id, LGThemeInfo info) {
        this.id = id;
        this.mInfo = info;
    }
}
