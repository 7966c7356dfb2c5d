/*
 * Passes each mall call through to the MallApi implementation found by
 * ServiceManagerExt.getService when the object is first used.
 */
package com.dalridex.live.biz_api.mall_api

import android.content.Context
import com.bytedance.news.common.service.manager.ext.ServiceManagerExt

object MallApiDelegate : MallApi {
    /**
     * A null lookup makes the !! throw while the object initializes, so no method can run.
     */
    private val delegate: MallApi = ServiceManagerExt.getService(MallApi::class)!!

    override fun getMallUrl(museumIsOpen: Boolean, enterFrom: String): String {
        return delegate.getMallUrl(museumIsOpen, enterFrom)
    }

    override fun launchGoodsDetailPage(context: Context, pendantId: String) {
        delegate.launchGoodsDetailPage(context, pendantId)
    }

    override fun launchMallPage(context: Context, enterFrom: String, museumIsOpen: Boolean) {
        delegate.launchMallPage(context, enterFrom, museumIsOpen)
    }

}
