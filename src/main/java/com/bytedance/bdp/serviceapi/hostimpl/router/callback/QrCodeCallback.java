/*
 * Single-method callback reporting whether the host scan page succeeded.
 */
package com.bytedance.bdp.serviceapi.hostimpl.router.callback;

public interface QrCodeCallback {
    void onResult(boolean isSuccess);
}
