/*
 * Declares a service contract for starting an app update from a Context.
 */
package com.dalridex.live.update_api

import android.content.Context
import com.bytedance.news.common.service.manager.IService

interface IUpdateService: IService {

    fun updateApp(context: Context, isNeedShowNoUpdateDialog: Boolean = false)
}
