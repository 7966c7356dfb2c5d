/*
 * Hook interface: before receives the BdtrackerConfig, after takes no arguments.
 */
package com.ss.android.init.tasks

import com.bytedance.applog.BdtrackerConfig
import com.bytedance.news.common.service.manager.IService

interface BdtrackerInitTaskHook : IService {

    fun before(config: BdtrackerConfig)

    fun after()
}
