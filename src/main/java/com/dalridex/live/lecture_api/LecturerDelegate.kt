package com.dalridex.live.lecture_api

import android.content.Context
import com.bytedance.news.common.service.manager.ext.ServiceManagerExt

/**
 * Forwards to the LecturerApi implementation looked up once, on first use; a null lookup throws
 * there.
 */
object LecturerDelegate : LecturerApi {
    private val delegate: LecturerApi = ServiceManagerExt.getService(LecturerApi::class)!!

    override fun launchLecturer(context: Context, classId: String, moduleType: Int, enterFrom: String) =
        delegate.launchLecturer(context, classId, moduleType, enterFrom)

    override fun launchPaperHomework(context: Context, classId: String, moduleType: Int, enterFrom: String) =
        delegate.launchPaperHomework(context, classId, moduleType, enterFrom)
}
