package com.edu.classroom.buzzer.manager

import com.edu.classroom.buzzer.repo.BuzzerRepository
import com.edu.classroom.message.MessageDispatcher
import com.edu.classroom.room.module.EnterRoomInfo
import io.reactivex.Completable

/**
 * The buzzer of a live room. It takes part in the room's lifecycle and ends nothing on exit.
 */
open class LiveBuzzerManagerImpl(
    protected val repository: BuzzerRepository,
    protected val dispatcher: MessageDispatcher
) : BuzzerManager {

    override fun onEnterRoom(info: EnterRoomInfo): Completable = Completable.complete()

    override fun onExitRoom(): Completable? = Completable.complete()
}
