/*
 * Forwards both class comment calls to the SubmitCommentApi implementation found through the
 * service manager.
 */
package com.dalridex.live.submit_comment_api

import android.content.Context
import com.bytedance.news.common.service.manager.ext.ServiceManagerExt

object SubmitCommentDelegate : SubmitCommentApi {
    /**
     * Looked up once, at first use of the object; a missing implementation throws then.
     */
    private val delegate = ServiceManagerExt.getService(SubmitCommentApi::class)!!

    override fun launchFeedback(roomId: String, context: Context) {
        delegate.launchFeedback(roomId, context)
    }

    override fun launchFeedbackResult(classId: String, context: Context) {
        delegate.launchFeedbackResult(classId, context)
    }
}
