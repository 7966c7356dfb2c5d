package com.edu.survey

import com.edu.classroom.message.MessageDispatcher
import com.edu.classroom.room.module.EnterRoomInfo
import com.edu.survery.api.manager.SurveyManager
import com.edu.survery.api.manager.SurveyStatisticManager
import io.reactivex.Completable

/**
 * The room's survey manager, built by the classroom components from the room id, the
 * component's statistic manager and its message dispatcher. Entering and leaving the room have
 * nothing to wait for.
 */
class SurveyManagerImpl(
    val roomId: String,
    val statisticManager: SurveyStatisticManager,
    val messageDispatcher: MessageDispatcher
) : SurveyManager {

    override fun onEnterRoom(info: EnterRoomInfo): Completable = Completable.complete()

    override fun onExitRoom(): Completable? = Completable.complete()
}
