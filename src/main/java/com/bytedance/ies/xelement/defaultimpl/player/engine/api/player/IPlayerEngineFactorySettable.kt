/*
 * Lets an implementer accept an engine factory; the default ignores it.
 */
package com.bytedance.ies.xelement.defaultimpl.player.engine.api.player

interface IPlayerEngineFactorySettable{
    fun setPlayerEngineFactory(factory: IPlayerEngineFactory) {}
}
