/*
 * Retrofit endpoint that posts a batch of channel message acknowledgements to the server and emits
 * the server's reply once as an RxJava Single.
 */
package com.edu.classroom.channel.monitor

import com.bytedance.retrofit2.http.Body
import com.bytedance.retrofit2.http.POST
import edu.drariza.channel.BatchAckMsgRequest
import edu.drariza.channel.BatchAckMsgResponse
import io.reactivex.Single

interface ChannelMonitorApi {
    @POST("/classroom/elephant/channel_ack/v1/batch_ack_msg/")
    fun sendBatchAckMsg(
        @Body batchAckMsgReq: BatchAckMsgRequest
    ): Single<BatchAckMsgResponse>
}
