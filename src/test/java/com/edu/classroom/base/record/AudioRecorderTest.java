/*
 * Drives a recorder built by the factory, 16 kHz mono 16-bit PCM from the microphone source, with
 * the samples supplied by a ShadowAudioRecord source each test installs. Results are read through
 * test observers on the recorder's volume and buffer streams. tearDown releases the recorder and
 * clears the source so the next test starts without either.
 */
package com.edu.classroom.base.record;

import static org.junit.Assert.assertEquals;

import android.media.AudioFormat;
import android.media.MediaRecorder;

import io.reactivex.observers.TestObserver;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

/** The microphone recording: its volume is the RMS of the 16 bit samples; a failed read ends it. */
@RunWith(RobolectricTestRunner.class)
public class AudioRecorderTest {
    /**
     * Held in a field so tearDown can release it even when an assertion fails.
     */
    private AudioRecorder recorder;

    private AudioRecorder create() {
        recorder = new AudioRecorderFactoryImpl().create(MediaRecorder.AudioSource.MIC, 16000,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        return recorder;
    }

    @After
    public void tearDown() {
        if (recorder != null) recorder.release();
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void volumeIsTheRmsOfTheSamples() throws Exception {
        // Samples alternate +1000 / -1000 (little endian): RMS 1000.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // Writes byte pairs; the condition i + 1 < offset + size skips a trailing odd
                // byte. Sample index i / 2 picks the value: even gives 1000, odd gives -1000.
                for (int i = offset; i + 1 < offset + size; i += 2) {
                    short v = (short) (((i / 2) % 2 == 0) ? 1000 : -1000);
                    // Low byte first: 1000 is 0x03E8, giving 0xE8 then 0x03; -1000 is 0xFC18,
                    // giving 0x18 then 0xFC.
                    data[i] = (byte) v;
                    data[i + 1] = (byte) (v >> 8);
                }
                // Reports a full read of the requested size.
                return size;
            }
        });
        TestObserver<Double> volume = create().getVolumeObservable().test();
        recorder.start();
        volume.awaitCount(1);
        // Every sample squared is 1,000,000, so the mean square is 1,000,000 and its root is 1000.
        assertEquals(1000.0, volume.values().get(0), 0.001);
    }

    @Test
    public void failedReadEndsTheBuffersWithItsCode() throws Exception {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // A negative count is a failed read, and -3 must come back as the exception's
                // code.
                return -3;
            }
        });
        TestObserver<AudioBufferPool.AudioBuffer> buffers = create().getAudioBuffers().test();
        recorder.start();
        // Bounded to five seconds so a stream that never ends does not hang the test.
        buffers.awaitTerminalEvent(5, TimeUnit.SECONDS);
        buffers.assertError(e -> e instanceof AudioRecordException && ((AudioRecordException) e).getCode() == -3);
    }
}
