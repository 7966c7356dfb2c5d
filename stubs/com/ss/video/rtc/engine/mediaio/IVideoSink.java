// Stand-in for the byte RTC engine SDK's video sink interface (com.ss.video.rtc.engine.mediaio): what
// the engine calls on a sink to set it up and hand it decoded frames.
package com.ss.video.rtc.engine.mediaio;

import android.opengl.EGLContext;

import java.nio.ByteBuffer;

public interface IVideoSink {
    boolean onInitialize();

    boolean onStart();

    void onStop();

    void onDispose();

    void consumeByteBufferFrame(ByteBuffer buffer, ByteBuffer extraData, int width, int height,
                                int rotation, int strideAlign, long timestamp);

    void consumeByteArrayFrame(byte[] data, ByteBuffer extraData, int width, int height,
                               int rotation, int strideAlign, long timestamp);

    void consumeTextureFrame(int textureId, ByteBuffer extraData, int width, int height,
                             int rotation, int strideAlign, long timestamp, float[] transformMatrix);

    void consumeYUVByteArrayFrame(byte[] y, byte[] u, byte[] v, int strideY, int strideU, int strideV,
                                  int width, int height, int rotation, long timestamp, ByteBuffer extraData);

    int getBufferType();

    int getPixelFormat();

    EGLContext getEGLContextHandle();
}
