/*
 * Offers toast, modal and action sheet display to an app context by forwarding each request to the
 * host's BdpHostBaseUIService, obtained from BdpManager. Toast calls go through BdpPool.runOnMain
 * and return nothing. Modal and action sheet calls run inline and return a BaseOperateResult,
 * because they need the current activity and fail without one.
 */
package com.bytedance.bdp.appbase.ui.contextservice

import com.bytedance.bdp.appbase.base.bdptask.BdpPool
import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.context.service.ContextService
import com.bytedance.bdp.appbase.context.service.operate.sync.BaseOperateResult
import com.bytedance.bdp.bdpbase.manager.BdpManager
import com.bytedance.bdp.serviceapi.defaults.ui.BdpHostBaseUIService
import com.bytedance.bdp.serviceapi.defaults.ui.listener.BdpShowActionSheetCallback
import com.bytedance.bdp.serviceapi.defaults.ui.listener.BdpShowModalCallback
import com.bytedance.bdp.serviceapi.defaults.ui.model.BdpModalConfig

open class BasicUiService(context: BdpAppContext) : ContextService<BdpAppContext>(context) {
    open fun showToast(
        title: String?,
        icon: String?,
        duration: Long,
        image: String?
    ) {
        // The toast is handed to BdpPool.runOnMain. When no activity is current, the application
        // context is passed instead.
        BdpPool.runOnMain {
            BdpManager.getInst().getService(BdpHostBaseUIService::class.java)
                .showToast(
                    appContext.getCurrentActivity() ?: appContext.getApplicationContext(),
                    title,
                    icon,
                    duration,
                    image
                )
        }
    }

    open fun showModal(
        modalConfig: BdpModalConfig,
        callback: BdpShowModalCallback
    ): BaseOperateResult {
        val currentActivity = appContext.getCurrentActivity()
        // OK only means the modal was handed to the host; the user's choice arrives later through
        // callback.
        return if (currentActivity != null) {
            BdpManager.getInst().getService(BdpHostBaseUIService::class.java)
                .showModal(currentActivity, modalConfig, callback)
            BaseOperateResult.createOK()
        } else {
            BaseOperateResult.createInternalError("Activity is null, can't get current activity")
        }
    }

    open fun showActionSheet(
        params: String?,
        items: Array<String?>?,
        callback: BdpShowActionSheetCallback?
    ): BaseOperateResult {
        val currentActivity = appContext.getCurrentActivity()
        // Same activity check as showModal: with no activity, no sheet is requested and an
        // internal error is returned.
        return if (currentActivity != null) {
            BdpManager.getInst().getService(BdpHostBaseUIService::class.java)
                .showActionSheet(currentActivity, params, items, callback)
            BaseOperateResult.createOK()
        } else {
            BaseOperateResult.createInternalError("Activity is null, can't get current activity")
        }
    }

    open fun hideToast() {
        // Reuses the single HideToastTask object instead of building a new lambda on each call.
        BdpPool.runOnMain(HideToastTask)
    }

    override fun onDestroy() {}
}
