/*
 * Declares the POST call asking the server to preload a playback, marked with a Retry count of 2
 * and returning a Single.
 */
package com.edu.classroom.core.preload

import com.bytedance.retrofit2.http.Body
import com.bytedance.retrofit2.http.POST
import com.edu.classroom.base.network.adapters.rxjava2.retry.Retry

import edu.drariza.core.PreloadPlaybackRequest
import edu.drariza.core.PreloadPlaybackResponse

import io.reactivex.Single

interface PreloadApi {
    @POST("/classroom/playback/v1/preload_playback/")
    @Retry(count = 2)
    fun preloadPlayback(@Body request: PreloadPlaybackRequest): Single<PreloadPlaybackResponse>
}
