package com.bytedance.bdp.appbase.context.service.module.baseapp.fetcher;

import com.bytedance.bdp.appbase.context.service.base.AbsContextServiceFetcher;

import java.util.HashMap;

/**
 * The context services of the base-app module (BaseAppBaseModule). The appbase services it could
 * hold are either held by the other fetchers already (CpApiServiceFetcher: cp api, router, address,
 * launch info; PlatformServiceFetcher: platform, basic UI, domain, permission, sandbox app, device;
 * AuthContextService: authorization) or abstract with no implementation (LocationService,
 * LifecycleService), which the fetcher cannot create; so the map is empty and every fetch gives null.
 */
public final class BaseAppContextService extends AbsContextServiceFetcher {

    /** interface -> implementation; a new map on every call. */
    public static HashMap getImplClassMap() {
        return new HashMap();
    }

    @Override
    protected HashMap getContextServiceImplClassMap() {
        return getImplClassMap();
    }
}
