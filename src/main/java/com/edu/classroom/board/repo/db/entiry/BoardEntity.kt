/*
 * Holds one stored board packet: its room, board, packet number, operator and raw bytes. Equality
 * and hashing use only the four key fields and ignore data, so two entities with different
 * payloads for the same packet compare equal. Each override first offers the call to the patch
 * proxy and returns the patch's result when it reports support.
 */
package com.edu.classroom.board.repo.db.entiry

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class BoardEntity(val roomId: String, val boardId: String,
                  val packetId: Int, val operator: String, val data: ByteArray) {

    companion object {
        // Robust hot-patch redirect; set when a patch is loaded
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val patchResult = PatchProxy.proxy(arrayOf(other), this, patchRedirect, false, 3158)
        if (patchResult.isSupported) {
            return patchResult.result as Boolean
        }
        if (this === other) return true
        // An exact class match is required, so an instance of a subclass never equals a
        // BoardEntity.
        if (javaClass != other?.javaClass) return false

        other as BoardEntity

        if (roomId != other.roomId) return false
        if (boardId != other.boardId) return false
        if (packetId != other.packetId) return false
        if (operator != other.operator) return false

        return true
    }

    override fun hashCode(): Int {
        val patchResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 3159)
        if (patchResult.isSupported) {
            return patchResult.result as Int
        }
        var result = roomId.hashCode()
        result = 31 * result + boardId.hashCode()
        // The Int packetId is added directly rather than through hashCode, which gives the same
        // value.
        result = 31 * result + packetId
        result = 31 * result + operator.hashCode()
        return result
    }

    override fun toString(): String {
        val patchResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 3162)
        if (patchResult.isSupported) {
            return patchResult.result as String
        }
        // contentToString prints the byte values, where the array's default toString would give
        // only an identity string.
        return "BoardEntity(roomId=$roomId, boardId=$boardId, packetId=$packetId, operator=$operator, data=${data.contentToString()})"
    }
}
