package com.edu.classroom.base.imagex

import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.imagex.api.ImageXApi
import com.ss.bduploader.BDImageInfo
import com.ss.bduploader.BDImageUploader
import com.ss.bduploader.BDImageUploaderListener
import edu.drariza.common.ErrNo
import edu.drariza.common.GetImageXUploadTokenRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** One uploaded image: the local file and the address it was stored under. */
data class UploadedImage(val path: String, val url: String)

/**
 * Uploads the classroom's local images (screenshots for feedback) to the image store: it asks
 * the backend for an upload token, then hands the files to the image uploader. onSuccess gets the
 * images in the order given, onFail a message; both on the main thread. No files: success at once.
 */
object RoomImageUploadHelper {

    @JvmStatic
    fun uploadImages(
        paths: Array<String>,
        onSuccess: (List<UploadedImage>) -> Unit,
        onFail: (String) -> Unit
    ) {
        if (paths.isEmpty()) {
            onSuccess(emptyList())
            return
        }
        ClassroomConfig.get().retrofit.create(ImageXApi::class.java)
            .getImageToken(GetImageXUploadTokenRequest.Builder().build())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.err_no != ErrNo.SUCCESS) {
                    onFail("get upload token failed: ${response.err_tips}")
                } else {
                    upload(paths, response.token, onSuccess, onFail)
                }
            }, { onFail("get upload token failed: ${it.message}") })
    }

    private fun upload(
        paths: Array<String>,
        token: String?,
        onSuccess: (List<UploadedImage>) -> Unit,
        onFail: (String) -> Unit
    ) {
        val urls = arrayOfNulls<String>(paths.size)
        val uploader = BDImageUploader()
        uploader.setFilePath(paths.size, paths)
        uploader.setTopSessionToken(token)
        uploader.setListener(object : BDImageUploaderListener {
            override fun onNotify(what: Int, parameter: Long, info: BDImageInfo?) {
                when (what) {
                    BDImageUploader.MsgIsComplete -> {
                        if (info != null) {
                            urls[info.mFileIndex.toInt()] = info.mImageUri
                        } else {
                            uploader.close()
                            onSuccess(paths.indices.filter { urls[it] != null }
                                .map { UploadedImage(paths[it], urls[it]!!) })
                        }
                    }
                    BDImageUploader.MsgIsFail -> {
                        uploader.close()
                        onFail("upload failed: $parameter")
                    }
                }
            }
        })
        uploader.start()
    }
}
