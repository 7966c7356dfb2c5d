package com.bytedance.bdp.serviceapi.defaults.ui.widgetinterface;

/**
 * Told when the user closes a picker with its cancel button.
 */
public interface OnCancelListener {
    void onCancel();
}
