package com.edu.classroom.classgame

import com.edu.classroom.classgame.api.IClassGameManager
import com.edu.classroom.message.MessageDispatcher

/**
 * The class game manager of a live room; the room's messages reach it through the dispatcher.
 */
open class LiveClassGameManager(protected val messageDispatcher: MessageDispatcher) : IClassGameManager
