package com.bytedance.mpaas.util;

import com.bytedance.rpc.RpcConfig;
import com.bytedance.rpc.RpcService;

/**
 * The app backend's host that the mPaaS SDKs are pointed at: the base URL the RPC init task gave
 * the app's RPC client.
 */
public final class HostConfig {
    public static final HostConfig INSTANCE = new HostConfig();

    private HostConfig() {
    }

    /** Empty until the RPC client has its config. */
    public String getBaseUrl() {
        RpcConfig config = RpcService.getConfig();
        return config == null || config.getBaseUrl() == null ? "" : config.getBaseUrl();
    }
}
