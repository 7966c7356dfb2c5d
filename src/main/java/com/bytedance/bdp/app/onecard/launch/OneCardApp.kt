/*
 * Preloads and opens card templates that are rendered in Lynx views. open makes sure Lynx is
 * initialised, resolves the schema string to a OneCardUriEntity, reports the outcome and hands off
 * to launchTemplate. launchTemplate takes the bridge, behavior provider, scripts, keys and extras
 * from the start-up param or from built-in defaults, then asks TemplateManagerService for the
 * template. OneCardLaunchCallback builds the view, shows it, renders it and notifies the listener.
 * preloadApp only warms templates for the group ids its schemas resolve to.
 */
package com.bytedance.bdp.app.onecard.launch

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.bytedance.bdp.app.onecard.template2.TemplateBundle
import com.bytedance.bdp.app.onecard.meta.ProviderParams
import com.bytedance.bdp.app.onecard.init.OneCardLynxInitService
import com.bytedance.bdp.app.onecard.lynx.LynxBehaviorProvider
import com.bytedance.bdp.app.onecard.report.OneCardEventReporter
import com.bytedance.bdp.app.onecard.report.OneCardSdkMonitor
import com.bytedance.bdp.app.onecard.schema.OneCardSchemaService
import com.bytedance.bdp.app.onecard.schema.OneCardUriEntity
import com.bytedance.bdp.app.onecard.template.TemplateManagerService
import com.bytedance.bdp.app.onecard.view.OneCardPage
import com.bytedance.bdp.app.onecard.view.OneCardViewService
import com.bytedance.bdp.appbase.base.log.BdpLogger
import com.bytedance.bdp.bdpbase.annotation.BdpAppModule
import com.bytedance.bdp.bdpbase.core.BdpApp
import com.bytedance.bdp.bdpbase.core.BdpAppStatusListener
import com.bytedance.bdp.bdpbase.core.BdpError
import com.bytedance.bdp.bdpbase.core.BdpStartUpParam
import com.bytedance.bdp.bdpbase.manager.BdpManager
import com.bytedance.bdp.bdpbase.schema.SchemaInfo
import com.bytedance.bdp.bdlynxapi.BDLynxHostBridge
import com.bytedance.bdp.bdlynxapi.BDLynxHostBridgeProxy
import com.bytedance.bdp.serviceapi.hostimpl.info.BdpContextService
import com.tt.miniapphost.callback.Callback2
import com.tt.miniapphost.schema.PrioritizedSchema
import org.json.JSONObject
import java.util.LinkedHashMap

@BdpAppModule
class OneCardApp : BdpApp() {
    /**
     * Carries everything launchTemplate resolved, so the view can be built once the template
     * arrives; it writes the finished view back into the instance.
     */
    class OneCardLaunchCallback internal constructor(
        private val entity: OneCardUriEntity,
        private val activity: Activity?,
        private val lynxApi: BDLynxHostBridge?,
        private val behaviorProvider: LynxBehaviorProvider,
        private val scripts: Array<String>,
        private val context: Context,
        private val listener: BdpAppStatusListener?,
        private val instance: OneCardAppInstance,
        private val container: ViewGroup?
    ) : TemplateManagerService.FetchCallback {
        override fun onSuccess(template: TemplateBundle) {
            val service = BdpManager.getInst().getService(OneCardViewService::class.java)
            val builder = service.createOneCardLynxViewBuilder(
                service.createOneCardApiContext(template, entity, activity, lynxApi),
                behaviorProvider,
                scripts
            )
            // Uses the application context when no activity was found.
            val lynxViewClient = service.createLynxViewClient(activity ?: context, entity, listener)
            val emptyInterceptor = service.createLynxImageInterceptor(template)
            val view = service.createOneCardView(activity ?: context, builder, lynxViewClient, emptyInterceptor)
            // Set before attaching and rendering, so the instance handed to onLaunchFinish already
            // holds its view.
            instance.oneCardView = view
            // With a host container the card is embedded there, after launchTemplate has cleared
            // it; without one it opens in its own page.
            if (container != null) {
                container.addView(view)
            } else {
                OneCardPage.start(activity ?: context, view)
            }
            // Renders with an empty JSON object as initial data; the path comes from the entity,
            // e.g. group g1 and card c2 give onecard/g1/c2.
            view.renderTemplate(template.data, JSONObject().toString(), "onecard/" + entity.groupId + "/" + entity.cardId)
            listener?.onLaunchFinish(instance)
        }

        /**
         * A failed fetch only reports error 3 to the listener; the instance never gets a view and
         * onLaunchFinish is not called.
         */
        override fun onFailure() {
            val bdpError = BdpError(3, "load template fail")
            listener?.onAppError(bdpError)
        }
    }

