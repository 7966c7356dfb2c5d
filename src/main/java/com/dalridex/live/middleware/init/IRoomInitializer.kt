/*
 * Service contract for initializing the room with the Application.
 */
package com.dalridex.live.middleware.init

import android.app.Application
import com.bytedance.news.common.service.manager.IService

interface IRoomInitializer : IService {
    fun initRoom(application: Application)
}
