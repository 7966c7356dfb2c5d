/*
 * Forwards WebViewApi calls to the service found through ServiceManagerExt; a missing service
 * throws when the object initializes.
 */
package com.dalridex.live.webview_api

object WebViewApiDelegate : WebViewApi by com.bytedance.news.common.service.manager.ext.ServiceManagerExt.getService(WebViewApi::class)!!
