/*
 * Request wrapper for accessFile that holds a single required path.
 */
package com.bytedance.bdp.appbase.service.protocol.file.entity

class AccessFileEntity {

    data class Request(
            @JvmField val filePath: String
    ) {
        override fun toString(): String {
            return "AccessFileEntity.Request(filePath='$filePath')"
        }
    }
}
