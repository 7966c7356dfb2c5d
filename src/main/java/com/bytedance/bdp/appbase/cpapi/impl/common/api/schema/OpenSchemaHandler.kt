/*
 * Answers the open-schema api by asking the app context's RouterService to open params.schema and
 * then passing on the operation's result. Success gives an ok answer; a common error goes to
 * failOpenSchema with the operation's errMsg and the schema.
 */
package com.bytedance.bdp.appbase.cpapi.impl.common.api.schema

import com.bytedance.bdp.appbase.context.service.operate.SimpleOperateListener
import com.bytedance.bdp.appbase.context.service.operate.sync.BaseOperateResult
import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInfoEntity
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeInfo
import com.bytedance.bdp.appbase.route.contextservice.RouterService
import com.bytedance.bdp.cpapi.handlers.misc.OpenSchemaApiHandler

/**
 * openSchema / openInnerSchema: the app's RouterService opens the schema; a failure is answered
 * with the host's reason.
 */
class OpenSchemaHandler(apiRuntime: IApiRuntime, apiInfoEntity: ApiInfoEntity) :
    OpenSchemaApiHandler(apiRuntime, apiInfoEntity) {

    override fun handleOpenSchema(params: OpenSchemaParams, apiInvokeInfo: ApiInvokeInfo) {
        // The result arrives through the listener, which may run after this method has returned.
        context.getService(RouterService::class.java).openSchema(params.schema, object : SimpleOperateListener() {
            override fun onSuccess() {
                callbackOk()
            }

            override fun onCommonError(operateResult: BaseOperateResult) {
                // A null errMsg is passed on as an empty string, so failOpenSchema always receives
                // a non-null reason.
                failOpenSchema(operateResult.errMsg ?: "", params.schema)
            }
        })
    }
}
