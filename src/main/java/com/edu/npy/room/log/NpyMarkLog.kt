/*
 * Marking logger, a single object on ClassroomLogger named "mark". Both methods return early when
 * an installed Robust patch claims the call through PatchProxy. Otherwise they pass a fixed event
 * name and the caller's Bundle, which may be null, to i.
 */
package com.edu.npy.room.log

import android.os.Bundle
import com.edu.room.base.feedback.ClassroomLogger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 批改Log采集
 * */
object NpyMarkLog : ClassroomLogger("mark") {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 批改响应
     * */
    fun logMarkResponse(params: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf(params),
                this,
                changeQuickRedirect,
                false,
                15664
            ).isSupported
        ) {
            return
        }
        i("npy_mark_response", params)
    }

    /**
     * 图片上传结果
     * */
    fun logUploadImageResult(params: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf(params),
                this,
                changeQuickRedirect,
                false,
                15665
            ).isSupported
        ) {
            return
        }
        i("npy_upload_image_result", params)
    }
}
