package com.bytedance.bdp.serviceapi.defaults.ui.listener;

/** Answer of a multi-column picker: the confirmed index of each column, each wheel move, or cancel. */
public interface BdpMultiPickerCallback {
    void onConfirm(int[] index);

    void onWheeled(int column, int index, Object item);

    void onCancel();
}
