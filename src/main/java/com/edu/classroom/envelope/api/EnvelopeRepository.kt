package com.edu.classroom.envelope.api

import edu.drariza.envelope.EnvelopeBarrageListResponse
import edu.drariza.envelope.EnvelopeGetConfigResponse
import edu.drariza.envelope.EnvelopeReceiveResponse
import edu.drariza.envelope.EnvelopeUserRecordResponse
import io.reactivex.w

interface EnvelopeRepository {

    fun getEnvelopeConfig2(roomId: String): w<EnvelopeGetConfigResponse>

    /**
     * The only call here that needs a userId besides the room.
     */
    fun getEnvelopeUserRecord2(roomId: String, userId: String): w<EnvelopeUserRecordResponse>

    /**
     * envelopeIndex matches EnvelopeData.envelopeIndex of the envelope being received.
     */
    fun receiveEnvelope2(
        roomId: String,
        envelopeId: String,
        envelopeIndex: Int
    ): w<EnvelopeReceiveResponse>

    fun getEnvelopeBarrageList2(
        roomId: String,
        envelopeId: String,
        offset: Int,
        limit: Int
    ): w<EnvelopeBarrageListResponse>
}
