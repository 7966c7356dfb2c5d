package com.edu.classroom.core.preload

import com.bytedance.retrofit2.c.b_2
import com.bytedance.retrofit2.c.t
import com.edu.classroom.base.network.adapters.rxjava2.retry.Retry

import edu.drariza.core.PreloadPlaybackRequest
import edu.drariza.core.PreloadPlaybackResponse

import io.reactivex.w

interface PreloadApi {
    /**
     * Failures go through the Retry adapter annotation with times = 2.
     */
    @t(a = "/classroom/playback/v1/preload_playback/")
    @Retry(times = 2)
    fun preloadPlayback(@b_2 request: PreloadPlaybackRequest): w<PreloadPlaybackResponse>
}
