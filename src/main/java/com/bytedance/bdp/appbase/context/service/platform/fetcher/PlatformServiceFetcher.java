/*
 * Supplies the platform service registry, mapping each of seven service key classes to the class
 * registered for it. The overridden hook returns a new map of these pairs for the base fetcher,
 * while preloadServices forces the same seven registered classes to load and initialize early.
 * Four keys map to a separate implementation class and three to themselves. Entries must stay in
 * step between the two methods, since preloading works only from its own hard-coded list and never
 * reads the map.
 */
package com.bytedance.bdp.appbase.context.service.platform.fetcher;

import com.bytedance.bdp.appbase.context.service.base.AbsContextServiceFetcher;
import com.bytedance.bdp.appbase.service.domains.DomainServiceImpl;
import com.bytedance.bdp.appbase.service.permission.PermissionServiceImpl;
import com.bytedance.bdp.appbase.service.platfrom.PlatformServiceImpl;
import com.bytedance.bdp.appbase.service.protocol.app.SandboxAppService;
import com.bytedance.bdp.appbase.service.protocol.device.DeviceInfoService;
import com.bytedance.bdp.appbase.service.protocol.device.DeviceServiceCn;
import com.bytedance.bdp.appbase.service.protocol.domains.DomainService;
import com.bytedance.bdp.appbase.service.protocol.permission.PermissionService;
import com.bytedance.bdp.appbase.service.protocol.platform.PlatformService;
import com.bytedance.bdp.appbase.ui.contextservice.BasicUiService;

import java.util.HashMap;

/**
 * Desction: 包含platform相关的模块
 **/
public final class PlatformServiceFetcher extends AbsContextServiceFetcher {
    @Override
    protected HashMap getContextServiceImplClassMap() {
        // Built anew on each call; the raw HashMap holds Class keys and Class values.
        HashMap hashMap = new HashMap();
        /**
         * 注册 Platform Service
         * 注意：！！！
         * 必须为： 接口 -> 实现类
         */
        hashMap.put(PlatformService.class, PlatformServiceImpl.class);
        // BasicUiService is both key and value here.
        hashMap.put(BasicUiService.class, BasicUiService.class);
        hashMap.put(DomainService.class, DomainServiceImpl.class);
        hashMap.put(PermissionService.class, PermissionServiceImpl.class);
        // SandboxAppService, DeviceServiceCn and DeviceInfoService are each registered as their
        // own value.
        hashMap.put(SandboxAppService.class, SandboxAppService.class);
        hashMap.put(DeviceServiceCn.class, DeviceServiceCn.class);
        hashMap.put(DeviceInfoService.class, DeviceInfoService.class);

        return hashMap;
    }

    /**
     * 用于预加载Service类
     */
    public static void preloadServices() {
        // Each Class.forName call loads and runs the static initializer of one registered class,
        // in the same order as the map entries.
        try {
            Class.forName(PlatformServiceImpl.class.getName());
            Class.forName(BasicUiService.class.getName());
            Class.forName(DomainServiceImpl.class.getName());
            Class.forName(PermissionServiceImpl.class.getName());
            Class.forName(SandboxAppService.class.getName());
            Class.forName(DeviceServiceCn.class.getName());
            Class.forName(DeviceInfoService.class.getName());
        } catch (Throwable e) {
            // A failure stops the remaining loads in this block and is only printed, so callers
            // never see it.
            e.printStackTrace();
        }
    }
}
