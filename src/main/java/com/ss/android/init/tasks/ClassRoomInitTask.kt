/*
 * Passes the application object from NpyApkConfigDelegate to RoomInitializerDelegate.initRoom,
 * bracketed by start and end debug logs.
 */
package com.ss.android.init.tasks

import com.bytedance.lego.init.task.InitTask
import com.dalridex.live.components.context.NpyApkConfigDelegate
import com.dalridex.live.middleware.init.RoomInitializerDelegate
import com.dallaren.android.log.LogDelegator

class ClassRoomInitTask : InitTask() {
    override fun run() {
        LogDelegator.d("", "ClassRoomInitTask start")
        RoomInitializerDelegate.initRoom(NpyApkConfigDelegate.application)
        LogDelegator.d("", "ClassRoomInitTask end")
    }
}
