package com.dalridex.live.card

import android.app.Activity
import com.dalridex.live.webview_api.WebViewApiDelegate

/**
 * Opens the tools of a class card. The teaching aids of a lesson are a web page (its address is
 * the lesson's teachingAids); an empty address opens nothing.
 */
object CardToolLauncher {

    fun launchTeachingAids(activity: Activity, url: String?) {
        if (url.isNullOrEmpty()) return
        WebViewApiDelegate.launch(activity, url)
    }
}
