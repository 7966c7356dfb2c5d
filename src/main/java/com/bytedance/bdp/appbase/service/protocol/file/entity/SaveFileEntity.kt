/*
 * Pairs a save request of a file path and a temp file path with a result holding a result type, a
 * saved path and an error path.
 */
package com.bytedance.bdp.appbase.service.protocol.file.entity

import com.bytedance.bdp.appbase.context.service.operate.sync.ResultType
class SaveFileEntity {
    data class Request(
        @JvmField val filePath: String,
        @JvmField val tempFilePath: String
    ) {
        override fun toString(): String {
            return "SaveFileEntity.Request(filePath='$filePath', tempFilePath=$tempFilePath)"
        }
    }

    class Result : BaseResult {
        var savedFilePath: String? = null
        /**
         * No constructor sets errorPath, so it is only assigned after construction, and toString
         * leaves it out.
         */
        var errorPath: String? = null

        constructor(type: ResultType) : super(type)

        constructor(type: ResultType, savedFilePath: String) : this(type) {
            this.savedFilePath = savedFilePath
        }

        override fun toString(): String {
            return "SaveFileEntity.Result(type=$type, savedFilePath='$savedFilePath')"
        }
    }

}
