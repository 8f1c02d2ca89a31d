// Stand-in for LG's widget library context: tells LG's own widgets (those of LG's packages) apart.
package com.lge.lgewidgetlib;

public class LgeWidgetContext {

    public static boolean isLGEAppWidgetPackage(String packageName) {
        return packageName != null && packageName.startsWith("com.lge.");
    }
}
