/*
 * Starts the playback classroom for IClassroomPlayback. It stores the token and room id in
 * ClassroomConfig, starts NpyPlaybackActivity with the same extras as the live launcher but scene
 * playback, and logs the playback entry.
 */
package com.edu.npy.room.impl

import android.content.Context
import android.content.Intent
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.npy.room.activity.NpyPlaybackActivity
import com.edu.npy.room.log.NpyClassroomLog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.playback.IClassroomPlayback

class ClassroomPlaybackImpl : IClassroomPlayback {
    override fun launchPlaybackClassRoom(
        roomId: String,
        token: String,
        enterFrom: String,
        context: Context
    ) {
        // A Robust patch that supports this call replaces the whole method.
        if (PatchProxy.proxy(
                arrayOf<Any?>(roomId, token, enterFrom, context),
                this,
                changeQuickRedirect,
                false,
                14102
            ).isSupported
        ) {
            return
        }
        // The config is updated before the try block, so it changes even if the activity fails to
        // start.
        if (token.isNotEmpty()) {
            ClassroomConfig.instance.setToken(token) // token
        }
        ClassroomConfig.instance.setRoomId(roomId) // roomId
        try {
            val intent = Intent(context, NpyPlaybackActivity::class.java)
            intent.putExtra("room_id", roomId)
            intent.putExtra("scene", "playback")
            intent.putExtra("token", token)
            intent.putExtra("enter_from", enterFrom)
            context.startActivity(intent)
            NpyClassroomLog.logEnterPlaybackRoom(token, enterFrom, context)
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
            // Playback launch failures go to the same exception log as live ones.
            NpyClassroomLog.logOpenRoomException(e.toString())
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
