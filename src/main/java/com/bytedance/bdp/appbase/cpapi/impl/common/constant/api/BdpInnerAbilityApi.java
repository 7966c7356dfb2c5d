/*
 * Holds the two API names for opening an inner schema or a schema.
 */
package com.bytedance.bdp.appbase.cpapi.impl.common.constant.api;

public class BdpInnerAbilityApi {
    public static class OpenSchema {
        public static final String API_OPEN_INNER_SCHEMA = "openInnerSchema";
        public static final String API_OPEN_SCHEMA = "openSchema";
    }
}
