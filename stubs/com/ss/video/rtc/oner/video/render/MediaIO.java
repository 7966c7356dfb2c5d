// Stand-in for the RTC engine SDK's media I/O definitions (frame buffer types).
package com.ss.video.rtc.oner.video.render;

public class MediaIO {
    public enum BufferType {
        BYTE_BUFFER, BYTE_ARRAY, TEXTURE
    }
}
