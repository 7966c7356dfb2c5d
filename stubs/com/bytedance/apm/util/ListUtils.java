// Stand-in for the APM SDK's list helper.
package com.bytedance.apm.util;

import java.util.Collection;

public final class ListUtils {
    private ListUtils() {}

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
