/*
 * Configures the JS bridge SDK for classroom pages. It builds a non-debug config with the
 * nativeapp schema and initialises the bridge manager. It then turns on authorisation by adding
 * the auth filter, a privilege service and a privilege-based authenticator, and finally registers
 * the global bridge module. ClassroomWebView's companion calls init once, when that class is first
 * initialised.
 */
package com.edu.classroom.base.webview

import com.bytedance.sdk.bridge.BridgeConfig
import com.bytedance.sdk.bridge.BridgeManager
import com.bytedance.sdk.bridge.BridgeAuthenticator
import com.bytedance.sdk.bridge.js.auth.JsBridgeAuthManager
import com.bytedance.sdk.bridge.js.auth.JsAuthFilter
import com.bytedance.sdk.bridge.js.auth.JsBridgePrivilegeService
import com.bytedance.sdk.bridge.js.auth.PrivilegeAuthStrategy
import com.bytedance.sdk.bridge.js.delegate.JsBridgeDelegate
import com.edu.classroom.base.webview.jsbridge.GlobalJsBridgeModuleImpl

object ClassroomWebViewManager {
    fun init() {
        val bridgeConfig = BridgeConfig.Builder()
            .isDebug(false)
            .setSchema("nativeapp")
            .isCompatiblePreLoadWebview(false)
            .build()
        BridgeManager.init(bridgeConfig)
        JsBridgeDelegate.setAuthEnabled(true)
        JsBridgeDelegate.getFilters().add(JsAuthFilter.INSTANCE)
        JsBridgeAuthManager.setPrivilegeService(JSBridgePrivilegeServiceImpl() as JsBridgePrivilegeService)
        val authenticator = com.bytedance.sdk.bridge.js.auth.JsBridgeAuthenticator.getInstance()
            .setStrategy(PrivilegeAuthStrategy.getInstance() as com.bytedance.sdk.bridge.auth.AuthStrategy)
        com.bytedance.sdk.bridge.js.JsBridgeManager.setAuthenticator(authenticator as BridgeAuthenticator)
        com.bytedance.sdk.bridge.js.JsBridgeManager.registerModule(GlobalJsBridgeModuleImpl)
    }
}
