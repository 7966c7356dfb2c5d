package com.edu.classroom.base.player

import com.ss.ttvideoengine.DataSource

/**
 * The engine's data source for a classroom video id: the play-info request carries the id.
 */
class VideoDataSource(val videoId: String) : DataSource {

    override fun apiForFetcher(params: MutableMap<String, String>?, apiVersion: Int): String {
        val query = (params ?: mutableMapOf()).apply { put("video_id", videoId) }
                .entries.joinToString("&") { "${it.key}=${it.value}" }
        return "?$query"
    }
}
