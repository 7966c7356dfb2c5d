/*
 * Holds the API name for choosing a user address.
 */
package com.bytedance.bdp.appbase.cpapi.impl.common.constant.api;

public class BdpOpenApi {
    /**
     * A non-static inner class, yet its static final String constant is readable without an
     * instance.
     */
    public class Address {
        /**
         * 选择用户地址信息 (编辑用户地址信息)
         */
        public static final String API_CHOOSE_ADDRESS = "chooseAddress";

    }
}
