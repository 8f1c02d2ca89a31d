package com.lge.launcher3.crosscutting;

/**
 * Marker for activities that use the theme without a title bar.
 */
public interface INonTitleBar {
}
