/*
 * Provides reflection helpers for dynamic proxies. One returns the zero value for a primitive or
 * wrapper type. The other gathers every interface a class implements, whether directly, through
 * superclasses or through super-interfaces: getAllInterfaces seeds a set and collectInterfaces
 * fills it recursively.
 */
package com.edu.classroom.base.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashSet;
import java.util.Set;

public class VReflect {

  public static <T> T defaultValue(Class<T> clz) {
    PatchProxyResult proxyResult = PatchProxy
        .proxy(new Object[]{clz}, null, patchRedirect, true, 2845);
    if (proxyResult.isSupported) {
      return (T) proxyResult.result;
    }
    if (clz == null) {
      return null;
    }
    Object ret = null;
    // Primitive and wrapper classes both map to their zero value, e.g. int.class and Integer.class
    // give 0; any other class, void.class included, leaves ret null.
    if (clz == boolean.class || clz == Boolean.class) {
      ret = false;
    } else if (clz == byte.class || clz == Byte.class) {
      ret = (byte) 0;
    } else if (clz == char.class || clz == Character.class) {
      ret = (char) 0;
    } else if (clz == short.class || clz == Short.class) {
      ret = (short) 0;
    } else if (clz == int.class || clz == Integer.class) {
      ret = 0;
    } else if (clz == long.class || clz == Long.class) {
      ret = 0L;
    } else if (clz == float.class || clz == Float.class) {
      ret = 0.0F;
    } else if (clz == double.class || clz == Double.class) {
      ret = 0.0;
    }
    return (T) ret;
  }

  public static Class<?>[] getAllInterfaces(Class<?> clazz) {
    PatchProxyResult proxyResult = PatchProxy
        .proxy(new Object[]{clazz}, null, patchRedirect, true, 2846);
    if (proxyResult.isSupported) {
      return (Class[]) proxyResult.result;
    }
    if (clazz == null) {
      return new Class<?>[0];
    }
    // A HashSet drops interfaces reached twice through shared ancestors, so the array order is not
    // defined.
    Set<Class<?>> allIf = new HashSet<>();
    collectInterfaces(clazz, allIf);
    return allIf.toArray(new Class<?>[0]);
  }

  public static void collectInterfaces(Class<?> clazz, Set<Class<?>> allIf) {
    if (PatchProxy
        .proxy(new Object[]{clazz, allIf}, null, patchRedirect, true, 2847).isSupported) {
      return;
    }
    // Walks up the superclass chain and stops before Object; for an interface argument
    // getSuperclass returns null, so only its own super-interfaces are visited.
    while (clazz != null && clazz != Object.class) {
      Class<?>[] itfs = clazz.getInterfaces();
      if (itfs != null && itfs.length > 0) {
        for (Class<?> itf : itfs) {
          // Recurses only when the interface is new to the set, so each interface is expanded
          // once.
          if (allIf.add(itf)) {
            collectInterfaces(itf, allIf);
          }
        }
      }
      clazz = clazz.getSuperclass();
    }
  }
  public static ChangeQuickRedirect patchRedirect;
}
