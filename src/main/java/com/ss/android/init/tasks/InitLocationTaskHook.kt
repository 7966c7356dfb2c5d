/*
 * Optional service whose methods run right before and after location init.
 */
package com.ss.android.init.tasks

import com.bytedance.news.common.service.manager.IService

interface InitLocationTaskHook : IService {
    fun before()

    fun after()
}
