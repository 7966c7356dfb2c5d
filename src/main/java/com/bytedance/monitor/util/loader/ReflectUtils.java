package com.bytedance.monitor.util.loader;

import java.lang.reflect.Method;

/**
 * Calls hidden framework methods by name.
 */
public class ReflectUtils {
    /**
     * Calls the static method of that name taking as many parameters as args are given (boxed
     * values fit primitive parameters). Null when the class or method is missing or the call
     * fails.
     */
    public static Object invokeStatic(String className, String methodName, Object[] args) {
        try {
            for (Method method : Class.forName(className).getDeclaredMethods()) {
                if (method.getName().equals(methodName) && method.getParameterTypes().length == args.length) {
                    method.setAccessible(true);
                    return method.invoke(null, args);
                }
            }
        } catch (Throwable ignored) {
        }
        return null;
    }
}
