package com.ss.video.rtc.oner.video;

// Stand-in for the RTC engine SDK's OnerVideoFrame (the engine itself is not served by any registry).
public class OnerVideoFrame {
    // A GL texture frame and its layout (the device test's camera frames).
    public int textureID;
    public android.opengl.EGLContext eglContext14;
    public float[] transform;
    public int rotation;
    public int stride;
    public int height;
    public int format;
}
