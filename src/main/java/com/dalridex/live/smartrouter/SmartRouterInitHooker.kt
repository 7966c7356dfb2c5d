package com.dalridex.live.smartrouter

import com.bytedance.router.SmartRouter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.smartrouter.login.LoginRouteInterceptor
import com.ss.android.init.tasks.SmartRouterInitTaskHook

class SmartRouterInitHooker : SmartRouterInitTaskHook {

    override fun hook(): Boolean {
        return false
    }

    override fun before() {
    }

    override fun after() {
        // When a patch claims this call, the body is skipped and no LoginRouteInterceptor reaches
        // the router. Each unpatched call builds a fresh interceptor.
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 23746).isSupported) {
            return
        }
        SmartRouter.addInterceptor(LoginRouteInterceptor())
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
