package com.dalridex.live.share.config

import com.bytedance.ug.sdk.share.api.config.ShareLogConfig
import com.dallaren.android.log.LogDelegator

/** The share SDK's log lines go to the app's log. */
class ShareLogCallback : ShareLogConfig {
    override fun d(tag: String, msg: String) {
        LogDelegator.d(tag, msg)
    }

    override fun e(tag: String, msg: String) {
        LogDelegator.e(tag, msg)
    }
}
