// Stand-in for the ByteAudio engine SDK's ByteAudioStreamBuffer: one buffer of audio and its format.
package com.bytedance.bae;

public class ByteAudioStreamBuffer {
    public byte[] data;
    public int length;
    public ByteAudioStreamFormat streamFormat;

    public ByteAudioStreamBuffer(byte[] data, int length, ByteAudioStreamFormat streamFormat) {
        this.data = data;
        this.length = length;
        this.streamFormat = streamFormat;
    }

    public byte[] getData() { return data; }

    public ByteAudioStreamFormat getStreamFormat() { return streamFormat; }
}
