package com.bytedance.bdp.serviceapi.defaults.ui.listener;

/** Answer of a time picker: the picked hour and minute, or cancel/dismiss. */
public interface BdpTimePickerCallback<T> {
    void onTimePicked(T hour, T minute);

    void onCancel();

    void onDismiss();
}
