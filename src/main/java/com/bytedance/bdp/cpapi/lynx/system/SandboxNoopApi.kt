/*
 * An API handler that does nothing but report success synchronously.
 */
package com.bytedance.bdp.cpapi.lynx.system

import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInfoEntity
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeInfo
import com.bytedance.bdp.cpapi.impl.common.api.handler.BaseSyncApiHandler

class SandboxNoopApi(sandboxAppApiRuntime: IApiRuntime, apiInfoEntity: ApiInfoEntity) : BaseSyncApiHandler(sandboxAppApiRuntime, apiInfoEntity) {

    override fun handleApi(apiInvokeInfo: ApiInvokeInfo) {
        // Ignores apiInvokeInfo entirely and answers success with no response data.
        callbackOk()
    }
}
