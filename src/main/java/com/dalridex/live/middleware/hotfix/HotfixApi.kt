/*
 * Service contract for hotfix patch state and remote patch loading.
 */
package com.dalridex.live.middleware.hotfix

import com.bytedance.news.common.service.manager.IService

interface HotfixApi : IService {
    fun isWork(): Boolean
    fun getPatchMd5(): String
    fun getName(): String
    fun getLocalPath(): String
    fun loadRemotePatch()
}
