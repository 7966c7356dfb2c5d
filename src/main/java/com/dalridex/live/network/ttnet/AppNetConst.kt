/*
 * Supplies the base URL, returning BOE_BASE_URL when NpyApkConfigDelegate.isUseBoe is true and
 * BASE_URL otherwise; the flag is read on every call. getInst exposes the object to Java callers
 * as a static method.
 */
package com.dalridex.live.network.ttnet

import com.dalridex.live.components.context.NpyApkConfigDelegate
import com.dalridex.live.components.network.INetworkConst

object AppNetConst : INetworkConst {
    private const val BASE_URL = "https://app.example"
    private const val BOE_BASE_URL = "https://staging.example"

    override fun getBaseUrl(): String {
        return if (NpyApkConfigDelegate.isUseBoe) BOE_BASE_URL else BASE_URL
    }

    @JvmStatic
    fun getInst(): AppNetConst = this
}
