/*
 * Single-method callback delivering a boolean result from the host address picker.
 */
package com.bytedance.bdp.serviceapi.hostimpl.router.callback;

public interface AddressCallback {
    void onResult(boolean result);
}
