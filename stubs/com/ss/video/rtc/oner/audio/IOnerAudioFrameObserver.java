package com.ss.video.rtc.oner.audio;

// Stand-in for the RTC engine SDK's IOnerAudioFrameObserver (the engine itself is not served by any registry):
// the engine's recorded, mixed and played-back audio frames.
public interface IOnerAudioFrameObserver {
    void onRecordAudioFrame(OnerAudioFrame audioFrame);

    void onMixedAudioFrame(OnerAudioFrame audioFrame);

    void onPlaybackAudioFrame(OnerAudioFrame audioFrame);
}
