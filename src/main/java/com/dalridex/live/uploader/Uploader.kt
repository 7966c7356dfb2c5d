package com.dalridex.live.uploader

import android.os.Handler
import android.os.Looper
import com.ss.bduploader.BDImageInfo
import com.ss.bduploader.BDImageUploader
import com.ss.bduploader.BDImageUploaderListener

/** One uploaded file: the local path and the uri the store keeps it under. */
data class UploadedFile(val path: String, val uri: String)

/**
 * Uploads local files to the file store with the sign from [UploadHelper].
 */
object Uploader {

    /**
     * callback gets the uploaded files in the order given and whether the upload failed, once, on
     * the main thread.
     */
    fun uploadFile(sign: String, paths: Array<String>, callback: (List<UploadedFile>, Boolean) -> Unit) {
        val main = Handler(Looper.getMainLooper())
        val uris = arrayOfNulls<String>(paths.size)
        val uploader = BDImageUploader()
        uploader.setFilePath(paths.size, paths)
        uploader.setTopSessionToken(sign)
        uploader.setListener(object : BDImageUploaderListener {
            override fun onNotify(what: Int, parameter: Long, info: BDImageInfo?) {
                when (what) {
                    BDImageUploader.MsgIsComplete -> if (info != null) {
                        uris[info.mFileIndex.toInt()] = info.mImageUri
                    } else {
                        // No info: every file is done.
                        uploader.close()
                        val files = paths.indices.filter { uris[it] != null }.map { UploadedFile(paths[it], uris[it]!!) }
                        main.post { callback(files, false) }
                    }
                    BDImageUploader.MsgIsFail -> {
                        uploader.close()
                        main.post { callback(emptyList(), true) }
                    }
                }
            }
        })
        uploader.start()
    }
}
