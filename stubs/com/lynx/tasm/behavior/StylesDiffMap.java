// Stand-in for the Lynx engine's StylesDiffMap: the style/attribute values of one element update.
package com.lynx.tasm.behavior;

import java.util.HashMap;
import java.util.Map;

/**
 * A value of the wrong type, such as the string "12" for getInt, gives the default here, where a
 * cast in Lynx would fail instead.
 */
public class StylesDiffMap {
    private final Map<String, Object> values;

    public StylesDiffMap(Map<String, Object> values) {
        this.values = values == null ? new HashMap<String, Object>() : values;
    }

    public boolean isNull(String name) {
        return values.get(name) == null;
    }

    public String getString(String name) {
        Object v = values.get(name);
        return v == null ? null : v.toString();
    }

    public int getInt(String name, int restoreNullToDefaultValue) {
        Object v = values.get(name);
        return v instanceof Number ? ((Number) v).intValue() : restoreNullToDefaultValue;
    }

    public float getFloat(String name, float restoreNullToDefaultValue) {
        Object v = values.get(name);
        return v instanceof Number ? ((Number) v).floatValue() : restoreNullToDefaultValue;
    }

    public boolean getBoolean(String name, boolean restoreNullToDefaultValue) {
        Object v = values.get(name);
        return v instanceof Boolean ? (Boolean) v : restoreNullToDefaultValue;
    }
}
