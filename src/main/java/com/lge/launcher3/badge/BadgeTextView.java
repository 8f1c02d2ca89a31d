/*
 * Base class of the icon view that only passes its constructor arguments to TextView.
 */
package com.lge.launcher3.badge;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The icon view's base, as BadgeAspect declares it for BubbleTextView. The project draws badges on
 * folders only; nothing calls a member of this class, so it has none beyond the constructors.
 */
public class BadgeTextView extends TextView {

    public BadgeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
