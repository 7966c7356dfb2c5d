/*
 * Optional service that may edit the plugin config builder before it is built, then runs after
 * init.
 */
package com.ss.android.init.tasks

import com.bytedance.mira.MiraConfig
import com.bytedance.news.common.service.manager.IService

interface MiraParamsInitTaskHook : IService {
    fun before(configBuilder: MiraConfig.Builder)
    fun after()
}
