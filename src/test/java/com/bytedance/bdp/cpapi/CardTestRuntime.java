/*
 * Gives handler tests an IApiRuntime whose BdpAppContext depends on a single module. That module's
 * fetcher maps the one service class passed to the constructor to the one implementation class
 * passed with it. The runtime itself never handles an api call (it answers NOT_HANDLE) and never
 * reports itself destroyed; tests call handlers directly.
 */
package com.bytedance.bdp.cpapi;

import com.bytedance.bdp.appbase.context.BdpAppContext;
import com.bytedance.bdp.appbase.context.module.AppBaseModule;
import com.bytedance.bdp.appbase.context.service.base.AbsContextServiceFetcher;
import com.bytedance.bdp.appbase.core.AppInfo;
import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeInfo;
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/** A card's api runtime for the handler tests: its context serves one context service by one class. */
final class CardTestRuntime implements IApiRuntime {
    final BdpAppContext context;

    CardTestRuntime(Class<?> service, Class<?> impl) {
        context = new BdpAppContext() {
            @Override
            public List<AppBaseModule> getDependAppBaseModules() {
                return Collections.singletonList(new AppBaseModule() {
                    // Kept in a field so every getContextServiceFetcher call returns the same
                    // fetcher.
                    private final AbsContextServiceFetcher fetcher = new AbsContextServiceFetcher() {
                        @Override
                        protected HashMap getContextServiceImplClassMap() {
                            // A raw HashMap keyed by service class with the implementation class
                            // as value, for example StorageService to MemoryStorageService.
                            HashMap map = new HashMap();
                            map.put(service, impl);
                            return map;
                        }
                    };

                    @Override
                    public AbsContextServiceFetcher getContextServiceFetcher() {
                        return fetcher;
                    }
                });
            }

            @Override
            public AppInfo getAppInfo() {
                // Returns a new, empty AppInfo on each call.
                return new AppInfo();
            }
        };
    }

    @Override public BdpAppContext getAppContext() { return context; }
    /**
     * NOT_HANDLE means the runtime never handles calls itself; tests invoke handlers directly
     * instead.
     */
    @Override public ApiInvokeResult handleApiInvoke(ApiInvokeInfo apiInvokeInfo) { return ApiInvokeResult.NOT_HANDLE; }
    @Override public boolean isDestroyed() { return false; }
}
