package com.edu.aperture;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.lifecycle.LiveData;
import com.edu.classroom.request.IApertureRequest;
import edu.drariza.common.ErrNo;
import edu.drariza.stage.ApplyLinkMicRequest;
import edu.drariza.stage.UnapplyLinkMicRequest;
import java.time.Duration;
import kotlin.Pair;
import localbackend.ClassroomTeacher;
import localbackend.LocalBackendRule;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The link-mic queue in class k1's room (7001) on the classroom server: while the student waits for
 * the microphone, the student's place and the number of applicants are polled at the interval the
 * server gives (2 s); a refused answer (the teacher closed the call) or the end of the wait stops
 * the polling.
 */
@RunWith(RobolectricTestRunner.class)
public class MicOrderPollerTest {
    @Rule
    public final LocalBackendRule backend = new LocalBackendRule();
    private ClassroomTeacher teacher;
    private String linkMicId;
    private LiveData<Pair<Integer, Integer>> order;

    @Before
    public void setUp() {
        backend.enterClass("k1");
        teacher = backend.get().classroom().teacher("7001");
        linkMicId = teacher.openLinkMic();
        assertEquals(ErrNo.SUCCESS, IApertureRequest.Companion.get().requestMic(new ApplyLinkMicRequest()).blockingFirst().err_no);
    }

    /** Runs the main looper on in 100 ms steps, letting each step's requests come back. */
    private static void runFor(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The student leaves the queue through the app's link-mic service. */
    private static void unapply() {
        IApertureRequest.Companion.get().unRequestMic(new UnapplyLinkMicRequest()).blockingGet();
    }

    @Test
    public void placeIsPolledAtTheServersIntervalUntilARefusedAnswer() throws Exception {
        MicOrderPoller poller = new MicOrderPoller();
        order = poller.pollMicOrder("7001", linkMicId);
        runFor(500);
        assertEquals(new Pair<>(1, 1), order.getValue());

        // The student leaves the queue: the next poll, after the server's 2 seconds, shows it.
        unapply();
        runFor(1200);
        assertEquals(new Pair<>(1, 1), order.getValue());
        runFor(1000);
        assertEquals(new Pair<>(0, 0), order.getValue());

        // The teacher closes the call: the next poll is refused and leaves the place as it was.
        teacher.closeLinkMic();
        runFor(2500);
        assertEquals(new Pair<>(0, 0), order.getValue());
    }

    @Test
    public void endOfTheWaitStopsThePolling() throws Exception {
        MicOrderPoller poller = new MicOrderPoller();
        order = poller.pollMicOrder("7001", linkMicId);
        runFor(300);
        assertEquals(new Pair<>(1, 1), order.getValue());
        poller.performOperation();
        unapply();
        runFor(3000);
        assertEquals(new Pair<>(1, 1), order.getValue());
    }
}
