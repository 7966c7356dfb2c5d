package com.bytedance.bdp.serviceapi.defaults.network;

/**
 * Cancels the network call behind a BdpRequest.
 */
public interface Canceller {
    void cancel();
}
