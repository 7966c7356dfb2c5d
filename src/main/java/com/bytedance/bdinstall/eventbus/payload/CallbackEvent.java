/*
 * Event payload holding one ConfigListener, set at construction; this class exposes no getter.
 */
package com.bytedance.bdinstall.eventbus.payload;

import com.bytedance.bdinstall.Config;

public class CallbackEvent {
    private final Config.ConfigListener callback;

    public CallbackEvent(Config.ConfigListener callback) {
        this.callback = callback;
    }
}
