package com.dalridex.live.submit_comment_api

import android.content.Context
import com.bytedance.news.common.service.manager.IService

/**
 * Service contract of the class comment: opens the comment form of a room, or the comment a
 * class already has.
 */
interface SubmitCommentApi : IService {
    fun launchFeedback(roomId: String, context: Context)

    fun launchFeedbackResult(classId: String, context: Context)
}
