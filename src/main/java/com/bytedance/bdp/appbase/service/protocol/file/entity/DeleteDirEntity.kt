/*
 * Request wrapper for deleteDir, holding a path and an explicit recursive flag.
 */
package com.bytedance.bdp.appbase.service.protocol.file.entity

class DeleteDirEntity {
    data class Request(
            @JvmField val dirPath: String,
            @JvmField val recursive: Boolean
    ) {
        override fun toString(): String {
            return "DeleteDirEntity.Request(dirPath='$dirPath', recursive=$recursive)"
        }
    }
}
