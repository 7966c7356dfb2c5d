/*
 * Gives the praise dialog library its host environment: a fixed API host, the app's package name,
 * the isDebug and isBoe flags, event reporting and opening feedback. Package name, event and
 * feedback calls can each be taken over by a patch through PatchProxy, while getHost and the two
 * flags return constants without that check. Events go to the app-log tracker service, and
 * feedback opens through PraiseDialogDelegate.
 */
package com.dalridex.live.praise_dialog.impl

import android.content.Context
import com.bytedance.mpaas.applog.IBdtrackerService
import com.bytedance.praisedialoglib.depend.IPraiseDialogHost
import com.bytedance.mpaas.activity.ActivityStack
import com.bytedance.news.common.service.manager.ServiceManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.components.context.NpyApkConfigDelegate
import com.dalridex.live.praise_dialog_api.PraiseDialogDelegate
import org.json.JSONObject

class PraiseDialogHostImpl : IPraiseDialogHost {
    companion object {
        // Redirect set by Robust hot-fix patches
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun getHost(): String {
        return "https://praise-api.example"
    }

    override fun getPackageName(): String {
        val result = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            patchRedirect,
            false,
            22418
        )
        if (result.isSupported) {
            return result.result as String
        }
        // A null package name from the config delegate becomes an empty string, so callers never
        // receive null.
        return NpyApkConfigDelegate.packageName ?: ""
    }

    /**
     * Both isDebug() and isBoe() always return false and have no patch hook.
     */
    override fun isDebug(): Boolean {
        return false
    }

    override fun isBoe(): Boolean {
        return false
    }

    override fun onEvent(eventName: String, params: JSONObject) {
        if (PatchProxy.proxy(
                arrayOf<Any>(eventName, params),
                this,
                patchRedirect,
                false,
                22419
            ).isSupported
        ) {
            return
        }
        // If no IBdtrackerService is registered, the ?. call drops the event without an error.
        ServiceManager.getService(IBdtrackerService::class.java)?.onEventV3(eventName, params)
    }

    override fun openFeedback(context: Context, feedbackUrl: String) {
        if (PatchProxy.proxy(
                arrayOf<Any>(context, feedbackUrl),
                this,
                patchRedirect,
                false,
                22420
            ).isSupported
        ) {
            return
        }
        // The page opens on ActivityStack's valid top activity, and context and feedbackUrl are
        // not passed on.
        PraiseDialogDelegate.launchFeedbackPage(ActivityStack.getValidTopActivity())
    }
}
