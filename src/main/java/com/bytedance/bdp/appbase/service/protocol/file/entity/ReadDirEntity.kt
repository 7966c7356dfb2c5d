/*
 * Pairs a directory-read request carrying one path with a result holding a result type and an
 * optional list of names.
 */
package com.bytedance.bdp.appbase.service.protocol.file.entity

import com.bytedance.bdp.appbase.context.service.operate.sync.ResultType
class ReadDirEntity {
    class Result : BaseResult {
        var fileList: List<String>? = null

        constructor(type: ResultType) : super(type)

        /**
         * Delegates to the type-only constructor, then sets fileList; otherwise fileList stays
         * null.
         */
        constructor(type: ResultType, fileList: List<String>) : this(type) {
            this.fileList = fileList
        }

        override fun toString(): String {
            return "Result(type=$type, fileList=$fileList)"
        }
    }

    data class Request(@JvmField val dirPath: String) {
        override fun toString(): String {
            return "ReadDirEntity.Request(dirPath='$dirPath')"
        }
    }
}
