/*
 * Replaces the OneCard view service at priority 10000 so that each card view gets monitoring
 * attached. It first builds the view through the base implementation. It then points a
 * LynxViewProvider at that view's Lynx view and registers the monitor module on the view's
 * builder. Finally it registers the Lynx view with LynxMonitor.
 */
package com.edu.classroom.card.config

import android.content.Context
import com.bytedance.android.monitor.lynx.jsb.LynxMonitorModule
import com.bytedance.android.monitor.lynx.LynxMonitor
import com.bytedance.android.monitor.lynx.LynxMonitorConfig
import com.bytedance.android.monitor.lynx.jsb.LynxViewProvider
import com.bytedance.android.monitor.webview.DefaultWebViewMonitor
import com.bytedance.bdp.app.onecard.view.OneCardView
import com.bytedance.bdp.app.onecard.view.OneCardViewService
import com.bytedance.bdp.app.onecard.view.OneCardViewServiceImpl
import com.bytedance.bdp.bdpbase.annotation.BdpServiceImpl
import com.lynx.tasm.LynxViewBuilder
import com.lynx.tasm.LynxViewClient
import com.lynx.tasm.behavior.ImageInterceptor

@BdpServiceImpl(
    services = [OneCardViewService::class],
    priority = 10000
)
class EduCardServiceImpl: OneCardViewServiceImpl() {
    override fun createOneCardView(
            context: Context,
            lynxViewBuilder: LynxViewBuilder,
            lynxViewClient: LynxViewClient,
            behaviors: ImageInterceptor?,
    ): OneCardView {
        val oneCardView = super.createOneCardView(context, lynxViewBuilder, lynxViewClient, behaviors)
        val monitorModule = LynxViewProvider()
        monitorModule.setView(oneCardView?.lynxView)
        // The provider is passed as the module's parameter, so the module reaches this view
        // through it.
        oneCardView?.lynxViewBuilder?.registerModule("hybridMonitor", LynxMonitorModule::class.java, monitorModule)
        oneCardView?.lynxView?.run {
            // This runs only when the view has a Lynx view, and it uses a default web view
            // monitor.
            LynxMonitor.registerLynxView(this, LynxMonitorConfig("", DefaultWebViewMonitor()))
        }
        return oneCardView
    }
}
