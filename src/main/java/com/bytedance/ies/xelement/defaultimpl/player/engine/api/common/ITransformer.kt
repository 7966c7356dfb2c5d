/*
 * Converts one type to another, either synchronously or through a callback.
 */
package com.bytedance.ies.xelement.defaultimpl.player.engine.api.common

interface ITransformer<Origin, Target> {

    /**
     * The synchronous form returns null unless an implementer overrides it.
     */
    fun transformer(origin: Origin?): Target? {
        return null
    }
    fun transformAsync(source: Origin?, callback: ((Target?) -> Unit)?)
}
