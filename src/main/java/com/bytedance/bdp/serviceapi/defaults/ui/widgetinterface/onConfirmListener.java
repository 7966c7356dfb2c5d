package com.bytedance.bdp.serviceapi.defaults.ui.widgetinterface;

/**
 * Told when the user confirms a multi-column picker, with the selected row of each column.
 */
public interface onConfirmListener {
    void onConfirm(int[] index);
}
