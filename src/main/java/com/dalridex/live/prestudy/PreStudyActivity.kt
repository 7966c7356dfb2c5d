/*
 * Launches and hosts the web-view page for pre-study content. startPreview builds the page URL
 * from the resource URI and class parameters, then routes to this activity with that URL and an
 * old-version flag that is set when the URI points at the main site. The activity reads that flag
 * from its intent and either keeps the parent's loading or loads the URL directly. It also
 * registers the result bridge that the page's scripts call.
 */
package com.dalridex.live.prestudy

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.bytedance.router.SmartRouter
import com.bytedance.sdk.bridge.BridgeManager
import com.dalridex.live.components.context.NpyApkConfigDelegate
import com.dalridex.live.webview.CommonCocosWebViewActivity
import com.dalridex.live.webview.WebViewType
import com.dallaren.android.log.LogDelegator

class PreStudyActivity: CommonCocosWebViewActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogDelegator.i("WebView", "onCreate 进入预习页面")
    }

    /**
     * Old-version pages keep the parent's loading path; all others load url directly.
     */
    override fun loadContent() {
        if (isOldVersion) {
            super.loadContent()
        } else {
            loadUrl(url)
        }
    }

    override fun registerBridge() {
        BridgeManager.register(PreStudyResultBridge(), lifecycle)
    }

    /**
     * Defaults to false when the extra is absent, so pages opened without startPreview take the
     * direct loadUrl path.
     */
    private val isOldVersion by lazy { intent.getBooleanExtra("is_old_version", false) }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }

    companion object PreStudyLauncher {

        fun startPreview(
            context: Context,
            resUri: String,
            classId: String,
            moduleId: String,
            moduleType: Int,
            int_type: Int,
            enterFrom: String,
            startTime: Long,
            isFirst: Boolean
        ) {
            // Resources on the main site are shown through the student preview page
            var url = Uri.parse(resUri).let {
                // host!! throws NullPointerException for a URI without a host. Main-site resources
                // are redirected to the student preview page under PreStudyUrls.baseUrl; any other
                // URI gets the same query appended to itself. version is versionCode / 100 with
                // integer division, e.g. 20512 gives 205.
                if (it.host!!.contains("www.school.example")) {
                    "${PreStudyUrls.baseUrl}/student/mobile/preview?mobile=1&class_id=${classId}&module_id=${moduleId}&module_type=${moduleType}&do_status=${int_type}&enter_from=${enterFrom}&env=${(if (NpyApkConfigDelegate.isUseBoe) "boe" else "prod")}&class_begin_time=${startTime}&version=${NpyApkConfigDelegate.versionCode / 100}&send_enter_report=1"
                } else {
                    "${resUri}?mobile=1&class_id=${classId}&module_id=${moduleId}&module_type=${moduleType}&do_status=${int_type}&enter_from=${enterFrom}&env=${(if (NpyApkConfigDelegate.isUseBoe) "boe" else "prod")}&class_begin_time=${startTime}&version=${NpyApkConfigDelegate.versionCode / 100}&send_enter_report=1"
                }
            }

            // The host check here repeats the branch above, so is_old_version is true exactly when
            // the main-site preview URL was built.
            SmartRouter.buildRoute(context, "//preview/prestudy_activity")
                .withParam("key_url", url)
                .withParam("is_old_version", Uri.parse(resUri).host!!.contains("www.school.example"))
                .withParam("key_type", WebViewType.PRESTUDY.value)
                .open()
        }

    }

}
