package com.bytedance.bdp.serviceapi.defaults.ui.listener;

/** Answer of a date picker: year, month, day (null for fields the picker does not show), or cancel. */
public interface BdpDatePickerCallback<T> {
    void onDatePicked(T year, T month, T day);

    void onCancel();
}
