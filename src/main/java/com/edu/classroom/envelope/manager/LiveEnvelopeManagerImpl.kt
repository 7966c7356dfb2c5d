/*
 * Live-room manager that adds no behavior of its own. It passes the room id, dispatcher and
 * repository to EnvelopeManagerImpl.
 */
package com.edu.classroom.envelope.manager

import com.edu.classroom.envelope.api.EnvelopeRepository
import com.edu.classroom.message.MessageDispatcher

class LiveEnvelopeManagerImpl(
    roomId: String,
    messageDispatcher: MessageDispatcher,
    envelopeRepo: EnvelopeRepository
) : EnvelopeManagerImpl(roomId, messageDispatcher, envelopeRepo)
