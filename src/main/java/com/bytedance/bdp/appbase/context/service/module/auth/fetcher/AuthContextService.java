package com.bytedance.bdp.appbase.context.service.module.auth.fetcher;

import com.bytedance.bdp.appbase.auth.contextservice.AuthorizationService;
import com.bytedance.bdp.appbase.context.service.base.AbsContextServiceFetcher;

import java.util.HashMap;

/**
 * The context services of the auth module (AuthModule): the authorization service, which holds an
 * app's authorize, UI and event managers.
 */
public final class AuthContextService extends AbsContextServiceFetcher {

    /** interface -> implementation; a new map on every call. */
    public static HashMap getImplClassMap() {
        HashMap map = new HashMap();
        map.put(AuthorizationService.class, AuthorizationService.class);
        return map;
    }

    @Override
    protected HashMap getContextServiceImplClassMap() {
        return getImplClassMap();
    }
}
