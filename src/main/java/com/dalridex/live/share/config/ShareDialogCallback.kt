package com.dalridex.live.share.config

import android.app.Activity
import com.bytedance.ug.sdk.share.api.config.ShareDialogConfig
import com.bytedance.ug.sdk.share.api.ui.ShareProgressView
import com.bytedance.ug.sdk.share.impl.ui.panel.ISharePanel
import com.dalridex.live.share.SharePanel

/** The app's share panel; it has no loading view of its own for shares. */
class ShareDialogCallback : ShareDialogConfig {
    override fun getSharePanel(activity: Activity): ISharePanel = SharePanel(activity)

    override fun getShareProgressView(activity: Activity): ShareProgressView? = null
}
