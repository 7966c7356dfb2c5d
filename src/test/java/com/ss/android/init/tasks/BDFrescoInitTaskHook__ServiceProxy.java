package com.ss.android.init.tasks;

import com.bytedance.news.common.service.manager.IServiceProxy;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

/**
 * The host's part of the image pipeline's start, found by ServiceManager wherever the app starts
 * under Robolectric (AppStarter, the tests): the JVM cannot load Fresco's native memory pool, so
 * BDFrescoInitTask's pipeline keeps encoded images in Java buffers.
 */
public class BDFrescoInitTaskHook__ServiceProxy implements IServiceProxy<BDFrescoInitTaskHook> {
    @Override
    public BDFrescoInitTaskHook newInstance() {
        return new BDFrescoInitTaskHook() {
            @Override
            public void before(ImagePipelineConfig.Builder builder) {
                builder.setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY);
            }

            @Override
            public void after() {
            }
        };
    }
}
