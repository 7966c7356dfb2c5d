package com.edu.classroom.room.repo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.client.Response;
import com.bytedance.retrofit2.mime.TypedByteArray;
import com.edu.classroom.TestClassroomConfig;
import com.edu.classroom.base.config.ClassroomConfig;
import com.edu.classroom.base.network.converter.WireConverterFactory;
import com.edu.classroom.base.ntp.RealTime;
import com.edu.classroom.room.module.AIRecordRoomInfo;

import edu.drariza.common.ChannelConfig;
import edu.drariza.common.ErrNo;
import edu.drariza.common.Fsm;
import edu.drariza.common.RoomInfo;
import edu.drariza.common.UserVideoInfo;
import edu.drariza.room.EnterRoomRequest;
import edu.drariza.room.EnterRoomResponse;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An AI-recorded class is fetched by entering its room: the recording's teacher and student videos
 * come back, with the play position the class has reached since it began (none before it began).
 */
@RunWith(RobolectricTestRunner.class)
public class AIRecordEnterTest {
    private final List<EnterRoomRequest> sent = new ArrayList<>();
    private long beginSeconds;

    private AIRecordRoomInfo enter() {
        TestClassroomConfig.init(request -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            request.getBody().writeTo(body);
            sent.add(EnterRoomRequest.ADAPTER.decode(body.toByteArray()));
            RoomInfo room = new RoomInfo.Builder().room_id("ai-1").real_begin_ts(beginSeconds)
                    .ref_record_info(new RoomInfo.RefRecordInfo.Builder()
                            .teacher_video_info(new UserVideoInfo.Builder().build())
                            .user_video_info_list(Collections.singletonList(new UserVideoInfo.Builder().build())).build())
                    .build();
            byte[] answer = new EnterRoomResponse.Builder().err_no(ErrNo.SUCCESS).room_info(room)
                    .channel_conf(new ChannelConfig.Builder().build()).fsm(new Fsm.Builder().build()).build().encode();
            return new Response(request.getUrl(), 200, "OK", Collections.<Header>emptyList(),
                    new TypedByteArray(WireConverterFactory.MIME_TYPE, answer));
        });
        AIRecordRoomRepository repo = new AIRecordRoomRepository(ClassroomConfig.get().getRetrofit(), "test");
        return (AIRecordRoomInfo) repo.enterRoom("ai-1", null).blockingGet();
    }

    @Test
    public void recordingComesBackWithThePlayPosition() {
        beginSeconds = RealTime.currentTimeMillis() / 1000 - 90;
        AIRecordRoomInfo info = enter();

        assertEquals("ai-1", sent.get(0).room_id);
        assertEquals(1, info.getStudentVideoInfos().size());
        assertTrue(String.valueOf(info.getLastPlayPosition()),
                info.getLastPlayPosition() >= 89_000 && info.getLastPlayPosition() < 120_000);

        beginSeconds = RealTime.currentTimeMillis() / 1000 + 600;
        assertEquals(0, enter().getLastPlayPosition());
    }
}
