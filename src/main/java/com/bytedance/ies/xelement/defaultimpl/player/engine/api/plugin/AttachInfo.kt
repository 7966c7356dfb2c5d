package com.bytedance.ies.xelement.defaultimpl.player.engine.api.plugin

/**
 * What a plugin is given when the player loads it.
 */
class AttachInfo
