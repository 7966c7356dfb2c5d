/*
 * Opens a mall goods detail page. The companion's open builds a web URL from the base URL, the
 * sound setting, the item id and the device id, then routes to the goods detail screen with that
 * URL under key_url. The activity adds a lazily created view lookup cache and wraps its lifecycle
 * callbacks in trace calls around the superclass behaviour.
 */
package com.dalridex.live.mall.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent
import com.bytedance.router.SmartRouter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.biz_api.setting_api.SettingApiDelegate
import com.dalridex.live.components.context.NpyApkConfigDelegate
import com.dalridex.live.components.network.NetworkConst
import java.util.HashMap

class GoodsDetailActivity : MallBaseActivity() {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun open(context: Context, pendantId: String) {

            // When PatchProxy reports the call as supported, open returns without building the URL
            // or routing.
            if (PatchProxy.proxy(arrayOf<Any>(context, pendantId), this, changeQuickRedirect, false, 20567).isSupported) {
                return
            }

            // The query carries the sound-effect setting, pendantId as props_id and the server
            // device id; pendantId is inserted as given, without escaping.
            val url = "${NetworkConst.getBaseUrl()}/student/mobile/v2/mall-detail?sound=${SettingApiDelegate.isSoundEffectOpen()}&props_id=$pendantId&did=${NpyApkConfigDelegate.serverDeviceId}"
            SmartRouter.buildRoute(context, "//mall/goods_detail").withParam("key_url", url).open()
        }
    }

    private var viewCache: HashMap<Int, View?>? = null

    override fun findCachedViewById(id: Int): View? {
        // A supported PatchProxy result supplies the view directly, bypassing the cache.
        val result = PatchProxy.proxy(arrayOf<Any>(id), this, changeQuickRedirect, false, 20565)
        if (result.isSupported) {
            return result.result as View?
        }

        // The map is created on first lookup. findViewById runs only when the id has no non-null
        // entry, so a view that is not found is searched again on every call.
        if (viewCache == null) viewCache = HashMap()
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Trace markers bracket the superclass call, with true before it and false after it.
        ActivityAgent.onTrace("com.dalridex.live.mall.activity.GoodsDetailActivity", "onCreate", true)
        super.onCreate(savedInstanceState)
        ActivityAgent.onTrace("com.dalridex.live.mall.activity.GoodsDetailActivity", "onCreate", false)
    }

    override fun onResume() {
        ActivityAgent.onTrace("com.dalridex.live.mall.activity.GoodsDetailActivity", "onResume", true)
        super.onResume()
        ActivityAgent.onTrace("com.dalridex.live.mall.activity.GoodsDetailActivity", "onResume", false)
    }

    override fun onStart() {
        ActivityAgent.onTrace("com.dalridex.live.mall.activity.GoodsDetailActivity", "onStart", true)
        super.onStart()
        ActivityAgent.onTrace("com.dalridex.live.mall.activity.GoodsDetailActivity", "onStart", false)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        ActivityAgent.onTrace("com.dalridex.live.mall.activity.GoodsDetailActivity", "onWindowFocusChanged", true)
        super.onWindowFocusChanged(hasFocus)
    }
}
