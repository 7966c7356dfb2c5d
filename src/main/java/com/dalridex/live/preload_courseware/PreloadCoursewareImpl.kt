package com.dalridex.live.preload_courseware

import android.util.Log
import com.bytedance.npy_student_api.service.StudentApi
import com.bytedance.npy_student_api.v1_preload_course_list.Pb_NpyStudentApiPreloadCourseListV1.PreloadRoomListV1Request
import com.dalridex.live.courseware_api.ClassroomCoursewareDelegate
import com.dalridex.live.preload_courseware_api.PreloadClassCourseApi
import io.reactivex.schedulers.Schedulers

/**
 * Asks the student backend which rooms are coming up and hands their ids, with the auth token it
 * returns, to the classroom courseware service, which fetches and caches their courseware.
 */
class PreloadCoursewareImpl : PreloadClassCourseApi {

    override fun preload() {
        StudentApi.preloadRoomList(PreloadRoomListV1Request())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                val info = response?.data ?: return@subscribe
                val roomIds = info.rooms?.mapNotNull { it.roomId?.takeIf { id -> id.isNotEmpty() } } ?: emptyList()
                Log.d(TAG, "preload rooms $roomIds")
                if (roomIds.isNotEmpty()) {
                    ClassroomCoursewareDelegate.preloadRoom(roomIds, info.authInfo?.authToken ?: "")
                }
            }, { throwable ->
                Log.e(TAG, "preload room list failed", throwable)
            })
    }

    companion object {
        private const val TAG = "PreloadCourseware"
    }
}
