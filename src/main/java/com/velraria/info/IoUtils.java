package com.velraria.info;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closing helper for the readers of DeviceInfo2: null is skipped and a failing close is ignored,
 * since the callers close in finally blocks after their reads are done.
 */
class IoUtils {

    static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // do nothing
        }
    }
}
