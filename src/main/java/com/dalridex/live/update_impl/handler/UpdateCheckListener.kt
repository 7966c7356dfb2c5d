/*
 * Verifies a downloaded apk for the updater library. canInstall needs the file to exist and to
 * pass isFileValid. isFileValid accepts any existing file when the update info carries no md5;
 * otherwise it hashes the file and compares the result.
 */
package com.dalridex.live.update_impl.handler

import android.content.Context
import com.bytedance.app_updater.core.ApkVerifier
import com.bytedance.app_updater.model.UpdateInfo
import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest

/**
 * Checks a downloaded apk before it is installed: it must exist, and match the md5 the server
 * gave (when it gave one).
 */
class UpdateCheckListener : ApkVerifier {
    override fun canInstall(context: Context, filePath: String, info: UpdateInfo): Boolean {
        return File(filePath).exists() && isFileValid(context, filePath, info)
    }

    override fun isFileValid(context: Context, filePath: String, info: UpdateInfo): Boolean {
        val file = File(filePath)
        if (!file.exists()) {
            return false
        }
        val expected = info.md5
        if (expected.isNullOrEmpty()) {
            return true
        }
        // The file is read in 8 KB chunks, so the apk is never held in memory whole.
        val digest = MessageDigest.getInstance("MD5")
        FileInputStream(file).use { input ->
            val buffer = ByteArray(8192)
            var n = input.read(buffer)
            while (n != -1) {
                digest.update(buffer, 0, n)
                n = input.read(buffer)
            }
        }
        // Each byte becomes two lowercase hex digits, 32 characters in all. Comparing without
        // regard to case lets an uppercase md5 from the server match.
        val actual = digest.digest().joinToString("") { "%02x".format(it) }
        return actual.equals(expected, ignoreCase = true)
    }
}
