/*
 * Keeps one ack record for each received channel message and uploads the records to the server in
 * batches. Messages arrive through onMessageReceived. They can also arrive through
 * onCompensateMessageReceived, which first wraps fsm or user_state results into a
 * ClassroomMessage. Each message is turned into a MsgAck and queued in pendingAcks. A flush runs
 * once 20 seconds have passed since the first queued ack or once 30 acks are waiting, and callers
 * may also flush directly. The queue and the batch timer are shared state guarded by the object's
 * lock.
 */
package com.edu.classroom.channel.monitor

import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.log.CommonLog
import com.edu.classroom.base.ntp.RealTime
import com.edu.classroom.channel.api.model.ClassroomMessage
import edu.drariza.channel.BatchAckMsgResponse
import edu.drariza.channel.BatchMsgAck
import edu.drariza.channel.ChannelDataType
import edu.drariza.channel.ChannelMessage
import edu.drariza.channel.ChannelPushType
import edu.drariza.channel.ChannelType
import edu.drariza.channel.FsmExtra
import edu.drariza.channel.MsgAck
import edu.drariza.channel.UserStateExtra
import edu.drariza.common.Fsm
import edu.drariza.common.UserState
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * 数据通道质量监控器
 */
internal object ChannelQualityMonitor : CommonLog("quality") {
    /**
     * Acks waiting for the next flush. Each flush replaces this with a new list, so the old list
     * can stay with a request that is still in flight.
     */
    private var pendingAcks: MutableList<MsgAck> = mutableListOf()
    /**
     * Time the current batch started; 0 means no batch is open, and the next message starts a new
     * 20-second window.
     */
    private var lastFlushTimeMs = 0L

    /**
     * 将补偿拉取到的 fsm / user_state 结果包装成消息后上报
     */
    fun onCompensateMessageReceived(
        type: String,
        message: Any?
    ) {
        debug("ChannelQualityMonitor.onCompensateMessageReceived type=$type")
        // A null result is only logged and produces no ack.
        if (message == null) return
        val classroomMsg = ClassroomMessage().apply {
            // When NTP time is not synced the timestamps cannot be relied on, and this flag is
            // reported as ntp_error in the ack.
            this.isFromCache = !RealTime.isSynced()
            this.msgType = type
            this.channelType = ChannelType.ChannelTypeBizApi
            this.receivedAt = RealTime.currentTimeMillis()
        }
        // The fsm seq_id and update time are carried in parsedAt and handledAt, which toMsgAck
        // copies into FsmExtra. A type string that does not match the payload class leaves these
        // fields unset.
        if ("fsm" == type && message is Fsm) {
            classroomMsg.apply {
                classroomMsg.parsedAt = message.seq_id
                classroomMsg.handledAt = message.update_time_ms
            }
        }
        if ("user_state" == type && message is UserState) {
            classroomMsg.apply {
                classroomMsg.decodedAt = message.seq_id
                classroomMsg.handledAt = message.update_time_ms
            }
        }
        onMessageReceived(classroomMsg)
    }

    @Synchronized
    fun onMessageReceived(
        message: ClassroomMessage?
    ) {
        if (message == null) return
        debug("ChannelQualityMonitor.onMessageReceived channelType=${message.channelType};msjType=${message.msgType}")
        if (lastFlushTimeMs == 0L) {
            lastFlushTimeMs = RealTime.currentTimeMillis()
        }
        pendingAcks.add(message.toMsgAck())
        // Example: a first ack at 1000 ms opens the window, so a message at 21000 ms triggers a
        // flush; the 30th queued ack also flushes at any time. sendChannelQualityLog takes the
        // same lock again, which is allowed because the lock is reentrant.
        if (RealTime.currentTimeMillis() - lastFlushTimeMs >= 20_000
            || pendingAcks.size >= 30
        ) {
            sendChannelQualityLog()
        }
    }

    private fun ClassroomMessage.toMsgAck(): MsgAck {
        var dataType = ChannelDataType.ChannelDataTypeUnknown
        // Any other encoding value is reported as unknown.
        if (encodingType == ChannelMessage.EncodingType.Json) {
            dataType = ChannelDataType.ChannelDataTypeJson
        } else if (encodingType == ChannelMessage.EncodingType.Proto) {
            dataType = ChannelDataType.ChannelDataTypeProto
        }
        val msgAck = MsgAck.Builder().channel_type(channelType)
            .data_type(dataType).msg_id(msgId.toString()).msg_type(msgType)
            .send_time_ms(sendTimestamp).receive_ntp_time_ms(receivedAt)
            .ntp_error(isFromCache).fsm_extra(
                FsmExtra(
                    parsedAt,
                    handledAt
                )
            )
            .user_state_extra(
                UserStateExtra(
                    decodedAt,
                    handledAt
                )
            )
            .push_type(pushType.toChannelPushType()).build()
        return msgAck
    }

    /**
     * A null push type maps to unknown, just like PushTypeUnknown.
     */
    private fun ChannelMessage.PushType?.toChannelPushType(): ChannelPushType {
        return if (this == null) {
            ChannelPushType.ChannelPushTypeUnknown
        } else {
            when (this) {
                ChannelMessage.PushType.PushByDeviceId -> ChannelPushType.ChannelPushByDeviceId
                ChannelMessage.PushType.PushByRoomId -> ChannelPushType.ChannelPushByRoomId
                ChannelMessage.PushType.PushByUserId -> ChannelPushType.ChannelPushByUserId
                ChannelMessage.PushType.PushTypeUnknown -> ChannelPushType.ChannelPushTypeUnknown
            }
        }
    }

    @Synchronized
    fun sendChannelQualityLog() {
        debug("ChannelQualityMonitor.sendChannelQualityLog=${pendingAcks.size}")
        if (pendingAcks.size == 0) return
        // Keeps this batch for the request while the new list assigned below collects later acks.
        // doFinally empties the batch after either success or error, so a failed batch is not sent
        // again.
        val sendingAcks = pendingAcks
        channelMonitorRepo.sendBatchAck(
            appId = ClassroomConfig.Companion.get().appInfo.appId.toString(),
            roomId = ClassroomConfig.Companion.get().roomId,
            batchMsgAck = BatchMsgAck(sendingAcks)
        )
            .subscribeOn(Schedulers.io())
            .doFinally(Action { sendingAcks.clear() })
            .subscribe(
                Consumer<BatchAckMsgResponse> {
                    debug("ChannelQualityMonitor.sendChannelQualityLog success")
                }, Consumer<Throwable> {
                    debug("ChannelQualityMonitor.sendChannelQualityLog error")
                })
        pendingAcks = mutableListOf()
        // Resetting to 0 lets the next incoming message open a new window.
        lastFlushTimeMs = 0L
    }

    /**
     * The repository, and with it the Retrofit service, is created on the first flush.
     */
    private val channelMonitorRepo by lazy {
        ChannelMonitorRepository()
    }
}
