package com.edu.classroom.channel.monitor

import com.bytedance.retrofit2.c.b_2
import com.bytedance.retrofit2.c.t
import edu.drariza.channel.BatchAckMsgRequest
import edu.drariza.channel.BatchAckMsgResponse
import io.reactivex.Single

/**
 * Reports a batch of per-message receive acks for one room in a single request.
 */
interface ChannelMonitorApi {
    @t(a = "/classroom/elephant/channel_ack/v1/batch_ack_msg/")
    fun sendBatchAckMsg(
        @b_2 batchAckMsgReq: BatchAckMsgRequest
    ): Single<BatchAckMsgResponse>
}
