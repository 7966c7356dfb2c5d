package com.edu.classroom.message.repo.fetcher.api

import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.Url
import com.bytedance.retrofit2.mime.TypedInput
import io.reactivex.Single

/** Downloads a playback message file (room, self or chat block) from its address. */
interface PlaybackMessageApi {
    @GET
    fun downloadMessages(@Url url: String): Single<TypedInput>
}
