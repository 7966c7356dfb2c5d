package com.edu.classroom.base.webview

import com.bytedance.sdk.bridge.b_2
import com.bytedance.sdk.bridge.e
import com.bytedance.sdk.bridge.j
import com.bytedance.sdk.bridge.js.auth.c_2
import com.bytedance.sdk.bridge.js.auth.d_2
import com.bytedance.sdk.bridge.js.auth.g
import com.bytedance.sdk.bridge.js.auth.i
import com.bytedance.sdk.bridge.js.b.a_2
import com.edu.classroom.base.webview.jsbridge.GlobalJsBridgeModuleImpl

object ClassroomWebViewManager {
    /**
     * Installs the bridge configuration with the "nativeapp" string, then the privilege service,
     * the authenticator and the global module, in that order.
     */
    fun init() {
        val bridgeConfig = b_2.a_2()
            .a(false)
            .a("nativeapp")
            .b(false)
            .a()
        e.a(bridgeConfig)
        a_2.a(true)
        a_2.a().add(d_2)
        c_2.a(JSBridgePrivilegeServiceImpl() as g)
        val authenticator = com.bytedance.sdk.bridge.js.auth.e.a()
            .a(i.a() as com.bytedance.sdk.bridge.auth.c_2)
        com.bytedance.sdk.bridge.js.b_2.a(authenticator as j)
        com.bytedance.sdk.bridge.js.b_2.a(GlobalJsBridgeModuleImpl)
    }
}
