/*
 * Wraps a SandboxJsonObject as an IApiInvokeParam, so key lookups and JSON requests both use that
 * one object.
 */
package com.bytedance.bdp.appbase.cpapi.contextservice.config

import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject

class BdpCpApiInvokeParam(
    val data: SandboxJsonObject
) : IApiInvokeParam {
    companion object {
        @JvmField
        val EMPTY = BdpCpApiInvokeParam(SandboxJsonObject())
    }

    override fun getParam(key: String, expectClass: Class<*>): Any? {
        return data[key]
    }

    /**
     * Returns the wrapped object itself rather than a copy.
     */
    override fun toJson(): SandboxJsonObject = data
}
