/*
 * Drives AudioFollowManager by pushing "fsm" states into a MessageDispatcherImpl and watches what
 * it reports to ApmAgent. Every fsm carries the same encoded page and, optionally, a follow field
 * with a status and a follow id, and each one gets a higher seq_id. Between steps, settle sleeps
 * and drains the main looper so that background work can post its results back. The assertions
 * then count the follow service records and read their push_result.
 */
package com.edu.classroom.follow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.edu.classroom.follow.decoder.FollowDataDecoder;
import com.edu.classroom.message.MessageDecoder;
import com.edu.classroom.message.MessageDispatcherImpl;
import com.edu.classroom.message.MessageFilter;
import com.edu.classroom.message.repo.LiveMessageRepo;
import com.edu.classroom.page.PageManagerImpl;
import com.edu.classroom.page.decoder.PageDataDecoder;
import com.edu.classroom.room.RoomManager;

import edu.drariza.common.Fsm;
import edu.drariza.common.FsmField;
import edu.drariza.follow.FollowData;
import edu.drariza.page.FollowPageInfo;
import edu.drariza.page.PageData;
import edu.drariza.page.PageWidgetData;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;


import com.bytedance.apm.ApmAgent;
import localbackend.LocalBackendRule;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Follow-along in class k1's room (7001): the teacher's page carries a follow content, the room's
 * follow record on the classroom server gives its text; the teacher's FollowOn without the microphone permission reports the follow as not read
 * (push_result -1); after FollowOff and with the permission granted, the next FollowOn prepares the
 * recording and reports nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioFollowTest {
    /**
     * Serves class k1, whose room holds the follow record the manager loads.
     */
    @Rule
    public final LocalBackendRule backend = new LocalBackendRule();

    /** The follow service's reports to the app's monitor, their categories in order. */
    private static List<JSONObject> events() throws org.json.JSONException {
        // Records are read while holding the ApmAgent class lock, as the wait condition below
        // does; for each follow service record, the JSON after the prefix is parsed.
        List<JSONObject> events = new ArrayList<>();
        synchronized (ApmAgent.class) {
            for (String r : ApmAgent.records) {
                String prefix = "event:classroom_follow_service ";
                if (r.startsWith(prefix)) events.add(new JSONObject(r.substring(prefix.length())));
            }
        }
        return events;
    }

    /**
     * Alternates a 10 ms sleep with draining the main looper until done is true or the rounds run
     * out; a supplier that always returns false simply waits out every round.
     */
    private static void settle(int rounds, java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Builds a teaching-state fsm around the encoded page; the follow field is added only when a
     * status is given, and it always names content "follow-p1", starts at 1000 ms and carries the
     * given follow id.
     */
    private static Fsm fsm(long seq, PageData page, FsmField.FieldStatus follow, String followId) {
        Fsm.Builder b = new Fsm.Builder().seq_id(seq).room_status(Fsm.RoomStatus.DuringTeaching)
                .page(new FsmField.Builder().data(page.encodeByteString()).build());
        if (follow != null) {
            FollowData data = new FollowData.Builder().ContentId("follow-p1").FollowId(followId)
                    .follow_start_ms(1000L).build();
            b.follow(new FsmField.Builder().status(follow).data(data.encodeByteString()).build());
        }
        return b.build();
    }

    @Test
    public void followOnChecksTheMicrophone() throws Exception {
        // Entering k1 gives the backend a session, and clearing the records from earlier tests
        // makes the event counts start at zero.
        backend.enterClass("k1");
        ApmAgent.records.clear();
        MessageDispatcherImpl dispatcher = new MessageDispatcherImpl(new HashMap<String, MessageDecoder<?>>(),
                new HashMap<String, MessageFilter<?>>(), new LiveMessageRepo());
        // Every method of this RoomManager proxy returns null, so the manager has a room object
        // without a real room behind it.
        RoomManager room = (RoomManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{RoomManager.class}, (proxy, method, args) -> null);
        // The manager is kept in no variable; the test reaches it only through the states it
        // pushes into the same dispatcher.
        new AudioFollowManager("7001", new LiveAudioFollowSetting(),
                new PageManagerImpl(dispatcher, new PageDataDecoder()), new FollowDataDecoder(), dispatcher, room);

        // The page lists follow content "follow-p1", the same content id that fsm puts in the
        // follow data, so a FollowOn refers to content on the current page.
        PageData page = new PageData.Builder().courseware_id("cw-k1").page_id("p1").version(1)
                .widget_data(new PageWidgetData.Builder()
                        .follow(Collections.singletonList(new FollowPageInfo.Builder().content_id("follow-p1").build())).build())
                .build();
        // Seq 1 has no follow field, so only the page is set.
        dispatcher.putState("fsm", fsm(1, page, null, null));
        // the room's follow record loads
        settle(100, () -> false);

        // FollowOn for follow id f1 arrives before RECORD_AUDIO is granted; settle stops as soon
        // as any follow service record appears.
        dispatcher.putState("fsm", fsm(2, page, FsmField.FieldStatus.FollowOn, "f1"));
        settle(300, () -> {
            synchronized (ApmAgent.class) {
                return ApmAgent.records.stream().anyMatch(r -> r.startsWith("event:classroom_follow_service"));
            }
        });
        // Exactly one report is made, with push_result -1.
        assertEquals(1, events().size());
        assertEquals(-1, events().get(0).getInt("push_result"));

        // The permission is granted through Robolectric's shadow of the application.
        shadowOf((Application) ApplicationProvider.getApplicationContext())
                .grantPermissions(Manifest.permission.RECORD_AUDIO);
        // FollowOff ends f1 before the next follow starts.
        dispatcher.putState("fsm", fsm(3, page, FsmField.FieldStatus.FollowOff, "f1"));
        settle(20, () -> false);
        // With the permission granted, a new follow id f2 starts; after waiting, the count is
        // still one, so this FollowOn reported nothing.
        dispatcher.putState("fsm", fsm(4, page, FsmField.FieldStatus.FollowOn, "f2"));
        settle(50, () -> false);
        assertEquals(1, events().size());
    }
}
