/*
 * Adapts a three-button share dialog to the share SDK's panel interface. initPanel stores the
 * panel content and the action callback, then flattens the channel rows into one list and appends
 * an image-share item. show builds the dialog, and each of its buttons finds the first item of its
 * channel type in that list and passes it to the callback. Clicks do nothing until initPanel has
 * set a callback. showLoading and hideLoading manage a progress view, and dismiss clears the
 * dialog before telling the callback.
 */
package com.dalridex.live.share

import android.app.Activity
import android.app.Dialog
import android.view.View
import com.bytedance.ug.sdk.share.api.model.ShareChannelType
import com.bytedance.ug.sdk.share.api.panel.PanelContent
import com.bytedance.ug.sdk.share.api.panel.PanelItem
import com.bytedance.ug.sdk.share.api.ui.ShareProgressView
import com.bytedance.ug.sdk.share.impl.core.ShareSdkManager
import com.bytedance.ug.sdk.share.impl.ui.panel.ChannelPanelItem
import com.bytedance.ug.sdk.share.impl.ui.panel.ISharePanel
import com.dalridex.live.ui.dialog.ShareDialog
import com.dallaren.android.log.LogDelegator

/**
 * The dialog is built on this activity, while the loading fallback uses the activity taken from
 * the panel content.
 */
class SharePanel(private val activity: Activity) : ISharePanel {
    private var shareActivity: Activity? = null
    private var shareData: PanelContent? = null
    private var listener: ISharePanel.ActionCallback? = null
    private var loadingView: ShareProgressView? = null
    private var dialog: Dialog? = null
    /**
     * Items from every initPanel call accumulate here because nothing clears the list, and lookups
     * use the first item of each type.
     */
    private val shareItems: MutableList<PanelItem> = mutableListOf()

    override fun initPanel(content: PanelContent?, list: MutableList<MutableList<PanelItem>>?, actionListener: ISharePanel.ActionCallback?) {
        shareActivity = content?.activity
        this.shareData = content
        listener = actionListener
        // Rows are flattened in order, so rows [[WX],[WX_TIMELINE]] give [WX, WX_TIMELINE,
        // IMAGE_SHARE] once the save item is appended.
        list?.forEach { row ->
            row.forEach { item ->
                shareItems.add(item)
            }
        }

        // Backs the dialog's save-image button
        shareItems.add(ChannelPanelItem(ShareChannelType.IMAGE_SHARE))
    }

    override fun showLoading() {
        if (loadingView == null) {
            // Prefers the progress view carried by the share content and falls back to the SDK's
            // view for shareActivity when that is null.
            loadingView = if (shareData?.shareContent != null) shareData?.shareContent?.shareProgressView else null
            if (loadingView == null) {
                loadingView = ShareSdkManager.getInstance().getShareProgressView(shareActivity)
            }
        }

        // A view that is already showing is left alone, and a null view is skipped by the safe
        // call.
        if (loadingView?.isShowing != true) {
            loadingView?.show()
        }
    }

    override fun hideLoading() {
        try {
            if (loadingView != null && loadingView?.isShowing == true) {
                loadingView?.dismiss()
            }
        } catch (e: Exception) {
            LogDelegator.e("NpySharePanel", e, "dismissLoadingView error")
        } finally {
            // Cleared even if hiding throws, so the next showLoading() builds a fresh view.
            loadingView = null
        }
    }

    override fun dismiss() {
        try {
            dialog?.dismiss()
        } catch (e: Exception) {
            LogDelegator.e("NpySharePanel", e, "dismiss error")
        } finally {
            dialog = null
        }

        // The callback runs after the dialog reference is released, whether or not dismissing
        // threw.
        listener?.onDismiss()
    }

    override fun show() {
        // A visible dialog is kept; otherwise a new dialog replaces any hidden one.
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
     * Looks up the first IMAGE_SHARE item, normally the one initPanel appends, and reports it as
     * clicked; nothing happens if no callback is set.
     */
    private class ImageShareClickListener(private val panel: SharePanel): Function2<Dialog, View, Unit> {
        override fun invoke(dialog: Dialog, view: View) {
            if (panel.listener != null) {
                for (ShareItem: PanelItem in panel.shareItems) {
                    if (ShareItem.itemType == ShareChannelType.IMAGE_SHARE) {
                        LogDelegator.d("NpySharePanel", "IMAGE_SHARE clicked")
                        panel.listener!!.onItemClick(view, true, ShareItem)
                        return
                    }
                }
            }
        }
    }

    /**
     * Same lookup for the first WX item; if no row supplied one, the click is ignored.
     */
    private class WxClickListener(private val panel: SharePanel): Function2<Dialog, View, Unit> {

        override fun invoke(dialog: Dialog, view: View) {
            if (panel.listener != null) {
                for (ShareItem: PanelItem in panel.shareItems) {
                    if (ShareItem.itemType == ShareChannelType.WX) {
                        LogDelegator.d("NpySharePanel", "WX clicked")
                        panel.listener!!.onItemClick(view, true, ShareItem)
                        return
                    }
                }
            }
        }

    }

    /**
     * Same lookup for the first WX_TIMELINE item; with no such item the click is ignored.
     */
    private class WxTimelineClickListener(private val panel: SharePanel) : Function2<Dialog, View, Unit> {
        override fun invoke(p1: Dialog, p2: View) {
            if (panel.listener != null) {
                for (ShareItem: PanelItem in panel.shareItems) {
                    if (ShareItem.itemType == ShareChannelType.WX_TIMELINE) {
                        LogDelegator.d("NpySharePanel", "WX_TIMELINE clicked")
                        panel.listener!!.onItemClick(p2, true, ShareItem)
                        return
                    }
                }
            }
        }
    }
}
