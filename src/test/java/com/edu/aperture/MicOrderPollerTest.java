package com.edu.aperture;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.lifecycle.LiveData;
import com.edu.classroom.TestClassroomConfig;
import com.edu.classroom.base.config.ClassroomConfig;
import com.edu.classroom.base.network.IRetrofit;
import com.edu.classroom.request.IApertureRequest;
import edu.drariza.common.ErrNo;
import edu.drariza.stage.GetApplicantMicInfoRequest;
import edu.drariza.stage.GetApplicantMicInfoResponse;
import io.reactivex.Observable;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import kotlin.Pair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The link-mic queue: while the student waits for the microphone, the student's place and the
 * number of applicants are polled at the interval the server gives (at least a second); a failed
 * answer or the end of the wait stops the polling.
 */
@RunWith(RobolectricTestRunner.class)
public class MicOrderPollerTest {

    private final List<GetApplicantMicInfoRequest> requests = new ArrayList<>();
    private final List<GetApplicantMicInfoResponse> answers = new ArrayList<>();

    @Before
    public void setUp() {
        IApertureRequest api = (IApertureRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IApertureRequest.class}, (proxy, method, args) -> {
                    requests.add((GetApplicantMicInfoRequest) args[0]);
                    return Observable.just(answers.remove(0));
                });
        ClassroomConfig.init(TestClassroomConfig.builder().retrofit(new IRetrofit() {
            @SuppressWarnings("unchecked")
            @Override public <T> T create(Class<T> clazz) { return (T) api; }
        }).build());
    }

    private static GetApplicantMicInfoResponse answer(ErrNo errNo, String interval, int rank, int applicants) {
        return new GetApplicantMicInfoResponse.Builder().err_no(errNo).fetch_interval(interval).rank(rank)
                .cur_apply_mic_cnt(applicants).build();
    }

    private static void runFor(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void placeIsPolledAtTheServersIntervalUntilAFailedAnswer() throws Exception {
        answers.add(answer(ErrNo.SUCCESS, "0", 3, 5));
        answers.add(answer(ErrNo.SUCCESS, "2", 2, 5));
        answers.add(answer(ErrNo.NOT_FOUND, "1", 0, 0));
        MicOrderPoller poller = new MicOrderPoller();
        LiveData<Pair<Integer, Integer>> order = poller.pollMicOrder("room1", "mic1");
        runFor(500);
        assertEquals(1, requests.size());
        assertEquals("room1", requests.get(0).room_id);
        assertEquals("mic1", requests.get(0).link_mic_id);
        assertEquals(new Pair<>(3, 5), order.getValue());

        // An interval of 0 is polled after a second.
        runFor(700);
        assertEquals(2, requests.size());
        assertEquals(new Pair<>(2, 5), order.getValue());

        // The next one after the given 2 seconds; it fails, and nothing is polled after it.
        runFor(1500);
        assertEquals(2, requests.size());
        runFor(800);
        assertEquals(3, requests.size());
        assertEquals(new Pair<>(2, 5), order.getValue());
        runFor(3000);
        assertEquals(3, requests.size());
    }

    @Test
    public void endOfTheWaitStopsThePolling() throws Exception {
        answers.add(answer(ErrNo.SUCCESS, "1", 4, 6));
        MicOrderPoller poller = new MicOrderPoller();
        poller.pollMicOrder("room1", "mic1");
        runFor(300);
        assertEquals(1, requests.size());
        poller.performOperation();
        runFor(3000);
        assertEquals(1, requests.size());
    }
}
