/*
 * Declares three launch entry points of a class module as a service interface. ClassModuleDelegate
 * looks up the registered implementation through the service manager and forwards calls to it.
 * Each launch can report back through an optional ClassModuleCallback.
 */
package com.dalridex.live.class_module_api

import android.content.Context
import com.bytedance.news.common.service.manager.IService

interface ClassModuleApi: IService {

    /**
     * The callback defaults to null, so callers that don't need the outcome can leave it out.
     */
    fun launchExpandVideo(context: Context,
                          classId: String,
                          enterFrom: String,
                          level: String,
                          liveOrReplay: Int,
                          callback:ClassModuleCallback? = null)

    fun launchPreStudy(context: Context,
                       classId: String,
                       enterFrom: String,
                       level: String,
                       deployId: Long,
                       reviewPattern: Boolean,
                       liveOrReplay: Int,
                       callback:ClassModuleCallback? = null)

    fun launchExercise(context: Context,
                       classId: String,
                       enterFrom: String,
                       liveOrReplay: Int,
                       callback:ClassModuleCallback? = null)
}
