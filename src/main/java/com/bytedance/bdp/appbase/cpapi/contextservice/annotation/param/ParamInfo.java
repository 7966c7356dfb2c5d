package com.bytedance.bdp.appbase.cpapi.contextservice.annotation.param;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * One parameter of a card api's invocation, as listed in its ApiInvokeInfo.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ParamInfo {
}
