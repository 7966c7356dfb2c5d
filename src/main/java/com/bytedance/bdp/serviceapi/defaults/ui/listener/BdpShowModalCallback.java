package com.bytedance.bdp.serviceapi.defaults.ui.listener;

/**
 * Hears which button of a modal was pressed.
 */
public interface BdpShowModalCallback {
    void onConfirmClick();

    void onCancelClick();
}
