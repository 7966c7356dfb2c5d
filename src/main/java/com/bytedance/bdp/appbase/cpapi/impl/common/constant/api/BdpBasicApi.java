/*
 * Holds the API name for reading launch options synchronously.
 */
package com.bytedance.bdp.appbase.cpapi.impl.common.constant.api;

public class BdpBasicApi {
    public static class LaunchInfo {
        /**
         * 获取小程序启动参数（同步）
         */
        public static final String API_GET_LAUNCH_OPTIONS_SYNC = "getLaunchOptionsSync";
    }
}
