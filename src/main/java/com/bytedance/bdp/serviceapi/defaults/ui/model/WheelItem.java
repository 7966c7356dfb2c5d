package com.bytedance.bdp.serviceapi.defaults.ui.model;

/**
 * A row of a picker wheel: the text the wheel shows for it.
 */
public interface WheelItem {
    String getName();
}
