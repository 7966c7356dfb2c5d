package com.dalridex.live.praise_dialog_api

import android.app.Activity
import android.content.Context
import com.bytedance.news.common.service.manager.IService
import com.bytedance.praisedialoglib.listener.PraiseDialogListener

/**
 * Service contract of the praise dialog: shows the "do you like the app" dialog over an activity
 * and opens the feedback page its feedback button leads to.
 */
interface PraiseDialogApi : IService {
    fun showPraiseDialog(activity: Activity, iPraiseDialogCallback: PraiseDialogListener)

    fun launchFeedbackPage(context: Context)
}
