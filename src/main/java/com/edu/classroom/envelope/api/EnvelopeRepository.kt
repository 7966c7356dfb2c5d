package com.edu.classroom.envelope.api

import edu.drariza.envelope.EnvelopeBarrageListResponse
import edu.drariza.envelope.EnvelopeGetConfigResponse
import edu.drariza.envelope.EnvelopeReceiveResponse
import edu.drariza.envelope.EnvelopeUserRecordResponse
import io.reactivex.Single

interface EnvelopeRepository {

    fun getEnvelopeConfig(roomId: String): Single<EnvelopeGetConfigResponse>

    /**
     * The only call here that needs a userId besides the room.
     */
    fun getEnvelopeUserRecord(roomId: String, userId: String): Single<EnvelopeUserRecordResponse>

    /**
     * envelopeIndex matches EnvelopeData.envelopeIndex of the envelope being received.
     */
    fun receiveEnvelope(
        roomId: String,
        envelopeId: String,
        envelopeIndex: Int
    ): Single<EnvelopeReceiveResponse>

    fun getEnvelopeBarrageList(
        roomId: String,
        envelopeId: String,
        offset: Int,
        limit: Int
    ): Single<EnvelopeBarrageListResponse>
}
