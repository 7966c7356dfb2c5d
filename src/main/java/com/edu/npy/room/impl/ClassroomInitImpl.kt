/*
 * Prepares the classroom module by installing SSNetworkClient as the default NetworkClient, then
 * running ClassroomInitializer and setting up logging.
 */
package com.edu.npy.room.impl

import android.app.Application
import com.bytedance.common.utility.NetworkClient
import com.edu.npy.room.init.ClassroomInitializer
import com.edu.npy.room.log.NpyClassroomLog
import com.edu.npy.room.net.SSNetworkClient
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.middleware.init.IRoomInitializer

class ClassroomInitImpl : IRoomInitializer {
    override fun initRoom(application: Application) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(application),
                this,
                changeQuickRedirect,
                false,
                14099
            ).isSupported
        ) {
            return
        }
        // The client is installed before ClassroomInitializer runs, so any request made during
        // that init uses it.
        NetworkClient.setDefault(SSNetworkClient())

        ClassroomInitializer.init(application)
        NpyClassroomLog.logInit()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
