/*
 * AbsCoreController relies on this contract for its player, view and playback calls. A null
 * Completable from handleFsmData skips the subscription entirely.
 */
package com.edu.classroom.classvideo.api

import com.edu.classroom.base.player.IPlayer
import io.reactivex.Completable

interface IClassVideoController {
    val player: IPlayer?

    val videoView: IClassVideoView?

    fun handleFsmData(
        data: FSMMediaData?,
        playFromBeginning: Boolean = false
    ): Completable?

    fun setPlaybackSpeed(playbackSpeed: Float)

    fun pausePlayback()

    fun resumePlayback()

    fun playVideo(vid: String, playPosition: Int)
}
