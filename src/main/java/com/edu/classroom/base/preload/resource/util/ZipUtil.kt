/*
 * Extracts a zip archive entry by entry and reports progress as a percentage of the archive's
 * total uncompressed size. UnZipOnSubscribe does the work as an RxJava source. It keeps its
 * streams and its result in Ref.ObjectRef boxes, which can be shared with the consumers.
 * UnZipErrorConsumer can therefore report the first entry's file, or null when the failure came
 * before that file was set. UnZipSuccessConsumer and UnZipErrorConsumer both forward the outcome
 * to a ZipCallback.
 */
package com.edu.classroom.base.preload.resource.util

import com.edu.classroom.base.preload.resource.PreloadLog
import com.edu.classroom.base.preload.resource.rxtask.ZipCallback
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.Consumer
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipInputStream
import kotlin.jvm.internal.Ref

object ZipUtil {

    /**
     * When withZipName is false the archive's own folder prefix is dropped, so for res.zip the
     * entry res/img/a.png becomes img/a.png; when it is true the name is kept.
     */
    private fun resolveEntryPath(zipFile: File, entity: ZipEntry, withZipName: Boolean): String {
        val pureName = zipFile.name.getPureName()
        return entity.name.replace(pureName + "/", if (withZipName) "$pureName/" else "")
    }

    /**
     * Sums the uncompressed sizes of the non-directory entries listed in the archive; this total
     * is the denominator of the progress.
     */
    private fun computeTotalSize(zipFile: File): Long {
        var targetSize = 0L
        ZipFile(zipFile).use { zf ->
            zf.entries().iterator().forEach {
                if (it.isDirectory) return@forEach
                targetSize += it.size
            }
        }
        println("targetSize = $targetSize")
        return targetSize
    }

    class UnZipOnSubscribe(
        inputStreamRef: Ref.ObjectRef<FileInputStream?>,
        zipFile: File,
        zipInputStreamRef: Ref.ObjectRef<ZipInputStream?>,
        withZipName: Boolean,
        targetDir: File?,
        resultFileRef: Ref.ObjectRef<File?>,
        callback: ZipCallback?
    ) : SingleOnSubscribe<File> {

        private val inputStreamRef = inputStreamRef
        private val zipFile = zipFile
        private val zipInputStreamRef = zipInputStreamRef
        private val withZipName = withZipName
        private val targetDir = targetDir
        private val resultFileRef = resultFileRef
        private val callback = callback

        /**
         * Rejects entries whose canonical path leaves targetDir, or the working directory when
         * targetDir is null. The trailing separator on the prefix keeps /out2/x from passing for
         * the base /out.
         */
        private fun resolveEntryFile(entity: ZipEntry): File {
            val file = File(targetDir, resolveEntryPath(zipFile, entity, withZipName))
            val base = (targetDir ?: File("")).canonicalFile
            val canonical = file.canonicalFile
            val prefix = if (base.path.endsWith(File.separator)) base.path else base.path + File.separator
            if (canonical != base && !canonical.path.startsWith(prefix)) {
                throw IOException("Zip entry is outside of the target directory: ${entity.name}")
            }
            return file
        }

        @Throws(Exception::class)
        override fun subscribe(emitter: SingleEmitter<File>) {
            try {
                inputStreamRef.element = FileInputStream(zipFile)
                zipInputStreamRef.element = ZipInputStream(inputStreamRef.element)

                val targetSize = computeTotalSize(zipFile)
                // Without withZipName, targetDir must be non-null; the null check throws inside
                // the try and reaches the emitter as an error.
                val dir = if (withZipName) File(targetDir, zipFile.nameWithoutExtension) else targetDir!!
                // The size comparison is strict, so a folder exactly as large as the archive's
                // content is extracted again.
                if (dir.exists()) {
                    // Reuse an earlier extraction that is already larger than the archive's content
                    if (FileUtil.getFileSize(dir.absolutePath) > targetSize) {
                        PreloadLog.debug("This zip is already exists. Reuse.")
                        emitter.onSuccess(dir)
                        // The return still runs finally, so the opened stream is also closed on
                        // the reuse path.
                        return
                    }
                }

                var entity = zipInputStreamRef.element!!.nextEntry
                val buff = ByteArray(1024)

                // The first entry's file becomes the result, and it is also what the error
                // consumer reports.
                resultFileRef.element = resolveEntryFile(entity)
                var n: Int = 0
                var readSize = 0
                while (entity != null) {
                    val currentFile = resolveEntryFile(entity)
                    if (!entity.isDirectory) {
                        currentFile.parentFile.mkdirs()
                        val fileOutputStream = FileOutputStream(currentFile)
                        try {
                            while (zipInputStreamRef.element!!.read(buff).also { n = it } > 0) {
                                fileOutputStream.write(buff, 0, n)
                                readSize += n
                                // Percent of the bytes written so far, so 512 of 2048 bytes gives
                                // 25.0.
                                val progress = readSize * 1f / targetSize * 100
                                callback?.onProgress(progress)
                            }
                        } finally {
                            fileOutputStream.close()
                        }
                    } else {
                        currentFile.mkdirs()
                    }
                    entity = zipInputStreamRef.element!!.nextEntry
                }
                emitter.onSuccess(resultFileRef.element!!)
            } catch (e: Exception) {
                emitter.onError(e)
                e.printStackTrace()
            } finally {
                // Closing the ZipInputStream also closes the FileInputStream it wraps; the ?.
                // skips the close when opening failed.
                zipInputStreamRef.element?.close()
            }
        }

    }

    /**
     * Adapts an Rx error to ZipCallback.onError and passes whatever file resultFileRef holds at
     * that moment.
     */
    class UnZipErrorConsumer(private val callback: ZipCallback?, private val resultFileRef: Ref.ObjectRef<File?>) : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            handleError(t)
        }

        fun handleError(e: Throwable) {
            callback?.onError(resultFileRef.element, e)
        }
    }

    class UnZipSuccessConsumer(private val callback: ZipCallback?) : Consumer<File> {
        override fun accept(t: File) {
            handleSuccess(t)
        }

        fun handleSuccess(data: File) {
            PreloadLog.debug("Unzip success!!! ")
            callback?.onSuccess(data)
        }
    }
}
