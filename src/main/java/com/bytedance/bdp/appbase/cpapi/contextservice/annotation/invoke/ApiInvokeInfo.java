/*
 * Source-only annotation describing how a CP API is invoked: who calls it, its parameters and
 * whether a synchronous call is allowed.
 */
package com.bytedance.bdp.appbase.cpapi.contextservice.annotation.invoke;

import com.bytedance.bdp.appbase.cpapi.contextservice.annotation.param.ParamInfo;
import com.bytedance.bdp.appbase.cpapi.contextservice.constant.CpApiConstant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ApiInvokeInfo {
    /**
     * 统一以js侧为准
     * 但是也可以分开
     */
    String invoker() default CpApiConstant.Invoker.FRONT_END_ENV;

    /**
     * Has no default, so every use must list its parameters, possibly as an empty array.
     */
    ParamInfo[] invokeParams();

    /**
     * 是否支持同步调用
     */
    boolean syncCall() default false;

}
