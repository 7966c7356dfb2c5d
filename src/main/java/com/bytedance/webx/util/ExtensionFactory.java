package com.bytedance.webx.util;

/**
 * @hide
 */
public class ExtensionFactory {

    /**
     * A new instance through the class's no-argument constructor, or null when it can't be made.
     */
    public static Object newInstance(Class<?> clz) {
        try {
            java.lang.reflect.Constructor<?> constructor = clz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
