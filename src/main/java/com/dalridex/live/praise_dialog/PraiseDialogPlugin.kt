/*
 * Implements PraiseDialogApi by handing each request to this module's own screens: one call builds
 * and shows a new PraiseDialog, the other opens FeedbackActivity. Each entry point first offers
 * its arguments to PatchProxy and returns early if a patch takes the call.
 */
package com.dalridex.live.praise_dialog

import android.app.Activity
import android.content.Context
import com.bytedance.praisedialoglib.listener.PraiseDialogListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.praise_dialog.activity.FeedbackActivity
import com.dalridex.live.praise_dialog.dialog.PraiseDialog
import com.dalridex.live.praise_dialog_api.PraiseDialogApi

class PraiseDialogPlugin : PraiseDialogApi {

    companion object {
        // Redirect set by Robust hot-fix patches
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun showPraiseDialog(activity: Activity, iPraiseDialogCallback: PraiseDialogListener) {
        // When isSupported is true the call counts as handled, so no dialog is created or shown.
        if (PatchProxy.proxy(
                arrayOf<Any>(activity, iPraiseDialogCallback),
                this,
                changeQuickRedirect, false,
                22385
            ).isSupported
        ) return
        PraiseDialog(iPraiseDialogCallback, activity).show()
    }

    override fun launchFeedbackPage(context: Context) {
        if (PatchProxy.proxy(
                arrayOf<Any>(context),
                this,
                changeQuickRedirect, false,
                22384
            ).isSupported
        ) return
        FeedbackActivity.openFeedbackPage(context)
    }
}
