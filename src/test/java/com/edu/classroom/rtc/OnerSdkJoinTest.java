/*
 * Gets an engine from OnerEngineProvider with a handler that appends each callback it receives to
 * heard. The test then joins, turns on volume reports and leaves, and checks that the three
 * callbacks arrived in that order and that the connection ends disconnected. The provider is
 * released after the test so the next test gets a new engine.
 */
package com.edu.classroom.rtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import androidx.test.core.app.ApplicationProvider;
import com.edu.classroom.ClassroomOnerSDK;
import com.edu.classroom.compat.IClassroomOnerEngineHandler;
import com.edu.classroom.compat.IOnerSDKProxy;
import com.edu.classroom.compat.OnerEngineProvider;
import com.edu.classroom.compat.oner.ClassroomOnerDefines;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app finds the Oner SDK wrapper as a service, joins a room through it and hears the engine. */
@RunWith(RobolectricTestRunner.class)
public class OnerSdkJoinTest {
    private final List<String> heard = new ArrayList<>();

    @After
    public void tearDown() {
        OnerEngineProvider.INSTANCE.release();
    }

    @Test
    public void joinHearVolumesAndLeave() {
        IClassroomOnerEngineHandler handler = new IClassroomOnerEngineHandler() {
            @Override
            public void onJoinChannelSuccess(String channel, String uid, int elapsed) {
                heard.add("join " + channel);
            }

            @Override
            public void onAudioVolumeIndication(AudioVolumeInfo[] infos, int totalVolume) {
                heard.add("volumes " + infos.length);
            }

            @Override
            public void onLeaveChannel(String channel, String uid, RtcStats stats) {
                heard.add("leave");
            }
        };
        Context context = ApplicationProvider.getApplicationContext();
        IOnerSDKProxy sdk = OnerEngineProvider.INSTANCE.getEngine(context, "app-1", handler,
                ClassroomOnerDefines.EnvironmentMode.TEST);
        // The provider must hand back the ClassroomOnerSDK implementation, because the volume call
        // below casts to it.
        assertTrue(sdk instanceof ClassroomOnerSDK);

        // Zero is the expected return for a successful join; the join callback records the channel
        // argument it receives, which the final assertion expects to be token-9.
        assertEquals(0, sdk.joinRoomWithToken("token-9", "room-9", "user-9"));
        ((ClassroomOnerSDK) sdk).enableAudioVolumeIndication(300, 3);
        sdk.leaveChannel(null);

        assertEquals("[join token-9, volumes 1, leave]", heard.toString());
        // After leaveChannel, the connection state string must read DISCONNECTED.
        assertEquals("DISCONNECTED", sdk.getConnectionState());
    }
}
