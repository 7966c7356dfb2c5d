/*
 * Declares the lifecycle contract that subclasses implement: looking up a page's Lifecycle,
 * registering and unregistering observers by integer page id, and exiting the app with the outcome
 * reported through a SimpleOperateListener.
 */
package com.bytedance.bdp.appbase.lifecycle.contextservice

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.context.service.ContextService
import com.bytedance.bdp.appbase.context.service.operate.SimpleOperateListener

abstract class LifecycleService(context: BdpAppContext) : ContextService<BdpAppContext>(context) {
    abstract fun getPageLifecycle(pageId: Int): Lifecycle

    abstract fun registerPageLifecycle(pageId: Int, observer: LifecycleObserver)

    abstract fun unregisterPageLifecycle(pageId: Int)

    abstract fun exitApp(isKillApp: Boolean, isKillAppWithRemoveTask: Boolean,callback : SimpleOperateListener)
}
