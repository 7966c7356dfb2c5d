package com.dalridex.live.share

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import com.bytedance.ug.sdk.share.a_2
import com.bytedance.ug.sdk.share.api.b.j
import com.bytedance.ug.sdk.share.api.b.m
import com.bytedance.ug.sdk.share.api.b.o
import com.bytedance.ug.sdk.share.api.b.s
import com.bytedance.ug.sdk.share.api.c.d_2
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

    private lateinit var wxApi: IWXAPI

    /**
     * Must run before any share call. The SDK config is passed NpyApkConfigDelegate.application,
     * not the app argument.
     */
    fun init(app: Application) {
        a_2.a(app)

        configureSdk()
        LogDelegator.d("ShareHelper", "share init finish")
    }

    private fun configureSdk() {
        // The casts on the null arguments choose which overload of a() receives them. The debug
        // and isUseBoe flags are read once, here.
        val config: s = s.a_2()
                .a(ShareAlertCallback())
                .a(ShareDependencyCallback())
                .a(ShareTokenCallback())
                .a(ShareDialogCallback())
                .a(ShareMonitorCallback())
                .a(ShareLogCallback())
                .a(NpyApkConfigDelegate.isDebug)
                .a(ShareStyleCallback())
                .a(null as com.bytedance.ug.sdk.share.api.b.d_2?)
                .a(null as com.bytedance.ug.sdk.share.api.b.b_2?)
                .a(null as j?)
                .a(null as m?)
                .a(null as o?)
                .c(NpyApkConfigDelegate.isUseBoe)
                .b(true)
                .a()
        a_2.a(NpyApkConfigDelegate.application, config)
    }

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
                            // Any WeChat result closes the dialog and runs onSuccess, whatever its
                            // errorCode.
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
                            // Only "save_local" shows a toast, and only for codes 10000 and 10002.
                            // Other codes show nothing but still close the dialog.
                            when (result.channel) {
                                "save_local" -> {
                                    if (result.errorCode == 10000) {
                                        ToastHelper.showToast("保存成功")
                                        onSuccess?.apply { this() }
                                    } else if (result.errorCode == 10002) {
                                        ToastHelper.showToast("保存失败")
                                    }
                                }
                            }
                            dialog.dismiss()
                        }
                    })
                }
                .create(activity).show()
    }

    private fun shareToWx(shareData: ShareData, callback: ShareResultCallback?) {
        shareWithChannel(d_2.WX, shareData, callback)
    }


    private fun shareToWxTimeline(shareData: ShareData, callback: ShareResultCallback?) {
        shareWithChannel(d_2.WX_TIMELINE, shareData, callback)
    }

    private fun saveLocal(shareData: ShareData, callback: ShareResultCallback?) {
        shareWithChannel(d_2.IMAGE_SHARE, shareData, callback)
    }


    /**
     * The share request is started from shareData.activity, not from the dialog's activity.
     */
    private fun shareWithChannel(channel: d_2, shareData: ShareData, callback: ShareResultCallback?) {
        val shareContent = buildShareBuilder(shareData, callback, channel).a()
        a_2.a(com.bytedance.ug.sdk.share.api.c.a.a_2.a_3(shareData.activity)
                .a("").a(shareContent)
                .a(true)
                .b(false)
                .a())
    }


    /**
     * Returned unbuilt so the content type can still be set, and the caller calls a().
     */
    private fun buildShareBuilder(shareData: ShareData, callback: ShareResultCallback?, channel: d_2): com.bytedance.ug.sdk.share.api.entity.f.a_2 {
        val builder = com.bytedance.ug.sdk.share.api.entity.f.a_2()
                .a(com.bytedance.ug.sdk.share.api.entity.k.NORMAL)
                .a(shareData.title)
                .c(shareData.desc)
                .a(channel)
                .b(shareData.h5Url)
                .d(shareData.imageUrl)
                .a(shareData.imageBitmap)
                .a(object : com.bytedance.ug.sdk.share.api.a.k.a_2() {
                    override fun a(result: com.bytedance.ug.sdk.share.api.entity.j?) {
                        LogDelegator.d("ShareHelper",
                                "onShareResultEvent channel: ${result?.e}, "
                                        + "result:${result?.a}, "
                                        + "sdk:${result?.b}, "
                                        + "msg: ${result?.d}, "
                                        + "extra: ${result?.c}")
                        // A null result never reaches the callback, so the dialog stays open.
                        result?.let {
                            if (callback != null) {
                                // These strings are what callers match on; "save_local" must stay
                                // equal to the branch in showShareDialog. A null channel becomes
                                // the text "null".
                                val channelStr = if (it.e != null) {
                                    when (it.e) {
                                        d_2.IMAGE_SHARE -> "save_local"
                                        d_2.WX -> "wx"
                                        d_2.WX_TIMELINE -> "wxTimeline"
                                        else -> it.e.toString()
                                    }
                                } else {
                                    result.e.toString()
                                }
                                callback.onResult(ShareReturn(result.a, channelStr))
                            }
                        }
                    }

                    // Permission events are only logged and never reach the callback.
                    override fun a(event: com.bytedance.ug.sdk.share.api.entity.d_2?, shareContent: com.bytedance.ug.sdk.share.api.entity.f?, message: String?) {
                        LogDelegator.d("ShareHelper", "onPermissionEvent $event, $message")
                    }
                })

        // Content type goes by precedence: a non-empty h5Url wins, then an image URL or bitmap,
        // else TEXT. TextUtils.isEmpty treats both null and "" as absent.
        if (!TextUtils.isEmpty(shareData.h5Url)) {
            builder.a(com.bytedance.ug.sdk.share.api.entity.g.H5)
        } else if (!TextUtils.isEmpty(shareData.imageUrl) || shareData.imageBitmap != null) {
            builder.a(com.bytedance.ug.sdk.share.api.entity.g.IMAGE)
        } else {
            builder.a(com.bytedance.ug.sdk.share.api.entity.g.TEXT)
        }
        return builder
    }


    private fun isWxAppInstalled(context: Context): Boolean {
        // The API object is created once, on first check, from the application context so no
        // Activity is held. The receiver re-registers the app when the refresh broadcast arrives,
        // and the isInitialized guard keeps it from being registered twice.
        if (!::wxApi.isInitialized) {
            wxApi = WXAPIFactory.createWXAPI(context.applicationContext, "YOUR_WX_APP_ID")
            wxApi.registerApp("YOUR_WX_APP_ID")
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
