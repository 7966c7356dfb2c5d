package com.edu.aperture

import com.edu.classroom.IApertureProvider
import com.edu.classroom.IMessageMergeManager
import com.edu.classroom.decoder.StageDecoder
import com.edu.classroom.message.MessageDispatcher
import com.edu.classroom.rtc.api.IRtcManager
import com.edu.classroom.user.api.IUserInfoManager

/**
 * The live class's stage rotation: [RotateApertureFsmManagerImpl] over the room's stage messages,
 * with the RTC manager that the live component injects after construction
 * (`ApertureRtcInjector.injectRtcManager`).
 */
class StageRotateHandler(
    messageDispatcher: MessageDispatcher,
    stageDecoder: StageDecoder,
    apertureProvider: IApertureProvider,
    userInfoManager: IUserInfoManager,
    messageMergeManager: IMessageMergeManager
) : RotateApertureFsmManagerImpl(messageDispatcher, stageDecoder, apertureProvider, userInfoManager, messageMergeManager) {

    @JvmField
    var rtcManager: IRtcManager? = null
}
