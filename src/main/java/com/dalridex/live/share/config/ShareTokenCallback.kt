package com.dalridex.live.share.config

import com.bytedance.ug.sdk.share.api.config.ShareTokenConfig

/** The app shares without tokens, so the SDK asks nothing of it here. */
class ShareTokenCallback : ShareTokenConfig
