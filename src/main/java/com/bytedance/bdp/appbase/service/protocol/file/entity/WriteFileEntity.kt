/*
 * Carries a write request: a file path, untyped nullable data, and a required non-null encoding
 * string.
 */
package com.bytedance.bdp.appbase.service.protocol.file.entity

class WriteFileEntity {
    data class Request(@JvmField val filePath: String, @JvmField val data: Any?, @JvmField val encoding: String) {
        override fun toString(): String {
            return "Request(filePath='$filePath', data=$data, encoding='$encoding')"
        }
    }
}
