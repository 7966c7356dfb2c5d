package com.ss.video.rtc.render;

import java.nio.ByteBuffer;

/**
 * A video frame the engine renders or sends: its size, rotation and time, and either planes of
 * pixel memory or GL textures with their transform.
 */
public interface IVideoFrameBuffer {
    /** Pixel layouts of a frame; getType() is the code the native side reads. */
    enum PIXEL_FORMAT {
        RGBA_8bit;

        public int getType() {
            return ordinal();
        }
    }

    int getPixelformat();

    int getWidth();

    int getHeight();

    int getWidthOfPlane(int ind);

    int getHeightOfPlane(int ind);

    int getRotation();

    int getTextureID(int ind);

    /** The texture transform as a 4x4 column-major GL matrix. */
    float[] nativeGetTransformMatrix();

    void setTransformMatrix(float[] matrix);

    int getTextureType(int plane);

    ByteBuffer getBaseAddressOfPlane(int ind);

    int getStrideOfPlane(int ind);

    int getPlaneCount();

    boolean isTexture();

    long getTime();

    void release();
}
