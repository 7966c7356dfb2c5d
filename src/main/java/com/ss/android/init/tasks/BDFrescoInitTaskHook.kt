/*
 * Hook that BDFrescoInitTask calls with the pipeline builder before build, and again after
 * Fresco.initialize.
 */
package com.ss.android.init.tasks

import com.bytedance.news.common.service.manager.IService
import com.facebook.imagepipeline.core.ImagePipelineConfig

interface BDFrescoInitTaskHook : IService {
    fun before(builder: ImagePipelineConfig.Builder)
    fun after()
}
