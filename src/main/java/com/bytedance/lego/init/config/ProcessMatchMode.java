package com.bytedance.lego.init.config;

/**
 * How a task's process names match the current process besides an exact name.
 */
public enum ProcessMatchMode {
    ENDWITH,
    CONTAIN
}
