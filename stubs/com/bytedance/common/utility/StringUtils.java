// Stand-in for the vendor's common utility library (com.bytedance.common.utility): string helpers.
package com.bytedance.common.utility;

public final class StringUtils {
    private StringUtils() {}

    public static boolean isEmpty(String s) { return s == null || s.length() == 0; }

    public static boolean equal(String a, String b) { return a == null ? b == null : a.equals(b); }
}
