/*
 * Service hook interface: before receives the AgileLogger LogConfig, after takes no arguments.
 */
package com.ss.android.init.tasks

import com.bytedance.news.common.service.manager.IService
import com.ss.android.agilelogger.AgileLogger

interface ALogInitTaskHook : IService {
    fun before(config: AgileLogger.LogConfig)
    fun after()
}
