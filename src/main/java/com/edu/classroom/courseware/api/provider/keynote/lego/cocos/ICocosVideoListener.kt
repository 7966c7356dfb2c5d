/*
 * Video callbacks: start, resource list, play-state changes, and errors and results identified by
 * URL and vid.
 */
package com.edu.classroom.courseware.api.provider.keynote.lego.cocos

import com.edu.classroom.courseware.api.provider.keynote.lego.jsbridge.VideoResource

interface ICocosVideoListener {
    fun onVideoStart()
    fun onVideoResources(resources: List<VideoResource>)
    fun onVideoError(url: String, vid: String)
    fun onVideoPlayStateChanged(isPlaying: Boolean)
    fun onVideoResult(show: Boolean, url: String, vid: String)
}
