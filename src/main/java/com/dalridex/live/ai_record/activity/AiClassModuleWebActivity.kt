/*
 * Opens a web page for one AI class module and adjusts its leave dialog and bridge setup for that
 * module. launchModuleWebPage turns the course, lesson and module values into a query string and
 * routes to this activity with the full url, moduleType and a web view type. The activity then
 * reads moduleType back from the intent when it is first used. showLeaveDialog chooses exercise or
 * learning wording from that value, and registerBridge lets the page call ExerciseResultBridge.
 */
package com.dalridex.live.ai_record.activity

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.bytedance.router.SmartRouter
import com.bytedance.sdk.bridge.BridgeManager
import com.dalridex.live.ai_record.R
import com.dalridex.live.ai_record.bridge.ExerciseResultBridge
import com.dalridex.live.components.context.NpyApkConfigDelegate
import com.dalridex.live.webview.CommonCocosWebViewActivity
import com.dalridex.live.webview.WebViewType
import com.dallaren.android.log.LogDelegator

class AiClassModuleWebActivity : CommonCocosWebViewActivity() {
    companion object {
        fun launchModuleWebPage(context: Context, url: String, courseId: String, lessonId: String, moduleType: Int, doStatus: Int, courseName: String, lessonName: String, enterFrom: String){
            // "?" is appended straight after url, so url must not already carry a query. Only
            // courseName and lessonName are URI-encoded. env becomes "boe" when
            // NpyApkConfigDelegate.isUseBoe is true and "prod" otherwise.
            val cocosUrl = "${url}?mobile=1&course_id=${courseId}&lesson_id=${lessonId}&module_type=${moduleType}&do_status=${doStatus}&course_name=${Uri.encode(courseName)}&lesson_name=${Uri.encode(lessonName)}&enter_from=${enterFrom}&env=${if (NpyApkConfigDelegate.isUseBoe) "boe" else "prod"}&page_id=ai"
            SmartRouter.buildRoute(context, "//ai_record/activity_ai_class_module_page")
                .withParam("key_url", cocosUrl)
                .withParam("moduleType", moduleType)
                .withParam("key_type", if(moduleType == 902) WebViewType.PRESTUDY.value else WebViewType.COCOS.value)
                .open()
        }
    }

    /**
     * Lazy, so it is read from the intent on first access; a missing extra gives 0.
     */
    private val moduleType:Int by lazy { intent.getIntExtra("moduleType", 0) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogDelegator.i("AiClassModule", "进入ai课环节")
    }

    override fun showLeaveDialog() {
        val title:String
        val content:String
        val confirmText:String
        // Only 904 gets the exercise wording. Any other value, including 902 and the default 0,
        // gets the learning wording.
        if(moduleType == 904) {
            title = getString(R.string.ai_record_leave_dialog_title_exercise)
            content = getString(R.string.ai_record_leave_dialog_content_exercise)
            confirmText = getString(R.string.ai_record_leave_dialog_confirm_btn_text_exercise)
        }else{
            title = getString(R.string.ai_record_leave_dialog_title_learn)
            content = getString(R.string.ai_record_leave_dialog_content_learn)
            confirmText = getString(R.string.ai_record_leave_dialog_confirm_btn_text_learn)
        }
        showLeaveDialog(this, title, content, confirmText)
    }

    override fun registerBridge(){
        // This makes app.jump_ai_exercise_result callable from this page, and the activity's
        // lifecycle is passed along with the bridge.
        BridgeManager.register(ExerciseResultBridge(), lifecycle)
    }
}
