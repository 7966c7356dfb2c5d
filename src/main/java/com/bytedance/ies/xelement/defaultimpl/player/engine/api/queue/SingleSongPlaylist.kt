/*
 * Wraps one data source as a playlist whose data set holds that item alone, or holds nothing when
 * it is null.
 */
package com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue

/**
 * 单曲构成的列表
 */
class SingleSongPlaylist(private val mDataSource: IDataSource?) : IPlaylist {

    override fun getId(): String {
        return mDataSource?.id ?: ""
    }

    override val dataSet: List<IDataSource>
        get() = mOriginList


    override var currentIndex = 0

    /**
     * Built once, on the first read of dataSet; the fixed currentIndex of 0 names the song only
     * when the list is non-empty.
     */
    private val mOriginList: List<IDataSource> by lazy {
        if (mDataSource == null) emptyList() else listOf(mDataSource)
    }
}
