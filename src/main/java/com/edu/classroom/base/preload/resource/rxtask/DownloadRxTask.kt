/*
 * Streams one HTTP download into a temp file inside emit, then renames it to the target. The loop
 * calls waitWhilePaused before each read, and that is where pause and stop from other threads take
 * effect. onPause only sets a flag, while onResume and onStop wake the waiting loop through lock.
 * Every failure, a stop included, deletes the temp file and ends the Single with a
 * DownloadTaskException.
 */
package com.edu.classroom.base.preload.resource.rxtask

import com.bytedance.ttnet.TTNetInit
import com.edu.classroom.base.preload.resource.PreloadLog
import io.reactivex.SingleEmitter
import okhttp3.Request
import java.io.File
import java.io.IOException

/**
 * Downloads url into dirPath/fileName (through a ".tmp" file renamed when complete), reporting
 * the percent done as state changes. pause() holds the transfer until resume(); stop() ends it
 * with a [DownloadTaskException]. A refused request fails with its HTTP status as error code.
 */
class DownloadRxTask(
    private val url: String,
    private val fileName: String,
    private val dirPath: String,
    private val taskCallback: RxTaskCallback<File>? = null
) : RxTask<File>(taskCallback) {

    /**
     * Guards the wait and the wakeups. The flags are volatile so the loop sees changes made on
     * other threads.
     */
    private val lock = Object()
    @Volatile
    private var paused = false
    @Volatile
    private var stopped = false

    override fun emit(emitter: SingleEmitter<File>) {
        val target = File(dirPath, fileName)
        val temp = File(dirPath, "$fileName.tmp")
        try {
            File(dirPath).mkdirs()
            // use closes the response whether the body is read to the end or an exception leaves
            // early.
            TTNetInit.getOkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) {
                    throw DownloadTaskException(response.code(), "download $url failed: HTTP ${response.code()}")
                }
                val body = response.body() ?: throw DownloadTaskException(DownloadTaskException.ERROR_IO, "download $url: no body")
                // contentLength is -1 when the length is unknown, and then no progress is
                // reported.
                val length = body.contentLength()
                var done = 0L
                var lastPercent = -1
                body.byteStream().use { input ->
                    temp.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            waitWhilePaused()
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            done += read
                            if (length > 0) {
                                // Example: with a length of 200000 and 8192 bytes done this gives
                                // 4. The callback is posted only when the whole percent changes,
                                // so at most 101 times.
                                val percent = (done * 100 / length).toInt()
                                if (percent != lastPercent) {
                                    lastPercent = percent
                                    handler.post { taskCallback?.onStateChanged(percent) }
                                }
                            }
                        }
                    }
                }
            }
            // Any earlier copy is removed first. If the rename still fails, the exception is
            // caught below and the temp file deleted.
            if (target.exists()) target.delete()
            if (!temp.renameTo(target)) throw DownloadTaskException(DownloadTaskException.ERROR_IO, "rename to $target failed")
            emitter.onSuccess(target)
        } catch (e: DownloadTaskException) {
            temp.delete()
            // tryOnError does not pass the error to RxJava's global handler when the subscriber
            // has already gone.
            emitter.tryOnError(e)
        } catch (e: IOException) {
            temp.delete()
            PreloadLog.error("DownloadRxTask - $url", e)
            emitter.tryOnError(DownloadTaskException(DownloadTaskException.ERROR_IO, e.message ?: "io error", e))
        }
    }

    private fun waitWhilePaused() {
        synchronized(lock) {
            // Loops because wait can return without a notify; a stop also ends the wait.
            while (paused && !stopped) lock.wait()
        }
        // Checked after the wait, so a stop during a pause or between reads ends the transfer with
        // ERROR_STOPPED.
        if (stopped) throw DownloadTaskException(DownloadTaskException.ERROR_STOPPED, "download $url stopped")
    }

    override fun onPause() {
        // Needs no lock, since the loop reads the flag before its next read.
        paused = true
    }

    override fun onResume() {
        synchronized(lock) {
            paused = false
            lock.notifyAll()
        }
    }

    override fun onStop() {
        synchronized(lock) {
            stopped = true
            lock.notifyAll()
        }
    }
}
