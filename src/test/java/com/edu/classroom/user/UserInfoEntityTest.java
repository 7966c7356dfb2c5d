/*
 * Checks two behaviours of UserInfoEntity on its own: its nickname LiveData notifies only when the
 * value really changes, and its rotate-aperture info reports the microphone as sendable only when
 * the push, open and auth flags are all true.
 */
package com.edu.classroom.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.edu.classroom.user.api.UserInfoEntity;

import edu.drariza.common.UserMicrophoneState;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A user's entry tells its observers when a field really changes, and decides from the user's
 * microphone state whether the user's audio may be sent.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoEntityTest {

    @Test
    public void nicknameObserversSeeOnlyChanges() {
        UserInfoEntity user = new UserInfoEntity("u1");
        List<String> seen = new ArrayList<>();
        // observeForever needs no lifecycle owner, so every value the LiveData emits is appended
        // straight to seen.
        user.getNicknameLiveData().observeForever(seen::add);

        user.setNickname("Ann");
        // Setting the same nickname again must not emit, which is why seen holds Ann only once.
        user.setNickname("Ann");
        user.setNickname("Bo");

        assertEquals(List.of("Ann", "Bo"), seen);
        assertEquals("Bo", user.getNickname());
    }

    @Test
    public void audioIsSendableOnlyWithPushOpenAndAuth() {
        UserInfoEntity.RotateApertureInfo info = new UserInfoEntity("u1").getRotateApertureInfo();
        // A new entry with no microphone state set is not sendable.
        assertFalse(info.isMicrophoneSendable());

        info.setMicrophoneState(new UserMicrophoneState.Builder()
                .enable_push_audio(true).microphone_open(true).has_auth(false).build());
        // Push enabled and microphone open are not enough; without auth the result stays false.
        assertFalse(info.isMicrophoneSendable());

        info.setMicrophoneState(new UserMicrophoneState.Builder()
                .enable_push_audio(true).microphone_open(true).has_auth(true).build());
        assertTrue(info.isMicrophoneSendable());
    }
}
