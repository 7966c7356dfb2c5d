/*
 * Hook with before and after callbacks around two stages: init, given an ApmConfig builder, and
 * start, given an ApmStartConfig builder.
 */
package com.ss.android.init.tasks

import com.bytedance.apm.config.ApmConfig
import com.bytedance.apm.config.ApmStartConfig
import com.bytedance.news.common.service.manager.IService

interface CommonMonitorInitTaskHook : IService {

    fun beforeInit(config: ApmConfig.Builder)

    fun afterInit()

    fun beforeStart(config: ApmStartConfig.Builder)

    fun afterStart()
}
