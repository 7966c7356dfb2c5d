package com.edu.classroom.room.repo;

import static org.junit.Assert.assertEquals;

import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.client.Response;
import com.bytedance.retrofit2.mime.TypedByteArray;
import com.edu.classroom.TestClassroomConfig;
import com.edu.classroom.base.config.ClassroomConfig;
import com.edu.classroom.base.network.converter.WireConverterFactory;
import com.edu.classroom.message.repo.db.dao.PlaybackInfoDao;
import com.edu.classroom.message.repo.db.entity.LastPlayRecord;
import com.edu.classroom.message.repo.db.entity.PlaybackInfoEntity;
import com.edu.classroom.room.module.PlaybackRoomInfo;
import edu.drariza.common.ErrNo;
import edu.drariza.common.RoomInfo;
import edu.drariza.playback.ChatPlayback;
import edu.drariza.playback.EnterPlaybackRequest;
import edu.drariza.playback.EnterPlaybackResponse;
import edu.drariza.playback.VideoInfo;
import io.reactivex.Completable;
import io.reactivex.Maybe;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Entering a playback room: the room's videos and message files come back, and the play position
 * starts where the user stopped last time, or at the time the playback was opened at.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackRoomEnterTest {
    private final List<EnterPlaybackRequest> sent = new ArrayList<>();

    private PlaybackRoomInfo enter(long timestamp) {
        TestClassroomConfig.init(request -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            request.getBody().writeTo(body);
            sent.add(EnterPlaybackRequest.ADAPTER.decode(body.toByteArray()));
            byte[] answer = new EnterPlaybackResponse.Builder().err_no(ErrNo.SUCCESS)
                    .room_info(new RoomInfo.Builder().room_id("pb-1").build())
                    .teacher_video_info(new VideoInfo.Builder().start_time(1000L).build())
                    .room_message_url("https://cdn.local/room.msg")
                    .chat_info(new ChatPlayback.Builder().link_prefix("https://cdn.local/").build())
                    .build().encode();
            return new Response(request.getUrl(), 200, "OK", Collections.<Header>emptyList(),
                    new TypedByteArray(WireConverterFactory.MIME_TYPE, answer));
        });
        PlaybackRoomRepository repo = new PlaybackRoomRepository(ClassroomConfig.get().getRetrofit(), infoDao, timestamp);
        return (PlaybackRoomInfo) repo.enterRoom("pb-1", null).blockingGet();
    }

    @Test
    public void playPositionStartsWhereTheUserStopped() {
        PlaybackRoomInfo info = enter(0L);
        assertEquals("pb-1", sent.get(0).room_id);
        assertEquals("https://cdn.local/room.msg", info.getRoomMessageUrl());
        assertEquals(Long.valueOf(1000L), info.getTeacherVideoInfo().start_time);
        assertEquals(4200, info.getLastPlayPosition());

        assertEquals(90_000, enter(90_000L).getLastPlayPosition());
    }

    /** The user stopped at 4.2 s last time. */
    private final PlaybackInfoDao infoDao = new PlaybackInfoDao() {
        @Override public Completable insert(PlaybackInfoEntity entity) { return Completable.complete(); }
        @Override public Completable updateLastPlayRecord(LastPlayRecord record) { return Completable.complete(); }
        @Override public void deleteByRoomId(String roomId) { }
        @Override public Maybe<PlaybackInfoEntity> getPlaybackInfo(String roomId, String userId) { return Maybe.empty(); }
        @Override public Maybe<Integer> getLastPlayPosition(String roomId, String userId) {
            return "u1".equals(userId) ? Maybe.just(4200) : Maybe.empty();
        }
        @Override public List<String> getRoomIdsAccessedBefore(long timeThreshold) { return Collections.emptyList(); }
    };
}
