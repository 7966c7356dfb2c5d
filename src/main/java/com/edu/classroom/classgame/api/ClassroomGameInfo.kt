/*
 * Holds the game info that Gson reads from JSON: app id, remaining time, room list, join type and
 * version settings. The fields are private, and Gson fills them by their @SerializedName keys.
 * equals, hashCode and toString each ask PatchProxy first and return its result when it is
 * supported; otherwise they work over all five fields. Nested values compare through
 * ClassroomGameRoom.equals and ClassroomGameVersionSettings.equals.
 */
package com.edu.classroom.classgame.api

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class ClassroomGameInfo {
    @SerializedName("game_app_id")
    private var gameAppId: String? = null

    @SerializedName("remain_time")
    private var remainTime: Int = 0

    @SerializedName("room_list")
    private var roomList: List<ClassroomGameRoom>? = null

    @SerializedName("join_type")
    private var joinType: Int = 0

    @SerializedName("game_version_settings")
    private var gameVersionSettings: ClassroomGameVersionSettings? = null

    override fun equals(other: Any?): Boolean {
        // The number passed to PatchProxy is distinct for each method, so every method here needs
        // its own value.
        val proxyResult: PatchProxyResult =
            PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 3738)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        if (this === other) return true
        if (other !is ClassroomGameInfo) return false

        if (gameAppId != other.gameAppId) return false
        if (remainTime != other.remainTime) return false
        // List equality checks size and then each element in order through
        // ClassroomGameRoom.equals, so the same rooms in a different order are unequal; two null
        // lists are equal.
        if (roomList != other.roomList) return false
        if (joinType != other.joinType) return false
        if (gameVersionSettings != other.gameVersionSettings) return false

        return true
    }

    override fun hashCode(): Int {
        val proxyResult: PatchProxyResult =
            PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 3737)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        // Uses the same five fields as equals, so equal objects get equal hashes; a null field
        // adds 0 before the next multiply by 31.
        var result = gameAppId?.hashCode() ?: 0
        result = 31 * result + remainTime.hashCode()
        result = 31 * result + (roomList?.hashCode() ?: 0)
        result = 31 * result + joinType.hashCode()
        result = 31 * result + (gameVersionSettings?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val proxyResult: PatchProxyResult =
            PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 3736)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }
        // The labels differ from the field names: remainTime prints as gameCountDownTime, roomList
        // as gameRooms, and gameVersionSettings as gameVersionSetting.
        return "ClassroomGameInfo(gameAppId=$gameAppId, gameCountDownTime=$remainTime, gameRooms=$roomList, joinType=$joinType, gameVersionSetting=$gameVersionSettings)"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
