/*
 * Starts the live classroom and the project screen for IClassroomLiving. launchLiveClassRoom
 * stores the token and room id in ClassroomConfig, starts NpyLiveActivity with room id, scene
 * live, token and entry source as extras, and logs the entry. launchProject resolves
 * ProjectActivity by name at run time.
 */
package com.edu.npy.room.impl

import android.content.Context
import android.content.Intent
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.npy.room.activity.NpyLiveActivity
import com.edu.npy.room.log.NpyClassroomLog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.living.IClassroomLiving

class ClassroomLivingImpl : IClassroomLiving {

    override fun launchLiveClassRoom(
        roomId: String,
        token: String,
        enterFrom: String,
        context: Context
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(roomId, token, enterFrom, context),
                this,
                changeQuickRedirect,
                false,
                14100
            ).isSupported
        ) {
            return
        }
        try {
            // An empty token is still passed as an extra, but it does not replace the token in
            // ClassroomConfig.
            if (token.isNotEmpty()) {
                ClassroomConfig.instance.setToken(token) // token
            }
            ClassroomConfig.instance.setRoomId(roomId) // roomId
            val intent = Intent(context, NpyLiveActivity::class.java)
            intent.putExtra("room_id", roomId)
            intent.putExtra("scene", "live")
            intent.putExtra("token", token)
            intent.putExtra("enter_from", enterFrom)
            context.startActivity(intent)
            // Logged only if startActivity returns without throwing.
            NpyClassroomLog.logEnterRoom(token, enterFrom, context)
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
            // The failure is written to the classroom log as well as printed.
            NpyClassroomLog.logOpenRoomException(e.toString())
        }
    }

    override fun launchProject(context: Context) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(context),
                this,
                changeQuickRedirect,
                false,
                14101
            ).isSupported
        ) {
            return
        }
        try {
            // Class.forName looks the activity up by name; if it is absent at run time, the
            // ClassNotFoundException is caught and only printed.
            context.startActivity(
                Intent(
                    context,
                    Class.forName("com.edu.npy.room.activity.ProjectActivity")
                )
            )

        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
