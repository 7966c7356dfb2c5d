/*
 * Assembles the per-feature classroom configs (room, buzzer, quiz, courseware, board, RTC, game)
 * into one object. Callers pass a lambda to a configure method on the Builder; that method runs
 * the lambda on a fresh sub-builder and stores the built result in a lateinit slot. build() then
 * fills every slot still unset with that type's default and hands the builder to the private
 * constructor, which copies each slot into a field. Configure calls must therefore come before
 * build().
 */
package com.edu.classroom.base.config

/**
 * 业务模块配置
 * - roomConfig: RoomConfig
 * - buzzerConfig: BuzzerConfig
 * - quizConfig: QuizConfig
 * - courseWareConfig: CourseWareConfig
 * - boardConfig: BoardConfig
 * - rtcConfig: RtcConfig
 * - gameConfig: GameConfig
 */
class BusinessConfig private constructor(builder: Builder) {

    /**
     * 房间配置
     */
    var roomConfig: RoomConfig = builder._roomConfig
        /**
         * The private setter keeps this readable but not reassignable from outside; the value is
         * fixed from the builder at construction.
         */
        private set

    /**
     * 抢答配置
     */
    var buzzerConfig: BuzzerConfig = builder._buzzerConfig
        private set

    /**
     * 小测配置
     */
    var quizConfig: QuizConfig = builder._quizConfig
        private set

    /**
     * 课件配置
     */
    var courseWareConfig: CourseWareConfig = builder._courseWareConfig
        private set

    /**
     * 板书配置
     */
    val boardConfig: BoardConfig = builder._boardConfig

    /**
     * RTC 配置
     */
    val rtcConfig: RtcConfig = builder._RtcConfig

    /**
     * 互动游戏配置
     */
    private val gameConfig: GameConfig = builder._gameConfig

    /**
     * Each lateinit slot stays unset until a configure call or build() assigns it.
     */
    @ClassroomConfigDsl
    class Builder {

        /**
         * 房间配置
         */
        internal lateinit var _roomConfig: RoomConfig

        /**
         * 抢答配置
         */
        internal lateinit var _buzzerConfig: BuzzerConfig

        /**
         * 小测配置
         */
        internal lateinit var _quizConfig: QuizConfig

        /**
         * 课件配置
         */
        internal lateinit var _courseWareConfig: CourseWareConfig

        /**
         * 板书配置
         */
        internal lateinit var _boardConfig: BoardConfig

        /**
         * RTC 配置
         */
        internal lateinit var _RtcConfig: RtcConfig

        /**
         * 互动游戏配置
         */
        internal lateinit var _gameConfig: GameConfig

        /**
         * Runs block on a new RoomConfig.Builder. A second call replaces the earlier result rather
         * than merging with it.
         */
        fun configureRoom(block: RoomConfig.Builder.() -> Unit) {
            val builder = RoomConfig.Builder()
            builder.block()
            _roomConfig = builder.build()
        }

        fun configureQuiz(block: QuizConfig.Builder.() -> Unit) {
            val builder = QuizConfig.Builder()
            builder.block()
            _quizConfig = builder.build()
        }

        fun configureCourseWare(block: CourseWareConfig.Builder.() -> Unit) {
            val builder = CourseWareConfig.Builder()
            builder.block()
            _courseWareConfig = builder.build()
        }

        fun configureBoard(block: BoardConfig.Builder.() -> Unit) {
            val builder = BoardConfig.Builder()
            builder.block()
            _boardConfig = builder.build()
        }

        fun configureRtc(block: RtcConfig.Builder.() -> Unit) {
            val builder = RtcConfig.Builder()
            builder.block()
            _RtcConfig = builder.build()
        }

        /**
         * Without these checks, the constructor would throw UninitializedPropertyAccessException
         * when it reads an unset lateinit slot. For example, if only configureBoard was called,
         * the other six slots get defaults here.
         */
        fun build(): BusinessConfig {
            if (!::_roomConfig.isInitialized) {
                _roomConfig = RoomConfig.Builder().build()
            }
            if (!::_buzzerConfig.isInitialized) {
                _buzzerConfig = BuzzerConfig.Builder().build()
            }
            if (!::_quizConfig.isInitialized) {
                _quizConfig = QuizConfig.Builder().build()
            }
            if (!::_courseWareConfig.isInitialized) {
                _courseWareConfig = CourseWareConfig.Builder().build()
            }
            if (!::_boardConfig.isInitialized) {
                _boardConfig = BoardConfig.Builder().build()
            }
            if (!::_RtcConfig.isInitialized) {
                _RtcConfig = RtcConfig.Builder().build()
            }
            // No configure method in this builder sets the buzzer or game slots, so build()
            // supplies them.
            if (!::_gameConfig.isInitialized) {
                _gameConfig = GameConfig.Builder().build()
            }
            // The constructor copies the slot references now, so a configure call made after this
            // does not change the returned instance.
            return BusinessConfig(this)
        }
    }
}
