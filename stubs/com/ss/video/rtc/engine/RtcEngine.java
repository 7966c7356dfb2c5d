// Stand-in for the byte RTC engine SDK's RtcEngine (only the audio device manager factory): no
// audio device here; the manager records the tests asked for and hears no volume.
package com.ss.video.rtc.engine;

import java.util.ArrayList;
import java.util.List;

public class RtcEngine {
    public static IRtcAudioDeviceManager createAudioDeviceManager(IRtcAudioDeviceManager.IRtcAudioDeviceEventHandler handler) {
        return new AudioDeviceManager(handler);
    }

    public static class AudioDeviceManager implements IRtcAudioDeviceManager {
        public final IRtcAudioDeviceEventHandler handler;
        public final List<String> calls = new ArrayList<>();

        AudioDeviceManager(IRtcAudioDeviceEventHandler handler) {
            this.handler = handler;
        }

        @Override
        public void startAudioRecordingDeviceTest(int indicationInterval) { calls.add("startRecording " + indicationInterval); }

        @Override
        public void stopAudioRecordingDeviceTest() { calls.add("stopRecording"); }

        @Override
        public void startPlaybackDeviceTest(String audioFile) { calls.add("startPlayback " + audioFile); }

        @Override
        public void stopPlaybackDeviceTest() { calls.add("stopPlayback"); }

        @Override
        public void setEnableSpeakerphone(boolean enable) { calls.add("speakerphone " + enable); }
    }
}
