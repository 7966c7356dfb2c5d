/*
 * Shows a toast through BasicUiService and then reports success as soon as showToast returns. It
 * passes the parsed title and icon, a duration with a default for values that are not positive,
 * and the request JSON.
 */
package com.bytedance.bdp.appbase.cpapi.impl.common.ui

import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInfoEntity
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeInfo
import com.bytedance.bdp.appbase.ui.contextservice.BasicUiService
import com.bytedance.bdp.cpapi.handlers.misc.ToastApiHandler
import com.bytedance.bdp.cpapi.handlers.misc.ToastApiHandler.ToastParams

internal class ShowToastHandler(sandboxAppApiRuntime: IApiRuntime, apiInfoEntity: ApiInfoEntity) : ToastApiHandler(sandboxAppApiRuntime, apiInfoEntity) {

    override fun handleWithParams(paramParser: ToastParams, apiInvokeInfo: ApiInvokeInfo) {
        // Non-positive durations fall back to 1500 ms
        val duration = if (paramParser.duration <= 0) 1500 else paramParser.duration
        // For example, 0 or -5 becomes 1500, while 3000 is kept; the value is widened to Long for
        // the call.
        context.getService(BasicUiService::class.java).showToast(
                apiInvokeInfo.getJsonParams().toString(),
                paramParser.title,
                duration.toLong(),
                paramParser.icon
        )
        // Nothing returned by showToast is checked, so success is reported whatever the service
        // did.
        callbackOk()
    }
}
