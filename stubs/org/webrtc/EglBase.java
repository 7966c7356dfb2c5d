// Stand-in for WebRTC's EGL wrapper (org.webrtc.EglBase): a context object that can be created and
// released; no EGL display or surface is made.
package org.webrtc;

public class EglBase {
    /** The shared GL context handed to renderers. */
    public static class Context {
    }

    private final Context context = new Context();
    private boolean released;

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return context;
    }

    public void release() {
        released = true;
    }

    public boolean isReleased() {
        return released;
    }
}
