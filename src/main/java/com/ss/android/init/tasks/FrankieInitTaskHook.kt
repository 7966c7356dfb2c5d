/*
 * Hook around Frankie init: before and after bracket it, and either getter may return null to keep
 * the task's default.
 */
package com.ss.android.init.tasks

import com.bytedance.frankie.FrankieConfig
import com.bytedance.frankie.FrankieListener
import com.bytedance.news.common.service.manager.IService

interface FrankieInitTaskHook : IService {
    fun before()
    fun after()
    fun getFrankieConfig(): FrankieConfig?
    fun getFrankieListener(): FrankieListener?
}
