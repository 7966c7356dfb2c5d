package com.bytedance.mpaas.service

import com.bytedance.news.common.service.manager.ServiceManager

/**
 * How the init tasks find their optional hook services: through the app's ServiceManager; null
 * when no implementation is known.
 */
object MpaasServices {
    @JvmStatic
    fun <T> getService(cls: Class<T>): T? = ServiceManager.getService(cls)
}
