// Stand-in for the vendor's common utility library (com.bytedance.common.utility): the network type
// enum with its reported value.
package com.bytedance.common.utility;

public final class NetUtils {
    private NetUtils() {}

    public enum NetworkType {
        NONE(0), MOBILE(1), MOBILE_2G(2), MOBILE_3G(3), WIFI(4), MOBILE_4G(5);

        private final int value;

        NetworkType(int value) { this.value = value; }

        public int getValue() { return value; }
    }
}
