/*
 * Extension functions on ApertureLog that record private chat events as info entries. Each
 * function packs its fields into an Android Bundle under fixed keys and logs it under a fixed
 * event name.
 */
package com.edu.aperture.private_chat

import android.os.Bundle
import com.edu.classroom.log.ApertureLog
import com.edu.classroom.private_chat.PrivateChatMessage

fun ApertureLog.logDataChange(message: PrivateChatMessage) {
    val bundle = Bundle().apply {
        putString("sender_id", message.firstUser.uid)
        putString("receiver_id", message.secondUser.uid)
        // Logs the enum ordinal, so reordering the chat status constants changes the logged
        // numbers.
        putInt("status", message.chatStatus.ordinal)
        // chatId is written under the key "seq_id".
        putString("seq_id", message.chatId)
    }
    info("private_chat_data_change", bundle)
}

fun ApertureLog.logMuteAudio(roomId: String, uid: String, mute: Boolean) {
    val bundle = Bundle().apply {
        putString("room_id", roomId)
        putString("uid", uid)
        putBoolean("mute", mute)
    }
    info("private_chat_mute_audio", bundle)
}

fun ApertureLog.logBanAudio(roomId: String, uid: String, ban: Boolean) {
    val bundle = Bundle().apply {
        putString("room_id", roomId)
        putString("uid", uid)
        putBoolean("ban", ban)
    }
    info("private_chat_ban_audio", bundle)
}
