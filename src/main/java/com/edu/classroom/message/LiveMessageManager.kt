/*
 * Bridges the live message channel to a MessageDispatcher for the length of a room session.
 * Entering a room starts the channel from the room's channel config, routes every received message
 * to the dispatcher and seeds it with room state. Exiting undoes these steps in reverse order.
 */
package com.edu.classroom.message

import android.os.Bundle
import com.edu.classroom.base.di.ClassroomScope
import com.edu.classroom.channel.ChannelManagerAgent
import com.edu.classroom.channel.ChannelRequestInfo
import com.edu.classroom.channel.IChannelListener
import com.edu.classroom.channel.api.MessageLog
import com.edu.classroom.channel.api.model.ClassroomMessage
import com.edu.classroom.channel.decoder.ChannelMessageDecoderImpl
import com.edu.classroom.room.RoomLifecyclePriorityListener
import com.edu.classroom.room.module.AbsLiveRoomInfo
import com.edu.classroom.room.module.EnterRoomInfo
import io.reactivex.Completable

@ClassroomScope
class LiveMessageManager(override val dispatcher: MessageDispatcher) : MessageManager, RoomLifecyclePriorityListener {

    /**
     * Received messages go to the dispatcher unchanged, while connection state codes are only
     * logged under "ws_state".
     */
    private val channelListener = object : IChannelListener {
        override fun onMessageReceived(classroomMessage: ClassroomMessage) {
            dispatcher.dispatch(classroomMessage)
        }

        override fun onConnectStateChanged(stateCode: Int) {
            MessageLog.instance.info("ws_state", Bundle().apply { putInt("state", stateCode) })
        }

    }

    override fun onEnterRoom(result: EnterRoomInfo) {
        // The cast throws ClassCastException for any EnterRoomInfo that is not an AbsLiveRoomInfo,
        // so this manager only supports live rooms.
        val liveRoomInfo = result as AbsLiveRoomInfo
        val channelConfig = liveRoomInfo.channelConfig
        MessageLog.instance.info("init")

        val channelRequestInfo = ChannelRequestInfo.Builder
                .newBuilder()
                .setAppId(channelConfig.frontier_url)
                .setDeviceId(channelConfig.backup_frontier_url)
                .setUserId(channelConfig.short_poll_url[0])
                .setDecoder(ChannelMessageDecoderImpl())
                .build()

        ChannelManagerAgent.startChannel(channelRequestInfo)

        ChannelManagerAgent.registerListener(channelListener)
        dispatcher.putState("fsm", liveRoomInfo.fsm)
        // When the room has no user state, the "user_state" key is not written at all.
        liveRoomInfo.userState?.let { dispatcher.putState("user_state", it) }
    }

    override fun onExitRoom(): Completable {
        // The listener is removed before the channel stops and the dispatcher is cleared, so later
        // channel callbacks are not routed into a cleared dispatcher.
        ChannelManagerAgent.unregisterListener(channelListener)
        ChannelManagerAgent.stopChannel()
        dispatcher.clear()
        MessageLog.instance.info("LiveMessageManager.onExitRoom")
        // All teardown runs synchronously above, so an already completed Completable is returned.
        return Completable.complete()
    }

}
