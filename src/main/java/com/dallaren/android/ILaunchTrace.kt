package com.dallaren.android

import com.bytedance.news.common.service.manager.IService

/**
 * The launch-trace service that LaunchTraceDelegator forwards to, looked up through the service table.
 */
interface ILaunchTrace : IService
