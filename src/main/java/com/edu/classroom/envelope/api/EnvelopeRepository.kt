/*
 * Data-source contract for envelope requests. Each method takes the room id, plus the envelope id
 * where one is needed, and returns a single response as a Single.
 */
package com.edu.classroom.envelope.api

import edu.drariza.envelope.EnvelopeBarrageListResponse
import edu.drariza.envelope.EnvelopeGetConfigResponse
import edu.drariza.envelope.EnvelopeReceiveResponse
import edu.drariza.envelope.EnvelopeUserRecordResponse
import io.reactivex.Single

interface EnvelopeRepository {

    /**
     * Loads the room-level envelope configuration.
     */
    fun getEnvelopeConfig(roomId: String): Single<EnvelopeGetConfigResponse>

    /**
     * Fetches the user's record for one envelope of the room.
     */
    fun getEnvelopeUserRecord(roomId: String, envelopeId: String): Single<EnvelopeUserRecordResponse>

    /**
     * receiveType is sent as the request's receive_type.
     */
    fun receiveEnvelope(
        roomId: String,
        envelopeId: String,
        receiveType: Int
    ): Single<EnvelopeReceiveResponse>

    /**
     * offset and limit pick a page of one envelope's barrage list.
     */
    fun getEnvelopeBarrageList(
        roomId: String,
        envelopeId: String,
        offset: Int,
        limit: Int
    ): Single<EnvelopeBarrageListResponse>
}
