// Stand-in for the Lynx engine's JavaOnlyArray: a ReadableArray backed by an ArrayList.
package com.lynx.react.bridge;

import java.util.ArrayList;
import java.util.List;

public class JavaOnlyArray extends ArrayList<Object> implements ReadableArray {
    public JavaOnlyArray() {
    }

    public static JavaOnlyArray from(List<?> source) {
        JavaOnlyArray array = new JavaOnlyArray();
        array.addAll(source);
        return array;
    }

    public void pushString(String value) {
        add(value);
    }

    public void pushInt(int value) {
        add(value);
    }

    public void pushDouble(double value) {
        add(value);
    }

    public void pushBoolean(boolean value) {
        add(value);
    }

    public void pushNull() {
        add(null);
    }

    public void pushMap(ReadableMap value) {
        add(value);
    }

    public void pushArray(ReadableArray value) {
        add(value);
    }

    @Override
    public boolean isNull(int index) {
        return get(index) == null;
    }

    @Override
    public String getString(int index) {
        Object v = get(index);
        return v == null ? null : v.toString();
    }

    @Override
    public int getInt(int index) {
        return ((Number) get(index)).intValue();
    }

    @Override
    public double getDouble(int index) {
        return ((Number) get(index)).doubleValue();
    }

    @Override
    public boolean getBoolean(int index) {
        return (Boolean) get(index);
    }

    @Override
    public ReadableMap getMap(int index) {
        return (ReadableMap) get(index);
    }

    @Override
    public ReadableArray getArray(int index) {
        return (ReadableArray) get(index);
    }

    @Override
    public ArrayList<Object> toArrayList() {
        return new ArrayList<>(this);
    }
}
