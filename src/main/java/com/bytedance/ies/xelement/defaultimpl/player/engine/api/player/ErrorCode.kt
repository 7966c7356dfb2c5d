package com.bytedance.ies.xelement.defaultimpl.player.engine.api.player

/**
 * A player failure: its code and what went wrong.
 */
data class ErrorCode(val code: Int, val message: String?)
