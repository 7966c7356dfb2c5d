/*
 * RxTask that unzips one archive into a parent directory and yields the folder named after the
 * archive, so pack.zip unzipped into /cache yields /cache/pack. The extraction runs synchronously
 * inside emit, so it stays on the io thread that RxTask subscribes on.
 */
package com.edu.classroom.base.preload.resource.rxtask

import com.bytedance.common.utility.io.FileUtils
import com.bytedance.geckox.utils.UnZipUtils
import com.edu.classroom.base.preload.resource.PreloadLog
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.io.File
import java.io.FileInputStream

class UnZipRxTask(private val zipFile: File, private val unzipToParentDir: File, callback: RxTaskCallback<File>) : RxTask<File>(callback) {
    private var disposable: Disposable? = null

    override fun emit(emitter: SingleEmitter<File>) {
        disposable = Single.create(SingleOnSubscribe<File> { singleEmitter ->
            val fileTarget = File(unzipToParentDir, zipFile.nameWithoutExtension)
            // use closes the stream whether the unzip returns or throws.
            FileInputStream(zipFile).use {
                UnZipUtils.unzip(it, unzipToParentDir.absolutePath)
                singleEmitter.onSuccess(fileTarget)
            }
        }).subscribe(Consumer {
            // The outer RxTask chain posts the success and complete messages for this result.
            emitter.onSuccess(it)
        }, Consumer {
            // On failure the whole unzipToParentDir is removed, a failed removal is only logged,
            // and the original error is then passed to the outer emitter.
            PreloadLog.error("UnZipRxTask try to unzip ${zipFile.absolutePath} to ${unzipToParentDir.absolutePath} is failed.", it)
            try {
                if (unzipToParentDir.exists()) FileUtils.removeDir(unzipToParentDir.absolutePath)
            } catch (e: Exception) {
                PreloadLog.error("UnZipRxTask remove dir failed.", e)
            }

            emitter.onError(it)
        })
    }
}
