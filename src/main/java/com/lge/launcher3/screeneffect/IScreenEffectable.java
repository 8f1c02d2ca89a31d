/*
 * The implementing page stores the effect; the setter replaces it and the getter returns the
 * stored one.
 */
package com.lge.launcher3.screeneffect;

import com.lge.launcher3.screeneffect.effect.ScreenEffectBase;

/** A page that may carry its own effect in place of the selected one. */
public interface IScreenEffectable {
    ScreenEffectBase getCustomScreenEffect();

    void setCustomScreenEffect(ScreenEffectBase effect);
}
