package com.bytedance.mpaas.applog;

import com.bytedance.news.common.service.manager.IServiceProxy;

/**
 * The proxy by which ServiceManager finds the tracker service: one instance for the process.
 */
public class IBdtrackerService__ServiceProxy implements IServiceProxy<IBdtrackerService> {
    private static final BdtrackerService INSTANCE = new BdtrackerService();

    @Override
    public IBdtrackerService newInstance() {
        return INSTANCE;
    }
}
