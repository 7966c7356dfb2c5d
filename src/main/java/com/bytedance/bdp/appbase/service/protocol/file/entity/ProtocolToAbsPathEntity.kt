/*
 * Request and result types for convertProtocolPathToAbsPath.
 */
package com.bytedance.bdp.appbase.service.protocol.file.entity

import com.bytedance.bdp.appbase.context.service.operate.sync.ResultType
class ProtocolToAbsPathEntity {
    data class Request(
            @JvmField val protocolPath: String
    ) {
        override fun toString(): String {
            return "ProtocolToAbsPathEntity.Request(protocolPath='$protocolPath')"
        }
    }

    /**
     * Does not extend BaseResult, so it carries no throwable. absPath is non-null even when the
     * type reports failure.
     */
    data class Result(
        @JvmField val type: ResultType,
        @JvmField val absPath: String
    ) {
        override fun toString(): String {
            return "ProtocolToAbsPathEntity.Result(type=$type, absPath='$absPath')"
        }
    }
}
