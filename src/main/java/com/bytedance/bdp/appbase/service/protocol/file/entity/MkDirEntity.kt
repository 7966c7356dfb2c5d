/*
 * Request wrapper for makeDir, holding a directory path and a recursive flag.
 */
package com.bytedance.bdp.appbase.service.protocol.file.entity

class MkDirEntity {
    data class Request(
            @JvmField val dirPath: String,
            @JvmField val recursive: Boolean
    ) {
        override fun toString(): String {
            return "MkDirEntity.Request(dirPath='$dirPath', recursive=$recursive)"
        }
    }
}
