package com.edu.classroom.quiz.api

import androidx.lifecycle.LiveData
import com.edu.classroom.quiz.api.model.QuizInfo

/**
 * The quiz state of a room as LiveData: status and interactivity of the running quiz, the quiz on
 * screen, the question shown, and quizzes whose answers became visible.
 */
interface QuizManager {
    /**
     * 作答模块对外提供的业务接口
     */
    val quizStatus: LiveData<QuizStatus>

    val interactive: LiveData<Boolean>

    val quizInfo: LiveData<QuizInfo>

    val questionIndex: LiveData<Int>

    val questionId: LiveData<String>

    val quizUpdates: LiveData<QuizInfo>
}
