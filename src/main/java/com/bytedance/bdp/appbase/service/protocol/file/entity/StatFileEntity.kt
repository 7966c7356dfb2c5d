/*
 * Pairs a stat request for one path with a result holding a result type and file attributes as an
 * org.json JSONObject.
 */
package com.bytedance.bdp.appbase.service.protocol.file.entity

import com.bytedance.bdp.appbase.context.service.operate.sync.ResultType
import org.json.JSONObject

class StatFileEntity {
    data class Request(@JvmField val path: String) {
        override fun toString(): String {
            return "StatFileEntity.Request(path='$path')"
        }
    }

    class Result : BaseResult {
        var stat: JSONObject? = null

        constructor(type: ResultType) : super(type)

        /**
         * Delegates to the type-only constructor, then stores stat; otherwise stat stays null.
         */
        constructor(type: ResultType, stat: JSONObject) : this(type) {
            this.stat = stat
        }

        override fun toString(): String {
            return "StatFileEntity.Result(type=$type, stat=$stat)"
        }
    }
}
