package com.bytedance.bdp.appbase.service.protocol.media.entity

/**
 * The state of a mini app's background audio (BackgroundAudioService.backgroundAudioState).
 */
class BdpBackgroundAudioState
