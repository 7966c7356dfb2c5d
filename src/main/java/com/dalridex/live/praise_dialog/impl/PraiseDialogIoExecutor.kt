/*
 * Runs the praise dialog library's background work by scheduling each Runnable directly on
 * PrekScheduler's io scheduler, unless a patch claims the call through PatchProxy first, in which
 * case the runnable is not scheduled here.
 */
package com.dalridex.live.praise_dialog.impl

import com.bytedance.praisedialoglib.depend.IPraiseDialogExecutor
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.threadpool.PrekScheduler

class PraiseDialogIoExecutor : IPraiseDialogExecutor {

    companion object {
        // Redirect set by Robust hot-fix patches
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun execute(runnable: Runnable) {
        if (PatchProxy.proxy(arrayOf<Any>(runnable), this, patchRedirect, false, 22421).isSupported) {
            return
        }
        PrekScheduler.io().scheduleDirect(runnable)
    }
}
