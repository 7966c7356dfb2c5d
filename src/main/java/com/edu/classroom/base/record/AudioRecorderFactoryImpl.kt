package com.edu.classroom.base.record

/**
 * Makes a recorder for the given AudioRecord source, sample rate, channel config and format.
 */
class AudioRecorderFactoryImpl {
    fun create(audioSource: Int, sampleRate: Int, channelConfig: Int, audioFormat: Int): AudioRecorder =
        AudioRecorderImpl(audioSource, sampleRate, channelConfig, audioFormat)
}
