package com.bytedance.geckox.utils;

import java.io.Closeable;

public class IoUtils {
    /**
     * Closes without throwing; a null argument is ignored.
     */
    public static void closeSafely(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
