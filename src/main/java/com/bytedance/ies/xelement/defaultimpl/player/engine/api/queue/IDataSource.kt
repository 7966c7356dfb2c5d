/*
 * Describes one playable track: an identifier, a duration in milliseconds, a remote URL or a local
 * path, and display metadata.
 */
package com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue

/**
 * 数据源
 */
interface IDataSource {

    /**
     * 唯一标识符
     */
    val id: String?

    /**
     * 毫秒
     */
    val duration: Long

    /**
     * 播放链接
     */
    val playUrl: String?

    /**
     * 本地播放路径
     */
    val localPath: String?

    /**
     * 歌名
     */
    val songName: String?

    /**
     * 艺人名
     */
    val artistName: String?

    /**
     * 封面
     */
    val coverUrl: String?

    /**
     * 专辑名
     */
    val albumName: String?

    /**
     * 拓展字段
     */
    fun getExtras(): Map<String, String> {
        // Returns a new empty map on each call, so an implementer overrides this only when it
        // carries extra fields.
        return HashMap()
    }
}
