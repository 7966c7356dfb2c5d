// Stand-in for the vendor's Retrofit fork (com.bytedance.retrofit2): generic type helpers.
package com.bytedance.retrofit2;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

final class Types {
    private Types() {}

    static Type parameterUpperBound(int index, ParameterizedType type) {
        Type t = type.getActualTypeArguments()[index];
        if (t instanceof WildcardType) {
            return ((WildcardType) t).getUpperBounds()[0];
        }
        return t;
    }

    static Class<?> rawType(Type type) {
        if (type instanceof Class<?>) return (Class<?>) type;
        if (type instanceof ParameterizedType) return (Class<?>) ((ParameterizedType) type).getRawType();
        if (type instanceof GenericArrayType) {
            return java.lang.reflect.Array.newInstance(rawType(((GenericArrayType) type).getGenericComponentType()), 0).getClass();
        }
        if (type instanceof TypeVariable) return Object.class;
        if (type instanceof WildcardType) return rawType(((WildcardType) type).getUpperBounds()[0]);
        throw new IllegalArgumentException("Unexpected type " + type);
    }
}
