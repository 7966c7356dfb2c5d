package com.ss.android.ex.ui.mvrx.interfaces

import android.content.Context
import com.bytedance.news.common.service.manager.IService

/**
 * What the MvRx base classes need from the app: its context and whether it is a debug build.
 */
interface IMvRxConfig : IService {
    fun getContext(): Context

    fun isDebug(): Boolean
}
