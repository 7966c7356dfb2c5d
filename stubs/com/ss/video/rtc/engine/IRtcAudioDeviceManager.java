// Stand-in for the byte RTC engine SDK's audio device manager (microphone and speaker tests).
package com.ss.video.rtc.engine;

public interface IRtcAudioDeviceManager {
    interface IRtcAudioDeviceEventHandler {
        void onRecordingAudioVolumeIndication(int volume);
    }

    void startAudioRecordingDeviceTest(int indicationInterval);

    void stopAudioRecordingDeviceTest();

    void startPlaybackDeviceTest(String audioFile);

    void stopPlaybackDeviceTest();

    void setEnableSpeakerphone(boolean enable);
}
