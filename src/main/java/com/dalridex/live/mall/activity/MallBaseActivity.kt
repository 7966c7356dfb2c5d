package com.dalridex.live.mall.activity

import android.view.View
import com.dalridex.live.webview.WebViewActivity

/**
 * Base of the mall's web pages (goods detail): the web screen that loads the page given as
 * key_url, with a view lookup its pages may cache.
 */
open class MallBaseActivity : WebViewActivity() {

    open fun findCachedViewById(id: Int): View? = findViewById(id)
}
