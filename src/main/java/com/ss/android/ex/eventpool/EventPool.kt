/*
 * Gives the app one shared event pool. Every IEventPool call on this object is passed unchanged to
 * a single private EventPoolImpl, so all callers share that instance's listeners.
 */
package com.ss.android.ex.eventpool

import android.os.Looper

object EventPool : IEventPool {

    private val impl: EventPoolImpl = EventPoolImpl()

    @JvmStatic
    val inst: EventPool
        get() = this

    override fun removeListener(eventId: String, listener: EventListener): Boolean =
        impl.removeListener(eventId, listener)

    override fun asyncPublishInNewThread(event: Event) {
        impl.asyncPublishInNewThread(event)
    }

    override fun addListener(eventId: String, listener: EventListener): Boolean =
        impl.addListener(eventId, listener)

    override fun publish(event: Event): Boolean =
        impl.publish(event)

    override fun hasListener(event: Event): Boolean =
        impl.hasListener(event)

    override fun asyncPublish(event: Event, looper: Looper) {
        impl.asyncPublish(event, looper)
    }

    override fun asyncPublishInMain(event: Event) {
        impl.asyncPublishInMain(event)
    }
}
