// Stand-in for the Lynx engine's ReadableMap (data handed from a Lynx template to native code).
package com.lynx.react.bridge;

public interface ReadableMap {
    boolean hasKey(String name);

    boolean isNull(String name);

    String getString(String name);

    int getInt(String name);

    double getDouble(String name);

    boolean getBoolean(String name);

    ReadableMap getMap(String name);

    ReadableArray getArray(String name);

    java.util.HashMap<String, Object> toHashMap();
}
