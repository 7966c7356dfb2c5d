/*
 * Returns the path and query of the cold launch option kept by LifeCycleService. If there is no
 * such option, it returns an internal error instead.
 */
package com.bytedance.bdp.cpapi.lynx.launch

import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiCallbackData
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInfoEntity
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeInfo
import com.bytedance.bdp.cpapi.handler.PathRouteSyncHandler
import com.bytedance.bdp.cpapi.lynx.service.protocol.lifecycle.LifeCycleService
import org.json.JSONObject

class GetColdLaunchOptionApiHandler(
    runtime: IApiRuntime,
    apiInfoEntity: ApiInfoEntity,
) : PathRouteSyncHandler(runtime, apiInfoEntity) {

    override fun handleApi(apiInvokeInfo: ApiInvokeInfo): ApiCallbackData {
        val coldLaunchOption = context.getService(LifeCycleService::class.java).getColdLaunchOption()
        return coldLaunchOption?.let {
            var query = it.query
            // A null or empty query becomes the text of an empty JSONObject, "{}", so the result
            // always carries a JSON object string. A query of "" therefore comes out as "{}".
            query = if (query.isNullOrEmpty()) {
                JSONObject().toString()
            } else {
                query
            }
            makeOkResult(PathBuilder.create().setPath(it.path).setQuery(query).getParams())
        } ?: buildInternalError("coldLaunchOption is null")
    }

}
