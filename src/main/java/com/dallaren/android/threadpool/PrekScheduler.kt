/*
 * Forwards each call to the registered IPrekScheduler; object init throws when none is found.
 */
package com.dallaren.android.threadpool

import com.bytedance.news.common.service.manager.ext.ServiceManagerExt

object PrekScheduler : IPrekScheduler by ServiceManagerExt.getService(IPrekScheduler::class)!!
