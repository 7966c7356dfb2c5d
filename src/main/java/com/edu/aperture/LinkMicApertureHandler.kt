package com.edu.aperture

import com.edu.classroom.IApertureController
import com.edu.classroom.IApertureProvider
import com.edu.classroom.IMicCompeteOperate
import com.edu.classroom.decoder.LinkMicDecoder
import com.edu.classroom.message.MessageDispatcher
import com.edu.classroom.room.module.EnterRoomInfo
import com.edu.classroom.rtc.api.IRtcManager
import io.reactivex.Completable

/**
 * The live class's link-mic state machine: [AbstractMicFsmManager] keeps the room's on-mic users;
 * this one joins it to the seats ([apertureProvider]/[controller]) and the RTC manager, and lets
 * the seats go when the room is left.
 */
class LinkMicApertureHandler(
    messageDispatcher: MessageDispatcher,
    linkMicDecoder: LinkMicDecoder,
    private val apertureProvider: IApertureProvider,
    private val controller: IApertureController,
    private val micCompeteOperate: IMicCompeteOperate,
    private val rtcManager: IRtcManager
) : AbstractMicFsmManager(messageDispatcher, linkMicDecoder) {

    override fun onEnterRoom(info: EnterRoomInfo): Completable {
        roomId = info.roomInfo.room_id
        return Completable.complete()
    }

    override fun onExitRoom(): Completable? {
        reset()
        controller.release()
        return Completable.complete()
    }
}
