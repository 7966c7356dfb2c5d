package com.dalridex.live.hotfix

import com.bytedance.frankie.c_2
import com.bytedance.frankie.d_2
import com.bytedance.frankie.e
import com.meituan.robust.Patch
import com.dallaren.android.log.LogDelegator
import com.ss.android.init.tasks.FrankieInitTaskHook
import java.util.concurrent.TimeUnit

class FrankieInitTaskHooker : FrankieInitTaskHook {
    companion object {
        const val TAG: String = "FrankieLog"
    }

    override fun after() {
        LogDelegator.i(TAG, "初始化拉热修结束")
    }

    override fun before() {
        LogDelegator.i(TAG, "初始化热修拉取开始")
        // Passes three minutes in milliseconds, 180000.
        c_2.a().a(TimeUnit.MINUTES.toMillis(3))
    }

    /**
     * Returns null, so this hook supplies no config.
     */
    override fun getFrankieConfig(): e? {
        return null
    }

    /**
     * Each call returns a new listener. Its callbacks only log, except the patch result.
     */
    override fun getFrankieListener(): d_2 {
        return FrankieListener()
    }

    class FrankieListener : d_2 {
        override fun b(patchInfo: String?) {
            LogDelegator.i(TAG, "onPatchInfoResponse ${patchInfo}")
        }

        override fun a(status: Int, patchMd5: String?) {
            LogDelegator.i(
                TAG, "onPatchDownloadResult status: $status, patchMd5:$patchMd5"
            )
        }

        override fun a(exceptionLog: String?) {
            LogDelegator.e(TAG, "exceptionLog:$exceptionLog")
        }

        override fun a(result: Boolean, patch: Patch?) {
            LogDelegator.i(
                TAG,
                "onPatchResult result: $result, path:${patch?.name}"
            )
            // Stored whatever the result is, so a null patch clears the holder and isWork becomes
            // false.
            PatchHolder.patch = patch
        }

    }


}
