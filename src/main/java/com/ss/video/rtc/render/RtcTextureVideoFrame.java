/*
 * Wraps one GPU texture, either an external OES texture or a plain 2D texture, as a single-plane
 * video frame buffer. Native code uses the package-private constructor, which passes the raw GL
 * target and a float[] transform that is turned into an android Matrix. Java callers use the
 * public constructor, which always marks the texture as OES. setEglContext records the EGL context
 * the texture belongs to. The plane accessors return zero or null because the pixels live only in
 * the texture, not in CPU memory.
 */
package com.ss.video.rtc.render;

import android.graphics.Matrix;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.bytertc.base.CalledByNative;
import com.ss.video.rtc.oner.video.render.RendererCommon;

import java.nio.ByteBuffer;

import javax.microedition.khronos.egl.EGLContext;

public class RtcTextureVideoFrame implements IVideoFrameBuffer {
    public int width = 0;
    public int height = 0;
    public int rotation = 0;
    public int textureId = 0;
    public long time = 0;
    /**
     * Texture-coordinate transform; nativeGetTransformMatrix and setTransformMatrix convert it to
     * and from float[] through RendererCommon.
     */
    public Matrix mat = null;

    /**
     * At most one of these two is set by each setEglContext call; both stay null if it is never
     * called.
     */
    public EGLContext eglContext11 = null; //egl 1.1
    public android.opengl.EGLContext eglContext14 = null; //egl 1.4

    public int srcWidth = 0;
    public int srcHeight = 0;
    public int dstWidth = 0;
    public int dstHeight = 0;

    public Type textureType;

    /**
     * Maps each texture kind to the GL target that getTextureType reports.
     */
    public enum Type {
        OES(GLES11Ext.GL_TEXTURE_EXTERNAL_OES),
        RGB(GLES20.GL_TEXTURE_2D);

        private final int glTarget;

        private Type(int id) {
            this.glTarget = id;
        }

        public int getGlTarget() {
            return glTarget;
        }
    }

    @CalledByNative
    RtcTextureVideoFrame(int width, int height, int rotation, int textureId, int type, long time, float[] mat) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.textureId = textureId;
        this.time = time;
        this.mat = RendererCommon.convertMatrixToAndroidGraphicsMatrix(mat);
        // Any target other than GL_TEXTURE_EXTERNAL_OES becomes RGB, including unknown values; for
        // example, GL_TEXTURE_2D gives RGB.
        if (type == Type.OES.getGlTarget()) {
            textureType = Type.OES;
        } else {
            textureType = Type.RGB;
        }
    }

    public RtcTextureVideoFrame(int width, int height, int rotation, int textureID, long time, Matrix mat) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.textureId = textureID;
        this.time = time;
        this.mat = mat;
        // This constructor takes no type, so it always marks the frame as OES, and it stores the
        // given Matrix without conversion.
        this.textureType = Type.OES;
    }

    @CalledByNative
    public void setEglContext(Object eglContext) {
        // Objects of neither type are ignored. A later call with the other kind leaves the earlier
        // field set.
        if (eglContext instanceof EGLContext) {
            eglContext11 = (EGLContext) eglContext;
        } else if (eglContext instanceof android.opengl.EGLContext) {
            eglContext14 = (android.opengl.EGLContext) eglContext;
        }
    }

    @Override
    public int getPixelformat() {
        // Always RGBA 8-bit, whether textureType is OES or RGB.
        return IVideoFrameBuffer.PIXEL_FORMAT.RGBA_8bit.getType();
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getWidthOfPlane(int ind) {
        return 0;
    }

    @Override
    public int getHeightOfPlane(int ind) {
        return 0;
    }

    @Override
    public int getRotation() {
        return rotation;
    }

    @Override
    public int getTextureID(int ind) {
        // The index is ignored, so every plane index gets the same texture.
        return textureId;
    }

    @Override
    public float[] nativeGetTransformMatrix() {
        return RendererCommon.convertMatrixFromAndroidGraphicsMatrix(mat);
    }

    @Override
    public void setTransformMatrix(float[] matrix) {
        mat = RendererCommon.convertMatrixToAndroidGraphicsMatrix(matrix);
    }

    @Override
    public int getTextureType(int plane) {
        // The plane argument is ignored; the target comes from textureType, which is set at
        // construction.
        return textureType.getGlTarget();
    }

    @Override
    public ByteBuffer getBaseAddressOfPlane(int ind) {
        return null;
    }

    @Override
    public int getStrideOfPlane(int ind) {
        return 0;
    }

    /**
     * One plane, matching getTextureID, which returns the same texture for any index.
     */
    @Override
    public int getPlaneCount() {
        return 1;
    }

    @Override
    public boolean isTexture() {
        return true;
    }

    @Override
    public long getTime() {
        return time;
    }

    /**
     * Empty body, so the GL texture is not deleted here.
     */
    @Override
    public void release() {

    }
}
