/*
 * Holds API name strings for system info, in sync and async forms, and host info.
 */
package com.bytedance.bdp.appbase.cpapi.impl.common.constant.api;

/**
 * 公共的 信息类 api
 */
public class BdpInfoApi {
    public static class System {
        public static final String API_GET_SYSTEM_INFO_SYNC = "getSystemInfoSync";
        public static final String API_GET_SYSTEM_INFO = "getSystemInfo";
    }

    public static class Host {
        public static final String API_GET_HOST_INFO_SYNC = "getHostInfoSync";
    }
}
