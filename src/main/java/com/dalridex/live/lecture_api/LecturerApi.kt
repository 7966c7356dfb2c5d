package com.dalridex.live.lecture_api

import android.content.Context
import com.bytedance.news.common.service.manager.IService

/**
 * Opens the lecturer page (module 909) and the paper homework page (module 908) of a class.
 */
interface LecturerApi : IService {
    fun launchLecturer(context: Context, classId: String, moduleType: Int, enterFrom: String)

    fun launchPaperHomework(context: Context, classId: String, moduleType: Int, enterFrom: String)
}
