/*
 * Controls courseware video playback: lists of urls and media ids, play and pause, binding a view,
 * and a texture.
 */
package com.edu.classroom.classvideo.api

import android.graphics.SurfaceTexture

interface INPYCourseWareVideoController {
    fun playVideo(vid: String, mediaId: String)

    fun setVideoList(urls: List<String>, mediaIds: List<String>)

    fun bindVideoView(videoView: INPYVideoView)

    fun play()

    fun pause()

    fun stop()

    fun prepare()

    fun release()

    fun setSurfaceTexture(surface: SurfaceTexture)
}
