/*
 * Forwards every IEventPool call to whatever implementation the service manager returns for
 * IEventPool, so callers use this object without naming that implementation. Arguments and results
 * pass through unchanged.
 */
package com.ss.android.ex.eventpool

import android.os.Looper
import com.bytedance.news.common.service.manager.ext.ServiceManagerExt

object EventPoolDelegator: IEventPool {
    /**
     * Looked up once, when the object is first used. If no service is registered, the !! throws
     * NullPointerException and the object fails to initialize.
     */
    private val delegate: IEventPool = ServiceManagerExt.getService(IEventPool::class)!!

    override fun addListener(eventId: String, listener: EventListener): Boolean {
        return delegate.addListener(eventId, listener)
    }

    override fun asyncPublish(event: Event, looper: Looper) {
        return delegate.asyncPublish(event, looper)
    }

    override fun asyncPublishInMain(event: Event) {
        return delegate.asyncPublishInMain(event)
    }

    override fun asyncPublishInNewThread(event: Event) {
        return delegate.asyncPublishInNewThread(event)
    }

    override fun hasListener(event: Event): Boolean {
        return delegate.hasListener(event)
    }

    override fun publish(event: Event): Boolean {
        return delegate.publish(event)
    }

    override fun removeListener(eventId: String, listener: EventListener): Boolean {
        return delegate.removeListener(eventId, listener)
    }
}
