package com.edu.classroom.devicedetect;

import static org.junit.Assert.assertEquals;

import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.client.Response;
import com.bytedance.retrofit2.mime.TypedByteArray;
import com.edu.classroom.DeviceDetectManagerImpl;
import com.edu.classroom.TestClassroomConfig;
import com.edu.classroom.base.network.converter.WireConverterFactory;
import edu.drariza.common.ErrNo;
import edu.drariza.devicedetect.DetectResult;
import edu.drariza.devicedetect.NetworkResult;
import edu.drariza.devicedetect.Quality;
import edu.drariza.devicedetect.UploadRequest;
import edu.drariza.devicedetect.UploadResponse;
import edu.drariza.devicedetect.VideoResult;
import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The device detection's result goes to the backend with the room it was made for. */
@RunWith(RobolectricTestRunner.class)
public class DeviceDetectUploadTest {
    private final List<UploadRequest> uploaded = new CopyOnWriteArrayList<>();

    @Test
    public void resultIsUploadedForTheRoom() throws Exception {
        TestClassroomConfig.init(request -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            request.getBody().writeTo(body);
            uploaded.add(UploadRequest.ADAPTER.decode(body.toByteArray()));
            byte[] answer = new UploadResponse.Builder().err_no(ErrNo.SUCCESS).build().encode();
            return new Response(request.getUrl(), 200, "OK", Collections.<Header>emptyList(),
                    new TypedByteArray(WireConverterFactory.MIME_TYPE, answer));
        });
        DetectResult result = new DetectResult.Builder()
                .net_result(new NetworkResult.Builder().quality(Quality.QualityGood).rtt(40).build())
                .video_result(new VideoResult.Builder().result(true).build())
                .build();

        new DeviceDetectManagerImpl().uploadDetectData(result, "room-3");
        for (int i = 0; i < 100 && uploaded.isEmpty(); i++) Thread.sleep(20);

        assertEquals(1, uploaded.size());
        assertEquals("room-3", uploaded.get(0).room_id);
        assertEquals(Quality.QualityGood, uploaded.get(0).detect_result.net_result.quality);
        assertEquals(Boolean.TRUE, uploaded.get(0).detect_result.video_result.result);
    }
}
