/*
 * Contract for reading an API call's parameters by key, or all together as JSON.
 */
package com.bytedance.bdp.appbase.cpapi.contextservice.config

import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject
import com.bytedance.bdp.bdpbase.annotation.AnyProcess

@AnyProcess
interface IApiInvokeParam {
    fun getParam(key: String, expectClass: Class<*>): Any?
    fun toJson(): SandboxJsonObject
}
