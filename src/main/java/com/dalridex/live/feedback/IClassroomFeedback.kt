package com.dalridex.live.feedback

import android.content.Context
import com.bytedance.news.common.service.manager.IService

/**
 * Service contract for the classroom feedback screens: the feedback form of a room (opened with
 * the token of the enter-classroom request) and the result page of a given feedback.
 */
interface IClassroomFeedback : IService {
    fun launchFeedback(roomId: String, context: Context, token: String)

    fun launchFeedbackResult(feedbackData: String, context: Context)
}
