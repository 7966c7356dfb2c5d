package com.dalridex.live.share.config

import com.bytedance.ug.sdk.share.api.config.ShareStyleConfig

/** The app's share panel is its own dialog (SharePanel), so the SDK's panel style is not asked for. */
class ShareStyleCallback : ShareStyleConfig
