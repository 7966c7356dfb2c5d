/*
 * Hook service around VideoShop setup; hook() returning true skips the default initialisation.
 */
package com.ss.android.init.tasks

import com.bytedance.news.common.service.manager.IService

interface VideoShopInitTaskHook: IService {

    fun before()

    fun hook(): Boolean

    fun after()

}
