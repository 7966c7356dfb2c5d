package com.bytedance.bdp.cpapi

import com.bytedance.bdp.appbase.auth.contextservice.AuthorizationService
import com.bytedance.bdp.appbase.context.module.AppBaseCpApiModule
import com.bytedance.bdp.appbase.context.service.ContextService
import com.bytedance.bdp.appbase.context.service.base.AbsContextServiceFetcher
import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiHandlerFetcher
import com.bytedance.bdp.appbase.request.contextservice.HttpRequestService
import com.bytedance.bdp.appbase.service.protocol.app.SandboxAppService
import com.bytedance.bdp.appbase.service.protocol.forebackground.ForeBackgroundService
import com.bytedance.bdp.appbase.service.protocol.host.HostInfoService
import com.bytedance.bdp.appbase.service.protocol.host.HostService
import com.bytedance.bdp.appbase.service.protocol.identifier.IdentifierService
import com.bytedance.bdp.appbase.service.protocol.permission.PermissionService
import com.bytedance.bdp.appbase.ui.contextservice.BasicUiService
import com.bytedance.bdp.cpapi.impl.api.handler.fetcher.ApiHandlerFetcher
import com.bytedance.bdp.cpapi.lynx.service.impl.app.SandboxAppServiceImpl
import com.bytedance.bdp.cpapi.lynx.service.impl.forebackground.ForeBackgroundServiceImpl
import com.bytedance.bdp.cpapi.lynx.service.impl.host.HostInfoServiceImpl
import com.bytedance.bdp.cpapi.lynx.service.impl.host.HostMethodCtxServiceImpl
import com.bytedance.bdp.cpapi.lynx.service.impl.host.HostServiceImpl
import com.bytedance.bdp.cpapi.lynx.service.impl.host.LynxRouteServiceImpl
import com.bytedance.bdp.cpapi.lynx.service.impl.identifier.IdentifierServiceImpl
import com.bytedance.bdp.cpapi.lynx.service.impl.netrequest.request.BDLynxHttpRequestService
import com.bytedance.bdp.cpapi.lynx.service.impl.netstate.NetStateServiceImpl
import com.bytedance.bdp.cpapi.lynx.service.impl.permission.PermissionServiceImpl
import com.bytedance.bdp.cpapi.lynx.service.impl.report.EventReportServiceImpl
import com.bytedance.bdp.cpapi.lynx.service.impl.storage.StorageServiceImpl
import com.bytedance.bdp.cpapi.lynx.service.impl.system.BDLynxSystemInfoServiceImpl
import com.bytedance.bdp.cpapi.lynx.service.protocol.EventReportService
import com.bytedance.bdp.cpapi.lynx.service.protocol.NetStateService
import com.bytedance.bdp.cpapi.lynx.service.protocol.StorageService
import com.bytedance.bdp.cpapi.lynx.service.protocol.SystemInfoService
import com.bytedance.bdp.cpapi.lynx.service.protocol.host.method.HostMethodCtxService
import com.bytedance.bdp.cpapi.lynx.service.protocol.route.LynxRouteService

/**
 * Supplies the Lynx-side API handler fetcher and context-service fetcher to the app-base module
 * system. Each module instance creates one ApiHandlerFetcher and one LynxContextServiceFetcher
 * when it is built and returns the same objects on every call. The service fetcher's map links
 * each service interface to the class that implements it for Lynx. Mostly these are Lynx
 * implementations, but AuthorizationService and BasicUiService map to themselves, so those classes
 * serve as their own implementation.
 */
open class LynxCpApiModule : AppBaseCpApiModule() {

    /**
     * Created once per module, so every getApiHandlerFetcher call on this module returns this same
     * fetcher.
     */
    private val apiHandlerFetcher = ApiHandlerFetcher()

    override fun getApiHandlerFetcher(): IApiHandlerFetcher {
        return apiHandlerFetcher
    }

    /**
     * Typed as the abstract base, so a subclass override of the getter may return any
     * AbsContextServiceFetcher.
     */
    private val contextServiceFetcher: AbsContextServiceFetcher = LynxContextServiceFetcher()

    override fun getContextServiceFetcher(): AbsContextServiceFetcher {
        return contextServiceFetcher
    }

    class LynxContextServiceFetcher : AbsContextServiceFetcher() {
        /**
         * Builds a new map on each call with 15 entries, all with different keys, so no entry
         * overwrites another.
         */
        override fun getContextServiceImplClassMap(): HashMap<Class<*>, Class<ContextService<*>>> {
            // The map is built with Class<*> values and then cast. The cast is unchecked because
            // of type erasure, so a value class that is not a ContextService would only fail where
            // it is used, not here.
            return hashMapOf<Class<*>, Class<*>>(
                    SandboxAppService::class.java to SandboxAppServiceImpl::class.java,
                    HostService::class.java to HostServiceImpl::class.java,
                    HostInfoService::class.java to HostInfoServiceImpl::class.java,
                    AuthorizationService::class.java to AuthorizationService::class.java,
                    EventReportService::class.java to EventReportServiceImpl::class.java,
                    HostMethodCtxService::class.java to HostMethodCtxServiceImpl::class.java,
                    LynxRouteService::class.java to LynxRouteServiceImpl::class.java,
                    HttpRequestService::class.java to BDLynxHttpRequestService::class.java,
                    NetStateService::class.java to NetStateServiceImpl::class.java,
                    StorageService::class.java to StorageServiceImpl::class.java,
                    IdentifierService::class.java to IdentifierServiceImpl::class.java,
                    SystemInfoService::class.java to BDLynxSystemInfoServiceImpl::class.java,
                    PermissionService::class.java to PermissionServiceImpl::class.java,
                    ForeBackgroundService::class.java to ForeBackgroundServiceImpl::class.java,
                    BasicUiService::class.java to BasicUiService::class.java
            ) as HashMap<Class<*>, Class<ContextService<*>>>
        }
    }
}
