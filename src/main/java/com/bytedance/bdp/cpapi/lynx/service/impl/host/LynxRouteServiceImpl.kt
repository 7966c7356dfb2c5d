/*
 * Sends schema open requests from the Lynx app to the host bridge. The current activity is used as
 * the launch context, or the host application when there is none. Opening a mini app and destroy
 * do nothing.
 */
package com.bytedance.bdp.cpapi.lynx.service.impl.host

import com.bytedance.bdp.bdlynxapi.SchemaCallback
import com.bytedance.bdp.bdpbase.manager.BdpManager
import com.bytedance.bdp.cpapi.LynxAppContext
import com.bytedance.bdp.cpapi.lynx.service.protocol.route.LynxRouteService
import com.bytedance.bdp.serviceapi.hostimpl.info.BdpContextService

internal class LynxRouteServiceImpl(val combineCpBDLynxApiContext: LynxAppContext) :
    LynxRouteService(combineCpBDLynxApiContext) {

    override fun openSchema(
        openSchemaEntity: LynxRouteService.OpenSchemaEntity,
        callback: LynxRouteService.OpenSchemaCallback?
    ) {

        val source = combineCpBDLynxApiContext.source
        val apiContext = source.bdLynxApiContext
        val activity = apiContext?.activity
        // The activity is preferred; without one, the host application from the context service
        // stands in, so the bridge still gets a context.
        val context = if (activity != null) {
            activity
        } else {
            val infoService =
                BdpManager.getInst().getService(BdpContextService::class.java) as BdpContextService
            infoService.hostApplication
        }

        val hostBridge = apiContext?.hostBridge
        // If the API context or its bridge is null, nothing opens and the callback is never told.
        hostBridge?.openSchema(
            context,
            openSchemaEntity.schema,
            OpenSchemaCallbackAdapter(callback)
        )
    }

    override fun openMiniApp(openMiniAppEntity: LynxRouteService.OpenMiniAppEntity) {

    }

    override fun onDestroy() {
    }

    /**
     * Accepts a null callback, in which case success and failure results are dropped.
     */
    class OpenSchemaCallbackAdapter(
        private val callback: LynxRouteService.OpenSchemaCallback?
    ) : SchemaCallback {
        override fun onSuccess() {
            callback?.onSuccess()
        }

        override fun onFail(schema: String) {
            callback?.onFail(schema)
        }
    }
}
