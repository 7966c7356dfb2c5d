/*
 * Holds optional interactive-game callbacks and enabled checks, each copied from the builder,
 * where all five default to null. The answer and submit handlers take string arguments and return
 * an RxJava Single of a string, and the push handler returns a Completable.
 */
package com.edu.classroom.base.config

import io.reactivex.Completable
import io.reactivex.Single

/**
 * 互动游戏配置
 * - enabledFlowProvider
 * - enabledProvider
 * - pushHandler
 * - submitHandler
 * - answerHandler
 */
class GameConfig private constructor(builder: Builder) {

    private var answerHandler = builder.answerHandler

    private var pushHandler = builder.pushHandler

    private var submitHandler = builder.submitHandler

    private var enabledProvider = builder.enabledProvider

    private var enabledFlowProvider = builder.enabledFlowProvider

    @ClassroomConfigDsl
    class Builder {

        val answerHandler: ((String, String, String, String) -> Single<String>)? = null

        val pushHandler: ((String, String) -> Completable)? = null

        val submitHandler: ((String, String, String) -> Single<String>)? = null

        /**
         * enabledProvider returns a Boolean directly, while enabledFlowProvider returns a lazily
         * evaluated Single of one.
         */
        val enabledProvider: (() -> Boolean)? = null

        val enabledFlowProvider: (() -> Single<Boolean>)? = null

        fun build(): GameConfig = GameConfig(this)
    }
}
