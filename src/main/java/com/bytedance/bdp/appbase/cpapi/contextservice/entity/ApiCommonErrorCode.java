/*
 * Shared numeric error codes for API results; as interface fields they are implicitly public,
 * static and final. Most fall in the 10xxx range, grouped by the third digit, while parameter
 * errors use 20000.
 */
package com.bytedance.bdp.appbase.cpapi.contextservice.entity;

public interface ApiCommonErrorCode {

    /**
     * 鉴权失败；（平台侧鉴权失败导致api无法继续执行）
     */
    int CODE_PLATFORM_AUTH_DENIED = 10101;

    /**
     * 权限被拒绝；（用户拒绝了权限使api无法继续执行）
     */
    int CODE_AUTH_DENIED = 10200;

    /**
     * 功能不支持；
     */
    int CODE_FEATURE_NOT_SUPPORTED = 10301;

    /**
     * 内部错误；（平台内部错误、业务方微应用层面的错误）
     */
    int CODE_INTERNAL_ERROR = 10401;

    /**
     * Native层面的错误；
     */
    int CODE_NATIVE_EXCEPTION = 10402;

    /**
     * 未知错误；
     */
    int CODE_UNKNOWN_ERROR = 10403;

    /**
     * 处于后台，被阻止调用
     */
    int CODE_BACKGROUND_BLOCKED = 10501;

    /**
     * 参数错误
     */
    int CODE_API_PARAM_ERROR = 20000;

    /**
     * 用户取消了操作
     */
    int CODE_CANCEL = 10601;

}
