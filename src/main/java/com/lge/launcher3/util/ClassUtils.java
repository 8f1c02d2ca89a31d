package com.lge.launcher3.util;

import java.lang.reflect.Field;

/** Reflection helpers. */
public class ClassUtils {

    /**
     * The enclosing instance of an inner-class object (the synthetic this$0 field), or null for a
     * static nested or top-level class.
     */
    public static Object getOutperClassReference(Object inner) {
        if (inner == null) {
            return null;
        }
        for (Class<?> c = inner.getClass(); c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isSynthetic() && field.getName().startsWith("this$")) {
                    try {
                        field.setAccessible(true);
                        return field.get(inner);
                    } catch (IllegalAccessException e) {
                        return null;
                    }
                }
            }
        }
        return null;
    }
}
