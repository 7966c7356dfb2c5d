/*
 * A room entry that Gson fills from the "room_id" and "participant_collection_id" keys. equals,
 * hashCode and toString first defer to PatchProxy; otherwise they use both fields, which lets
 * ClassroomGameInfo compare room lists element by element.
 */
package com.edu.classroom.classgame.api

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class ClassroomGameRoom {
    @SerializedName("room_id")
    private var roomId: String? = null

    @SerializedName("participant_collection_id")
    private var participantCollectionId: String? = null

    override fun equals(other: Any?): Boolean {
        val proxyResult: PatchProxyResult =
            PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 3743)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        if (this === other) return true
        if (other !is ClassroomGameRoom) return false

        // Kotlin != on String? treats two nulls as equal, so rooms with no ids compare equal.
        if (roomId != other.roomId) return false
        if (participantCollectionId != other.participantCollectionId) return false

        return true
    }

    override fun hashCode(): Int {
        val proxyResult: PatchProxyResult =
            PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 3742)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        // Example: roomId "a" (hash 97) and participantCollectionId null give 31 * 97 + 0 = 3007.
        var result = roomId?.hashCode() ?: 0
        result = 31 * result + (participantCollectionId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val proxyResult: PatchProxyResult =
            PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 3741)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }
        // participantCollectionId prints under the label xiaobanId.
        return "ClassroomGameRoom(roomId=$roomId, xiaobanId=$participantCollectionId)"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
