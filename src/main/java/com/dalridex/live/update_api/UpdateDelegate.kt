/*
 * Forwards update requests to the IUpdateService implementation that ServiceManagerExt returns
 * when this object first initialises; a missing implementation throws there.
 */
package com.dalridex.live.update_api

import android.content.Context
import com.bytedance.news.common.service.manager.ext.ServiceManagerExt

object UpdateDelegate : IUpdateService {
    private val delegate: IUpdateService = ServiceManagerExt.getService(IUpdateService::class)!!

    override fun updateApp(context: Context, isNeedShowNoUpdateDialog: Boolean) {
        delegate.updateApp(context, isNeedShowNoUpdateDialog)
    }
}
