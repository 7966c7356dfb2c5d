/*
 * Forwards the Lynx rendering lifecycle of one card to event reporting and to an optional app
 * status listener. Each callback reports through OneCardEventReporter, tagged with groupId and
 * cardId. Load success, page update and error each report a running count held on this client
 * instance. Load success tells the listener that the package loaded, while first screen and page
 * update move a OneCardAppStatusListener to the foreground. Errors are logged, sent to the monitor
 * with their code and message when present, and then reported as a render error.
 */
package com.bytedance.bdp.app.onecard.view

import com.bytedance.bdp.app.onecard.launch.OneCardAppStatusListener
import com.bytedance.bdp.app.onecard.report.OneCardEventReporter
import com.bytedance.bdp.app.onecard.report.OneCardJsReporter
import com.bytedance.bdp.app.onecard.report.OneCardSdkMonitor
import com.bytedance.bdp.appbase.base.log.BdpLogger
import com.bytedance.bdp.bdpbase.core.BdpAppStatusListener
import com.lynx.tasm.LynxError
import com.lynx.tasm.LynxViewClient
import org.json.JSONObject

class OneCardLynxViewClient(
    private val context: android.content.Context,
    private val groupId: String,
    private val cardId: String,
    private val statusListener: BdpAppStatusListener?
) : LynxViewClient() {
    /**
     * Counters start at zero and only increase. Each is incremented before it is reported, so the
     * first success is reported as 1.
     */
    private var successCount = 0
    private var errorCount = 0
    private var pageFinishCount = 0

    override fun onPageStart(url: String?) {
        BdpLogger.i("OneCardApp", "onPageStart: $url")
        OneCardEventReporter.reportTemplateRenderStart(groupId, cardId)
    }

    override fun onLoadSuccess() {
        BdpLogger.i("OneCardApp", "onLoadSuccess")
        successCount++
        OneCardEventReporter.reportTemplateRenderSuccess(groupId, cardId, successCount)
        statusListener?.onLoadPackageSuccess()
    }

    override fun onFirstScreen() {
        OneCardEventReporter.reportTemplateRenderFirstScreen(groupId, cardId)
        if (statusListener is OneCardAppStatusListener) {
            (statusListener as? OneCardAppStatusListener)?.onForeground()
        }
    }

    override fun onPageUpdate() {
        pageFinishCount++
        OneCardEventReporter.reportTemplateRenderUpdate(groupId, cardId, pageFinishCount)
        (statusListener as? OneCardAppStatusListener)?.onForeground()
    }

    override fun onReceivedError(resultCode: LynxError?) {
        BdpLogger.i("OneCardApp", "onReceivedError: ${resultCode?.msg}")
        // A null LynxError still produces a render-error report, with code 0 and the message "lynx
        // render error".
        val errorCodeNumber = resultCode?.errorCode ?: 0
        
        if (resultCode != null) {
            // Code 201 is also forwarded to the route error reporter, on top of the monitor report
            // below.
            if (resultCode.errorCode == 201) {
                OneCardJsReporter.OneCardRouteErrorReporter.reportRouteError(context, resultCode.msg, groupId, cardId)
            }
            val msg = JSONObject()
            msg.put("lynx_errorcode", resultCode.errorCode)
            msg.put("lynx_errormsg", resultCode.msg)
            OneCardSdkMonitor.reportMonitorWithData(context, "oc_lynx_error", msg, null, null)
        }

        errorCount++
        val message = resultCode?.msg ?: "lynx render error"
        OneCardEventReporter.reportTemplateRenderError(groupId, cardId, message, errorCount, errorCodeNumber)
    }
}
