package com.dallaren.android

import com.bytedance.news.common.service.manager.IService

/**
 * The app-log helper service that AppLogUtilDelegator forwards to, looked up through the service table.
 */
interface IAppLogUtil : IService
