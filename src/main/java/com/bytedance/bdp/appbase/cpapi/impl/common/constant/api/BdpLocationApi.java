/*
 * Holds the API name for opening location info.
 */
package com.bytedance.bdp.appbase.cpapi.impl.common.constant.api;

public class BdpLocationApi {
    /**
     * 查看地点信息
     */
    public static final String API_OPEN_LOCATION = "openLocation";
}
