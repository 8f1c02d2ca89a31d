/*
 * Finds the enclosing instance of an inner-class object through reflection. It scans a class's
 * declared fields once, and up its superclass chain, for a synthetic field named this$…, and
 * caches the result per class. Later calls only read that field.
 */
package com.lge.launcher3.util;

import java.lang.reflect.Field;
import java.util.HashMap;

/** Reflection helpers. */
public class ClassUtils {

    /** Each class's field for its enclosing instance, null for none: looked up once per class. */
    private static final HashMap<Class<?>, Field> sOuterFields = new HashMap<>();

    /**
     * The enclosing instance of an inner-class object (the synthetic this$0 field), or null for a
     * static nested or top-level class.
     */
    public static Object getOutperClassReference(Object inner) {
        if (inner == null) {
            return null;
        }
        Field field = outerField(inner.getClass());
        if (field == null) {
            return null;
        }
        try {
            return field.get(inner);
        } catch (IllegalAccessException e) {
            return null;
        }
    }

    /**
     * Synchronized because a HashMap must not be read and written from several threads at once.
     * containsKey, not a null test, tells a cached null apart from a class not yet looked up.
     */
    private static synchronized Field outerField(Class<?> type) {
        if (!sOuterFields.containsKey(type)) {
            sOuterFields.put(type, findOuterField(type));
        }
        return sOuterFields.get(type);
    }

    /** The first synthetic this$ field of the class or a superclass, made accessible; null for none. */
    private static Field findOuterField(Class<?> type) {
        // Walking superclasses lets an object of a top-level class that extends an inner class
        // return the outer instance held by its superclass.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isSynthetic() && field.getName().startsWith("this$")) {
                    // The synthetic field is not public, so get() in getOutperClassReference only
                    // works after this; it is set once, on the cached Field.
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }
}
