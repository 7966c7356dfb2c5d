/*
 * Helpers for reading a stream into bytes, unpacking a zip stream into a directory, hashing bytes
 * to a lowercase hex MD5 string, and parsing a stream as a JSON object. Before writing, extractZip
 * checks each entry's path with isInsideDir. md5Hex formats the digest with toHex, which passes
 * every byte through parseIntSafe. The read, hash and JSON helpers turn failures into null, while
 * extractZip throws IOException.
 */
package com.bytedance.bdp.app.onecard.meta

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.security.MessageDigest
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

import org.json.JSONObject

object ArchiveUtils {
    /**
     * Closes the given stream when done. An empty stream and a failed read both return null, so a
     * caller cannot tell them apart.
     */
    fun readBytes(inputStream: InputStream): ByteArray? {
        return try {
            BufferedInputStream(inputStream).use { input ->
                ByteArrayOutputStream().use { output ->
                    input.copyTo(output)
                    val bytes = output.toByteArray()
                    if (bytes.isNotEmpty()) bytes else null
                }
            }
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Reads entries in order from the stream's current position and leaves the zip stream open. On
     * the first entry outside saveDir it throws, and files already written stay on disk.
     */
    @Throws(IOException::class)
    fun extractZip(saveDir: File, inputStream: ZipInputStream, mapper: EntryPathMapper?) {
        var entry: ZipEntry? = inputStream.nextEntry

        while (entry != null) {
            val rawName = entry.name

            // The mapped name decides where the entry lands and what gets checked, but the error
            // message reports the raw name.
            val entryName = mapper?.mapPath(rawName) ?: rawName
            val saveFile = File(saveDir, entryName)
            // Canonical paths resolve "..", so an entry such as "../x" falls outside saveDir and
            // fails here before anything is created.
            if (!isInsideDir(saveDir, saveFile)) {
                throw IOException("Zip entry is outside of the target dir: $rawName")
            }

            // A name ending in "/" is treated as a directory entry and only creates folders.
            if (!entryName.endsWith("/")) {
                val parent = saveFile.parentFile
                if (parent != null && !parent.exists()) {
                    parent.mkdirs()
                }
                // An existing file is not skipped: FileOutputStream truncates it and it is
                // overwritten.
                if (!saveFile.exists()) {
                    saveFile.createNewFile()
                }
                FileOutputStream(saveFile).use { fileOutput ->
                    BufferedOutputStream(fileOutput).use { output ->
                        val buffer = ByteArray(8192)
                        var length: Int
                        // On a ZipInputStream, read returns -1 at the end of the current entry,
                        // not at the end of the archive.
                        while (inputStream.read(buffer).also { length = it } != -1) {
                            output.write(buffer, 0, length)
                        }
                    }
                }
            } else {
                saveFile.mkdirs()
            }

            // Skips any unread data of this entry so that nextEntry starts at the following one.
            inputStream.closeEntry()
            entry = inputStream.nextEntry
        }
    }

    @Throws(IOException::class)
    private fun isInsideDir(dir: File, file: File): Boolean {
        val dirPath = dir.canonicalPath
        val filePath = file.canonicalPath
        // The trailing separator keeps a sibling from matching by prefix. For example, dir
        // "/data/app" gives prefix "/data/app/", so "/data/app2/x" is rejected.
        val prefix = if (dirPath.endsWith(File.separator)) dirPath else dirPath + File.separator
        // Equality lets an entry whose mapped name resolves to the directory itself pass.
        return filePath == dirPath || filePath.startsWith(prefix)
    }

    /**
     * Null or empty input returns null, not the digest of empty data.
     */
    fun md5Hex(bytes: ByteArray?): String? {
        return try {
            if (bytes != null && bytes.isNotEmpty()) {
                val digest = MessageDigest.getInstance("MD5")
                digest.update(bytes)
                toHex(*digest.digest())
            } else null
        } catch (e: Exception) {
            null
        }
    }

    fun toHex(vararg bytes: Byte): String {
        val hexDigits = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')
        val chars = CharArray(bytes.size * 2)
        var index = 0
        for (byte in bytes) {
            // Maps a signed byte to 0..255. For example, -1 becomes 255 and 16 stays 16.
            val value = if (byte < 0) byte + 256 else byte.toInt()
            // The value is always 0..255 here, so the string round trip never yields -1.
            val parsed = parseIntSafe(value)
            // The high nibble selects the first digit and the low nibble the second. For example,
            // 255 gives "ff" and 10 gives "0a".
            chars[index++] = hexDigits[parsed ushr 4]
            chars[index++] = hexDigits[parsed and 0xf]
        }
        return String(chars)
    }

    /**
     * Parses obj's string form as an Int and returns -1 if that fails.
     */
    fun parseIntSafe(obj: Any): Int {
        var result = -1
        try {
            result = obj.toString().toInt()
        } catch (_: NumberFormatException) {
        }
        return result
    }

    fun readJson(stream: InputStream?): JSONObject? {
        if (stream == null) return null
        return try {
            // Decodes with the platform default charset and closes the stream after reading all of
            // it.
            val text = BufferedReader(InputStreamReader(stream)).use { it.readText() }
            JSONObject(text)
        } catch (_: Exception) {
            null
        }
    }
}
