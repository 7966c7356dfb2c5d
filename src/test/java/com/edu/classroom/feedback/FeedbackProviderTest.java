package com.edu.classroom.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.bytedance.retrofit2.client.Client;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.client.Response;
import com.bytedance.retrofit2.mime.TypedByteArray;
import com.edu.classroom.TestClassroomConfig;
import com.edu.classroom.base.network.converter.WireConverterFactory;
import com.edu.classroom.feedback.utils.FeedbackInfoUtils;
import com.edu.classroom.message.MessageDecoder;
import com.edu.classroom.message.MessageDispatcherImpl;
import com.edu.classroom.message.MessageFilter;
import com.edu.classroom.message.repo.LiveMessageRepo;

import edu.drariza.common.ErrNo;
import edu.drariza.feedback.CommonInfo;
import edu.drariza.feedback.FeedbackType;
import edu.drariza.feedback.SubmitFeedbackRequestV2;
import edu.drariza.feedback.SubmitFeedbackResponseV2;
import edu.drariza.feedback.UploadSourceType;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A student's problem report in class goes to the backend, which answers with the feedback's id. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackProviderTest {
    private final List<Request> sent = new ArrayList<>();
    private SubmitFeedbackResponseV2 answer;

    @Before
    public void setUp() {
        Client client = request -> {
            sent.add(request);
            return new Response(request.getUrl(), 200, "OK", Collections.<Header>emptyList(),
                    new TypedByteArray(WireConverterFactory.MIME_TYPE, SubmitFeedbackResponseV2.ADAPTER.encode(answer)));
        };
        TestClassroomConfig.init(client);
    }

    private FeedbackProvider provider() {
        return new FeedbackProvider("room-1", new MessageDispatcherImpl(
                new HashMap<String, MessageDecoder<?>>(), new HashMap<String, MessageFilter<?>>(), new LiveMessageRepo()));
    }

    @Test
    public void reportGoesOutAndItsIdComesBack() throws Exception {
        answer = new SubmitFeedbackResponseV2.Builder().err_no(ErrNo.SUCCESS).feedback_id("fb-9").build();

        String id = provider().submitProblemV2(Arrays.asList(3, 5), "no sound", Collections.singletonList("img-key"),
                null, "13800000000", null, FeedbackType.FeedbackTypeInRoom, UploadSourceType.UploadSourceTypeImageX)
                .blockingGet();

        assertEquals("fb-9", id);
        assertEquals(1, sent.size());
        assertEquals("https://classroom.local/classroom/tools/feedback/v2/submit_feedback/", sent.get(0).getUrl());
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        sent.get(0).getBody().writeTo(body);
        SubmitFeedbackRequestV2 received = SubmitFeedbackRequestV2.ADAPTER.decode(body.toByteArray());
        assertEquals("room-1", received.room_id);
        assertEquals(Arrays.asList(3, 5), received.problem_type_id_list);
        assertEquals("no sound", received.problem_desc);
        assertEquals(Collections.singletonList("img-key"), received.img_url);
        assertEquals("u1", received.target_uid);
        assertTrue(received.extra_info.contains("13800000000"));
    }

    @Test
    public void reportCarriesTheDeviceAndRtcInfo() throws Exception {
        answer = new SubmitFeedbackResponseV2.Builder().err_no(ErrNo.SUCCESS).feedback_id("fb-10").build();

        provider().submitProblemV2(Collections.singletonList(1), "lag", null, null, null, null,
                FeedbackType.FeedbackTypeInRoom, UploadSourceType.UploadSourceTypeImageX).blockingGet();

        ByteArrayOutputStream body = new ByteArrayOutputStream();
        sent.get(0).getBody().writeTo(body);
        CommonInfo info = SubmitFeedbackRequestV2.ADAPTER.decode(body.toByteArray()).common_info;
        assertEquals("u1", info.rtc_info.rtc_uid);
        assertEquals(String.valueOf(FeedbackInfoUtils.INSTANCE.getLastTimestamp() / 1000), info.alog_timestamp);
        assertEquals("android", info.rtc_info.oner_sdk_type);
        assertTrue(info.device_info.disk_total_size >= info.device_info.used_disk_size);
    }

    @Test
    public void refusedReportFails() {
        answer = new SubmitFeedbackResponseV2.Builder().err_no(ErrNo.NOT_FOUND).err_tips("no such room").build();

        provider().submitProblemV2(Collections.singletonList(1), null, null, null, null, null,
                FeedbackType.FeedbackTypeInRoom, UploadSourceType.UploadSourceTypeImageX)
                .test().awaitDone(5, java.util.concurrent.TimeUnit.SECONDS)
                .assertError(e -> e instanceof FeedbackProvider.FeedbackException
                        && ((FeedbackProvider.FeedbackException) e).getErrNo() == ErrNo.NOT_FOUND.getValue()
                        && "no such room".equals(e.getMessage()));
    }
}
