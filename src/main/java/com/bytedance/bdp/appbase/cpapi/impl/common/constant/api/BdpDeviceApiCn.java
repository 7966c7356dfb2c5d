/*
 * Holds the API name used for placing a phone call.
 */
package com.bytedance.bdp.appbase.cpapi.impl.common.constant.api;

public class BdpDeviceApiCn {
    public static class PhoneCall {
        /**
         * 拨打电话
         */
        public static final String API_MAKE_PHONE_CALL = "makePhoneCall";
    }
}
