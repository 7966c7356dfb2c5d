/*
 * Declines every request to load a native library through the host, returning false and doing
 * nothing.
 */
package com.bytedance.bdp.bdpplatform.service.loader;

import com.bytedance.bdp.bdpbase.annotation.BdpServiceImpl;
import com.bytedance.bdp.serviceapi.hostimpl.loader.BdpLoaderService;

@BdpServiceImpl(
        services = BdpLoaderService.class,
        desc = "加载so",
        title = "空实现",
        priority = -10,
        owner = "morgan.hale"
)
public class LoaderServiceImpl implements BdpLoaderService {
    @Override
    public boolean loadSoInHost(String libName) {
        return false;
    }

    /**
     * The callback version has an empty body, so its callback is not invoked.
     */
    @Override
    public void loadSoInHost(String libName, LoadCallback callback) {

    }
}
