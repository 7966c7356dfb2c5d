package com.bytedance.bdp.cpapi.lynx.service.protocol.route

import android.net.Uri
import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.context.service.ContextService

/**
 * Opens schemas and mini apps for a Lynx card; results of a schema open come back through the
 * callback.
 */
abstract class LynxRouteService(context: BdpAppContext) : ContextService<BdpAppContext>(context) {
    abstract fun openSchema(openSchemaEntity: OpenSchemaEntity, callback: OpenSchemaCallback?)

    abstract fun openMiniApp(openMiniAppEntity: OpenMiniAppEntity)

    class OpenSchemaEntity(val schema: Uri)

    class OpenMiniAppEntity(val schema: Uri)

    interface OpenSchemaCallback {
        fun onSuccess()
        fun onFail(schema: String)
    }
}
