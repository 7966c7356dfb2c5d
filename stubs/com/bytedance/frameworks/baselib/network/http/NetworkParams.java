// Stand-in for ttnet's NetworkParams (not served): the app's common request parameters. No common
// parameters are configured on this machine, so the map is left as the caller built it.
package com.bytedance.frameworks.baselib.network.http;

import java.util.Map;

public final class NetworkParams {
    private NetworkParams() {}

    public static void putCommonParams(Map<String, String> params, boolean isApi) {
    }
}
