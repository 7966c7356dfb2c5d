package com.dalridex.live.share.config

import com.bytedance.ug.sdk.share.api.config.ShareDependConfig

/** The app id the share SDK registers at WeChat: the same one ShareHelper checks WeChat with. */
class ShareDependencyCallback : ShareDependConfig {
    override fun getWxAppId(): String = "YOUR_WX_APP_ID"
}
