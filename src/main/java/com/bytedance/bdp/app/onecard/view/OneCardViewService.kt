/*
 * Declares a service whose methods supply each piece needed to show a card. These are an API
 * context built from the template and URI entity, a LynxViewBuilder that carries that context, a
 * lifecycle client and an optional image interceptor. A final method assembles a OneCardView from
 * the builder, client and interceptor. The default implementation is registered against this
 * interface with @BdpServiceImpl.
 */
package com.bytedance.bdp.app.onecard.view

import android.app.Activity
import com.bytedance.bdp.app.onecard.lynx.LynxBehaviorProvider
import com.bytedance.bdp.app.onecard.schema.OneCardUriEntity
import com.bytedance.bdp.app.onecard.template2.TemplateBundle
import com.bytedance.bdp.bdlynxapi.BDLynxApiContext
import com.bytedance.bdp.bdlynxapi.BDLynxHostBridge
import com.bytedance.bdp.bdpbase.annotation.BdpService
import com.bytedance.bdp.bdpbase.core.BdpAppStatusListener
import com.bytedance.bdp.bdpbase.service.IBdpService
import com.lynx.tasm.LynxViewBuilder
import com.lynx.tasm.LynxViewClient
import com.lynx.tasm.behavior.ImageInterceptor

@BdpService
interface OneCardViewService : IBdpService {
    fun createOneCardApiContext(
        template: TemplateBundle,
        uriEntity: OneCardUriEntity,
        activity: Activity?,
        hostBridge: BDLynxHostBridge?,
    ): BDLynxApiContext

    fun createOneCardLynxViewBuilder(
        bdLynxApiContext: BDLynxApiContext,
        compFactory: LynxBehaviorProvider,
        ss: Array<String>?
    ): LynxViewBuilder

    fun createLynxViewClient(
        context: android.content.Context,
        uriEntity: OneCardUriEntity,
        listener: BdpAppStatusListener?
    ): LynxViewClient

    /**
     * A null result means createOneCardView installs no interceptor on the view.
     */
    fun createLynxImageInterceptor(oneCardTemplate: TemplateBundle): ImageInterceptor?

    fun createOneCardView(
        context: android.content.Context,
        lynxViewBuilder: LynxViewBuilder,
        client: LynxViewClient,
        imageInterceptor: ImageInterceptor?
    ) : OneCardView
}
