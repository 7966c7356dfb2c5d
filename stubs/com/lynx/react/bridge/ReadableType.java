// Stand-in for the Lynx engine's ReadableType: the type of a value handed from a template.
package com.lynx.react.bridge;

public enum ReadableType {
    Null, Boolean, Int, Long, Number, String, Map, Array
}
