/*
 * Persists the current package md5 for a group as a JSON object under the "md5" key, in
 * basePath/reqTypes/groupId/current.json. readMd5 yields null when that file does not exist.
 * writeMd5 clears anything in the way, creates parent directories, then overwrites the file.
 */
package com.bytedance.bdp.app.onecard.meta

import org.json.JSONObject
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.OutputStreamWriter

open class MetaMd5Store {
    open fun readMd5(basePath: String, reqTypes: String, groupId: String): String? {
        val current = getMetaFile(basePath, reqTypes, groupId)
        val json = ArchiveUtils.readJson(openIfExists(current))
        return json?.optString("md5")
    }

    open fun writeMd5(basePath: String, token: String, groupId: String, md5: String) {
        val json = JSONObject()
        json.put("md5", md5)
        val metaFilePathObj = getMetaFile(basePath, token, groupId)
        // A directory sitting at the meta file's path would make the output stream fail, so it is
        // removed recursively first.
        if (metaFilePathObj.exists() && !metaFilePathObj.isFile) {
            metaFilePathObj.deleteRecursively()
        }
        if (!metaFilePathObj.exists()) {
            metaFilePathObj.parentFile?.mkdirs()
            metaFilePathObj.createNewFile()
        }
        writeJson(metaFilePathObj, json)
    }

    private fun getMetaFile(basePath: String, reqTypes: String, groupId: String) =
        File(basePath).resolve(reqTypes).resolve(groupId).resolve("current.json")


    private fun writeJson(file: File, json: JSONObject) {
        try {
            // I/O errors are swallowed, so callers get no signal that the md5 was not recorded.
            BufferedWriter(OutputStreamWriter(FileOutputStream(file))).use { bw -> bw.write(json.toString()) }
        } catch (e: Exception) {
        }
    }

    private fun openIfExists(file: File): FileInputStream? {
        return if (file.exists()) FileInputStream(file) else null
    }
}
