package com.bytedance.bdp.appbase.service.protocol.media.entity

/**
 * The state of one of a mini app's audio players (AudioService.getAudioState).
 */
class BdpAudioState
