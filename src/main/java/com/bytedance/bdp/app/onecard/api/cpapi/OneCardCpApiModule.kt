/*
 * Supplies the one-card API module. API handlers come from a VerifyApiHandlerFetcher. Context
 * services are looked up in a map from service interface to implementation class. Both fetchers
 * are created once per module instance, and each getter returns that same instance.
 */
package com.bytedance.bdp.app.onecard.api.cpapi

import com.bytedance.bdp.app.onecard.api.cpapi.service.OneCardLaunchAppService
import com.bytedance.bdp.app.onecard.api.cpapi.service.OneCardLifeCycleService
import com.bytedance.bdp.app.onecard.api.cpapi.service.VerifyNetRequestService
import com.bytedance.bdp.app.onecard.api.cpapi.service.VerifyNetRequestServiceImpl
import com.bytedance.bdp.appbase.context.module.AppBaseCpApiModule
import com.bytedance.bdp.appbase.context.service.ContextService
import com.bytedance.bdp.appbase.context.service.base.AbsContextServiceFetcher
import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiHandlerFetcher
import com.bytedance.bdp.cpapi.lynx.service.protocol.launch.LaunchAppService
import com.bytedance.bdp.cpapi.lynx.service.protocol.lifecycle.LifeCycleService
import com.bytedance.bdp.cpapi.verify.fetcher.VerifyApiHandlerFetcher
import java.util.HashMap

class OneCardCpApiModule : AppBaseCpApiModule() {
    private val apiHandlerFetcher = VerifyApiHandlerFetcher()

    private val contextServiceFetcher: AbsContextServiceFetcher = ServiceFetcher()

    override fun getApiHandlerFetcher(): IApiHandlerFetcher = apiHandlerFetcher

    override fun getContextServiceFetcher(): AbsContextServiceFetcher = contextServiceFetcher

    /**
     * Builds a new map on every call. Each key is a service interface and each value is the class
     * that implements it for one card.
     */
    private class ServiceFetcher : AbsContextServiceFetcher() {
        override fun getContextServiceImplClassMap(): HashMap<Class<*>, Class<ContextService<*>>> {
            return HashMap<Class<*>, Class<ContextService<*>>>().apply {
                // Each value is cast to Class<ContextService<*>> so that it fits the map's
                // declared value type.
                this[VerifyNetRequestService::class.java] = VerifyNetRequestServiceImpl::class.java as Class<ContextService<*>>
                // Lifecycle and launch services resolve to the one-card versions instead of any
                // default implementation.
                this[LifeCycleService::class.java] = OneCardLifeCycleService::class.java as Class<ContextService<*>>
                this[LaunchAppService::class.java] = OneCardLaunchAppService::class.java as Class<ContextService<*>>
            }
        }
    }
}
