/*
 * Default implementation of the view service, registered at priority -10, with every method open
 * so a subclass can replace individual steps. The API context is built from ProviderParams found
 * in the template options' extras plus the group and card ids, which also become the API prefix
 * and version. The view builder registers BDLynxModule with that context, adds the provider's
 * behaviors and joins a LynxGroup named "onecard". The lifecycle client is a
 * OneCardLynxViewClient, the image interceptor resolves against the template URI, and
 * createOneCardView wires the client and interceptor into a full-size OneCardView.
 */
package com.bytedance.bdp.app.onecard.view

import android.app.Activity
import android.view.ViewGroup
import com.bytedance.bdp.app.onecard.api.OneCardApiContext
import com.bytedance.bdp.app.onecard.api.cpapi.OneCardCpApiHost
import com.bytedance.bdp.app.onecard.api.cpapi.service.OneCardApiEntity
import com.bytedance.bdp.app.onecard.api.cpapi.service.VerifyRequestEntity
import com.bytedance.bdp.app.onecard.lynx.LynxBehaviorProvider
import com.bytedance.bdp.app.onecard.meta.LocalFileResourceFetcher
import com.bytedance.bdp.app.onecard.meta.ProviderParams
import com.bytedance.bdp.app.onecard.schema.OneCardUriEntity
import com.bytedance.bdp.app.onecard.template2.TemplateBundle
import com.bytedance.bdp.bdlynxapi.BDLynxApiContext
import com.bytedance.bdp.bdlynxapi.BDLynxHostBridge
import com.bytedance.bdp.bdlynxapi.BDLynxModule
import com.bytedance.bdp.bdpbase.annotation.BdpServiceImpl
import com.bytedance.bdp.bdpbase.core.BdpAppStatusListener
import com.lynx.tasm.LynxGroup
import com.lynx.tasm.LynxViewBuilder
import com.lynx.tasm.LynxViewClient
import com.lynx.tasm.behavior.ImageInterceptor

@BdpServiceImpl(priority = -10, services = [OneCardViewService::class])
open class OneCardViewServiceImpl : OneCardViewService {

    open override fun createOneCardApiContext(
        template: TemplateBundle,
        uriEntity: OneCardUriEntity,
        activity: Activity?,
        hostBridge: BDLynxHostBridge?
    ): BDLynxApiContext {
        // Returns whatever buildApiContext builds, which is typed as OneCardApiContext, so
        // overriding buildApiContext changes what this method returns.
        return this.buildApiContext(template, uriEntity, activity, hostBridge)
    }

    open fun buildApiContext(
        template: TemplateBundle,
        oneCardUriEntity: OneCardUriEntity,
        activity: Activity?,
        hostBridge: BDLynxHostBridge?,
    ): OneCardApiContext {
        // 从Options的extra中拿到ProviderParams
        val providerParams = template.options?.extras?.filterIsInstance<ProviderParams>()?.firstOrNull()
        // Only the first ProviderParams in extras is used. If none exists, or a field is null, the
        // values fall back to an empty app name, innerDeveloper false and pub stage "current".
        val appName = providerParams?.appName ?: ""
        val innerDeveloper = providerParams?.innerDeveloper ?: false
        val pubStage = providerParams?.pubStage ?: "current"

        val groupId = oneCardUriEntity.groupId
        val cardId = oneCardUriEntity.cardId
        val apiEntity = OneCardApiEntity(innerDeveloper)
        val verifyRequestEntity = VerifyRequestEntity(
            groupId, cardId, pubStage, appName
        )
        val onecardApiContext = OneCardApiContext(
            apiEntity, verifyRequestEntity, oneCardUriEntity.schemaInfo, oneCardUriEntity.query
        )
        val hostHandlers = listOf(
            OneCardCpApiHost()
        )
        onecardApiContext.activity = activity

        onecardApiContext.apiPrefix = groupId
        onecardApiContext.apiVersion = cardId
        onecardApiContext.setApiHandlers(hostHandlers)
        onecardApiContext.hostBridge = hostBridge

        return onecardApiContext
    }

    open override fun createOneCardLynxViewBuilder(
        bdLynxApiContext: BDLynxApiContext,
        compFactory: LynxBehaviorProvider,
        ss: Array<String>?
    ): LynxViewBuilder {
        val builder = LynxViewBuilder()
        builder.registerModule(
            "BDLynxModule",
            BDLynxModule::class.java,
            bdLynxApiContext
        )

        builder.addBehaviors(
            compFactory.createBehaviors()
        )

        // All views from this builder share the group name "onecard", with ss passed through
        // unchanged, including null.
        builder.setLynxGroup(
            LynxGroup.Create("onecard", ss)
        )
        return builder
    }

    open override fun createLynxViewClient(
        context: android.content.Context,
        uriEntity: OneCardUriEntity,
        listener: BdpAppStatusListener?
    ): LynxViewClient {
        return OneCardLynxViewClient(
            context = context,
            groupId = uriEntity.groupId,
            cardId = uriEntity.cardId,
            statusListener = listener
        )
    }

    open override fun createLynxImageInterceptor(
        oneCardTemplate: TemplateBundle,
    ): ImageInterceptor? {
        // This always returns a new LocalFileResourceFetcher whose base URI is the template's URI,
        // so this implementation never returns null.
        return LocalFileResourceFetcher().apply {
            this.baseUri = oneCardTemplate.uri
        }
    }

    open override fun createOneCardView(
        context: android.content.Context,
        lynxViewBuilder: LynxViewBuilder,
        client: LynxViewClient,
        imageInterceptor: ImageInterceptor?
    ): OneCardView {
        val view = OneCardView.create(context, lynxViewBuilder)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Adding the client makes OneCardView build its LynxView now, from the builder stored by
        // create, so the Lynx view exists before any render call.
        view.addLynxViewClient(client)
        if (imageInterceptor != null) {
            view.setImageInterceptor(imageInterceptor)
        }
        return view
    }

}
