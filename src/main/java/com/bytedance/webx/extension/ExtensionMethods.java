package com.bytedance.webx.extension;

import com.bytedance.webx.context.ExtensionContext;

import java.util.Map;
import java.util.TreeMap;

/**
 * @hide
 */
public class ExtensionMethods {

    /**
     * The first implementation (lowest key) of the method named, or null.
     */
    public static <T> ExtensionMethod<T> find(ExtensionContext context, String name) {
        TreeMap<Integer, ExtensionMethod> methods = methods(context, name);
        if (methods == null || methods.isEmpty()) return null;
        return methods.firstEntry().getValue();
    }

    /**
     * The implementation after current in key order, or null when current is the last or absent.
     */
    public static <T> ExtensionMethod<T> findNext(ExtensionContext context, ExtensionMethod<T> current, String name) {
        TreeMap<Integer, ExtensionMethod> methods = methods(context, name);
        if (methods == null) return null;
        boolean found = false;
        for (ExtensionMethod method : methods.values()) {
            if (found) return method;
            if (method == current) found = true;
        }
        return null;
    }

    private static TreeMap<Integer, ExtensionMethod> methods(ExtensionContext context, String name) {
        if (context == null) return null;
        Map<String, TreeMap<Integer, ExtensionMethod>> handlers = context.getHandlers();
        return handlers == null ? null : handlers.get(name);
    }
}
