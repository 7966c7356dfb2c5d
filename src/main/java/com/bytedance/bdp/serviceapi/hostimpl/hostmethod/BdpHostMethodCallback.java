package com.bytedance.bdp.serviceapi.hostimpl.hostmethod;

/**
 * Answer of a host method called asynchronously in the main process.
 */
public interface BdpHostMethodCallback {
    void onResponse(BdpHostMethodResult result);
}
