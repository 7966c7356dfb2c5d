/*
 * Supplies the praise dialog library with its dependencies: network, host, extra and executor
 * objects, each a fresh default implementation from this package on every call. Before building
 * one, each getter asks PatchProxy, and when it reports isSupported it returns the patch's result
 * cast to the expected interface instead. The optional dependency works differently: it is always
 * null and has no patch check.
 */
package com.dalridex.live.praise_dialog.impl

import com.bytedance.praisedialoglib.depend.IPraiseDialogHost
import com.bytedance.praisedialoglib.depend.IPraiseDialogExecutor
import com.bytedance.praisedialoglib.depend.IPraiseDialogDepend
import com.bytedance.praisedialoglib.depend.IPraiseDialogExtraDepend
import com.bytedance.praisedialoglib.depend.IPraiseDialogNetwork
import com.bytedance.praisedialoglib.depend.IPraiseDialogOptionalDepend
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PraiseDialogFactory : IPraiseDialogDepend {

    companion object {
        // Redirect set by Robust hot-fix patches
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun getNetwork(): IPraiseDialogNetwork {
        val result = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            patchRedirect,
            false,
            22422
        )
        // The cast expects the patch to return an IPraiseDialogNetwork; any other type fails here
        // with ClassCastException.
        if (result.isSupported) return result.result as IPraiseDialogNetwork
        return PraiseDialogNetworkImpl()
    }

    override fun getHost(): IPraiseDialogHost {
        val result = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            patchRedirect,
            false,
            22423
        )
        if (result.isSupported) return result.result as IPraiseDialogHost
        return PraiseDialogHostImpl()
    }

    override fun getExtraDepend(): IPraiseDialogExtraDepend {
        val result = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            patchRedirect,
            false,
            22424
        )
        if (result.isSupported) return result.result as IPraiseDialogExtraDepend
        // This class declares no members of its own, so the library gets the interface defaults
        // for every extra dependency.
        return PraiseDialogNoopImpl()

    }

    override fun getExecutor(): IPraiseDialogExecutor {
        val result = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            patchRedirect,
            false,
            22425
        )
        if (result.isSupported) return result.result as IPraiseDialogExecutor
        return PraiseDialogIoExecutor()
    }

    override fun getOptionalDepend(): IPraiseDialogOptionalDepend? {
        return null
    }
}
