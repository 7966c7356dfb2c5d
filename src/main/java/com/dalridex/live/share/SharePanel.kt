package com.dalridex.live.share

import android.app.Activity
import android.app.Dialog
import android.view.View
import com.bytedance.ug.sdk.share.api.c.a_2
import com.bytedance.ug.sdk.share.api.c.b_2
import com.bytedance.ug.sdk.share.api.d.e
import com.bytedance.ug.sdk.share.impl.i.c_2
import com.bytedance.ug.sdk.share.impl.ui.panel.d_2
import com.dalridex.live.ui.dialog.ShareDialog
import com.dallaren.android.log.LogDelegator
import kotlin.jvm.functions.Function2

/**
 * Shows ShareDialog with WX, WX_TIMELINE and IMAGE_SHARE buttons; each button forwards the first
 * stored item of its type to the listener.
 */
class SharePanel(private val activity: Activity) : d_2 {
    private var shareActivity: Activity? = null
    private var shareData: b_2? = null
    private var listener: d_2.a_2? = null
    private var loadingView: e? = null
    private var dialog: Dialog? = null
    private val shareItems: MutableList<a_2> = mutableListOf()

    /**
     * Items are appended and never cleared, so repeated calls keep earlier items and add another
     * IMAGE_SHARE entry; lookups use the first match.
     */
    override fun a(content: b_2?, list: MutableList<MutableList<a_2>>?, actionListener: d_2.a_2?) {
        shareActivity = content?.a()
        this.shareData = content
        listener = actionListener
        list?.forEach { row ->
            row.forEach { item ->
                shareItems.add(item)
            }
        }

        // Backs the dialog's save-image button
        shareItems.add(c_2(com.bytedance.ug.sdk.share.api.c.d_2.IMAGE_SHARE))
    }

    override fun a() {
        if (loadingView == null) {
            // Prefers the view supplied by shareData, falling back to one obtained for
            // shareActivity.
            loadingView = if (shareData?.d() != null) shareData?.d()?.G() else null
            if (loadingView == null) {
                loadingView = com.bytedance.ug.sdk.share.impl.d.a_2.a().g(shareActivity)
            }
        }

        if (loadingView?.c() != true) {
            loadingView?.a()
        }
    }

    override fun b() {
        try {
            if (loadingView != null && loadingView?.c() == true) {
                loadingView?.b()
            }
        } catch (e: Exception) {
            LogDelegator.e("NpySharePanel", e, "dismissLoadingView error")
        } finally {
            // Cleared even if hiding throws, so the next a() builds a fresh view.
            loadingView = null
        }
    }

    override fun dismiss() {
        try {
            dialog?.dismiss()
        } catch (e: Exception) {
            LogDelegator.e("NpySharePanel", e, "dismiss error")
        } finally {
            // Cleared even when dismiss throws; the listener is notified either way.
            dialog = null
        }

        listener?.a()
    }

    override fun show() {
        // Stops a second dialog from stacking over the visible one.
        if (dialog?.isShowing == true) {
            return
        }
        dialog = ShareDialog.Builder()
                .setTitle("分享成绩单")
                .setContent("小朋友，可以将成绩分享至微信或者朋友圈哦～")
                .setWxListener(WxClickListener(this))
                .setWxTimelineListener(WxTimelineClickListener(this))
                .setSaveLocalListener(ImageShareClickListener(this))
                .create(activity)
        dialog?.show()

    }

    override fun isShowing(): Boolean {
        return dialog?.isShowing ?: false
    }

    companion object

    /**
     * Does nothing when no listener was set or no IMAGE_SHARE item exists; the dialog argument is
     * not used.
     */
    private class ImageShareClickListener(private val panel: SharePanel): Function2<Dialog, View, Unit> {
        override fun invoke(dialog: Dialog, view: View) {
            if (panel.listener != null) {
                for (ShareItem: a_2 in panel.shareItems) {
                    if (ShareItem.e() == com.bytedance.ug.sdk.share.api.c.d_2.IMAGE_SHARE) {
                        LogDelegator.d("NpySharePanel", "IMAGE_SHARE clicked")
                        panel.listener!!.a(view, true, ShareItem)
                        return
                    }
                }
            }
        }
    }

    private class WxClickListener(private val panel: SharePanel): Function2<Dialog, View, Unit> {

        override fun invoke(dialog: Dialog, view: View) {
            if (panel.listener != null) {
                for (ShareItem: a_2 in panel.shareItems) {
                    if (ShareItem.e() == com.bytedance.ug.sdk.share.api.c.d_2.WX) {
                        LogDelegator.d("NpySharePanel", "WX clicked")
                        panel.listener!!.a(view, true, ShareItem)
                        return
                    }
                }
            }
        }

    }

    private class WxTimelineClickListener(private val panel: SharePanel) : Function2<Dialog, View, Unit> {
        override fun invoke(p1: Dialog, p2: View) {
            if (panel.listener != null) {
                for (ShareItem: a_2 in panel.shareItems) {
                    if (ShareItem.e() == com.bytedance.ug.sdk.share.api.c.d_2.WX_TIMELINE) {
                        LogDelegator.d("NpySharePanel", "WX_TIMELINE clicked")
                        panel.listener!!.a(p2, true, ShareItem)
                        return
                    }
                }
            }
        }
    }
}
