/*
 * Calls FeedbackProvider.submitProblemV2 against the classroom server run by LocalBackendRule.
 * blockingGet waits for the id the server assigns, and the test then reads the stored request for
 * room-1 to check its problem, user, RTC, log timestamp and device fields. The second test checks
 * that an empty problem list comes back as an ApiServerException and that nothing is stored.
 */
package com.edu.classroom.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.edu.classroom.base.config.ClassroomConfig;
import com.edu.classroom.base.network.ApiServerException;
import com.edu.classroom.feedback.utils.FeedbackInfoUtils;
import com.edu.classroom.message.MessageDecoder;
import com.edu.classroom.message.MessageDispatcherImpl;
import com.edu.classroom.message.MessageFilter;
import com.edu.classroom.message.repo.LiveMessageRepo;

import edu.drariza.common.ErrNo;
import edu.drariza.feedback.CommonInfo;
import edu.drariza.feedback.FeedbackType;
import edu.drariza.feedback.SubmitFeedbackRequestV2;
import edu.drariza.feedback.UploadSourceType;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import localbackend.LocalBackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A student's problem report in class reaches the backend with the device's and the RTC's state,
 * and the feedback's id comes back; a report that names no problem is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackProviderTest {
    /**
     * Starts the local classroom server for each test and gives access to the requests it stored
     * for each room.
     */
    @Rule
    public final LocalBackendRule classroom = new LocalBackendRule();

    /**
     * A provider for "room-1" with a dispatcher that has no decoders or filters; only the submit
     * request is exercised.
     */
    private FeedbackProvider provider() {
        return new FeedbackProvider("room-1", new MessageDispatcherImpl(
                new HashMap<String, MessageDecoder<?>>(), new HashMap<String, MessageFilter<?>>(), new LiveMessageRepo()));
    }

    @Test
    public void reportReachesTheBackendAndItsIdComesBack() {
        // Two problem ids, a description, one image key and a contact number are passed, and the
        // null arguments are left unset.
        String id = provider().submitProblemV2(Arrays.asList(3, 5), "no sound", Collections.singletonList("img-key"),
                null, "13800000000", null, FeedbackType.FeedbackTypeInRoom, UploadSourceType.UploadSourceTypeImageX)
                .blockingGet();

        // The returned id is the one the local server assigned, "room-1-1" for the first report in
        // room-1.
        assertEquals("room-1-1", id);
        SubmitFeedbackRequestV2 received = classroom.get().inClass().room("room-1").problems.get(0);
        assertEquals(Arrays.asList(3, 5), received.problem_type_id_list);
        assertEquals("no sound", received.problem_desc);
        assertEquals(Collections.singletonList("img-key"), received.img_url);
        // The target is the logged-in user from ClassroomConfig, and the same id is expected as
        // the RTC uid.
        String me = ClassroomConfig.get().getAccountInfo().getUserId().invoke();
        assertEquals(me, received.target_uid);
        // The contact number has no field of its own and is expected inside the extra_info text.
        assertTrue(received.extra_info.contains("13800000000"));
        CommonInfo info = received.common_info;
        assertEquals(me, info.rtc_info.rtc_uid);
        // The log timestamp is sent in seconds: the last timestamp from FeedbackInfoUtils, in
        // milliseconds, divided by 1000 and turned into a string.
        assertEquals(String.valueOf(FeedbackInfoUtils.INSTANCE.getLastTimestamp() / 1000), info.alog_timestamp);
        assertEquals("android", info.rtc_info.oner_sdk_type);
        // Disk sizes come from the device, so only their relation is checked, not their values.
        assertTrue(info.device_info.disk_total_size >= info.device_info.used_disk_size);
    }

    @Test
    public void aReportNamingNoProblemIsRefused() {
        // An empty problem list must fail with PARAMS_ERROR and the tip "no problem given";
        // awaitDone waits up to five seconds for the result.
        provider().submitProblemV2(Collections.emptyList(), null, null, null, null, null,
                FeedbackType.FeedbackTypeInRoom, UploadSourceType.UploadSourceTypeImageX)
                .test().awaitDone(5, TimeUnit.SECONDS)
                .assertError(e -> e instanceof ApiServerException
                        && ((ApiServerException) e).getErrNo() == ErrNo.PARAMS_ERROR.getValue()
                        && "no problem given".equals(((ApiServerException) e).getErrTips()));
        // After the refusal, nothing is stored for the room.
        assertTrue(classroom.get().inClass().room("room-1").problems.isEmpty());
    }
}
