// Stand-in for the Lynx engine's ReadableArray (a list handed from a Lynx template).
package com.lynx.react.bridge;

public interface ReadableArray {
    int size();

    boolean isNull(int index);

    String getString(int index);

    int getInt(int index);

    double getDouble(int index);

    boolean getBoolean(int index);

    ReadableMap getMap(int index);

    ReadableArray getArray(int index);

    java.util.ArrayList<Object> toArrayList();
}
