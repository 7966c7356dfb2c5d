/*
 * Streams the apk over HttpURLConnection into the file named by updater.apkUrl, writing and
 * counting each 8 KB chunk. It calls notifyProgress each time the whole percent changes. Failures
 * come out as exceptions: a non-2xx status or an I/O error becomes a RuntimeException, and the
 * cancelled flag raises InterruptedException between chunks. The connection is always
 * disconnected, and the file is returned only after the whole body has been written.
 */
package com.dalridex.live.update_impl.handler

import com.bytedance.app_updater.core.DownloadTask2
import com.bytedance.app_updater.model.UpdateInfo
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * Downloads the apk of an update to the updater's apk path, reporting progress in percent. A
 * cancelled task stops between chunks.
 */
class UpdateDownloadService : DownloadTask2() {

    override fun download(updateInfo: UpdateInfo): File {
        val target = File(updater.apkUrl)
        target.parentFile?.mkdirs()
        val connection = URL(updateInfo.downloadUrl).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = 15000
            connection.readTimeout = 15000
            // A non-2xx status throws before the output file is opened.
            if (connection.responseCode !in 200..299) {
                throw RuntimeException("download failed: HTTP " + connection.responseCode)
            }
            // contentLength is -1 when the server sends no length; then no progress is reported at
            // all.
            val total = connection.contentLength
            var done = 0L
            var lastProgress = -1
            connection.inputStream.use { input ->
                FileOutputStream(target).use { output ->
                    val buffer = ByteArray(8192)
                    var n = input.read(buffer)
                    while (n != -1) {
                        if (cancelled) {
                            throw InterruptedException("download cancelled")
                        }
                        output.write(buffer, 0, n)
                        done += n
                        if (total > 0) {
                            // Example: 4,200,000 of 8,400,000 bytes gives 50. Only a change of
                            // whole percent is reported, so one download makes about 100 calls.
                            val progress = (done * 100 / total).toInt()
                            if (progress != lastProgress) {
                                lastProgress = progress
                                notifyProgress(progress, updateInfo)
                            }
                        }
                        n = input.read(buffer)
                    }
                }
            }
        } catch (e: java.io.IOException) {
            throw RuntimeException(e)
        } finally {
            connection.disconnect()
        }
        return target
    }
}
