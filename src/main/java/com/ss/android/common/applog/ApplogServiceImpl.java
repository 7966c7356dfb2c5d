package com.ss.android.common.applog;

import com.service.middleware.applog.ApplogService;

/**
 * The app's entry for the middleware's app-log service in the service table; the logging itself
 * goes through AppLogWrapper.
 */
public class ApplogServiceImpl implements ApplogService {
}
