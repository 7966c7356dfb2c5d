/*
 * Wraps an AudioRecorder behind a started flag that guards each access to the lateinit recorder,
 * so before a start isRecording returns false and stopRecording does nothing.
 */
package com.edu.aperture

import androidx.lifecycle.MutableLiveData
import com.edu.classroom.base.record.AudioRecorder
import com.edu.classroom.base.record.AudioRecorderFactoryImpl

class AudioCapture {
    private val audioRecorderFactory by lazy { AudioRecorderFactoryImpl() }

    private lateinit var audioRecorder: AudioRecorder
    private var started = false
    private var paused = false

    private var recorderConfig = ChunkBuffer()

    private var volumeLiveData = MutableLiveData<Int>()

    fun isRecording(): Boolean {
        if (!started) return false
        return audioRecorder.isRecording()
    }

    fun stopRecording() {
        if (!started) return
        // Stop comes before release, and both flags reset so a repeated stop is ignored.
        audioRecorder.stop()
        audioRecorder.release()
        started = false
        paused = false
    }

    companion object

}
