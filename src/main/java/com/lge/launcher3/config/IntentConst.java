/*
 * Builds each intent action at run time by appending the constant's fixed suffix to the running
 * package's name. The same enum therefore gives matching actions under whatever package the app is
 * installed as.
 */
package com.lge.launcher3.config;

import android.content.Context;

/** Intent actions of the launcher, named under the package that it runs as. */
public class IntentConst {

    public enum Action {
        /** The home settings switched the custom content (Q-memo+) page on or off. */
        ACTION_RELOAD_CUSTOMCONTENT(".intent.action.ENABLE_QMEMOPANEL");

        /**
         * The suffix starts with a dot, so joining it to the package name gives a dotted action
         * name.
         */
        private final String mSuffix;

        Action(String suffix) {
            mSuffix = suffix;
        }

        /** The action as sent, e.g. "com.lge.launcher3.intent.action.ENABLE_QMEMOPANEL". */
        public String getValue(Context context) {
            return context.getPackageName() + mSuffix;
        }
    }
}
