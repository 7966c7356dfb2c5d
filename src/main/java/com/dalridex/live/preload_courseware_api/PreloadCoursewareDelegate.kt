/*
 * Singleton that forwards preload() to the registered implementation; the lookup runs on the
 * object's first access, and the !! throws there if no implementation is found.
 */
package com.dalridex.live.preload_courseware_api

import com.bytedance.news.common.service.manager.ext.ServiceManagerExt

object PreloadCoursewareDelegate : PreloadClassCourseApi {
    private val serviceDelegate: PreloadClassCourseApi = ServiceManagerExt.getService(PreloadClassCourseApi::class)!!
    override fun preload() {
        serviceDelegate.preload()
    }
}
