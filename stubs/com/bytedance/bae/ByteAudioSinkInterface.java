// Stand-in for the ByteAudio engine SDK's ByteAudioSinkInterface: where a stream hands its buffers
// (capture pushes them out, playout pulls them in).
package com.bytedance.bae;

public interface ByteAudioSinkInterface {
    interface ByteAudioInputSink {
        int onPushAudioBufferFromStream(ByteAudioInputStream stream, ByteAudioStreamBuffer buffer);
    }

    interface ByteAudioOutputSink {
        int onPullAudioBufferToStream(ByteAudioOutputStream stream, ByteAudioStreamBuffer buffer);
    }
}
