package com.bytedance.bdp.serviceapi.hostimpl.pay;

/**
 * The outcome of a payment started through BdpPayService.
 */
public interface PayCallback {
    void onFail(String msg);
}
