package com.edu.classroom.base.account

import com.edu.classroom.base.config.ClassroomConfigDsl

/**
 * @desc 用户相关信息
 */
class AccountInfo private constructor(
    builder: Builder
) {
    /**
     * 用户id
     */
    val userId: () -> String = builder._userId

    /**
     * 用户昵称
     */
    val userName: () -> String = builder._userName

    /**
     * 头像·
     */
    val userAvatar: () -> String = builder._userAvatar

    /**
     * 用户登录Session
     */
    val sessionKey: () -> String = builder._sessionKey

    /**
     * 用户登录Token
     */
    val token: () -> String = builder._token

    /**
     * 业务方是否为正式用户
     */
    val formalType: () -> Boolean = builder._formalType

    /** [userId] under the name the room code reads it by. */
    val userIdProvider: () -> String get() = userId

    /** [userId], as the classroom monitors ask for it. */
    fun getMyUserId(): () -> String = userId

    /** The login [sessionKey], which the long link sends as its session id. */
    val sessionIdProvider: () -> String get() = sessionKey

    /** [formalType] under the name the room code reads it by. */
    val formalProvider: () -> Boolean get() = formalType

    @ClassroomConfigDsl
    class Builder {
        /**
         * Left uninitialized so build() can reject a Builder with no userId; other fields default
         * to empty strings or false.
         */
        internal lateinit var _userId: () -> String

        internal var _userName: () -> String = { "" }

        internal var _userAvatar: () -> String = { "" }

        internal var _sessionKey: () -> String = { "" }

        internal var _token: () -> String = { "" }

        internal var _formalType: () -> Boolean = { false }

        /**
         * Lambdas are stored, not values, so every read of an AccountInfo field calls the block
         * again and may return a newer value.
         */
        fun userId(block: () -> String) {
            _userId = block
        }

        fun userName(block: () -> String) {
            _userName = block
        }

        fun userAvatar(block: () -> String) {
            _userAvatar = block
        }

        fun sessionKey(block: () -> String) {
            _sessionKey = block
        }

        fun token(block: () -> String) {
            _token = block
        }

        fun formalType(block: () -> Boolean) {
            _formalType = block
        }

        /**
         * Throws IllegalArgumentException if userId was never set.
         */
        fun build(): AccountInfo {
            if (!::_userId.isInitialized) {
                throw IllegalArgumentException("userId is required")
            }
            return AccountInfo(this)
        }

    }

}
