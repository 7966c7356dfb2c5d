package com.dalridex.live.feedback

import android.content.Context
import com.bytedance.news.common.service.manager.ext.ServiceManagerExt

object ClassroomFeedbackDelegate : IClassroomFeedback {
    /**
     * Looked up once, when the object is first used; a null lookup throws right there.
     */
    private val delegate = ServiceManagerExt.getService(IClassroomFeedback::class)!!

    override fun launchFeedback(roomId: String, context: Context, token: String) {
        delegate.launchFeedback(roomId, context, token)
    }

    override fun launchFeedbackResult(feedbackData: String, context: Context) {
        delegate.launchFeedbackResult(feedbackData, context)
    }
}
