/*
 * Holds the effect type values stored in preferences and the enums that describe scroll and
 * drawing state.
 */
package com.lge.launcher3.screeneffect;

/** Names and states of the page-transition effects. */
public class ScreenEffectConst {

    /** The preference (launcher preferences) that holds the selected effect type. */
    public static final String PREF_KEY_SCREEN_EFFECT = "screen_effect_type";

    /**
     * ScreenEffectManager turns these values into effects; any other stored value gives no effect.
     */
    public static final String TYPE_CUBE = "cube";
    public static final String TYPE_FADE = "fade";
    public static final String TYPE_SLIDE = "slide";

    public enum ScrollDirection { NONE, TO_LEFT, TO_RIGHT }

    public enum WhichPageToDraw { NONE, NORMAL_LEFT, NORMAL_RIGHT, OVERSCROLL_LEFT, OVERSCROLL_RIGHT }

    public enum OverscrollState { NONE, INNER, OUTER }

    /**
     * drawChild draws nothing for SKIP and leaves VIEW_SELF pages to the default drawing.
     */
    public enum DrawState { VIEW_SELF, SKIP, NORMAL_SCREEN_EFFECT, OVERSCROLL_SCREEN_EFFECT }
}
