package com.edu.classroom.classgame

import com.edu.classroom.handler.PlayStatusHandler
import com.edu.classroom.message.MessageDispatcher
import com.edu.classroom.message.MessageProvider

/**
 * The class game manager of a playback: messages come from the recording, in step with the
 * playback's status.
 */
class PlaybackClassGameManager(
    messageDispatcher: MessageDispatcher,
    private val playStatusHandler: PlayStatusHandler,
    private val messageProvider: MessageProvider
) : LiveClassGameManager(messageDispatcher)
