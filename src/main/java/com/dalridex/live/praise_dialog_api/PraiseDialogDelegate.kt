/*
 * Forwards both praise dialog calls to the PraiseDialogApi implementation from the service
 * manager, looked up once when the object is first used.
 */
package com.dalridex.live.praise_dialog_api

import android.app.Activity
import android.content.Context
import com.bytedance.news.common.service.manager.ext.ServiceManagerExt
import com.bytedance.praisedialoglib.listener.PraiseDialogListener

object PraiseDialogDelegate : PraiseDialogApi {
    /**
     * The !! throws on first use when no implementation is registered.
     */
    private val delegate = ServiceManagerExt.getService(PraiseDialogApi::class)!!

    override fun showPraiseDialog(activity: Activity, iPraiseDialogCallback: PraiseDialogListener) {
        delegate.showPraiseDialog(activity, iPraiseDialogCallback)
    }

    override fun launchFeedbackPage(context: Context) {
        delegate.launchFeedbackPage(context)
    }
}
