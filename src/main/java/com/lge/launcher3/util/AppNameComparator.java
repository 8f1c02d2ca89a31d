/*
 * Compares by the default locale's collation on the trimmed names, falling back to plain String
 * order on the untrimmed names so that names the collator calls equal still get a fixed order.
 */
package com.lge.launcher3.util;

import java.text.Collator;

/**
 * Orders app names the way the user reads them: by the locale's collation, case and accents
 * mattering only between names that are otherwise equal.
 */
public class AppNameComparator {

    public static int compare(String name1, String name2) {
        Collator collator = Collator.getInstance();
        // Trimming first means "Mail" and " Mail" collate as equal; the fallback then sorts them
        // apart, so the result is 0 only for identical strings.
        int result = collator.compare(name1.trim(), name2.trim());
        return result != 0 ? result : name1.compareTo(name2);
    }
}
