/*
 * Forwards each call to the registered IPrekThreadPool; object init throws when none is found.
 */
package com.dallaren.android.threadpool

import com.bytedance.news.common.service.manager.ext.ServiceManagerExt

object PrekThreadPool : IPrekThreadPool by ServiceManagerExt.getService(IPrekThreadPool::class)!!
