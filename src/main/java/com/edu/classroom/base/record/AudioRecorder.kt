package com.edu.classroom.base.record

import io.reactivex.Observable

/**
 * A microphone recording: raw buffers as they are read, their volume (RMS of the 16 bit samples)
 * and the spectrum of 256-sample frames for the wave display.
 */
interface AudioRecorder {
    fun start()

    fun stop()

    fun release()

    fun isRecording(): Boolean

    fun getAudioBuffers(): Observable<AudioBufferPool.AudioBuffer>

    fun getVolumeObservable(): Observable<Double>

    fun getWaveObservable(): Observable<DoubleArray>

    /** Drops the pooled buffers that are free. */
    fun resetBuffers()

    /** The recording as WAV pieces, one per buffer read; each is released by its reader. */
    fun getAudioData(): Observable<WaveFile>

    /** The spectrum frames, as getWaveObservable. */
    fun getAudioWave(): Observable<DoubleArray> = getWaveObservable()

    /** The volume of each buffer, as getVolumeObservable. */
    fun getAudioVolume(): Observable<Double> = getVolumeObservable()

    /** Drops the free pooled buffers, as resetBuffers. */
    fun gc() = resetBuffers()
}
