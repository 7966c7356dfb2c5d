/*
 * Initializes the Frankie patch manager, then requests patches once a device ID is available. An
 * optional FrankieInitTaskHook brackets init with before and after, and may supply the config and
 * listener. Patches are refreshed at once if the tracker service already has a device ID;
 * otherwise a one-shot BdtrackerDataListener refreshes them on the next data change.
 * IFrankieService is registered last, whichever branch ran.
 */
package com.ss.android.init.tasks

import android.text.TextUtils
import com.bytedance.frankie.FrankieConfig
import com.bytedance.frankie.FrankieListener
import com.bytedance.frankie.FrankieManager
import com.bytedance.lego.init.task.InitTask
import com.bytedance.mpaas.applog.AppLogDataListener
import com.bytedance.mpaas.applog.IBdtrackerService
import com.bytedance.mpaas.log.MpaasLog
import com.bytedance.mpaas.service.MpaasServices
import com.bytedance.mpaas.frankie.IFrankieService
import com.bytedance.mpaas.hotfix.DefaultFrankieConfig
import com.bytedance.mpaas.hotfix.FrankieService
import com.bytedance.mpaas.monitor.MpaasMonitor
import com.bytedance.news.common.service.manager.ServiceManager
import com.bytedance.news.common.service.manager.locator.ServiceLocator
import com.meituan.robust.Patch

class FrankieInitTask : InitTask() {
    /**
     * Log tag used by the fallback listener below.
     */
    val tag: String = "FrankieInitTask"

    override fun run() {
        val hook = MpaasServices.getService(FrankieInitTaskHook::class.java)
        // 1. hook before
        hook?.before()

        // 2. config & listener
        val config: FrankieConfig? = hook?.getFrankieConfig()
        val listener: FrankieListener? = hook?.getFrankieListener()
        // Config and listener fall back independently. A hook that exists but returns null for one
        // of them gets DefaultFrankieConfig or the logging-only listener for that value.
        FrankieManager.getInstance().init(config ?: DefaultFrankieConfig(),
            listener ?: object : FrankieListener {
                override fun onFetched(response: String?) {
                    MpaasLog.debug(tag, "onPatchInfoResponse $response")
                }

                override fun onComplete(result: Boolean, patch: Patch?) {
                    MpaasLog.debug(tag, "onPatchResult result: $result, path:${patch?.getName()}")
                }

                override fun onFailure(status: Int, patchName: String?) {
                    MpaasLog.debug(tag, "onPatchDownloadResult status: $status, patchMd5:$patchName")
                }

                override fun onStart(exceptionLog: String?) {
                    MpaasLog.error(tag, "exceptionLog:$exceptionLog")
                }
            })

        // 3. hook after
        hook?.after()

        // 4. 记录 hook 类名
        hook?.let { MpaasMonitor.record(FrankieInitTaskHook::class.java.name) }

        // 5. 有设备ID时拉取补丁, 否则等待设备ID
        val bdtracker = ServiceLocator.getService(IBdtrackerService::class.java)
        // If the service lookup itself returns null, deviceId is null and the else branch's ?.
        // call does nothing, so this task requests no refresh.
        if (!TextUtils.isEmpty(bdtracker?.deviceId)) {
            FrankieManager.getInstance().refreshPatches()
        } else {
            bdtracker?.registerDataListener(BdtrackerDataListener(bdtracker))
        }

        // 6. FrankieService
        ServiceManager.registerService(IFrankieService::class.java, FrankieService())
    }

    /**
     * One-shot: refreshes patches on the first data change, then unregisters itself, so later
     * changes trigger no further refresh. The old and new values are not checked.
     */
    class BdtrackerDataListener(private val service: IBdtrackerService?) : AppLogDataListener {
        override fun onDataChanged(oldValue: String?, uniqueId: String?) {
            // 拉取补丁
            FrankieManager.getInstance().refreshPatches()
            // 监听注销
            service?.unregisterDataListener(this)
        }
    }
}
