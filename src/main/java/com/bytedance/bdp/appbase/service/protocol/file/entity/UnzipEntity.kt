/*
 * Carries an unzip request as a zip file path and a target path, both non-null strings.
 */
package com.bytedance.bdp.appbase.service.protocol.file.entity

class UnzipEntity {

    data class Request(@JvmField val zipFilePath: String, @JvmField val targetPath: String) {
        override fun toString(): String {
            return "Request(zipFilePath='$zipFilePath', targetPath='$targetPath')"
        }
    }

}
