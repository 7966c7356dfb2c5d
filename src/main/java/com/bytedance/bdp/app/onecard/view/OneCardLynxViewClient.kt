package com.bytedance.bdp.app.onecard.view

import com.bytedance.bdp.app.onecard.launch.OneCardAppStatusListener
import com.bytedance.bdp.app.onecard.report.OneCardEventReporter
import com.bytedance.bdp.app.onecard.report.OneCardJsReporter
import com.bytedance.bdp.app.onecard.report.OneCardSdkMonitor
import com.bytedance.bdp.appbase.base.log.BdpLogger
import com.bytedance.bdp.bdpbase.core.BdpAppStatusListener
import com.lynx.tasm.k
import com.lynx.tasm.p
import org.json.JSONObject

class OneCardLynxViewClient(
    private val context: android.content.Context,
    private val groupId: String,
    private val cardId: String,
    private val statusListener: BdpAppStatusListener?
) : p() {
    /**
     * Counters are per client and only grow. Each report carries the running count, so the third
     * success reports 3.
     */
    private var successCount = 0
    private var errorCount = 0
    private var pageFinishCount = 0

    override fun a(url: String?) {
        // Logged as onPageStart; it reports render start only and does not count.
        BdpLogger.i("OneCardApp", "onPageStart: $url")
        OneCardEventReporter.reportTemplateRenderStart(groupId, cardId)
    }

    override fun a() {
        BdpLogger.i("OneCardApp", "onLoadSuccess")
        successCount++
        OneCardEventReporter.reportTemplateRenderSuccess(groupId, cardId, successCount)
        statusListener?.onLoadPackageSuccess()
    }

    override fun b() {
        OneCardEventReporter.reportTemplateRenderFirstScreen(groupId, cardId)
        // Only an OneCardAppStatusListener is moved to the foreground here. A plain
        // BdpAppStatusListener only gets onLoadPackageSuccess.
        if (statusListener is OneCardAppStatusListener) {
            (statusListener as? OneCardAppStatusListener)?.onForeground()
        }
    }

    override fun d() {
        pageFinishCount++
        OneCardEventReporter.reportTemplateRenderUpdate(groupId, cardId, pageFinishCount)
        (statusListener as? OneCardAppStatusListener)?.onBackground()
    }

    override fun a(resultCode: k?) {
        BdpLogger.i("OneCardApp", "onReceivedError: ${resultCode?.b()}")
        val errorCodeNumber = resultCode?.a() ?: 0
        
        if (resultCode != null) {
            // Code 201 also goes to the route error reporter, on top of the monitor event below.
            if (resultCode.a() == 201) {
                OneCardJsReporter.OneCardRouteErrorReporter.reportRouteError(context, resultCode.b(), groupId, cardId)
            }
            val msg = JSONObject()
            msg.put("lynx_errorcode", resultCode.a())
            msg.put("lynx_errormsg", resultCode.b())
            OneCardSdkMonitor.reportMonitorWithData(context, "oc_lynx_error", msg, null, null)
        }

        // Counted even when resultCode is null; the report then uses the fallback message and code
        // 0.
        errorCount++
        val message = resultCode?.b() ?: "lynx render error"
        OneCardEventReporter.reportTemplateRenderError(groupId, cardId, message, errorCount, errorCodeNumber)
    }
}
