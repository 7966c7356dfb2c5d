package com.edu.classroom.rtc.manager

import android.annotation.SuppressLint
import android.content.Context
import com.edu.classroom.base.rxjava.async
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

/**
 * Effect resources are unpacked under filesDir, so they persist across launches.
 */
object EffectHelper {

    private const val EFFECT_FILE_NAME = "effect_resources.zip"
    private const val MODEL_FILE_NAME = "model"
    private const val SMOOTH_RES_NAME = "effect/smooth"
    private const val WHITEN_RES_NAME = "effect/whiten"

    fun getModelPath(context: Context): String = File(
        context.filesDir, MODEL_FILE_NAME
    ).absolutePath

    /**
     * Smooth and whiten paths point inside filesDir/effect, the folder the archive is unpacked
     * into.
     */
    fun getSmoothPath(context: Context): String = File(
        context.filesDir, SMOOTH_RES_NAME
    ).absolutePath

    fun getWhitenPath(context: Context): String = File(
        context.filesDir, WHITEN_RES_NAME
    ).absolutePath

    @SuppressLint("ThreadUsage", "CheckResult")
    fun initEffectRes(context: Context, callback: ((isSuccess: Boolean) -> Unit)?) {
        val file = File(getEffectFilePath(context, EFFECT_FILE_NAME))
        // The archive takes its own name only after it has been unpacked, so once it exists
        // setup counts as done and nothing is unpacked again.
        if (file.exists()) {
            callback?.invoke(true)
            return
        }
        // Anything thrown while copying or unpacking reaches the error consumer, which reports
        // false.
        Observable.create(ObservableOnSubscribe<Boolean> {
            val filePath = File(context.filesDir, "effect")

            // Copy the bundled archive out of the assets under a temporary name, unpack it into
            // the effect folder, and only then give it its own name
            if (!file.exists()) {
                val partFile = File(file.path + ".part")
                copyAssetFromAssets(context, EFFECT_FILE_NAME, partFile)
                ZipUtils.unzip(
                    partFile.absolutePath, filePath.absolutePath
                )
                partFile.renameTo(file)
            }
            it.onNext(true)
        }).async().subscribe(Consumer {
            callback?.invoke(true)
        }, Consumer {
            it.printStackTrace()
            callback?.invoke(false)
        })
    }

    private fun copyAssetFromAssets(context: Context, fileName: String, target: File) {
        var inputStream: InputStream? = null
        var fos: FileOutputStream? = null
        try {
            inputStream = context.assets.open(fileName)
            // Opening the output stream works because getEffectFilePath has already created the
            // parent folder of the archive, which the target shares.
            fos = FileOutputStream(target)
            val bytes = ByteArray(2048)
            var len = inputStream.read(bytes)
            // read returns -1 at end of stream; each chunk writes only the len bytes actually
            // read.
            while (-1 != len) {
                fos.write(bytes, 0, len)
                len = inputStream.read(bytes)
            }
        } finally {
            inputStream?.close()
            fos?.close()
        }
    }

    private fun getEffectFilePath(context: Context, fileName: String): String {
        // This has a side effect: the parent directory is created if missing.
        val path = context.filesDir.absolutePath + File.separator + fileName
        val file = File(path)
        val f = File(file.getParent())
        if (!f.exists()) {
            f.mkdirs()
        }
        return path
    }


}
