package com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue

/**
 * A list of songs and the position in it.
 */
interface IPlaylist {
    fun getId(): String
    val dataSet: List<IDataSource>
    var currentIndex: Int
}
