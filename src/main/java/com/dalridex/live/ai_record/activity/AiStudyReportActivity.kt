/*
 * Shows a study report page in a web view and lets it be shared as an image. openReport starts the
 * screen through the router with the page address and the report type. The screen registers a JS
 * share bridge that is tied to its lifecycle. startShare inflates a card from the report data off
 * screen, renders it to a 375 by 667 dp bitmap and shows the share dialog. The work runs in a
 * main-thread coroutine scope that is cancelled when the activity is destroyed.
 */
package com.dalridex.live.ai_record.activity

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.router.SmartRouter
import com.bytedance.sdk.bridge.BridgeManager
import com.dalridex.live.ai_record.R
import com.dalridex.live.ai_record.bridge.AiReportData
import com.dalridex.live.ai_record.bridge.AiReportShareBridge
import com.dalridex.live.share.ShareData
import com.dalridex.live.share.ShareHelper
import com.dalridex.live.ui.bitmap.BitmapUtils
import com.dalridex.live.ui.util.ClickUtils
import com.dalridex.live.webview.WebViewType
import com.dalridex.live.webview.WebViewActivity
import com.dallaren.android.ui.dimen.dp2px
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AiStudyReportActivity : WebViewActivity() {

    /**
     * The scope is cancelled in onDestroy, so a share that is still running stops instead of
     * showing a dialog for a destroyed activity.
     */
    private val scope = MainScope()

    companion object {

        fun openReport(context: Context, url: String) {
            // key_url carries the page address, and key_type marks the page as a REPORT web view.
            SmartRouter.buildRoute(context, "//ai_record/activity_report_course")
                .withParam("key_url", url)
                .withParam("key_type", WebViewType.REPORT.value)
                .open()
        }
    }

    override fun registerJsBridge() {
        super.registerJsBridge()
        // The bridge is registered with the activity's lifecycle, so it is bound to this screen's
        // lifetime.
        BridgeManager.register(AiReportShareBridge(), lifecycle)
    }

    override fun onDestroy() {
        // Cancelling first stops any pending share job before the activity's own teardown runs.
        scope.cancel()
        super.onDestroy()
    }

    fun startShare(reportData: AiReportData) {
        // The bitmap is finished before the dialog opens, because both steps run one after the
        // other in this coroutine.
        scope.launch {
            val bitmap = createShareBitmap(reportData)
            val shareParam = ShareData(activity = this@AiStudyReportActivity, imageBitmap = bitmap)
            ShareHelper.showShareDialog(this@AiStudyReportActivity, shareParam)
        }
    }

    /**
     * Inflating views and drawing them must happen on the main thread. The scope already runs
     * there, so withContext does not switch threads here.
     */
    private suspend fun createShareBitmap(reportData: AiReportData): Bitmap = withContext(Dispatchers.Main) {
        val contentView = this@AiStudyReportActivity.createShareView(reportData)
        // The card is drawn at a fixed size of 375 by 667 dp, converted to pixels, whatever the
        // size of the screen.
        return@withContext ClickUtils.createBitmap(
            contentView,
            contentView,
            375.dp2px(),
            667.dp2px()
        )
    }

    private fun createShareView(reportData: AiReportData): View = run {
        // The view is inflated with no parent and is never attached to the window, because it
        // exists only to be drawn into the bitmap.
        val inflate = LayoutInflater.from(this).inflate(
            R.layout.ai_record_layout_ai_record_share,
            null,
            false
        )

        // Avatar and footer arrive as base64-encoded PNG data
        if (reportData.studentAvatar.isNotEmpty()) {
            // An empty avatar string skips this block, so the layout's default image stays in
            // place.
            val bitmap = BitmapUtils.decodeDataUri("data:image/png;base64,${reportData.studentAvatar}")
            inflate.findViewById<CircleImageView>(R.id.ivShareAvatar).setImageBitmap(bitmap)
        }

        if (reportData.sharePic.isNotEmpty()) {
            val bitmap = BitmapUtils.decodeDataUri("data:image/png;base64,${reportData.sharePic}")
            inflate.findViewById<ImageView>(R.id.shareFooter).setImageBitmap(bitmap)
        }

        inflate.findViewById<TextView>(R.id.tvUserName).text = reportData.studentName
        // The number of study days is filled into a formatted string resource.
        inflate.findViewById<TextView>(R.id.secondContent).text =
            this.getString(R.string.ai_record_study_days, reportData.studyDays)
        // Each count is shown as its plain decimal text.
        inflate.findViewById<TextView>(R.id.tvCount1).text = reportData.studyTimes.toString()
        inflate.findViewById<TextView>(R.id.tvDuration1).text =
            reportData.practiceTimes.toString()
        inflate.findViewById<TextView>(R.id.tvSpeed1).text = reportData.rewardCount.toString()
        inflate
    }
}
