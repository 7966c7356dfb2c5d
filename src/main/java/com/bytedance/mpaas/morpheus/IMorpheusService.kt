package com.bytedance.mpaas.morpheus

import com.bytedance.news.common.service.manager.IService

/**
 * The plug-ins the Morpheus loader reports to the host: plug-in package name to version code.
 */
interface IMorpheusService : IService {
    fun getPluginInfoMap(): Map<String, Int>
}
