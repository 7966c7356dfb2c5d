/*
 * Service contract; implementations do their preloading when preload() is invoked.
 */
package com.dalridex.live.preload_courseware_api

import com.bytedance.news.common.service.manager.IService

interface PreloadClassCourseApi : IService {

    fun preload()

}
