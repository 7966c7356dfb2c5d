package com.bytedance.platform.godzilla.plugin;

/** What Godzilla can switch on once created: catching uncaught exceptions through its crash handler. */
public enum GodzillaFeature {
    REGISTER_EXCEPTION
}
