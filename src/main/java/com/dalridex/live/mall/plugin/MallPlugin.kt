/*
 * Implements MallApi by forwarding page launches to MallActivity.launch and by building the main
 * mall URL that the main page loads.
 */
package com.dalridex.live.mall.plugin

import android.content.Context
import com.dalridex.live.biz_api.mall_api.MallApi
import com.dalridex.live.biz_api.setting_api.SettingApiDelegate
import com.dalridex.live.components.network.NetworkConst
import com.dalridex.live.mall.activity.MallActivity

class MallPlugin : MallApi {

    // region Public
    override fun launchMallPage(context: Context, enterFrom: String, museumIsOpen: Boolean) {
        // 跳转到商城主页面
        MallActivity.launch(context, MallPageType.MAIN_PAGE, enterFrom, museumIsOpen)
    }

    /**
     * enterFrom and museumIsOpen keep their defaults here because the detail URL uses neither.
     */
    override fun launchGoodsDetailPage(context: Context, pendantId: String) {
        MallActivity.launch(context, MallPageType.DETAIL_PAGE, pendantId = pendantId)
    }

    /**
     * Passing museumIsOpen false with enterFrom "home" yields base +
     * "/student/mobile/v2/mall?support_exchange_lottie=1&sound=" + the setting +
     * "&enter_from=home"; enterFrom is appended unencoded.
     */
    override fun getMallUrl(museumIsOpen: Boolean, enterFrom: String): String {
        val sb = StringBuilder()
        sb.append("${NetworkConst.getBaseUrl()}/student/mobile/")
        sb.append(if (museumIsOpen) "v3" else "v2")
        sb.append("/mall?")

        sb.append("support_exchange_lottie=1")

        sb.append("&sound=").append(SettingApiDelegate.isSoundEffectOpen())
        sb.append("&enter_from=").append(enterFrom)

        return sb.toString()
    }
    // endregion
}
