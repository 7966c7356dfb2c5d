/*
 * Supplies the CP API service registry by mapping each service key class to the class registered
 * for it. The base fetcher presumably asks for this map through the overridden hook, while
 * preloadServices separately loads the same registered classes ahead of use. Both methods list the
 * same four classes, so a service added to one should be added to the other as well.
 */
package com.bytedance.bdp.appbase.context.service.cpapi.fetcher;

import com.bytedance.bdp.appbase.address.conetextservice.AddressService;
import com.bytedance.bdp.appbase.context.service.base.AbsContextServiceFetcher;
import com.bytedance.bdp.appbase.cpapi.contextservice.CpApiService;
import com.bytedance.bdp.appbase.cpapi.impl.CpApiServiceImpl;
import com.bytedance.bdp.appbase.launchoption.contextservice.LaunchInfoService;
import com.bytedance.bdp.appbase.route.contextservice.RouterService;

import java.util.HashMap;

/**
 * Desction: 包含cp api相关的模块
 */
public final class CpApiServiceFetcher extends AbsContextServiceFetcher {
    /**
     * Builds a fresh raw HashMap on every call, keyed by service class, with four entries.
     */
    @Override
    protected HashMap getContextServiceImplClassMap() {
        HashMap hashMap = new HashMap();
        /**
         * 注册 Api Service
         * 注意：！！！
         * 必须为： 接口 -> 实现类
         */
        hashMap.put(CpApiService.class, CpApiServiceImpl.class);
        // RouterService is registered as its own value, so key and value are the same class.
        hashMap.put(RouterService.class, RouterService.class);

        /**
         * 注册 CpApi实现类service
         */
        hashMap.put(AddressService.class, AddressService.class);
        hashMap.put(LaunchInfoService.class, LaunchInfoService.class);

        return hashMap;
    }

    /**
     * 用于预加载Service类
     */
    public static void preloadServices() {
        try {
            // Class.forName loads and initializes each class, so its static setup runs here rather
            // than at first lookup.
            Class.forName(CpApiServiceImpl.class.getName());
            Class.forName(RouterService.class.getName());

            Class.forName(AddressService.class.getName());
            Class.forName(LaunchInfoService.class.getName());

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
