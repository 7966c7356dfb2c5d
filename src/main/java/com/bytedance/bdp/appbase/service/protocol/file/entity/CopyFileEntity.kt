/*
 * Request wrapper for copyFile, holding non-null source and destination path strings.
 */
package com.bytedance.bdp.appbase.service.protocol.file.entity

class CopyFileEntity {

    data class Request(
            @JvmField val srcPath: String,
            @JvmField val destPath: String
    ) {
        override fun toString(): String {
            return "CopyFileEntity.Request(srcPath='$srcPath', destPath='$destPath')"
        }
    }
}
