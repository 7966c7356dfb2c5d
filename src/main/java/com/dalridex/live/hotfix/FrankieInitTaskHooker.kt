/*
 * Hooks the hot-fix initialisation. before and after log around the fetch, and before also sets
 * FrankieManager's fetch interval. The nested listener logs each patch callback. Only onComplete
 * changes state: it writes into the shared PatchHolder singleton that HotfixImpl reads, so the
 * latest qualifying completion decides what HotfixImpl reports.
 */
package com.dalridex.live.hotfix

import com.bytedance.frankie.FrankieConfig
import com.bytedance.frankie.FrankieManager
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
        // TimeUnit converts 3 minutes to 180000 ms for the fetch interval.
        FrankieManager.getInstance().setFetchIntervalMillis(TimeUnit.MINUTES.toMillis(3))
    }

    override fun getFrankieConfig(): FrankieConfig? {
        return null
    }

    override fun getFrankieListener(): com.bytedance.frankie.FrankieListener {
        return FrankieListener()
    }

    class FrankieListener : com.bytedance.frankie.FrankieListener {
        override fun onFetched(patchInfo: String?) {
            LogDelegator.i(TAG, "onPatchInfoResponse ${patchInfo}")
        }

        override fun onFailure(status: Int, patchMd5: String?) {
            LogDelegator.i(
                TAG, "onPatchDownloadResult status: $status, patchMd5:$patchMd5"
            )
        }

        override fun onStart(exceptionLog: String?) {
            LogDelegator.e(TAG, "exceptionLog:$exceptionLog")
        }

        /**
         * A failed result with a non-null patch leaves the previously held patch in place.
         */
        override fun onComplete(result: Boolean, patch: Patch?) {
            LogDelegator.i(
                TAG,
                "onPatchResult result: $result, path:${patch?.name}"
            )
            // Stored only when applied; a null patch still clears the holder and isWork becomes
            // false.
            if (result || patch == null) PatchHolder.patch = patch
        }

    }


}
