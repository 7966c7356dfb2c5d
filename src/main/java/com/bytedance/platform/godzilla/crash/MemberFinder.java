/*
 * Looks up a Field or a Method on a type by name and, for methods, by parameter types.
 */
package com.bytedance.platform.godzilla.crash;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public interface MemberFinder {
    Field findField(Class<?> type, String fieldName);

    Method findMethod(Class<?> type, String methodName, Class... paramTypes);
}
