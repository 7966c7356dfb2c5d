/*
 * Handles the make-phone-call API by passing the parsed phone number to the call manager obtained
 * from DeviceServiceCn, which opens the phone call page. The result is reported through a
 * SimpleOperateListenerWrapper bound to this handler. Only onSuccess is overridden in this class.
 */
package com.bytedance.bdp.appbase.cpapi.impl.common.phonecall

import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInfoEntity
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeInfo
import com.bytedance.bdp.appbase.cpapi.contextservice.helper.callback.SimpleOperateListenerWrapper
import com.bytedance.bdp.appbase.service.protocol.device.DeviceServiceCn
import com.bytedance.bdp.bdpbase.annotation.AnyProcess
import com.bytedance.bdp.cpapi.handlers.misc.PhoneNumberApiHandler

@AnyProcess
class MakePhoneCallHandler(
    sandboxAppApiRuntime: IApiRuntime,
    apiInfoEntity: ApiInfoEntity
) : PhoneNumberApiHandler(sandboxAppApiRuntime, apiInfoEntity) {
    override fun handlePhoneNumber(paramParser: PhoneNumberParams, apiInvokeInfo: ApiInvokeInfo) {
        val callManager = context.getService(DeviceServiceCn::class.java).getCallManager()

        callManager.jumpPhoneCallPage(
            paramParser.phoneNumber,
            object : SimpleOperateListenerWrapper(this) {
                override fun onSuccess() {
                    // The success callback carries no payload.
                    callbackOk()
                }
            }
        )

    }
}
