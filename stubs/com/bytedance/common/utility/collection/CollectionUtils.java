// Stand-in for the vendor's common utility library: collection helpers.
package com.bytedance.common.utility.collection;

import java.util.Collection;

public final class CollectionUtils {
    private CollectionUtils() {}

    public static boolean isEmpty(Collection<?> c) { return c == null || c.isEmpty(); }
}
