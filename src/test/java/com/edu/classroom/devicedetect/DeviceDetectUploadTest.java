/*
 * Tests the device detection manager against the local backend. One test uploads a detection
 * result and polls the backend's recorded classroom detections until it can check the room id and
 * result fields. The other starts a detection, reads the engine from the manager's private engine
 * field, releases the detection and checks that the engine was destroyed.
 */
package com.edu.classroom.devicedetect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;
import com.edu.classroom.DeviceDetectManagerImpl;
import com.ss.video.rtc.oner.onerengineimpl.OnerEngineImpl;
import edu.drariza.devicedetect.DetectResult;
import edu.drariza.devicedetect.NetworkResult;
import edu.drariza.devicedetect.Quality;
import edu.drariza.devicedetect.UploadRequest;
import edu.drariza.devicedetect.VideoResult;
import java.util.List;
import localbackend.LocalBackendRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * The device detection's result goes to the classroom server with the room it was made for, and
 * releasing the detection destroys the RTC engine it ran on.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceDetectUploadTest {
    /**
     * Local classroom server that records the detection uploads it receives.
     */
    @Rule
    public final LocalBackendRule backend = new LocalBackendRule();

    @Test
    public void resultIsUploadedForTheRoom() throws Exception {
        backend.enterClass("k1");
        DetectResult result = new DetectResult.Builder()
                .net_result(new NetworkResult.Builder().quality(Quality.QualityGood).rtt(40).build())
                .video_result(new VideoResult.Builder().result(true).build())
                .build();

        new DeviceDetectManagerImpl().uploadDetectData(result, "7001");
        // The upload completes asynchronously, so this polls for up to 100 × 20 ms, about 2 s,
        // until a detection is recorded.
        for (int i = 0; i < 100 && backend.get().classroom().detections().isEmpty(); i++) Thread.sleep(20);

        List<UploadRequest> uploaded = backend.get().classroom().detections();
        // Exactly one upload is recorded, so the result was sent once.
        assertEquals(1, uploaded.size());
        assertEquals("7001", uploaded.get(0).room_id);
        assertEquals(Quality.QualityGood, uploaded.get(0).detect_result.net_result.quality);
        assertEquals(Boolean.TRUE, uploaded.get(0).detect_result.video_result.result);
    }

    @Test
    public void releasingTheDetectionDestroysItsRtcEngine() {
        DeviceDetectManagerImpl manager = new DeviceDetectManagerImpl();
        manager.startDeviceDetect(hasErrorItem -> { }, ApplicationProvider.getApplicationContext());
        // The engine is read from the private field while the detection is running, before release
        // can change it.
        OnerEngineImpl engine = ReflectionHelpers.getField(manager, "engine");

        manager.releaseDetect();

        // The destroyed flag shows that release destroyed this same engine instance.
        assertTrue(engine.destroyed);
    }
}
