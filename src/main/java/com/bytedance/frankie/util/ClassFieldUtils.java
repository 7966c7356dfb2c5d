package com.bytedance.frankie.util;

import java.lang.reflect.Field;

/**
 * Reflection helper: sets a static field, private ones included.
 */
public class ClassFieldUtils {
    public static void setStaticField(Field field, Object value) throws IllegalAccessException {
        field.setAccessible(true);
        field.set(null, value);
    }
}
