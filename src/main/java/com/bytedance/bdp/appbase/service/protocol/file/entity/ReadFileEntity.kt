/*
 * Pairs a file-read request (a path and a nullable encoding) with a result holding a result type
 * and untyped data.
 */
package com.bytedance.bdp.appbase.service.protocol.file.entity

import com.bytedance.bdp.appbase.context.service.operate.sync.ResultType
class ReadFileEntity {
    data class Request(@JvmField val filePath: String, @JvmField val encoding: String?) {
        override fun toString(): String {
            return "Request(filePath='$filePath', encoding='$encoding')"
        }
    }

    class Result : BaseResult {
        var data: Any? = null

        constructor(type: ResultType) : super(type)

        /**
         * Sets data after delegating; the type-only constructor leaves it null, and callers must
         * check its runtime type.
         */
        constructor(type: ResultType, data: Any) : this(type) {
            this.data = data
        }

        override fun toString(): String {
            return "Result(type=$type, data=$data)"
        }
    }

}
