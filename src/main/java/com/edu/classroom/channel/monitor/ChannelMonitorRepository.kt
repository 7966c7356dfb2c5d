/*
 * Wraps the app id, room id and a batch of acks into a BatchAckMsgRequest and sends it through the
 * ChannelMonitorApi service, returning the reply as a Single.
 */
package com.edu.classroom.channel.monitor

import com.edu.classroom.base.config.ClassroomConfig
import edu.drariza.channel.BatchAckMsgRequest
import edu.drariza.channel.BatchAckMsgResponse
import edu.drariza.channel.BatchMsgAck
import io.reactivex.Single

class ChannelMonitorRepository {

    /**
     * Built on first use from the shared Retrofit instance in ClassroomConfig, so that config must
     * be available before the first send.
     */
    private val channelMonitorApi: ChannelMonitorApi by lazy {
        ClassroomConfig.Companion.get().retrofit.create(ChannelMonitorApi::class.java)
    }

    fun sendBatchAck(
        appId: String,
        roomId: String,
        batchMsgAck: BatchMsgAck
    ): Single<BatchAckMsgResponse> {
        val request = BatchAckMsgRequest(
            appId,
            roomId,
            batchMsgAck
        )
        return channelMonitorApi.sendBatchAckMsg(request)
    }
}
