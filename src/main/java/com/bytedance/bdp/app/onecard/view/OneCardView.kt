/*
 * Wraps a single LynxView in a FrameLayout that creates it on first use. create only stores the
 * builder. The first call to addLynxViewClient, setImageInterceptor or renderTemplate builds the
 * view, using a default builder when none was set, and adds it to fill this layout.
 * sendGlobalEvent does not create the view, so events sent before any of those calls are dropped.
 */
package com.bytedance.bdp.app.onecard.view

import com.lynx.react.bridge.JavaOnlyArray
import com.lynx.tasm.LynxView
import com.lynx.tasm.LynxViewBuilder
import com.lynx.tasm.LynxViewClient
import com.lynx.tasm.behavior.ImageInterceptor

/**
 * OneCard 独立的 View 载体
 */
class OneCardView(
    context: android.content.Context,
    attrs: android.util.AttributeSet? = null
) : android.widget.FrameLayout(context, attrs) {

    companion object {
        fun create(
            context: android.content.Context,
            lynxViewBuilder: LynxViewBuilder
        ): OneCardView {
            return OneCardView(context).also {
                it.lynxViewBuilder = lynxViewBuilder
            }
        }
    }

    var lynxView: LynxView? = null
    var lynxViewBuilder: LynxViewBuilder? = null

    /**
     * 懒加载创建 LynxView
     */
    private fun ensureLynxView(): LynxView {
        // Later calls reuse the stored view, so a builder assigned after first use has no effect.
        if (lynxView != null) return lynxView!!
        val builder = lynxViewBuilder ?: LynxViewBuilder()
        val view = builder.build(context) ?: LynxView(context)
        
        // 添加到 FrameLayout
        if (view.parent == null) {
            // The view is added only when it has no parent, because Android throws when adding a
            // view that already has one.
            addView(view, LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            ))
        }
        lynxView = view
        return view
    }

    /**
     * 添加 LynxViewClient 以接收生命周期回调
     */
    fun addLynxViewClient(client: LynxViewClient) {
        ensureLynxView().addLynxViewClient(client)
    }

    /**
     * 设置图片拦截器
     */
    fun setImageInterceptor(interceptor: ImageInterceptor) {
        ensureLynxView().setImageInterceptor(interceptor)
    }

    /**
     * 渲染模板
     */
    fun renderTemplate(data: ByteArray, url: String?, templateAssetsPath: String) {
        ensureLynxView().renderTemplateWithBaseUrl(data, url, templateAssetsPath)
    }

    /**
     * 发送全局事件
     */
    fun sendGlobalEvent(eventName: String, params: JavaOnlyArray) {
        lynxView?.sendGlobalEvent(eventName, params)
    }
}
