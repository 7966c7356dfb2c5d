/*
 * Connects a third-party share SDK to a dialog with three actions: share to WeChat, share to the
 * WeChat timeline, and save locally. init starts the SDK and then applies a config of callback
 * objects and debug/Boe flags. Each dialog button picks a ShareChannelType. shareWithChannel
 * builds a ShareContent from ShareData and sends it to the SDK as a panel request. The SDK's
 * result event is turned back into a ShareReturn carrying a short channel string. The only state
 * kept between calls is the WeChat API handle, which is created lazily.
 */
package com.dalridex.live.share

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import com.bytedance.ug.sdk.share.ShareSdk
import com.bytedance.ug.sdk.share.api.config.ShareInitConfig
import com.bytedance.ug.sdk.share.api.model.ShareChannelType
import com.dalridex.live.components.context.NpyApkConfigDelegate
import com.dalridex.live.share.config.ShareAlertCallback
import com.dalridex.live.share.config.ShareDependencyCallback
import com.dalridex.live.share.config.ShareDialogCallback
import com.dalridex.live.share.config.ShareLogCallback
import com.dalridex.live.share.config.ShareMonitorCallback
import com.dalridex.live.share.config.ShareStyleCallback
import com.dalridex.live.share.config.ShareTokenCallback
import com.dalridex.live.ui.ToastHelper
import com.dalridex.live.ui.dialog.ShareDialog
import com.dallaren.android.log.LogDelegator
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object ShareHelper {

    /**
     * Created on the first isWxAppInstalled call and reused afterwards. Every read goes through
     * that method, which checks isInitialized before touching it.
     */
    private lateinit var wxApi: IWXAPI

    /**
     * The SDK's own init runs first, and configureSdk then applies the full config on top of it.
     */
    fun init(app: Application) {
        ShareSdk.init(app)

        configureSdk()
        LogDelegator.d("ShareHelper", "share init finish")
    }

    private fun configureSdk() {
        // The debug and isUseBoe flags are read once, here.
        val config: ShareInitConfig = ShareInitConfig.Builder()
                .setAlertConfig(ShareAlertCallback())
                .setDependConfig(ShareDependencyCallback())
                .setTokenConfig(ShareTokenCallback())
                .setDialogConfig(ShareDialogCallback())
                .setMonitorConfig(ShareMonitorCallback())
                .setLogConfig(ShareLogCallback())
                .setDebug(NpyApkConfigDelegate.isDebug)
                .setStyleConfig(ShareStyleCallback())
                .setBoe(NpyApkConfigDelegate.isUseBoe)
                .setImageLoadEnabled(true)
                .build()
        // The Application comes from NpyApkConfigDelegate.application, not the one passed to init.
        ShareSdk.initWithConfig(NpyApkConfigDelegate.application, config)
    }

    /**
     * For the two WeChat actions, onSuccess fires on any result code. For saving, it fires only
     * when the code is 10000.
     */
    fun showShareDialog(activity: Activity, shareData: ShareData, title: String = "分享学习报告",
                        content: String = "小朋友，可以将报告分享至微信或朋友圈哦～",
                        onSuccess: (() -> Unit)? = null) {
        ShareDialog.Builder()
                .setTitle(title)
                .setContent(content)
                .setWxListener { dialog, view ->
                    if (!isWxAppInstalled(activity)) {
                        ToastHelper.showToast("你还没有安装微信呢")
                        return@setWxListener
                    }

                    shareToWx(shareData, object : ShareResultCallback {
                        override fun onResult(result: ShareReturn) {
                            // The dialog closes on every result event, failures included, because
                            // errorCode is never checked here.
                            dialog.dismiss()
                            onSuccess?.apply { this() }
                        }

                    })
                }
                .setWxTimelineListener { dialog, _ ->
                    if (!isWxAppInstalled(activity)) {
                        ToastHelper.showToast("你还没有安装微信呢")
                        return@setWxTimelineListener
                    }

                    // Uses the same flow as the WeChat button, but through the timeline channel.
                    shareToWxTimeline(shareData, object : ShareResultCallback {
                        override fun onResult(result: ShareReturn) {
                            dialog.dismiss()
                            onSuccess?.apply { this() }
                        }

                    })
                }
                .setSaveLocalListener { dialog, view ->
                    saveLocal(shareData, object : ShareResultCallback {
                        override fun onResult(result: ShareReturn) {
                            // saveLocal uses IMAGE_SHARE, which buildShareBuilder maps to
                            // "save_local". That string is the only case this handler reacts to.
                            when (result.channel) {
                                "save_local" -> {
                                    // With code 10000 the user gets a toast and onSuccess. With
                                    // 10002 the user gets a toast only. Any other code, such as
                                    // 10001, gets neither, but the dialog still closes below.
                                    if (result.errorCode == 10000) {
                                        ToastHelper.showToast("保存成功")
                                        onSuccess?.apply { this() }
                                    } else if (result.errorCode == 10002) {
                                        ToastHelper.showToast("保存失败")
                                    }
                                }
                            }
                            // This sits outside the when, so the dialog closes for every channel
                            // and code.
                            dialog.dismiss()
                        }
                    })
                }
                .create(activity).show()
    }

    private fun shareToWx(shareData: ShareData, callback: ShareResultCallback?) {
        shareWithChannel(ShareChannelType.WX, shareData, callback)
    }


    private fun shareToWxTimeline(shareData: ShareData, callback: ShareResultCallback?) {
        shareWithChannel(ShareChannelType.WX_TIMELINE, shareData, callback)
    }

    private fun saveLocal(shareData: ShareData, callback: ShareResultCallback?) {
        shareWithChannel(ShareChannelType.IMAGE_SHARE, shareData, callback)
    }


    private fun shareWithChannel(channel: ShareChannelType, shareData: ShareData, callback: ShareResultCallback?) {
        val shareContent = buildShareBuilder(shareData, callback, channel).build()
        // The panel is hosted by shareData.activity, not by the activity given to showShareDialog.
        // The content comes only from shareData, and no loading indicator is shown.
        ShareSdk.share(com.bytedance.ug.sdk.share.api.panel.PanelContent.Builder(shareData.activity)
                .setPanelId("").setShareContent(shareContent)
                .setSkipFetchShareInfo(true)
                .setShowLoading(false)
                .build())
    }


    /**
     * Returned unbuilt so the content type can still be set, and the caller calls build().
     */
    private fun buildShareBuilder(shareData: ShareData, callback: ShareResultCallback?, channel: ShareChannelType): com.bytedance.ug.sdk.share.api.entity.ShareContent.Builder {
        val builder = com.bytedance.ug.sdk.share.api.entity.ShareContent.Builder()
                .setShareType(com.bytedance.ug.sdk.share.api.entity.ShareType.NORMAL)
                .setTitle(shareData.title)
                .setText(shareData.desc)
                .setShareChannelType(channel)
                .setTargetUrl(shareData.h5Url)
                .setImageUrl(shareData.imageUrl)
                .setImage(shareData.imageBitmap)
                .setEventCallBack(object : com.bytedance.ug.sdk.share.api.callback.ShareEventCallback() {
                    // A null result is still logged through safe calls. However, nothing is
                    // forwarded unless both result and callback are non-null.
                    override fun onShareResultEvent(result: com.bytedance.ug.sdk.share.api.entity.ShareResult?) {
                        LogDelegator.d("ShareHelper",
                                "onShareResultEvent channel: ${result?.channelType}, "
                                        + "result:${result?.errorCode}, "
                                        + "sdk:${result?.detailErrorCode}, "
                                        + "msg: ${result?.errorMsg}, "
                                        + "extra: ${result?.extra}")
                        result?.let {
                            if (callback != null) {
                                // Known channels map to short names: IMAGE_SHARE becomes
                                // "save_local", WX becomes "wx", and WX_TIMELINE becomes
                                // "wxTimeline". Any other channel falls back to its enum name.
                                val channelStr = if (it.channelType != null) {
                                    when (it.channelType) {
                                        ShareChannelType.IMAGE_SHARE -> "save_local"
                                        ShareChannelType.WX -> "wx"
                                        ShareChannelType.WX_TIMELINE -> "wxTimeline"
                                        else -> it.channelType.toString()
                                    }
                                } else {
                                    result.channelType.toString()
                                }
                                // errorCode is passed through unchanged, so any code checks happen
                                // in the caller's callback.
                                callback.onResult(ShareReturn(result.errorCode, channelStr))
                            }
                        }
                    }

                    // Permission events are only logged and never reach the callback, so a dialog
                    // waiting on onResult stays open.
                    override fun onPermissionEvent(event: com.bytedance.ug.sdk.share.api.entity.PermissionType?, shareContent: com.bytedance.ug.sdk.share.api.entity.ShareContent?, message: String?) {
                        LogDelegator.d("ShareHelper", "onPermissionEvent $event, $message")
                    }
                })

        // The content type is chosen by precedence. A non-empty h5Url makes it H5 even if
        // imageBitmap is also set. With no URL, either image source makes it IMAGE. With neither,
        // it is TEXT.
        if (!TextUtils.isEmpty(shareData.h5Url)) {
            builder.setContentType(com.bytedance.ug.sdk.share.api.entity.ContentType.H5)
        } else if (!TextUtils.isEmpty(shareData.imageUrl) || shareData.imageBitmap != null) {
            builder.setContentType(com.bytedance.ug.sdk.share.api.entity.ContentType.IMAGE)
        } else {
            builder.setContentType(com.bytedance.ug.sdk.share.api.entity.ContentType.TEXT)
        }
        return builder
    }


    /**
     * The first call creates the API on the application context, registers the app, and adds a
     * receiver that registers it again whenever the refresh broadcast arrives. Later calls go
     * straight to the installed check.
     */
    private fun isWxAppInstalled(context: Context): Boolean {
        if (!::wxApi.isInitialized) {
            wxApi = WXAPIFactory.createWXAPI(context.applicationContext, "YOUR_WX_APP_ID")
            wxApi.registerApp("YOUR_WX_APP_ID")
            // The receiver is registered on the application context, so it is not tied to the
            // activity that triggered the first check.
            context.applicationContext.registerReceiver(object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    wxApi.registerApp("YOUR_WX_APP_ID")
                }
            }, IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"), null, null)
        }
        //判断是否安装微信客户端
        return wxApi.isWXAppInstalled
    }
}
