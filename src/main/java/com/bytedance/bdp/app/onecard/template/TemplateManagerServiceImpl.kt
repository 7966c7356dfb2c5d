/*
 * Builds template managers from provider names and runs a one-card template fetch with logging and
 * reporting. fetchBDLynxTemplateAndFill calls obtainLynxTemplateManager, which turns names into
 * providers through collectProviders and wraps them with createManager. The manager's result is
 * logged, reported with its duration and then passed to the caller's FetchCallback. The open
 * factory and getter methods let a subclass replace the providers, the meta cache directory, the
 * domain or the manager type.
 */
package com.bytedance.bdp.app.onecard.template

import android.content.Context
import com.bytedance.bdp.app.onecard.asset.AssetTemplateProvider
import com.bytedance.bdp.app.onecard.meta.MetaTemplateProvider2
import com.bytedance.bdp.app.onecard.meta.ProviderParams
import com.bytedance.bdp.app.onecard.report.OneCardEventReporter
import com.bytedance.bdp.app.onecard.template.manager.ChainTemplateManager
import com.bytedance.bdp.app.onecard.template.manager.TemplateManager
import com.bytedance.bdp.app.onecard.template2.TemplateBundle
import com.bytedance.bdp.app.onecard.template2.TemplateProvider
import com.bytedance.bdp.app.onecard.schema.OneCardUriEntity
import com.bytedance.bdp.bdpbase.annotation.BdpServiceImpl
import com.bytedance.bdp.appbase.base.log.BdpLogger
import java.io.File

@BdpServiceImpl(priority = -10, services = [TemplateManagerService::class])
open class TemplateManagerServiceImpl : TemplateManagerService {

    override fun obtainLynxTemplateManager(
        context: Context,
        providersName: List<String>
    ): TemplateManager {
        // Every call builds a new manager, so no state is shared between calls, including the
        // manager's template cache.
        val providers = collectProviders(context, providersName)
        return createManager(context, providers, "default")
    }

    /**
     * 根据传入的provider名字，调用具体的createXXProvider方法
     */
    open fun collectProviders(context: Context, providersName: List<String>): List<TemplateProvider> {
        val providers = ArrayList<TemplateProvider>()

        // Only the names "meta" and "asset" are recognised and other names are ignored. A repeated
        // name still adds one provider, and an empty or unmatched list yields no providers, which
        // makes the chain manager report failure.
        if (providersName.contains("meta")) {
            providers.add(createMetaProvider(context))
        }

        if (providersName.contains("asset")) {
            providers.add(createAssetProvider(context))
        }

        // Meta is added before asset, but ChainTemplateManager re-sorts the list by priority, so
        // this order only decides ties.
        return providers
    }

    open fun createManager(context: Context, providers: List<TemplateProvider>, bizId: String): TemplateManager {
        // context and bizId are unused here and are only available to overriding subclasses.
        return ChainTemplateManager(providers)
    }

    open fun createMetaProvider(context: Context): MetaTemplateProvider2 {
        return MetaTemplateProvider2(
            appContext = context, basePath = getMetaCacheDir(context), baseUrl = getDomain(context)
        )
    }

    open fun getMetaCacheDir(context: Context): String {
        // Resolves to a subdirectory of the app cache directory, e.g. a cacheDir of /data/cache
        // gives /data/cache/onecard-meta.
        return File(context.cacheDir.path, "onecard-meta").path
    }

    open fun createAssetProvider(context: Context): AssetTemplateProvider {
        return AssetTemplateProvider(context)
    }

    override fun fetchBDLynxTemplateAndFill(
        context: Context,
        providersName: List<String>,
        oneCardEntity: OneCardUriEntity,
        callback: TemplateManagerService.FetchCallback
    ) {
        val templateManager = obtainLynxTemplateManager(context, providersName)
        // The clock starts after the manager is built, so the reported duration covers the load up
        // to the success callback, including the hop to the UI thread.
        val startTime = System.currentTimeMillis()
        templateManager.loadTemplateAsync(oneCardEntity.groupId, oneCardEntity.cardId, oneCardEntity.extras,
        object : TemplateManager.LoadCallback {
            override fun onSuccess(template: TemplateBundle) {
                BdpLogger.d("OneCardApp", "bdlnyx load template success")
                // Takes the app name from the first ProviderParams among the bundle's option
                // extras. A null anywhere on that path, or no such entry, yields an empty string.
                val metaAppName: String = template.options?.extras?.filterIsInstance<ProviderParams>()
                    ?.firstOrNull()?.appName.orEmpty()
                val duration = System.currentTimeMillis() - startTime
                // Reporting happens before the caller's callback runs, so it is recorded even if
                // that callback throws.
                OneCardEventReporter.reportTemplateObtainSuccess(oneCardEntity.groupId, oneCardEntity.cardId, metaAppName, duration)
                callback.onSuccess(template)
            }

            override fun onFailure() {
                BdpLogger.d("OneCardApp", "bdlnyx load template fail")
                OneCardEventReporter.reportTemplateObtainFail(oneCardEntity.groupId, oneCardEntity.cardId, "fetch fail")
                callback.onFailure()
            }
        })
    }

    open fun getDomain(context: Context): String {
        return "https://developer.example"
    }
}
