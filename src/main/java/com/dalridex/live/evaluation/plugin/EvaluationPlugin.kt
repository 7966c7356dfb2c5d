/*
 * Opens the evaluation screens. Four methods pass their arguments straight to an activity's launch
 * helper. The other four first build a page URL from a host and query parameters, then open it in
 * a web view or lego page with a view type. Every public method first runs the same Robust
 * PatchProxy check on the shared changeQuickRedirect field and returns at once when a patch
 * reports that it handled the call. Hosts are read at call time from the BOE config flag, the
 * evaluation settings or the app's base URL.
 */
package com.dalridex.live.evaluation.plugin

import android.app.Activity
import android.content.Context
import com.bytedance.router.SmartRouter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.biz_api.evaluation_api.EvaluationApi
import com.dalridex.live.components.context.NpyApkConfigDelegate
import com.dalridex.live.evaluation.activity.EntranceEvaluationListActivity
import com.dalridex.live.evaluation.activity.EvalLegoActivity
import com.dalridex.live.evaluation.activity.StartEvaluationActivity
import com.dalridex.live.evaluation.activity.SubjectEvaluationListActivity
import com.dalridex.live.evaluation.activity.TakePhotoWithPPHActivity
import com.dalridex.live.network.ttnet.AppNetConst
import com.dalridex.live.settings_api.NpySettingsDelegate
import com.dalridex.live.webview.WebViewType
import com.dalridex.live.webview_api.WebViewApiDelegate
import com.dallaren.android.log.LogDelegator
import java.net.URLEncoder

/**
 * Each override keeps the same shape: a patch check, then either a direct activity launch or URL
 * building followed by a launch.
 */
class EvaluationPlugin : EvaluationApi {
    override fun launchSubjectEvaluationListActivity(context: Context) {
        // If a patch attached through changeQuickRedirect reports the call as supported, the patch
        // has handled it and the body below is skipped.
        if (PatchProxy.proxy(
                arrayOf(context),
                this,
                changeQuickRedirect,
                false,
                20430
            ).isSupported
        ) {
            return
        }
        SubjectEvaluationListActivity.launch(context)
    }

    override fun launchEntranceEvaluationListActivity(context: Context) {
        if (PatchProxy.proxy(
                arrayOf(context),
                this,
                changeQuickRedirect,
                false,
                20431
            ).isSupported
        ) {
            return
        }
        EntranceEvaluationListActivity.launch(context)
    }

    override fun launchStartEvaluationActivity(context: Context, evalId: String, type: Int, evalLevel: String) {
        if (PatchProxy.proxy(
                arrayOf(context, evalId, type, evalLevel),
                this,
                changeQuickRedirect,
                false,
                20432
            ).isSupported
        ) {
            return
        }
        // evalId, type and evalLevel are forwarded unchanged, with no check for empty values.
        StartEvaluationActivity.launch(context, evalId, type, evalLevel)
    }

    override fun launchTakePhotoWithPPH(
        context: Context,
        evaluationLevel: String,
        evaluationAssessmentId: String,
        evaluationType: Int
    ) {
        if (PatchProxy.proxy(
                arrayOf(context, evaluationLevel, evaluationAssessmentId, evaluationType),
                this,
                changeQuickRedirect,
                false,
                20433
            ).isSupported
        ) {
            return
        }
        TakePhotoWithPPHActivity.launch(context, evaluationLevel, evaluationAssessmentId, evaluationType)
    }

