/*
 * Evaluation screen that lets the web page hand over report data and turns it into a shareable
 * image. It registers EvaluationBridge with itself as the ReportHandler, so report calls from the
 * page arrive in handle. handle builds the share bitmap on a background dispatcher, filling a
 * layout from the report, then shows the share dialog on the main thread. The coroutine scope is
 * cancelled in onDestroy, and openEvalLego starts the screen through the router.
 */
package com.dalridex.live.evaluation.activity

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.router.SmartRouter
import com.bytedance.sdk.bridge.BridgeManager
import com.dalridex.live.evaluation.R
import com.dalridex.live.evaluation.bridge.EvalReportData
import com.dalridex.live.evaluation.bridge.EvaluationBridge
import com.dalridex.live.evaluation.bridge.ReportHandler
import com.dalridex.live.share.ShareData
import com.dalridex.live.share.ShareHelper
import com.dalridex.live.ui.bitmap.BitmapUtils
import com.dalridex.live.ui.util.ClickUtils
import com.dallaren.android.ui.dimen.dp2px
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 测评页，可生成并分享测评报告
 */
class EvalLegoActivity : EvalWebViewActivity(), ReportHandler {
    /**
     * MainScope runs its coroutines on the main thread; it is cancelled in onDestroy so unfinished
     * share work stops with the activity.
     */
    private val scope = MainScope()

    override fun registerBridge() {
        super.registerBridge()
        // The activity's lifecycle is passed in with the bridge, and the bridge receives this
        // activity as the handler for report data.
        BridgeManager.register(EvaluationBridge(this), lifecycle)
    }

    override fun handle(data: EvalReportData) {
        // Each report call starts its own coroutine, so repeated calls each build a bitmap and
        // open a dialog.
        scope.launch {
            val shareBitmap = createShareBitmap(data)
            val shareData = ShareData(this@EvalLegoActivity, imageBitmap = shareBitmap)
            ShareHelper.showShareDialog(this@EvalLegoActivity, shareData, "分享报告", "小朋友，可以将测评报告分享至微信或朋友圈哦~")
        }
    }

    private suspend fun createShareBitmap(data: EvalReportData): Bitmap {
        // Inflating and rendering happen on Dispatchers.Default, and the finished bitmap is
        // returned to the main-thread caller.
        return withContext(Dispatchers.Default) {
            val shareView = createShareView(data)
            // The view is rendered at a fixed 375 by 753 dp, converted to pixels by dp2px.
            ClickUtils.createBitmap(shareView, shareView, sDefaultShareWidth.dp2px(), sDefaultShareHeight.dp2px())
        }
    }

    private fun createShareView(data: EvalReportData): View = LayoutInflater.from(this)
        .inflate(R.layout.eval_share_view, null, false)
        .apply {
            // Image fields carry bare base64 text, so the PNG data URI prefix is added before
            // decoding; empty fields are skipped and keep the layout's own image.
            if (data.studentAvatar.isNotEmpty()) {
                val bitmap = BitmapUtils.decodeDataUri(sDataUriHead + data.studentAvatar)
                findViewById<ImageView>(R.id.ivUserAvatar).setImageBitmap(bitmap)
            }
            if (data.radarChart.isNotEmpty()) {
                val bitmap = BitmapUtils.decodeDataUri(sDataUriHead + data.radarChart)
                findViewById<ImageView>(R.id.ivRadarChart).setImageBitmap(bitmap)
            }
            if (data.wxSharePic.isNotEmpty()) {
                val bitmap = BitmapUtils.decodeDataUri(sDataUriHead + data.wxSharePic)
                findViewById<ImageView>(R.id.shareFooter).setImageBitmap(bitmap)
            }

            // A name "Tom" is shown as "Tom宝贝".
            findViewById<TextView>(R.id.tvUserName).text = data.studentName + "宝贝"

            findViewById<TextView>(R.id.tvRight1).text = data.answerRight
            findViewById<TextView>(R.id.tvDuration1).text = data.answerTime
            findViewById<TextView>(R.id.tvLevel1).text = data.evalLevel
        }

    override fun loadUrl(url: String?) {
        super<EvalWebViewActivity>.loadUrl(url)
    }

    override fun onPageFinished() {
        super<EvalWebViewActivity>.onPageFinished()
    }

    override fun screenOrientation(): Int = -1

    override fun onDestroy() {
        // Cancelling before super.onDestroy stops a share still building its bitmap, so its dialog
        // is never shown.
        scope.cancel()
        super.onDestroy()
    }

    // 屏蔽返回键
    override fun onBackPressed() {}

    companion object {

        private const val EVAL_URL_KEY = "key_url"
        private const val EVAL_TYPE_KEY = "key_type"

        private const val sDataUriHead = "data:image/png;base64,"

        private const val sDefaultShareWidth = 375 // dp
        private const val sDefaultShareHeight = 753 // dp
        /**
         * courseStudyId is sent as 0 when the caller omits it.
         */
        fun openEvalLego(context: Context, url: String, type: String, courseStudyId: Int = 0) {
            SmartRouter.buildRoute(context, "//evaluation/activity_eval_lego")
                .withParam(EVAL_URL_KEY, url)
                .withParam(EVAL_TYPE_KEY, type)
                .withParam("course_study_id", courseStudyId)
                .open()
        }
    }


}
