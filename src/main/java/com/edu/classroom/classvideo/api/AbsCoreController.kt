/*
 * Takes in media state data, filters out updates that change nothing, and applies the rest through
 * handleFsmData. The vid, progress and status are recorded only when the returned Completable
 * completes, so they always describe the last update that was applied successfully. pause and
 * resume drive the player through pausePlayback and resumePlayback, and they also rewrite the
 * status in the cached mediaData. onMediaPlaying starts playback directly, with no filtering.
 * resetState and clearState put the fields back to their start values: -1 for progress and status,
 * and an empty vid.
 */
package com.edu.classroom.classvideo.api

import edu.drariza.classvideo.MediaStatus

abstract class AbsCoreController: IClassVideoController {
    // 缓存最近一次收到并处理的状态数据
    var hasStateData: Boolean = false
        private set
    var mediaData: FSMMediaData? = null
        private set

    // 缓存上一次状态
    protected var lastStatus = 0

    /**
     * Only onMediaPlaying reads this flag, and setting it blocks that direct start.
     */
    var ignoreState = false
    /**
     * -1 means no update has been applied yet, so the first pausing update always differs from it.
     */
    var lastProgress = -1

    /**
     * Stays at -1 until the first successful handling. onReceiveStateData checks it against 4 to
     * decide whether to play from the beginning.
     */
    var currentStatus = -1

    var currentVid: String = ""
        set(value) {
            field = value
        }

    var isPaused = false
        private set

    fun isViewReady(): Boolean {
        return videoView?.isReady() ?: false
    }

    /**
     * Puts back the status captured by the last accepted update, replacing the 4 that pause wrote
     * into mediaData.
     */
    fun resume() {
        if (isPaused) {
            isPaused = false
            mediaData?.mediaStatus = lastStatus
            resumePlayback()
        }
    }

    /**
     * The isPaused guard makes repeated calls do nothing, so pausePlayback runs only once per
     * pause.
     */
    fun pause() {
        if (!isPaused) {
            isPaused = true
            pausePlayback()
            // 4: 暂停状态
            mediaData?.mediaStatus = 4
        }
    }

    fun onMediaPlaying(data: FSMMediaData) {
        if (data.mediaStatus == MediaStatus.Status_Playing.value && isViewReady() && !ignoreState) {
            player?.let {
                playVideo(data.identifier, data.playProgress)
            }
        }
    }

    /**
     * The surface is re-attached before any filtering, so it is re-attached even when the update
     * is then dropped.
     */
    fun onReceiveStateData(data: FSMMediaData) {
        player?.let {
            if (!it.isMuted()) {
                videoView?.surface?.let { surface -> it.setSurface(surface) }
            }
        }
        if(!shouldHandleState(data)) return
        // These fields are set before handling finishes. A failed handling changes only them, so
        // an identical update arrives still unmatched and is retried.
        mediaData = data
        hasStateData = true
        lastStatus = data.mediaStatus
        data.let {
            val vid = it.identifier
            val progress = it.playProgress
            ClassVideoLog.info(
                "AbsCoreController-onReceiveStateData: Fsm change!!!" +
                        "\nvid = ${it.identifier}" +
                        "\nmediaType = ${it.mediaType}" +
                        "\nplayProgress = ${it.playProgress}" +
                        "\nmediaStatus = ${it.mediaStatus}")
            // 当前为暂停状态 (4) 时不从头播放
            handleFsmData(it, currentStatus != 4)?.subscribe(
                    {
                        currentVid = vid
                        lastProgress = progress
                        currentStatus = it.mediaStatus
                        ClassVideoLog.debug("AbsCoreController-onReceiveStateData:\t Handle fsm success")
                    },
                    {
                        ClassVideoLog.error("AbsCoreController-onReceiveStateData:\t Handle fsm error", it)
                    }
            )
        }
    }

    /**
     * Flags are true when a value differs. Example: currentVid "a", currentStatus 3, incoming "a",
     * 3 gives no change and false. Incoming "a", 4, progress 50 when lastProgress is 40 passes the
     * check. A changed update is then accepted only for mediaType 2 with a non-zero status, and
     * otherwise the view is hidden.
     */
    private fun shouldHandleState(data: FSMMediaData): Boolean {
        // 暂停状态下进度变化也需要处理
        val pauseStateEqual =
                data.mediaStatus == MediaStatus.Status_Pausing.value && this.lastProgress != data.playProgress

        val idEqual = this.currentVid != data.identifier
        val statusEqual = this.currentStatus != data.mediaStatus
        if (statusEqual || idEqual) {
            ClassVideoLog.reportMediaStatusChanged(mediaStatus = data.mediaStatus, mediaId = data.identifier)
        }
        if (!statusEqual
            && !pauseStateEqual
            && !idEqual) {
            return false
        }
        // 仅处理 mediaType 为 2 且状态非 0 的数据，其余情况隐藏视图
        if (data.mediaType == 2 && data.mediaStatus != 0) {
            return true
        }
        videoView?.hide()
        return false
    }

    /**
     * Overlaps with clearState. clearState also resets currentStatus, currentVid and isPaused, so
     * the next update always passes the check. The base clearState ignores playFromBeginning, and
     * an override can use it.
     */
    fun resetState(playFromBeginning: Boolean = true) {
        lastProgress = -1
        hasStateData = false
        mediaData = null
        lastStatus = 0
        clearState(playFromBeginning)
    }

    open fun clearState(playFromBeginning: Boolean = true) {
        mediaData = null
        hasStateData = false
        lastStatus = 0
        lastProgress = -1
        currentStatus = -1
        currentVid = ""
        isPaused = false
    }
}
