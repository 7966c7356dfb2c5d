package com.ss.video.rtc.oner.configure;

/**
 * Where the engine's signaling server is: its host, the socket path on it and whether it is reached
 * over TLS.
 */
public class Configure {
    public boolean secure;
    public String host;
    public String path;

    public Configure(boolean secure, String host, String path) {
        this.secure = secure;
        this.host = host;
        this.path = path;
    }
}
