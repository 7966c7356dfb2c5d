package com.dalridex.live.uploader

import com.bytedance.npy_student_api.service.StudentApi
import com.bytedance.npy_student_api.v1_misc_get_vcloud_sign.Pb_NpyStudentApiMiscGetVcloudSignV1
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.threadpool.PrekScheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The upload sign of the file store, asked of the backend before each upload.
 */
object UploadHelper {

    /**
     * Gives the backend's sign data to callback on the main thread; null when the request fails
     * or the backend refuses it.
     */
    fun getUploaderToken(callback: (Pb_NpyStudentApiMiscGetVcloudSignV1.VcloudSignData?) -> Unit) {
        StudentApi.getVcloudSign(Pb_NpyStudentApiMiscGetVcloudSignV1.GetVcloudSignV1Request())
            .subscribeOn(PrekScheduler.network())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                callback(if (response.errNo == 0) response.data else null)
            }, { error ->
                LogDelegator.e("UploadHelper", error, "get upload sign failed")
                callback(null)
            })
    }
}
