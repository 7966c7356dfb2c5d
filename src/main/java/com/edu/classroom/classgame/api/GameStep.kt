/*
 * Sealed set of five game steps, each a singleton object with an int value from 1 to 5. Because
 * the constructor is private, these nested objects are the only instances, so a when over GameStep
 * can cover every case. Constants nested in each step name that step's result codes. @Keep stops
 * shrinking tools from renaming or removing these classes.
 */
package com.edu.classroom.classgame.api

import androidx.annotation.Keep

import com.meituan.robust.ChangeQuickRedirect

@Keep
sealed class GameStep private constructor(val value: Int) {

    @Keep
    object LoadPlugin : GameStep(1)

    @Keep
    object CheckSupport : GameStep(2) {
        const val HIT_SETTINGS_BLOCK_LIST = 1
        const val HIT_GAME_SDK_NOT_SUPPORT = 2
    }

    @Keep
    object GetVersion : GameStep(3) {
        const val GET_VERSION_CACHE_FAILED = 1
    }

    @Keep
    object GetGameRoom : GameStep(4) {
        /**
         * Room lookup failures use negative codes here, unlike the positive codes in CheckSupport
         * and GetVersion.
         */
        const val GET_ROOM_EXCEPTION = -1
        const val GET_ROOM_NO_MAPPING_GROUP = -2
    }

    @Keep
    object LoadSDK : GameStep(5) {
        /**
         * 0 marks success, -1 is the catch-all, and the 2xxx values are a separate range from the
         * small codes 1 to 5.
         */
        const val SUCCESS = 0
        const val GAME_SDK_DOWNLOAD_ERROR = 1
        const val GAME_SDK_LOAD_ERROR = 2
        const val GAME_WRAP_START_FAILED = 3
        const val GAME_SDK_NOT_SUPPORT = 4
        const val GAME_SDK_LOAD_TIMEOUT = 5
        const val GAME_SDK_LOAD_OTHER_ERROR = -1
        const val GAME_SDK_LOAD_ERROR_INIT = 2201
        const val GAME_SDK_LOAD_ERROR_MICROGAME_URL = 2001
        const val GAME_SDK_LOAD_ERROR_EGAME_URL = 2002
        const val GAME_SDK_LOAD_ERROR_HUAWEI_BR_LIMIT = 2101
    }

    companion object {
        /**
         * Int.MIN_VALUE lies outside every step value and result code declared here.
         */
        const val UNKNOWN = Int.MIN_VALUE
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
