package com.bytedance.ies.xelement.defaultimpl.player.engine.api.plugin

import com.bytedance.ies.xelement.defaultimpl.player.engine.api.IAudioPlayerService

/**
 * What a plugin is given when the player loads it: the player service it works on.
 */
class AttachInfo(val playerService: IAudioPlayerService)
