/*
 * Handles a hide-toast request by calling hideToast on the context's BasicUiService and then
 * reporting success right away.
 */
package com.bytedance.bdp.appbase.cpapi.impl.common.ui

import com.bytedance.bdp.appbase.cpapi.contextservice.base.AbsAsyncApiHandler
import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInfoEntity
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeInfo
import com.bytedance.bdp.appbase.ui.contextservice.BasicUiService

internal class HideToastHandler(sandboxAppApiRuntime: IApiRuntime, apiInfoEntity: ApiInfoEntity) : AbsAsyncApiHandler(sandboxAppApiRuntime, apiInfoEntity) {

    override fun handleApi(apiInvokeInfo: ApiInvokeInfo) {
        val sandboxAppContext = context
        sandboxAppContext.getService(BasicUiService::class.java).hideToast()
        // hideToast gives nothing back that is checked, so callbackOk runs whatever the UI did.
        callbackOk()
    }

}
