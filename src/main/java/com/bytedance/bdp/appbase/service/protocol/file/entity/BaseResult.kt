/*
 * Base outcome of a file operation. The throwable can be set after construction, and toString
 * omits it.
 */
package com.bytedance.bdp.appbase.service.protocol.file.entity

import com.bytedance.bdp.appbase.context.service.operate.sync.ResultType

open class BaseResult(@JvmField val type: ResultType) {

    /**
     * Mutable and null by default; set it after construction to attach a failure cause.
     */
    var throwable: Throwable? = null
    override fun toString(): String {
        return "BaseResult(type=$type)"
    }
}
