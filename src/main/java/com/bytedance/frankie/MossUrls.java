package com.bytedance.frankie;

import com.bytedance.rpc.RpcService;

/**
 * Where the patch list is fetched: the app's backend (the RPC client's base URL).
 */
class MossUrls {
    static String getFetchUrl() {
        String base = RpcService.getConfig().getBaseUrl();
        return (base == null ? "" : base.replaceAll("/+$", "")) + "/frankie/v1/patches/";
    }
}
