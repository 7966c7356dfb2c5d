package com.bytedance.android.monitor.lynx.jsb

import com.lynx.tasm.LynxView
import java.lang.ref.WeakReference

/**
 * Hands the monitor module the Lynx view it serves; held weakly, so the module does not keep a
 * closed card alive.
 */
class LynxViewProvider {
    private var viewRef: WeakReference<LynxView>? = null

    fun setView(view: LynxView?) {
        viewRef = view?.let { WeakReference(it) }
    }

    fun getView(): LynxView? = viewRef?.get()
}
