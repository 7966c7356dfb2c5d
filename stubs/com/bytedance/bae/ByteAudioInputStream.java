// Stand-in for the ByteAudio engine SDK's capture stream: keeps its sink; pushBuffer hands a
// captured buffer to it as the engine's capture thread does.
package com.bytedance.bae;

public class ByteAudioInputStream extends ByteAudioStream {
    public ByteAudioSinkInterface.ByteAudioInputSink sink;

    public ByteAudioInputStream(String channelId) { super(channelId); }

    public void setSink(ByteAudioSinkInterface.ByteAudioInputSink sink) { this.sink = sink; }

    public int pushBuffer(ByteAudioStreamBuffer buffer) {
        return started && sink != null ? sink.onPushAudioBufferFromStream(this, buffer) : -1;
    }
}
