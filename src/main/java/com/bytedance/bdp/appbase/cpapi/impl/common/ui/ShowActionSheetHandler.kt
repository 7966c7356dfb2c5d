/*
 * Shows an action sheet of text choices. Empty entries in the parsed item list are dropped, and
 * the number left must be from 1 to 6. The strings then go to BasicUiService.showActionSheet along
 * with the request JSON. The user's choice comes back through a callback that reports either a
 * cancel or the tapped index. A failed show call is reported at once from the returned result.
 */
package com.bytedance.bdp.appbase.cpapi.impl.common.ui

import android.text.TextUtils
import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInfoEntity
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeInfo
import com.bytedance.bdp.appbase.ui.contextservice.BasicUiService
import com.bytedance.bdp.cpapi.handlers.misc.ActionSheetApiHandler
import com.bytedance.bdp.cpapi.handlers.misc.ActionSheetApiHandler.ActionSheetParams
import com.bytedance.bdp.cpapi.handlers.misc.ActionSheetApiHandler.ActionSheetResultBuilder
import com.bytedance.bdp.serviceapi.defaults.ui.listener.BdpShowActionSheetCallback

internal class ShowActionSheetHandler(
        sandboxAppApiRuntime: IApiRuntime,
        apiInfoEntity: ApiInfoEntity
): ActionSheetApiHandler(sandboxAppApiRuntime, apiInfoEntity) {
    override fun handleItemList(paramParser: ActionSheetParams, apiInvokeInfo: ApiInvokeInfo) {
        val items = paramParser.itemList
        val itemList: MutableList<String> = ArrayList()
        // Empty entries are skipped, so ["A", "", "B"] yields two items. The tap index reported
        // later counts positions in this filtered list, not in the original array.
        for (i in 0 until items.length()) {
            val item = items.optString(i)
            if (!TextUtils.isEmpty(item)) {
                itemList.add(item)
            }
        }
        if (itemList.size <= 0) {
            failEmptyItems()
            return
        }
        // Seven non-empty entries fail here; exactly six is allowed.
        if (itemList.size > 6) {
            failTooManyItems()
            return
        }
        val result = context.getService(BasicUiService::class.java).showActionSheet(
                apiInvokeInfo.jsonParams.toString(),
                itemList.toTypedArray(),
                object : BdpShowActionSheetCallback {
                    override fun onItemClick(index: Int) {
                        // A negative index is treated as the user cancelling the sheet.
                        if (index < 0) {
                            failUserCanceled()
                        } else {
                            callbackOk(ActionSheetResultBuilder.create()
                                    .setTapIndex(index)
                                    .json
                            )
                        }
                    }
                }
        )
        // A failed show is reported from the returned result straight away; on success the
        // callback above delivers the answer later.
        if (!result.isSuccess()) {
            callbackData(buildCommonError(result))
        }
    }
}
