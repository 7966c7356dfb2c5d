/*
 * Buffers feedback log text in memory and writes it to logFile.txt in the default cache directory
 * when saveLog runs. The context getter, the buffer getter and both methods each check PatchProxy
 * first. If the patch reports isSupported, its result is used instead. saveLog removes any earlier
 * file before writing, so saving with an empty buffer leaves no file on disk.
 */
package com.edu.classroom.feedback

import android.content.Context
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.utils.EnvironmentUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.File
import java.io.FileOutputStream
import kotlin.text.Charsets

object FeedbackLogHelper {
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    private val appContext: Context
        get() {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 6559)
            return if (result.isSupported) {
                result.result as Context
            } else {
                ClassroomConfig.instance.context
            }
        }

    /**
     * The StringBuilder is created only on first access, and Kotlin's default lazy mode
     * synchronizes that creation.
     */
    private val cacheLogDelegate = lazy {
        StringBuilder()
    }

    private val cacheLog: StringBuilder
        get() {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 6560)
            return if (result.isSupported) {
                result.result as StringBuilder
            } else {
                cacheLogDelegate.value
            }
        }

    fun saveLog() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 6562).isSupported) {
            return
        }
        val logFile = getLogFile(appContext)
        if (logFile.exists()) {
            logFile.delete()
        }
        // When the buffer is empty nothing is written, so the file stays deleted.
        if (cacheLog.length > 0) {
            val str = cacheLog.toString()
            val bytes = str.toByteArray(Charsets.UTF_8)

            try {
                val fos = FileOutputStream(logFile)
                // use closes the stream even if write throws. The buffer is cleared only after a
                // successful write, so on failure its text stays for the next save. Any exception
                // is swallowed by the empty catch.
                fos.use { fos.write(bytes) }
                cacheLog.clear()
            } catch (e: Throwable) {
            }
        }

    }

    fun getLogFile(context: Context): File {
        val result = PatchProxy.proxy(arrayOf(context), this, patchRedirect, false, 6563)
        return if (result.isSupported) {
            result.result as File
        } else {
            // For a given context, the file name is fixed, so each save overwrites the same file.
            val fileDir = EnvironmentUtils.getDefaultCacheDirectory(context)
            val fileName = "logFile.txt"
            File(fileDir, fileName)
        }
    }
}
