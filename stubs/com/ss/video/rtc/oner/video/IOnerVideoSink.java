// Stand-in for the RTC engine SDK's IOnerVideoSink (the engine itself is not served by any registry):
// the frame consumer a renderer hands the engine, with the members the classroom's adapter implements.
package com.ss.video.rtc.oner.video;

import android.opengl.EGLContext;
import java.nio.ByteBuffer;

public interface IOnerVideoSink {
    void consumeByteArrayFrame(byte[] yArray, ByteBuffer uvBuffer, int width, int height, int yStride, int uvStride, long timestamp);

    void consumeByteBufferFrame(ByteBuffer yBuffer, ByteBuffer uvBuffer, int width, int height, int yStride, int uvStride, long timestamp);

    void consumeYUVByteArrayFrame(byte[] yArray, byte[] uArray, byte[] vArray, int width, int height, int yStride, int uStride, int vStride, int rotation, long timestamp, ByteBuffer buffer);

    void consumeTextureFrame(int textureId, ByteBuffer buffer, int width, int height, int stride, int format, long timestamp, float[] matrix);

    int getBufferType();

    int getPixelFormat();

    long getEGLContextHandleNative();

    EGLContext getEGLContextHandle();

    boolean onInitialize();

    boolean onStart();

    void onStop();

    void onDispose();
}
