// Stand-in for the proxy the app-log SDK ships so that ServiceManager finds its tracker.
package com.bytedance.mpaas.applog;

import com.bytedance.news.common.service.manager.IServiceProxy;

public class IBdtrackerService__ServiceProxy implements IServiceProxy<IBdtrackerService> {
    private static final BdtrackerService INSTANCE = new BdtrackerService();

    @Override
    public IBdtrackerService newInstance() {
        return INSTANCE;
    }
}
