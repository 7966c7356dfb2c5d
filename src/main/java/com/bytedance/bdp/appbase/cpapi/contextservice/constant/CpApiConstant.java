/*
 * Groups CP API string constants into nested holders for invoker kinds, the default SDK version
 * and a custom exception name.
 */
package com.bytedance.bdp.appbase.cpapi.contextservice.constant;

import com.bytedance.bdp.bdpbase.annotation.AnyProcess;

@AnyProcess
public class CpApiConstant {
    public static class Invoker {
        /**
         * The default invoker value used by ApiInvokeInfo.
         */
        public static final String FRONT_END_ENV = "frontEndEnv";
        public static final String CLIENT = "client";
    }

    public static class SupportSDKVersion {
        public static final String DEFAULT_SDK_VERSION = "2.0";
    }

    /**
     * 自定义异常
     */
    public static class CustomException {
        public static String API_INVOKE_EXCEPTION = "apiInvokeException";
    }
}