    override fun preloadApp(
        appList: List<PrioritizedSchema>?, startUpParam: Map<String?, String?>?,
        cb: Callback2?
    ) {
        val manager = BdpManager.getInst()
        val contextService = manager.getService(BdpContextService::class.java)
        val host = contextService.hostApplication
        val context = host.applicationContext
        // With nothing to preload, the callback gets the reason and a monitor event is sent.
        if (appList == null || appList.isEmpty()) {
            cb?.accept("appList is empty or null")
            OneCardSdkMonitor.reportMonitor(context, "oc_preload_error", 1, null)
            return
        }
        // If the params are not a OneCardStartUpParam, or they give null or an empty key list, the
        // keys fall back to just meta.
        val oneCardParam = startUpParam as? OneCardStartUpParam?
        var requiredKeys: List<String> = oneCardParam?.requiredKeys ?: listOf("meta")
        if (requiredKeys.isEmpty()) {
            requiredKeys = listOf("meta")
        }
        val templateService = manager.getService(TemplateManagerService::class.java)
        val templateManager = templateService.obtainLynxTemplateManager(context, requiredKeys)
        val schemaService = manager.getService(OneCardSchemaService::class.java)
        // Schemas with no schema info, or ones the schema service does not resolve, are dropped,
        // so only resolved group ids are preloaded.
        templateManager.preload(appList.map { schemaInfo ->
            val entity = schemaInfo.schemaInfo?.let { info -> schemaService.processBdpScheme(info) }
            return@map entity?.groupId
        }.filterNotNull(), null)
    }

    override fun getBdpAppTechTypes(): IntArray? {
        return intArrayOf(11)
    }

    override fun open(schema: String?, startUpParam: BdpStartUpParam?, bdpAppStatusListener: BdpAppStatusListener?) {
        BdpLogger.i("OneCardApp", "open: " + schema)
        val manager = BdpManager.getInst()
        val contextService = manager.getService(BdpContextService::class.java)
        val host = contextService.hostApplication
        val context = host.applicationContext
        val initService = BdpManager.getInst().getService(OneCardLynxInitService::class.java)
        // Lynx is initialised before the schema is checked, even if the schema then proves
        // invalid.
        if (!initService.isLynxInit) {
            initService.initLynx(context)
        }
        // A null schema ends with error 1; a schema that fails to parse or resolve ends with error
        // 2 below.
        if (schema == null) {
            OneCardSdkMonitor.reportMonitor(context, "oc_open_error", 1, null)
            bdpAppStatusListener?.onAppError(BdpError(1, "oc_open_error"))
            return
        }
        val schemaInfo: SchemaInfo? = SchemaInfo.parse(schema)
        val schemaService = manager.getService(OneCardSchemaService::class.java)
        val entity = if (schemaInfo != null) schemaService.processBdpScheme(schemaInfo) else null
        if (entity == null) {
            BdpLogger.d("OneCardApp", "onNotFound")
            OneCardEventReporter.reportSchemaOpenFail(schema, "Unknown Template")
            OneCardSdkMonitor.reportMonitor(context, "oc_open_error", 3)
            bdpAppStatusListener?.onAppError(BdpError(2, "unknown schema"))
            return
        }
        BdpLogger.d("OneCardApp", "onFindOneCard")
        OneCardEventReporter.reportSchemaOpenSuccess(schema, entity.groupId, entity.cardId)
        launchTemplate(context, schema, startUpParam, entity, bdpAppStatusListener)
    }

    private fun launchTemplate(
        context: Context, schema: String, startUpParam: BdpStartUpParam?,
        entity: OneCardUriEntity, bdpAppStatusListener: BdpAppStatusListener?
    ) {
        val container = startUpParam?.appContainer
        val bdStartUp = startUpParam as? OneCardStartUpParam?

        // common param
        val hostBridge: BDLynxHostBridge?
        val behaviorProvider: LynxBehaviorProvider
        val scripts: Array<String>
        val requiredKeys: List<String>
        val extras: Map<String, String>
        // Without a OneCardStartUpParam, every setting takes a default: a new bridge proxy, a
        // fresh behavior provider, the bundled core script, the meta key and empty extras.
        if (bdStartUp == null) {
            hostBridge = BDLynxHostBridgeProxy()
            behaviorProvider = LynxBehaviorProvider()
            scripts = arrayOf("assets://bdlynx_core.js")
            requiredKeys = listOf("meta")
            extras = LinkedHashMap()
        } else {
            hostBridge = bdStartUp.lynxApi
            behaviorProvider = bdStartUp.state
            scripts = bdStartUp.defaultScripts
            requiredKeys = bdStartUp.requiredKeys
            extras = bdStartUp.extras
        }
        // Only the first ProviderParams among the entity's extras receives the start-up extras; if
        // there is none, they are not passed on.
        val providerParams = entity.extras?.extras?.filterIsInstance<ProviderParams>()?.firstOrNull()
        providerParams?.extraParams = extras
        var activity = container?.activity
        // When the container names no activity, the container view's context is used if it is an
        // Activity.
        if (activity == null) {
            activity = container?.container?.context as? Activity
        }
        val view = container?.container
        val instance = OneCardAppInstance(schema, bdStartUp)
        // Clearing the view now leaves the card as its only child after the callback's addView.
        if (view != null) {
            instance.container = view
            view.removeAllViews()
        }
        OneCardEventReporter.reportTemplateObtainStart(entity.groupId, entity.cardId)
        val manager = BdpManager.getInst().getService(TemplateManagerService::class.java)
        // Control continues in OneCardLaunchCallback, which receives the container view cleared
        // above, or null.
        manager.fetchBDLynxTemplateAndFill(context, requiredKeys, entity,
            OneCardLaunchCallback(
                entity,
                activity,
                hostBridge,
                behaviorProvider, /* behavior provider */
                scripts, context, bdpAppStatusListener, instance, view
            )
        )
    }

    companion object
}
