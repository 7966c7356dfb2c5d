package com.bytedance.bdp.serviceapi.defaults.ui.listener;

/** Outcome of an image load into a view. */
public interface BdpBitmapLoadCallback {
    void onSuccess();

    void onFail(Exception e);
}
