/*
 * Playback QuizMessageProvider holding a MessageProvider and adding no members of its own.
 */
package com.edu.classroom.quiz

import com.edu.classroom.message.MessageProvider
import com.edu.classroom.quiz.api.apiservice.QuizMessageProvider

class PlaybackQuizMessageProvider(private var messageProvider: MessageProvider) :
        QuizMessageProvider {

    companion object
}
