/*
 * Implements ClassroomCoursewareApi by logging each call through NpyCourseCommonLog and passing it
 * on to CoursewareProvider, which does the actual work. preloadRoom also writes the room and token
 * into the shared ClassroomConfig singleton and starts preloading the common Cocos resources.
 */
package com.edu.classroom.npy.courseware_ui.impl

import android.content.Context
import android.os.Bundle
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.courseware.api.provider.CoursewareProvider
import com.edu.classroom.courseware.api.provider.keynote.lego.cocos.preload.CommonResourceManager
import com.edu.classroom.npy.courseware_ui.log.NpyCourseCommonLog
import com.dalridex.live.courseware_api.ClassroomCoursewareApi
import edu.drariza.page.CommonResourceSrc
import edu.drariza.page.CommonResourceType

class ClassroomCoursewareImpl : ClassroomCoursewareApi {

    override fun cleanAllResource(onSuccess: (Boolean) -> Unit) {
        NpyCourseCommonLog.i("npy_cocos_preload_clean")
        CoursewareProvider.checkResourcesReady(onSuccess)
    }

    override fun getResourceSize(context: Context, result: (Long) -> Unit) {
        NpyCourseCommonLog.i("npy_cocos_preload_size")
        // The size callback is handed straight to the provider; this class never calls it itself.
        CoursewareProvider.getResourceSize(context, result)
    }

    override fun preloadRoom(roomIdList: List<String>, token: String) {
        // Only the first room id becomes the configured room, and an empty list leaves the
        // configured room unchanged. The token is overwritten on every call, even with an empty
        // string.
        roomIdList.takeIf { it.isNotEmpty() }?.get(0)?.let {
            ClassroomConfig.getInstance().setRoomId(it)
        }
        ClassroomConfig.getInstance().setToken(token)
        NpyCourseCommonLog.i("npy_cocos_preload_trigger", Bundle().apply {
            putStringArrayList("roomIdList", ArrayList(roomIdList))
            // the token itself is not written to the log
            putString("token", if (token.isEmpty()) "" else "***")
        })
        // The whole list goes to the provider, and then the common Cocos resources are registered
        // with an empty list for the NPY source. The config is written before both of these calls.
        CoursewareProvider.preloadRoom(roomIdList)
        CommonResourceManager.registerAndPreloadResources(
            emptyList(), CommonResourceType.CommonResourceTypeCocos, CommonResourceSrc.CommonResourceSrcNPY
        )
    }
}
