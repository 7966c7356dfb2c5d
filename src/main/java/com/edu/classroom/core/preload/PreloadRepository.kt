/*
 * Builds the PreloadApi client from the shared Retrofit lazily, on the first read of preloadApi.
 */
package com.edu.classroom.core.preload

import com.edu.classroom.base.config.ClassroomConfig

internal class PreloadRepository {
    private val preloadApi: PreloadApi by lazy {
        ClassroomConfig.instance.getRetrofit().create(PreloadApi::class.java)
    }
}
