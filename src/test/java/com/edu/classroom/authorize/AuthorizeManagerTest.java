/*
 * Feeds encoded AuthData through a real message dispatcher's fsm state and records each GroupAuth
 * that AuthorizeManager emits for room-1. The first state holds groups for room-1 and room-2, and
 * only room-1's group is expected. The second state names only room-2, and an empty group is still
 * expected to be emitted rather than nothing.
 */
package com.edu.classroom.authorize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.edu.classroom.authorize.decoder.AuthDataDecoder;
import com.edu.classroom.message.MessageDecoder;
import com.edu.classroom.message.MessageDispatcherImpl;
import com.edu.classroom.message.MessageFilter;
import com.edu.classroom.message.repo.LiveMessageRepo;

import edu.drariza.common.AuthData;
import edu.drariza.common.AuthStatus;
import edu.drariza.common.AuthType;
import edu.drariza.common.Fsm;
import edu.drariza.common.FsmField;
import edu.drariza.common.GroupAuth;
import edu.drariza.common.UserAuth;
import edu.drariza.common.UserAuthInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okio.ByteString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The room's auth rides in the fsm: the student's room gets its own group's auth; a room the
 * auth data does not name gets an empty one (auth taken away).
 */
@RunWith(RobolectricTestRunner.class)
public class AuthorizeManagerTest {

    /**
     * Builds a group with one user whose auth map has a single entry, keyed by the courseware auth
     * type's value, with the given status.
     */
    private static GroupAuth coursewareAuth(String userId, AuthStatus status) {
        UserAuth user = new UserAuth.Builder().AuthMap(Collections.singletonMap(AuthType.AuthTypeCourseware.getValue(),
                new UserAuthInfo.Builder().auth_status(status).build())).build();
        return new GroupAuth.Builder().UserAuthMap(Collections.singletonMap(userId, user)).build();
    }

    /**
     * Encodes the groups as AuthData into the fsm's auth_data field under the given seq_id.
     */
    private static Fsm fsm(long seq, Map<String, GroupAuth> groups) {
        ByteString data = ByteString.of(new AuthData.Builder().GroupAuthMap(groups).build().encode());
        return new Fsm.Builder().seq_id(seq).auth_data(new FsmField.Builder().data(data).build()).build();
    }

    /**
     * Waits up to 100 rounds of 10 ms until at least size emissions arrive, then returns; the
     * exact counts are checked by the caller afterward.
     */
    private static void settle(List<?> got, int size) throws InterruptedException {
        for (int i = 0; i < 100 && got.size() < size; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void roomGetsItsGroupAuthFromTheFsm() throws Exception {
        MessageDispatcherImpl dispatcher = new MessageDispatcherImpl(
                new HashMap<String, MessageDecoder<?>>(), new HashMap<String, MessageFilter<?>>(), new LiveMessageRepo());
        AuthorizeManager manager = new AuthorizeManager("room-1", dispatcher, new AuthDataDecoder());
        List<GroupAuth> got = new ArrayList<>();
        manager.observeGroupAuth().subscribe(got::add);

        Map<String, GroupAuth> groups = new HashMap<>();
        groups.put("room-1", coursewareAuth("u1", AuthStatus.AuthStatusFullAuth));
        // u2 belongs to room-2's group, so it must not appear in what room-1 receives.
        groups.put("room-2", coursewareAuth("u2", AuthStatus.AuthStatusNoAuth));
        dispatcher.putState("fsm", fsm(1, groups));
        settle(got, 1);

        assertEquals(1, got.size());
        assertEquals(AuthStatus.AuthStatusFullAuth, got.get(0).UserAuthMap.get("u1").AuthMap
                .get(AuthType.AuthTypeCourseware.getValue()).auth_status);
        assertTrue(!got.get(0).UserAuthMap.containsKey("u2"));

        // Names only room-2, so room-1's auth is taken away and the emission is a group with an
        // empty user map.
        dispatcher.putState("fsm", fsm(2, Collections.singletonMap("room-2", coursewareAuth("u2", AuthStatus.AuthStatusFullAuth))));
        settle(got, 2);

        assertEquals(2, got.size());
        assertTrue(got.get(1).UserAuthMap.isEmpty());
    }
}
