// Stand-in for the base utility library's reflection helper (com.bytedance.common.utility.reflect.Reflect):
// calls a method by name and parameter types on the wrapped object.
package com.bytedance.common.utility.reflect;

import java.lang.reflect.Method;

public class Reflect {
    private final Object object;

    private Reflect(Object object) {
        this.object = object;
    }

    public static Reflect on(Object object) {
        return new Reflect(object);
    }

    /** Calls name(args) with the given parameter types; the result is wrapped in turn. */
    public Reflect call(String name, Class<?>[] types, Object... args) {
        try {
            Class<?> type = object.getClass();
            while (type != null) {
                try {
                    Method method = type.getDeclaredMethod(name, types);
                    method.setAccessible(true);
                    return on(method.invoke(object, args));
                } catch (NoSuchMethodException e) {
                    type = type.getSuperclass();
                }
            }
            throw new NoSuchMethodException(name);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public <T> T get() {
        return (T) object;
    }
}
