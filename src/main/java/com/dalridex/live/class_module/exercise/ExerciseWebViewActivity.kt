/*
 * Hosts an exercise page in a web view of Cocos type and lets that page call ExerciseResultBridge.
 * openExercise builds the page URL from the module's parameters and opens this screen through
 * SmartRouter with that URL.
 */
package com.dalridex.live.class_module.exercise

import android.content.Context
import com.bytedance.router.SmartRouter
import com.bytedance.sdk.bridge.BridgeManager
import com.dalridex.live.components.context.NpyApkConfigDelegate
import com.dalridex.live.webview.CommonCocosWebViewActivity
import com.dalridex.live.webview.WebViewType

/**
 * 练习界面Activity
 */
class ExerciseWebViewActivity : CommonCocosWebViewActivity() {


    /**
     * Registration is bound to this activity's lifecycle.
     */
    override fun registerBridge() {
        BridgeManager.register(ExerciseResultBridge(), lifecycle)
    }

    companion object ExerciseLauncher {
        fun openExercise(context: Context, url: String, classId: String, moduleId: String, moduleType: Int, doStatus: Int, enterFrom: String) {
            // "?mobile=1" is appended directly, so url must have no query string yet. The values
            // are not URL-encoded.
            val sb = StringBuilder(url)
            sb.append("?mobile=1")
            sb.append("&class_id=").append(classId)
            sb.append("&module_id=").append(moduleId)
            sb.append("&module_type=${moduleType}")
            sb.append("&do_status=${doStatus}")
            sb.append("&enter_from=${enterFrom}")
            // Sends env=boe when isUseBoe is set, and env=prod otherwise.
            sb.append(
                "&env=${if (NpyApkConfigDelegate.isUseBoe) "boe" else "prod"}"
            )
            // Uses integer division, so versionCode 12345 gives version=123.
            sb.append("&version=${NpyApkConfigDelegate.versionCode / 100}")
            val mWebUrl = sb.toString()
            SmartRouter.buildRoute(context, "//class_module/activity_class_module_exercise")
                .withParam("key_url", mWebUrl)
                .withParam("key_type", WebViewType.COCOS.value).open()
        }
    }
}
