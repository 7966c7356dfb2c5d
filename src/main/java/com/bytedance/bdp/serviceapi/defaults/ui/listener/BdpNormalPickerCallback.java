package com.bytedance.bdp.serviceapi.defaults.ui.listener;

/** Answer of a single-column picker: the picked item, or cancel/dismiss. */
public interface BdpNormalPickerCallback<T> {
    void onItemPicked(int index, T item);

    void onCancel();

    void onDismiss();
}
