/*
 * Holds a rectangle of grid cells as a left/top position plus horizontal and vertical span, built
 * from explicit values or from a CellLayout.LayoutParams. Callers can move or resize it by deltas
 * and test it against an occupancy grid to see whether every cell it covers is free.
 */
package com.lge.launcher3.iconchange;

import android.graphics.Point;

import com.android.launcher3.CellLayout;

public class Area {
    public int Left;
    public int Top;
    public int HSpan;
    public int VSpan;

    public Area() {
        this(0, 0, 0, 0);
    }

    public Area(int left, int top, int hSpan, int vSpan) {
        Left = left;
        Top = top;
        HSpan = hSpan;
        VSpan = vSpan;
    }

    public Area(CellLayout.LayoutParams lp) {
        this(lp.cellX, lp.cellY, lp.cellHSpan, lp.cellVSpan);
    }

    public void setPos(Point p) {
        Left = p.x;
        Top = p.y;
    }

    /**
     * Each coordinate is clamped at 0 after the delta is added, so Left 1 with xDiff -3 ends at 0,
     * not -2; there is no upper clamp.
     */
    public void setPosWithDiff(int xDiff, int yDiff) {
        Left += xDiff;
        Left = Left < 0 ? 0 : Left;
        Top += yDiff;
        Top = Top < 0 ? 0 : Top;
    }

    /**
     * Spans are clamped the same way, so a span can shrink to 0 but never go negative.
     */
    public void setSizeWithDiff(int hSpanDiff, int vSpanDiff) {
        HSpan += hSpanDiff;
        HSpan = HSpan < 0 ? 0 : HSpan;
        VSpan += vSpanDiff;
        VSpan = VSpan < 0 ? 0 : VSpan;
    }

    public void setArea(Area area) {
        Left = area.Left;
        Top = area.Top;
        HSpan = area.HSpan;
        VSpan = area.VSpan;
    }

    public void set(int left, int top, int hSpan, int vSpan) {
        Left = left;
        Top = top;
        HSpan = hSpan;
        VSpan = vSpan;
    }

    @Override
    public Object clone() {
        return new Area(Left, Top, HSpan, VSpan);
    }

    @Override
    public String toString() {
        return "Area X: " + Left + ", Y: " + Top + ", H: " + HSpan + ", V: " + VSpan;
    }
    
    /**
     * The grid is indexed [x][y], so its first dimension is columns and occupied[0].length is the
     * row count. An area running past either edge or starting below 0 is not vacant: Left 2 with
     * HSpan 3 needs at least 5 columns. With a zero span the loops run no times, so the result is
     * true once the bounds check passes.
     */
    public boolean vacant(boolean[][] occupied) {
        if (occupied == null || Left < 0 || ((Left + HSpan - 1) >= occupied.length)
                || Top < 0 || ((Top + VSpan - 1) >= occupied[0].length)) {
            return false;
        }

        for (int x = Left; x < Left + HSpan; x++) {
            for (int y = Top; y < Top + VSpan; y++) {
                if (occupied[x][y]) {
                    return false;
                }
            }
        }

        return true;
    }
}
