/*
 * Subscribes to "stimulate_to_one" messages while it is being constructed, so entities flow from
 * creation on. Each message goes through toEntity and then through the same dispatch that local
 * callers use. Subscribers are only ever added, never removed.
 */
package com.edu.classroom.stimulate

import com.edu.classroom.message.MessageDispatcher
import com.edu.classroom.message.MessageObserver
import com.edu.classroom.stimulate.api.IStimulateManager
import com.edu.classroom.stimulate.api.model.StimulateEntity
import com.edu.classroom.stimulate.api.model.toEntity
import edu.drariza.stimulate.StimulateMessageToOne
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Turns the room's "stimulate_to_one" messages into StimulateEntity values and hands every
 * entity, received or dispatched locally, to the subscribers whose filter accepts it.
 */
class StimulateManagerImpl(
    private val dispatcher: MessageDispatcher,
    private val roomId: String
) : IStimulateManager {

    private class Subscriber(
        val onEntity: (entity: StimulateEntity) -> Unit,
        val filter: ((entity: StimulateEntity) -> Boolean)?
    )

    /**
     * Adding during a dispatch is allowed, because the loop iterates a snapshot. A subscriber
     * added mid-dispatch receives only later entities.
     */
    private val subscribers = CopyOnWriteArrayList<Subscriber>()

    init {
        dispatcher.addKeyedObserver("stimulate_to_one", object : MessageObserver<StimulateMessageToOne> {
            override fun onMessage(message: StimulateMessageToOne) {
                dispatchStimulateEntity(message.toEntity())
            }
        })
    }

    override fun dispatchStimulateEntity(entity: StimulateEntity) {
        for (subscriber in subscribers) {
            // With a null filter, the safe call yields null, and null != false is true, so every
            // entity is delivered. Only a filter that returns false skips the entity.
            if (subscriber.filter?.invoke(entity) != false) {
                subscriber.onEntity(entity)
            }
        }
    }

    override fun subscribeStimulateEntity(
        onEntity: (entity: StimulateEntity) -> Unit,
        filter: ((entity: StimulateEntity) -> Boolean)?
    ) {
        // Adding the same callback twice makes it receive each entity twice.
        subscribers.add(Subscriber(onEntity, filter))
    }
}
