package com.edu.classroom.buzzer.manager

import com.edu.classroom.buzzer.repo.BuzzerRepository
import com.edu.classroom.handler.PlayStatusHandler
import com.edu.classroom.message.MessageDispatcher

/**
 * The buzzer of a playback, following the playback's status.
 */
class PlaybackBuzzerManagerImpl(
    repository: BuzzerRepository,
    dispatcher: MessageDispatcher,
    private val handler: PlayStatusHandler
) : LiveBuzzerManagerImpl(repository, dispatcher)
