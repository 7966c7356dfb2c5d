package com.ss.android.init.tasks

import com.bytedance.news.common.service.manager.IService

/**
 * Optional service around the init task: before, then hook() (true means the hook did the init
 * itself and the task's default init is skipped), then after.
 */
interface SmartRouterInitTaskHook : IService {
    fun before()
    fun hook(): Boolean
    fun after()
}
