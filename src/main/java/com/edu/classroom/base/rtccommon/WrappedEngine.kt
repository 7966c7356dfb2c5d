/*
 * Immutable value holder for an app id, online flag, SDK proxy engine, its handler provider,
 * preload flag and creation time.
 */
package com.edu.classroom.base.rtccommon

import com.edu.classroom.compat.IOnerSDKProxy

data class WrappedEngine(
    @JvmField val appId: String,
    @JvmField val onLine: Boolean,
    @JvmField val engine: IOnerSDKProxy,
    @JvmField val proxyEngineHandler: IOnerProxyEngineHandlerProvider,
    @JvmField val preload: Boolean,
    @JvmField val createTime: Long,
)
