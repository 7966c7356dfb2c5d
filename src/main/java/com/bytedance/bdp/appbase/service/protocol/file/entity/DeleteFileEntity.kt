/*
 * Request wrapper for deleteFile that holds one required file path.
 */
package com.bytedance.bdp.appbase.service.protocol.file.entity

class DeleteFileEntity {

    data class Request(
            @JvmField val filePath: String
    ) {
        override fun toString(): String {
            return "DeleteFileEntity.Request(filePath='$filePath')"
        }
    }
}
