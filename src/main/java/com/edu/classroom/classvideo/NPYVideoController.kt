package com.edu.classroom.classvideo

import android.graphics.SurfaceTexture
import android.view.Surface
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.player.PlayerImpl
import com.edu.classroom.classvideo.api.ClassVideoLog
import com.edu.classroom.classvideo.api.INPYCourseWareVideoController
import com.edu.classroom.classvideo.api.INPYVideoView
import com.ss.ttvideoengine.TTVideoEngine

/**
 * Plays the courseware's own videos: the courseware page lists them (url and vid), then asks for
 * one by url and vid and plays or pauses it; the picture goes to the bound view's surface.
 */
class NPYVideoController : INPYCourseWareVideoController {

    private var videoView: INPYVideoView? = null
    /** The player of the video asked for last; null before the first and after release. */
    var player: PlayerImpl? = null
        private set
    private var surface: Surface? = null
    /** The listed videos: url by vid. */
    private val videoUrls = HashMap<String, String>()

    override fun playVideo(vid: String, mediaId: String) {
        // The courseware passes the video's url first, then its vid; an empty url is looked up.
        val url = if (vid.isNotEmpty()) vid else videoUrls[mediaId] ?: return
        ClassVideoLog.info("native_video - playVideo - $url - $mediaId")
        player?.release()
        player = PlayerImpl(ClassVideoLog, TTVideoEngine(ClassroomConfig.get().appContext, 0), "npy_video").also {
            it.engine.setDirectURL(url)
            surface?.let { s -> it.setSurface(s) }
            it.start()
        }
        videoView?.show()
    }

    override fun setVideoList(urls: List<String>, mediaIds: List<String>) {
        videoUrls.clear()
        mediaIds.forEachIndexed { i, id -> urls.getOrNull(i)?.let { videoUrls[id] = it } }
    }

    override fun bindVideoView(videoView: INPYVideoView) {
        this.videoView = videoView
        videoView.setController(this)
    }

    override fun play() {
        player?.start()
    }

    override fun pause() {
        player?.pause()
    }

    override fun stop() {
        player?.stop()
        videoView?.hide()
    }

    override fun prepare() {
        player?.prepare()?.subscribe({}, { ClassVideoLog.error("native_video - prepare failed", it) })
    }

    override fun release() {
        player?.release()
        player = null
        videoView?.release()
    }

    override fun setSurfaceTexture(surface: SurfaceTexture) {
        val old = this.surface
        this.surface = Surface(surface).also { player?.setSurface(it) }
        old?.release()
    }
}
