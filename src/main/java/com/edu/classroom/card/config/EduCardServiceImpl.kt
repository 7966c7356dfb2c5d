package com.edu.classroom.card.config

import android.content.Context
import com.bytedance.android.monitor.lynx.jsb.LynxMonitorModule
import com.bytedance.android.monitor.lynx.jsb.a_2
import com.bytedance.bdp.app.onecard.view.OneCardViewService
import com.bytedance.bdp.app.onecard.view.b_2
import com.bytedance.bdp.app.onecard.view.c_2
import com.bytedance.bdp.bdpbase.annotation.BdpServiceImpl
import com.lynx.tasm.behavior.h
import com.lynx.tasm.o
import com.lynx.tasm.p

@BdpServiceImpl(
    services = [OneCardViewService::class],
    priority = 10000
)
class EduCardServiceImpl: c_2() {
    override fun createOneCardView(
            context: Context,
            lynxViewBuilder: o,
            lynxViewClient: p,
            behaviors: h?,
    ): b_2? {
        // super may return null; every later step is null-safe and is then skipped.
        val oneCardView = super.createOneCardView(context, lynxViewBuilder, lynxViewClient, behaviors)
        val monitorModule = a_2()
        // monitorModule is bound to the card's lynxView before it is registered with the builder.
        monitorModule.a(oneCardView?.lynxView)
        // Callers look up the module by the exact name "hybridMonitor", so renaming it breaks
        // those lookups.
        oneCardView?.lynxViewBuilder?.a("hybridMonitor", LynxMonitorModule::class.java, monitorModule)
        oneCardView?.lynxView?.run {
            com.bytedance.android.monitor.h.a_2.a(this, com.bytedance.android.monitor.lynx.b.b_2("", com.bytedance.android.monitor.webview.h()))
        }
        return oneCardView
    }
}
