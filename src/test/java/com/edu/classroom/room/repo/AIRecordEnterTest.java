package com.edu.classroom.room.repo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.edu.classroom.base.config.ClassroomConfig;
import com.edu.classroom.base.ntp.RealTime;
import com.edu.classroom.room.module.AIRecordRoomInfo;
import localbackend.LocalBackendRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Recorded class k6 (replay type 2, begun three days ago) is fetched by entering its room on the
 * classroom server: the recording's teacher and student videos come back, with the play position the
 * class has reached since it began.
 */
@RunWith(RobolectricTestRunner.class)
public class AIRecordEnterTest {
    @Rule
    public final LocalBackendRule backend = new LocalBackendRule();

    @Test
    public void recordingComesBackWithThePlayPosition() {
        backend.enterClass("k6");
        String roomId = ClassroomConfig.get().getRoomId();
        AIRecordRoomInfo info = (AIRecordRoomInfo) new AIRecordRoomRepository(ClassroomConfig.get().getRetrofit(), "test")
                .enterRoom(roomId, null).blockingGet();

        assertEquals(roomId, info.getRoomInfo().room_id);
        assertEquals(1, info.getStudentVideoInfos().size());
        long sinceBegin = RealTime.currentTimeMillis() - info.getRoomInfo().real_begin_ts * 1000;
        assertTrue(info.getLastPlayPosition() + " " + sinceBegin,
                info.getLastPlayPosition() > 0 && Math.abs(info.getLastPlayPosition() - sinceBegin) < 30_000);
    }
}