    override fun launchEvalPage(
        context: Context,
        title: String,
        evalId: String,
        cocosUrl: String,
        type: Int,
        status: Int,
        hasReport: Boolean,
        grade: Int,
        requestCode: Int
    ) {
        // hasReport enters the patch argument array as a byte, 1 for true and 0 for false, while
        // the URL below writes it as the text true or false.
        if (PatchProxy.proxy(
                arrayOf(
                    context,
                    title,
                    evalId,
                    cocosUrl,
                    type,
                    status,
                    (if (hasReport) 1 else 0).toByte(),
                    grade,
                    requestCode
                ),
                this,
                changeQuickRedirect,
                false,
                20434
            ).isSupported
        ) {
            return
        }

        // With the BOE flag on, a fixed test host is used. Otherwise evaluation_host is read from
        // the settings on each call, so a settings change applies to the next launch.
        val evalHost = if (NpyApkConfigDelegate.isUseBoe) {
            "https://boe.example/stageTestSystem/v2/#/newanswerdev"
        } else {
            NpySettingsDelegate.evaluationConfig.evaluation_host
        }


        // Only title and cocosUrl are URL-encoded, and the other values go in as given. hasReport appears as
        // true or false. E.g. title "A B" becomes title=A+B.
        val evalUrl = "$evalHost?" +
                "evaluation_id=${evalId}" +
                "&evaluation_type=${type}" +
                "&has_report=${hasReport}" +
                "&cocos_url=${URLEncoder.encode(cocosUrl, "UTF-8")}" +
                "&status=${status}" +
                "&grade=${grade}" +
                "&title=${
                    URLEncoder.encode(
                        title, "UTF-8"
                    )
                }" +
                "&mobile=1"
        LogDelegator.d(TAG, "launchEvalPage, evalUrl = $evalUrl")
        // key_type is ENTRANCE_EVAL only for type 1 and SUBJECT_EVAL for any other value, such as
        // 2 or 0. An Activity context starts the page for a result under requestCode. Any other
        // context starts it plainly and ignores requestCode.
        SmartRouter.buildRoute(context, "//evaluation/activity_eval_web_view")
            .withParam("key_url", evalUrl)
            .withParam("key_type", if (type == 1) WebViewType.ENTRANCE_EVAL.value else WebViewType.SUBJECT_EVAL.value)
            .buildIntent().let { if (context is Activity) context.startActivityForResult(it, requestCode) else context.startActivity(it) }
    }

    override fun launchEvalReport(
        context: Context,
        title: String,
        evalId: String,
        cocosUrl: String,
        type: Int,
        status: Int,
        hasReport: Boolean,
        grade: Int
    ) {
        if (PatchProxy.proxy(
                arrayOf(context, title, evalId, cocosUrl, type, status, (if (hasReport) 1 else 0).toByte(), grade),
                this,
                changeQuickRedirect,
                false,
                20435
            ).isSupported
        ) {
            return
        }
        // Same host choice as in launchEvalPage, but the settings value used is report_host.
        val reportUrlHost = if (NpyApkConfigDelegate.isUseBoe) {
            "https://boe.example/stageTestSystem/v2/#/newreportdev"
        } else {
            NpySettingsDelegate.evaluationConfig.report_host
        }

        // Same parameters and encoding as the URL in launchEvalPage; only the host differs.
        val reportUrl = "$reportUrlHost?" +
                "evaluation_id=${evalId}" +
                "&evaluation_type=${type}" +
                "&has_report=${hasReport}" +
                "&cocos_url=${URLEncoder.encode(cocosUrl, "UTF-8")}" +
                "&status=${status}" +
                "&grade=${grade}" +
                "&title=${
                    URLEncoder.encode(
                        title,
                        "UTF-8"
                    )
                }" +
                "&mobile=1"
        // Opened through the web view API with the REPORT type; no requestCode is involved, unlike
        // launchEvalPage.
        WebViewApiDelegate.launch(context, reportUrl, WebViewType.REPORT.value)
    }

    override fun launchEvalLegoPage(context: Context, evalId: String, evalType: Int, evalLevel: String) {
        if (PatchProxy.proxy(
                arrayOf(context, evalId, evalType, evalLevel),
                this,
                changeQuickRedirect,
                false,
                20436
            ).isSupported
        ) {
            return
        }
        // Built on the app's base URL. None of the three values is URL-encoded, so they go in
        // exactly as given.
        val evalUrl = "${AppNetConst.getBaseUrl()}/courseware/mobile/evaluation?" +
                "evaluation_id=${evalId}" +
                "&evaluation_type=${evalType}" +
                "&evaluation_level=${evalLevel}"
        LogDelegator.d(TAG, "launchEvalPage, evalUrl = $evalUrl")
        // The type test here checks for 2, the reverse of launchEvalPage. evalType 2 gives
        // SUBJECT_EVAL, and any other value, 1 included, gives ENTRANCE_EVAL. So type 3 maps to
        // ENTRANCE_EVAL here but to SUBJECT_EVAL in launchEvalPage.
        EvalLegoActivity.openEvalLego(
            context,
            evalUrl,
            if (evalType == 2) WebViewType.SUBJECT_EVAL.value else WebViewType.ENTRANCE_EVAL.value
        )
    }

    override fun launchEntranceEvalReport(context: Context, evalId: String, evalType: Int, evalLevel: String) {
        if (PatchProxy.proxy(
                arrayOf(context, evalId, evalType, evalLevel),
                this,
                changeQuickRedirect,
                false,
                20437
            ).isSupported
        ) {
            return
        }
        // Same base URL and unencoded parameters as launchEvalLegoPage, on the evaluation-report
        // path. The page type is always REPORT, whatever evalType is.
        val evalUrl = "${AppNetConst.getBaseUrl()}/courseware/mobile/evaluation-report?" +
                "evaluation_id=${evalId}" +
                "&evaluation_type=${evalType}" +
                "&evaluation_level=${evalLevel}"
        EvalLegoActivity.openEvalLego(
            context,
            evalUrl,
            WebViewType.REPORT.value
        )
    }

    companion object {
        /**
         * As a static field it is shared by all instances, so one patch assigned to it covers
         * every method of this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        const val TAG = "EvaluationPlugin"
    }
}
