/*
 * Web view base for evaluation pages that starts loading a URL and hides the loading indicator 10
 * seconds later, whether or not the page has finished. The pending hide task is removed in
 * onDestroy.
 */
package com.dalridex.live.evaluation.activity

import android.os.Bundle
import android.os.Handler
import com.dalridex.live.webview.WebViewActivity
import com.dallaren.android.log.LogDelegator

open class EvalWebViewActivity : WebViewActivity() {
    override fun loadUrl(url: String?) {
        startLoadUrl(url)
        // The hide task is posted after every load.
        handler.postDelayed(hideRunnable, 10000)
    }


    // 同一个 Handler 才能移除已投递的任务
    private val handler = Handler()

    private val hideRunnable = Runnable {
        hideLoading()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogDelegator.i("WebView", "onCreate 进入测评页面")
    }

    override fun onPageFinished() {

    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(hideRunnable)
    }
}
