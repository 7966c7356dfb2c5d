package com.dalridex.live.lecturer

import android.content.Context
import com.dalridex.live.lecture_api.LecturerApi
import com.dalridex.live.lecturer.activity.LecturerActivity

/**
 * Both pages are the lecturer screen; the module type (909 lecturer, 908 paper homework) picks
 * the report it shows.
 */
class LecturerPlugin : LecturerApi {
    override fun launchLecturer(context: Context, classId: String, moduleType: Int, enterFrom: String) {
        LecturerActivity.launch(context, classId, moduleType, enterFrom)
    }

    override fun launchPaperHomework(context: Context, classId: String, moduleType: Int, enterFrom: String) {
        LecturerActivity.launch(context, classId, moduleType, enterFrom)
    }
}
