/*
 * Output sink that Logger2 calls for each message passing its level filter.
 */
package com.bytedance.platform.godzilla.crash;

public interface LogPrinter {
    void print(String tag, String msg, Logger2.LogLevel level);
}
