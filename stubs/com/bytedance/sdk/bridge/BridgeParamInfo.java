// Stand-in for the JS bridge SDK's description of one bridge method parameter: type 1 is the call
// context, type 0 a value read from the page's params under name (default when absent).
package com.bytedance.sdk.bridge;

public class BridgeParamInfo {
    public static final int TYPE_PARAM = 0;
    public static final int TYPE_CONTEXT = 1;

    public final int type;
    public final Class<?> valueType;
    public final String name;
    public final Object defaultValue;
    public final boolean required;

    public BridgeParamInfo(int type) {
        this(type, null, null, null, false);
    }

    public BridgeParamInfo(int type, Class<?> valueType, String name, Object defaultValue, boolean required) {
        this.type = type;
        this.valueType = valueType;
        this.name = name;
        this.defaultValue = defaultValue;
        this.required = required;
    }
}
