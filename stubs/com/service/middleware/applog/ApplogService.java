// Stand-in for the middleware's app-log service interface; the app only registers an
// implementation of it in the service table and calls nothing on it.
package com.service.middleware.applog;

import com.bytedance.news.common.service.manager.IService;

public interface ApplogService extends IService {
}
