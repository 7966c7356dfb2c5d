/*
 * Captures PCM audio through AudioRecord and publishes each filled buffer through a
 * PublishSubject, from which a volume stream and an FFT wave stream are derived. start() begins
 * recording and submits a read loop to a single worker thread, and that loop runs until recording
 * turns false or a read fails. The recorder is created lazily on first use, and only that step
 * assigns bufferSize, so the buffer pool must not be touched earlier. The read loop and stop()
 * lock on the instance, so the recorder is never stopped during a read.
 */
package com.edu.classroom.base.record

import android.media.AudioFormat
import android.media.AudioRecord
import ca.uol.aig.fftpack.RealDoubleFFT
import io.reactivex.Observable
import io.reactivex.observables.ConnectableObservable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.math.sqrt
import kotlin.properties.Delegates

/**
 * 音频录制实现
 */
class AudioRecorderImpl(
    val audioSource: Int,
    val sampleRate: Int,
    val channelConfig: Int,
    val audioFormat: Int
) : AudioRecorder {

    /**
     * Delegates.notNull throws IllegalStateException if this is read before the audioRecord
     * initializer assigns it.
     */
    private var bufferSize: Int by Delegates.notNull()

    @Volatile
    private var recording = false

    @Volatile
    private var initialized = false

    /**
     * Because its buffers are sized by bufferSize, the first access here, including resetBuffers,
     * must come after audioRecord has been created.
     */
    private val audioBufferPool by lazy {
        AudioBufferPool(bufferSize, 8 * 8)
    }

    private val threadPool by lazy {
        Executors.newSingleThreadExecutor()
    }

    private val bufferPublisher: PublishSubject<AudioBufferPool.AudioBuffer> by lazy {
        PublishSubject.create<AudioBufferPool.AudioBuffer>()
    }

    private val transformer: RealDoubleFFT by lazy {
        RealDoubleFFT(256) //2^8
    }

    private val volume: ConnectableObservable<Double> by lazy {
        bufferPublisher.observeOn(Schedulers.computation())
            .map { byteArray ->
                var sum = 0.0
                // Steps two bytes per sample, treating each pair as one 16-bit value; for example,
                // samples 3 and 4 give a sum of 25.
                for (i in 0 until byteArray.length step 2) {
                    val v = AudioUtils.combineBytes(
                        byteArray.data[i],
                        byteArray.data[i + 1]
                    )
                    sum += v * v
                }
                // Root mean square over the sample count; with the example above, sqrt(25 / 2) is
                // about 3.54.
                sqrt(sum * 1.0 / (byteArray.length / 2))
            }
            .publish()
    }

    private val wave: ConnectableObservable<DoubleArray> by lazy {
        bufferPublisher.observeOn(Schedulers.computation())
            .flatMap {
                Observable.fromIterable(it.data.asIterable()) //convert byteArray[] to Byte
            }
            .buffer(2)
            .filter {
                // On completion, buffer(2) can emit a final one-byte list, which is dropped here.
                it.size == 2
            }
            .map {
                //convert two bytes of a frame to a 16bit short value
                AudioUtils.combineBytes(it[0], it[1])
            }
            .buffer(256)
            .filter {
                // Only full 256-sample windows pass, and throttleFirst then keeps at most one
                // window every 80 ms.
                it.size == 256
            }
            .throttleFirst(80,TimeUnit.MILLISECONDS)
            .map {
                normalizeSamples(it)
            }
            .publish()

    }

    private val audioRecord by lazy {
        // This is set before the constructor runs, so release() still attempts cleanup if
        // construction or a later call throws.
        initialized = true
        bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat)
        AudioRecord(
            audioSource,
            sampleRate,
            channelConfig,
            audioFormat,
            bufferSize
        )
    }

    override fun start() {
        // Reading recordingState is what first creates the recorder and sets bufferSize.
        if(audioRecord.recordingState == AudioRecord.RECORDSTATE_RECORDING) return
        try {
            audioRecord.startRecording()
            recording = true
            startReadLoop()
        } catch (ignore: Throwable) {
        }
    }

    private fun startReadLoop() {
        threadPool.submit(Runnable {
            var readResult: Int
            while (recording) {
                val buffer = audioBufferPool.obtain()
                // This holds the same lock as stop(), so audioRecord.stop() waits for an in-flight
                // read to finish; the recording flag is checked again after the lock is taken.
                synchronized(this) {
                    if (!recording) {
                        buffer.release()
                        return@Runnable
                    }
                    readResult = audioRecord.read(
                        buffer.data,
                        0, buffer.data.size
                    )
                }
                // A positive count is published, zero means nothing was read so the buffer is
                // returned and the loop retries, and a negative error code ends the stream and the
                // loop.
                if (readResult > 0) {
                    buffer.length = readResult
                    // The buffer is not released here, so subscribers receive it still taken from
                    // the pool.
                    bufferPublisher.onNext(buffer)
                } else if (readResult != 0) {
                    bufferPublisher.onError(AudioRecordException(readResult))
                    buffer.release()
                    break
                } else {
                    buffer.release()
                }
            }
        })
    }

    override fun stop() {
        if (!recording) return
        recording = false
        synchronized(this) {
            audioRecord.stop()
        }
    }

    override fun release() {
        recording = false
        if (!initialized) return
        try {
            if (audioRecord.recordingState == AudioRecord.RECORDSTATE_RECORDING) {
                audioRecord.stop()
            }

            if (!bufferPublisher.hasComplete()) {
                bufferPublisher.onComplete()
            }

            audioRecord.release()
        } catch (ignore: Throwable) {
        }
        initialized = false
    }

    override fun isRecording() = recording

    override fun getAudioBuffers(): Observable<AudioBufferPool.AudioBuffer> {
        return bufferPublisher
    }

    override fun getVolumeObservable(): Observable<Double> {
        // autoConnect subscribes the shared chain to the subject on the first subscriber, and
        // later callers share that connection.
        return volume.autoConnect()
    }

    override fun getWaveObservable(): Observable<DoubleArray> {
        return wave.autoConnect()
    }

    override fun getAudioData(): Observable<WaveFile> {
        // Any non-stereo configuration is reported as one channel, and any encoding other than
        // 8-bit as 16 bits.
        val channels = if (channelConfig == AudioFormat.CHANNEL_IN_STEREO) 2 else 1
        val bits = if (audioFormat == AudioFormat.ENCODING_PCM_8BIT) 8 else 16
        return bufferPublisher.map { WaveFile(it, sampleRate, channels, bits) }
    }

    override fun resetBuffers() {
        audioBufferPool.clear()
    }

    private fun normalizeSamples(list: List<Short>): DoubleArray {
        //createDoubleArray
        val arr = DoubleArray(list.size)

        //normalize the short to double value
        for (index in arr.indices) {
            // Scales each sample to about -1..1; for example, 16384 becomes about 0.5. ft then
            // replaces the array contents in place with the transform output.
            arr[index] = 1.0 * list[index] / Short.MAX_VALUE
        }

        transformer.ft(arr)
        return arr
    }
}
