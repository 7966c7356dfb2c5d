// Stand-in for the RTC engine SDK's EGL wrapper: no EGL here; a created base hands out a context
// whose native handle is 0 until released.
package com.ss.video.rtc.oner.video.render;

public class EglBase {
    public static final int[] CONFIG_PLAIN = new int[0];

    public interface Context {
        long getNativeEglContext();
    }

    public final int[] config;
    public boolean released;
    private final Context context = () -> 0L;

    private EglBase(int[] config) {
        this.config = config;
    }

    public static EglBase createEgl14(int[] config) {
        return new EglBase(config);
    }

    public Context getEglBaseContext() {
        return context;
    }

    public void release() {
        released = true;
    }
}
