package com.bytedance.news.common.service.manager.ext

import com.bytedance.news.common.service.manager.ServiceManager
import kotlin.reflect.KClass

/**
 * Kotlin access to ServiceManager by KClass.
 */
object ServiceManagerExt {
    @JvmStatic
    fun <T : Any> getService(cls: KClass<T>): T? = ServiceManager.getService(cls.java)
}

fun <T : Any> getService(cls: KClass<T>): T? = ServiceManagerExt.getService(cls)
