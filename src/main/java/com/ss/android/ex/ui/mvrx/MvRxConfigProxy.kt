/*
 * Forwards the context and debug-flag queries to the IMvRxConfig service, looked up once on first
 * use. A missing service makes the !! throw.
 */
package com.ss.android.ex.ui.mvrx

import android.content.Context
import com.bytedance.news.common.service.manager.ext.ServiceManagerExt
import com.ss.android.ex.ui.mvrx.interfaces.IMvRxConfig

object MvRxConfigProxy : IMvRxConfig {
    private val delegate: IMvRxConfig = ServiceManagerExt.getService(IMvRxConfig::class)!!

    override fun getContext(): Context {
        return delegate.getContext()
    }

    override fun isDebug(): Boolean {
        return delegate.isDebug()
    }
}
