// Stand-in for the ByteAudio engine SDK's playout stream: keeps its sink; pullBuffer asks it for
// a buffer as the engine's playout thread does.
package com.bytedance.bae;

public class ByteAudioOutputStream extends ByteAudioStream {
    public ByteAudioSinkInterface.ByteAudioOutputSink sink;

    public ByteAudioOutputStream(String channelId) { super(channelId); }

    public void setSink(ByteAudioSinkInterface.ByteAudioOutputSink sink) { this.sink = sink; }

    public int pullBuffer(ByteAudioStreamBuffer buffer) {
        return started && sink != null ? sink.onPullAudioBufferToStream(this, buffer) : -1;
    }
}
