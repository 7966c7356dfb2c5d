/*
 * Contract for a room-bound envelope manager. It receives room lifecycle callbacks, streams
 * EnvelopeInfo updates, and exposes receive, barrage-list and user-record queries as single-result
 * Rx calls.
 */
package com.edu.classroom.envelope.api

import com.edu.classroom.room.RoomLifecycleListener
import edu.drariza.envelope.BatterEnvelopeConfig
import edu.drariza.envelope.EnvelopeBarrageListResponse
import edu.drariza.envelope.EnvelopeReceiveResponse
import edu.drariza.envelope.EnvelopeUserRecordResponse
import io.reactivex.Observable
import io.reactivex.Single

interface EnvelopeManager : RoomLifecycleListener {

    /**
     * The result is nullable, so callers must handle a missing BatterEnvelopeConfig.
     */
    fun getBatterEnvelopeConfig(roomId: String): BatterEnvelopeConfig?

    fun observeEnvelopeInfo(): Observable<EnvelopeInfo>

    fun receiveEnvelope(
        roomId: String,
        envelopeId: String,
        receiveType: Int
    ): Single<EnvelopeReceiveResponse>

    /**
     * offset and limit choose one page of the envelope's barrage list.
     */
    fun getEnvelopeBarrageList(
        roomId: String,
        envelopeId: String,
        offset: Int,
        limit: Int
    ): Single<EnvelopeBarrageListResponse>

    /**
     * Takes only the envelope id; the manager supplies its own room id.
     */
    fun getEnvelopeUserRecord(envelopeId: String): Single<EnvelopeUserRecordResponse>
}
