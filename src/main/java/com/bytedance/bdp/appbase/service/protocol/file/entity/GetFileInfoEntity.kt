/*
 * Request and result types for getFileInfo. A request names a path, whether it is a FILE or a DIR,
 * and an optional digest algorithm.
 */
package com.bytedance.bdp.appbase.service.protocol.file.entity

import com.bytedance.bdp.appbase.context.service.operate.sync.ResultType
class GetFileInfoEntity {

    enum class FileType {
        FILE, DIR
    }

    data class Request(
        @JvmField val filePath: String,
        @JvmField val fileType: FileType,
        @JvmField val digestAlgorithm: String?
    ) {
        override fun toString(): String {
            return "GetFileInfoEntity.Request(filePath='$filePath', fileType=$fileType, digestAlgorithm=$digestAlgorithm)"
        }
    }

    class Result: BaseResult {

        /**
         * Stays null when the single-argument constructor is used. Callers must tell "no list"
         * apart from an empty list.
         */
        var fileInfoList: List<FileInfo>? = null

        constructor(type: ResultType) : super(type)

        constructor(type: ResultType, fileInfoList: List<FileInfo>) : this(type) {
            this.fileInfoList = fileInfoList
        }

        override fun toString(): String {
            return "GetFileInfoEntity.Result(type=$type, fileInfoList=$fileInfoList)"
        }
    }

    /**
     * The digest is nullable, matching the nullable digestAlgorithm in the request.
     */
    data class FileInfo(
        @JvmField val path: String,
        @JvmField val createTime: Long,
        @JvmField val size: Long,
        @JvmField val digest: String?
    ) {

        override fun toString(): String {
            return "FileInfo(path='$path', createTime=$createTime, size=$size, digest=$digest)"
        }
    }
}
