package com.edu.classroom.quiz.api.apiservice

/**
 * 作答模块的实现依赖的
 * 内部依赖的接口
 */
interface QuizMessageProvider {
}
