/*
 * Declares the mall service, which builds the mall page address and opens mall or goods pages.
 */
package com.dalridex.live.biz_api.mall_api

import android.content.Context
import com.bytedance.news.common.service.manager.IService

interface MallApi : IService {
    /**
     * 获取商城的页面地址
     */
    fun getMallUrl(museumIsOpen: Boolean, enterFrom: String): String

    /**
     * 跳转商品详情页
     */
    fun launchGoodsDetailPage(context: Context, pendantId: String)

    /**
     * 跳转商城页面
     */
    fun launchMallPage(context: Context, enterFrom: String, museumIsOpen: Boolean)
}
