/*
 * Opens the feedback screens for IClassroomFeedback. launchFeedback stores the token and room id
 * in ClassroomConfig and starts FeedbackActivity with the room id. launchFeedbackResult passes a
 * feedback data string to FeedbackResultActivity. Each method first lets a Robust patch that
 * supports the call run in its place.
 */
package com.edu.npy.room.impl

import android.content.Context
import android.content.Intent
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.npy.room.feedback.activity.FeedbackActivity
import com.edu.npy.room.feedback.activity.FeedbackResultActivity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.feedback.IClassroomFeedback

class ClassroomFeedbackImpl : IClassroomFeedback {

    override fun launchFeedback(roomId: String, context: Context, token: String) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(roomId, context, token),
                this,
                changeQuickRedirect,
                false,
                14097
            ).isSupported
        ) {
            return
        }
        // An empty token keeps whatever token ClassroomConfig already holds, but the room id is
        // always overwritten.
        if (token.isNotEmpty()) {
            ClassroomConfig.instance.setToken(token) // token
        }
        ClassroomConfig.instance.setRoomId(roomId) // roomId
        try {
            // 跳转到意见反馈界面
            val intent = Intent(context, FeedbackActivity::class.java)
            // The extra key here is roomid, not the room_id used by the live and playback
            // launchers.
            intent.putExtra("roomid", roomId)
            context.startActivity(intent)
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
    }

    override fun launchFeedbackResult(feedbackData: String, context: Context) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(feedbackData, context),
                this,
                changeQuickRedirect,
                false,
                14098
            ).isSupported
        ) {
            return
        }

        try {
            // 跳转到意见反馈结果界面
            val intent = Intent(context, FeedbackResultActivity::class.java)
            // The string is passed on unparsed under the extra key data.
            intent.putExtra("data", feedbackData)
            context.startActivity(intent)
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
