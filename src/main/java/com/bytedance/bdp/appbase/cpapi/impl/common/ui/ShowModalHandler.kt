/*
 * Shows a modal dialog built from the parsed title, content, button texts and colours. The request
 * is rejected only when both title and content are empty. Otherwise a BdpModalConfig is built and
 * handed to BasicUiService.showModal. A confirm click and a cancel click both finish the call with
 * success and differ only in the confirm and cancel flags of the result. A failed show call is
 * reported at once from the returned result.
 */
package com.bytedance.bdp.appbase.cpapi.impl.common.ui

import android.text.TextUtils
import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInfoEntity
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeInfo
import com.bytedance.bdp.appbase.ui.contextservice.BasicUiService
import com.bytedance.bdp.cpapi.handlers.misc.ModalApiHandler
import com.bytedance.bdp.cpapi.handlers.misc.ModalApiHandler.ModalParams
import com.bytedance.bdp.cpapi.handlers.misc.ModalApiHandler.ModalResultBuilder
import com.bytedance.bdp.serviceapi.defaults.ui.listener.BdpShowModalCallback
import com.bytedance.bdp.serviceapi.defaults.ui.model.BdpModalConfig

internal class ShowModalHandler(
        sandboxAppApiRuntime: IApiRuntime,
        apiInfoEntity: ApiInfoEntity
): ModalApiHandler(sandboxAppApiRuntime, apiInfoEntity) {
    override fun handleModal(paramParser: ModalParams, apiInvokeInfo: ApiInvokeInfo) {
        val title = paramParser.title
        val content = paramParser.content
        // Either field alone is enough: a title with empty content passes, and so does content
        // with no title.
        if (TextUtils.isEmpty(content) && TextUtils.isEmpty(title)) {
            failEmptyContent()
            return
        }
        // The request JSON travels in the config. cancelable is fixed at true rather than taken
        // from the parameters, while showCancel and the button texts and colours are passed as
        // parsed.
        val modalConfig = BdpModalConfig.Builder()
                .setParams(apiInvokeInfo.jsonParams.toString())
                .setTitle(title)
                .setContent(content)
                .showCancel(paramParser.showCancel)
                .cancelable(true)
                .setCancelText(paramParser.cancelText)
                .setCancelColor(paramParser.cancelColor)
                .setConfirmText(paramParser.confirmText)
                .setConfirmColor(paramParser.confirmColor)
                .build()
        val service = context.getService(BasicUiService::class.java)
        val result = service.showModal(
                modalConfig,
                object : BdpShowModalCallback {
                    // Confirm yields confirm = true and cancel = false.
                    override fun onConfirmClick() {
                        callbackOk(ModalResultBuilder.create()
                                .setConfirm(true)
                                .setCancel(false)
                                .json
                        )
                    }

                    // Pressing cancel still completes the call successfully rather than failing
                    // it; only the two flags are flipped.
                    override fun onCancelClick() {
                        callbackOk(ModalResultBuilder.create()
                                .setConfirm(false)
                                .setCancel(true)
                                .json
                        )
                    }
                }
        )
        // A failed show is reported from the returned result at once; on success one of the two
        // click callbacks answers later.
        if (!result.isSuccess()) {
            callbackData(buildCommonError(result))
        }
    }
}
