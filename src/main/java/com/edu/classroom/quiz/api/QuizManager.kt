package com.edu.classroom.quiz.api

/**
 * Declares no members.
 */
interface QuizManager {
    /**
     * 作答模块对外提供的业务接口
     */
}
