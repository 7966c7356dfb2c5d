/*
 * Carries a rename request as an old path and a new path, both non-null strings.
 */
package com.bytedance.bdp.appbase.service.protocol.file.entity

class RenameFileEntity {
    data class Request(@JvmField val oldPath: String, @JvmField val newPath: String) {
        override fun toString(): String {
            return "Request(oldPath='$oldPath', newPath='$newPath')"
        }
    }

}
