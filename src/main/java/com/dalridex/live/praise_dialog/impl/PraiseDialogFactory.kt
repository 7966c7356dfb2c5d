package com.dalridex.live.praise_dialog.impl

import com.bytedance.praisedialoglib.c.a_2
import com.bytedance.praisedialoglib.c.b_2
import com.bytedance.praisedialoglib.c.c_2
import com.bytedance.praisedialoglib.c.d_2
import com.bytedance.praisedialoglib.c.e
import com.bytedance.praisedialoglib.c.f
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Each getter builds a new instance on every call unless a patch supplies one. Patch results are
 * cast to the declared type, so a patch returning another type fails with ClassCastException.
 */
class PraiseDialogFactory : c_2 {

    companion object {
        // Redirect set by Robust hot-fix patches
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun a(): e {
        val result = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            patchRedirect,
            false,
            22422
        )
        if (result.isSupported) return result.result as e
        return PraiseDialogNetworkImpl()
    }

    override fun b(): a_2 {
        val result = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            patchRedirect,
            false,
            22423
        )
        if (result.isSupported) return result.result as a_2
        return PraiseDialogHostImpl()
    }

    override fun d(): d_2 {
        val result = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            patchRedirect,
            false,
            22424
        )
        if (result.isSupported) return result.result as d_2
        return PraiseDialogNoopImpl()

    }

    override fun e(): b_2 {
        val result = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            patchRedirect,
            false,
            22425
        )
        if (result.isSupported) return result.result as b_2
        return PraiseDialogIoExecutor()
    }

    /**
     * Always null with no patch hook, so callers must cope with a missing f.
     */
    override fun c(): f? {
        return null
    }
}
