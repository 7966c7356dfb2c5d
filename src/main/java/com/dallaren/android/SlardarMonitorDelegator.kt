/*
 * Forwards ISlardarMonitor calls to the implementation found through ServiceManagerExt; a missing
 * service throws when the object initializes.
 */
package com.dallaren.android

import com.dallaren.android.slardar.ISlardarMonitor

object SlardarMonitorDelegator : ISlardarMonitor by com.bytedance.news.common.service.manager.ext.ServiceManagerExt.getService(ISlardarMonitor::class)!!
