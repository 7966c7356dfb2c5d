/*
 * Opens the host's address chooser for the current mini app and reports the outcome through an
 * ExtendDataFetchListener. chooseAddress checks in order for a current activity, a
 * BdpRouterService and a BdpAccountService, then for a logged-in user. A missing activity or
 * router stops the call with an internal error. A logged-out user is sent to login instead of the
 * chooser. openChooseAddress is the protected open step that hands the request to the router,
 * wrapping the listener in ChooseAddressCallback.
 */
package com.bytedance.bdp.appbase.address.conetextservice

import android.app.Activity
import com.bytedance.bdp.appbase.address.conetextservice.entity.ChooseAddressEntity
import com.bytedance.bdp.appbase.address.conetextservice.entity.ChooseAddressError
import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.context.service.ContextService
import com.bytedance.bdp.appbase.context.service.operate.ExtendDataFetchListener
import com.bytedance.bdp.appbase.context.service.operate.sync.ExtendDataFetchResult
import com.bytedance.bdp.appbase.context.service.operate.sync.ResultType
import com.bytedance.bdp.bdpbase.manager.BdpManager
import com.bytedance.bdp.serviceapi.hostimpl.account.BdpAccountService
import com.bytedance.bdp.serviceapi.hostimpl.account.a.TwoStringCallback
import com.bytedance.bdp.serviceapi.hostimpl.router.BdpRouterService
import com.bytedance.bdp.serviceapi.hostimpl.router.callback.AddressCallback

open class AddressService(context: BdpAppContext) : ContextService<BdpAppContext>(context) {

    override fun onDestroy() {

    }

    /**
     * Forwards only failure: when success is false the listener gets ERROR_FEATURE_NOT_SUPPORTED,
     * and when it is true nothing is sent to the listener from here.
     */
    class ChooseAddressCallback(private val listener: ExtendDataFetchListener<ChooseAddressEntity, ChooseAddressError>) : AddressCallback {
        override fun onResult(success: Boolean) {
            if (!success){
                listener.onCompleted(ExtendDataFetchResult.createSpecifyCommonError(ResultType.ERROR_FEATURE_NOT_SUPPORTED))
            }
        }
    }

    /**
     * 打开收货地址列表
     */
    open fun chooseAddress( addressId: String, listener: ExtendDataFetchListener<ChooseAddressEntity, ChooseAddressError>) {
        val currentActivity = appContext.currentActivity
        if (currentActivity == null) {
            listener.onCompleted(ExtendDataFetchResult.createInternalError("Activity is null, can't get current activity"))
            return
        }
        val routerService = BdpManager.getInst().getService(BdpRouterService::class.java)
        if (routerService == null) {
            listener.onCompleted(ExtendDataFetchResult.createInternalError("fetch bdp service error:BdpRouterService"))
            return
        }

        val bdpAccountService = BdpManager.getInst().getService(BdpAccountService::class.java)
        if (bdpAccountService == null) {
            listener.onCompleted(ExtendDataFetchResult.createInternalError("fetch bdp service error:BdpAccountService"))
        }

        // A null account service leaves userInfo null, so control falls to the else branch, where
        // the safe call skips login.
        val userInfo = bdpAccountService?.getUserInfo()
        if (userInfo != null && userInfo.isLogin) {
            openChooseAddress(currentActivity, addressId, routerService, listener)
        } else {
            // Whatever code and message login returns, the listener is told NOT_LOGIN, and the
            // chooser is not opened in this call.
            bdpAccountService?.login(currentActivity, HashMap(), object : TwoStringCallback {
                override fun onDone(code: String?, message: String?) {
                    listener.onCompleted(ExtendDataFetchResult.createCustomizeFail(ChooseAddressError.NOT_LOGIN))
                }
            })
        }
    }

    protected open fun openChooseAddress(
        activity: Activity,
        addressId: String,
        routerService: BdpRouterService,
        callback: ExtendDataFetchListener<ChooseAddressEntity, ChooseAddressError>
    ) {
        routerService.openChooseAddress(activity, addressId, ChooseAddressCallback(callback))
    }
}
