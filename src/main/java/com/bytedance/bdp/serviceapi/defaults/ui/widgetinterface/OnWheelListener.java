package com.bytedance.bdp.serviceapi.defaults.ui.widgetinterface;

/**
 * Told each time a wheel of a multi-column picker settles on another row.
 */
public interface OnWheelListener {
    void onWheeled(int column, int index, Object item);
}
