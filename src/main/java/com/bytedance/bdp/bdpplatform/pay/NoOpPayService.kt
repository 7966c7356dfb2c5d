/*
 * Pay service that supports neither payment kind: both support checks return false, and both pay
 * calls fail at once through the callback with the same message, so a caller gets a failure result
 * instead of waiting.
 */
package com.bytedance.bdp.bdpplatform.pay

import android.app.Activity
import com.bytedance.bdp.bdpbase.annotation.BdpServiceImpl
import com.bytedance.bdp.serviceapi.hostimpl.pay.BdpPayService
import com.bytedance.bdp.serviceapi.hostimpl.pay.PayCallback
import com.bytedance.bdp.serviceapi.hostimpl.pay.model.WXPayRequest

@BdpServiceImpl(services = [BdpPayService::class], owner = "pay_owner", desc = "", title = "空实现", priority = -10)
class NoOpPayService : BdpPayService {

    override fun isSupportAliPay() = false

    override fun isSupportWXPay() = false

    override fun doAliPay(activity: Activity, payParams: String, callback: PayCallback) {
        callback.onFail("host not impl...")
    }

    override fun doWXPay(activity: Activity, payParams: WXPayRequest, callback: PayCallback) {
        callback.onFail("host not impl...")
    }

}
