/*
 * Initializes the video library with the launching application, then sets its debug flag from the
 * app's debug mode.
 */
package com.ss.android.init.tasks

import com.bytedance.lego.init.task.InitTask
import com.bytedance.mpaas.app.LaunchApplication
import com.bytedance.mpaas.util.MpaasUtils
import com.ss.android.videoshop.api.VideoShop

class VideoShopInitTasks: InitTask() {
    override fun run() {
        VideoShop.init(LaunchApplication.sApplication)
        VideoShop.setDebug(MpaasUtils.isDebugMode(LaunchApplication.sApplication))
    }
}
