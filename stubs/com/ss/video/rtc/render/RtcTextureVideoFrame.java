// Stand-in for the RTC engine SDK's texture video frame (a captured camera frame on a GL texture).
package com.ss.video.rtc.render;

import android.graphics.Matrix;
import android.opengl.EGLContext;

public class RtcTextureVideoFrame {
    public int textureId;
    public EGLContext eglContext14;
    public Matrix mat;
    public int rotation;
    public int width;
    public int height;
    public int srcWidth;
    public int srcHeight;
    public int dstWidth;
    public int dstHeight;
}
