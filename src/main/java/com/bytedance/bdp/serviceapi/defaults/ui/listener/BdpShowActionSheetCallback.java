package com.bytedance.bdp.serviceapi.defaults.ui.listener;

/**
 * Hears the item picked from an action sheet; -1 when the sheet was dismissed without a pick.
 */
public interface BdpShowActionSheetCallback {
    void onItemClick(int index);
}
