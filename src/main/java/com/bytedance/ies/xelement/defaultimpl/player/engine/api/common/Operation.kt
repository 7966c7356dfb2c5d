/*
 * Wraps a string naming where a player command came from.
 */
package com.bytedance.ies.xelement.defaultimpl.player.engine.api.common

class Operation(val from: String)
