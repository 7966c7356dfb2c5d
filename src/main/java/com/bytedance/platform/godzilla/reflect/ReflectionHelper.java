package com.bytedance.platform.godzilla.reflect;

import java.lang.reflect.Method;

/**
 * Reflection on framework classes for the crash protection.
 */
public class ReflectionHelper {
    /**
     * Calls the static method of that name whose parameter count matches args; throws when there
     * is none or the call fails.
     */
    public static Object invokeMethod(Class<?> cls, String methodName, Object[] args) throws Exception {
        for (Method method : cls.getDeclaredMethods()) {
            if (method.getName().equals(methodName) && method.getParameterTypes().length == args.length) {
                method.setAccessible(true);
                return method.invoke(null, args);
            }
        }
        throw new NoSuchMethodException(cls.getName() + "." + methodName);
    }
}
