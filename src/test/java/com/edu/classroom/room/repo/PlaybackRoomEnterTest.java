/*
 * Builds a new PlaybackRoomRepository on each call, giving it the backend's Retrofit, a DAO that
 * remembers a last position only for the signed-in user, and an opening timestamp. It then enters
 * room 7001 and blocks for the result. The first entry passes timestamp 0 and gets the stored
 * 4200; the second passes 90 000 and gets 90 000, so a non-zero opening time takes the place of
 * the stored position.
 */
package com.edu.classroom.room.repo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.edu.classroom.base.config.ClassroomConfig;
import com.edu.classroom.message.repo.db.dao.PlaybackInfoDao;
import com.edu.classroom.message.repo.db.entity.LastPlayRecord;
import com.edu.classroom.message.repo.db.entity.PlaybackInfoEntity;
import com.edu.classroom.room.module.PlaybackRoomInfo;
import io.reactivex.Completable;
import io.reactivex.Maybe;
import java.util.Collections;
import java.util.List;
import localbackend.LocalBackendRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Entering the playback of finished class k1 (room 7001) on the classroom server: the room's video and
 * message files come back, and the play position starts where the user stopped last time, or at the
 * time the playback was opened at.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackRoomEnterTest {
    @Rule
    public final LocalBackendRule backend = new LocalBackendRule();

    /**
     * The client type is passed as null, and the blocking result is cast to PlaybackRoomInfo to
     * reach the playback fields.
     */
    private PlaybackRoomInfo enter(long timestamp) {
        PlaybackRoomRepository repo = new PlaybackRoomRepository(ClassroomConfig.get().getRetrofit(), infoDao, timestamp);
        return (PlaybackRoomInfo) repo.enterRoom("7001", null).blockingGet();
    }

    @Test
    public void playPositionStartsWhereTheUserStopped() {
        backend.enterClass("k1");
        PlaybackRoomInfo info = enter(0L);
        assertEquals("7001", info.getRoomInfo().room_id);
        assertTrue(info.getRoomMessageUrl(), info.getRoomMessageUrl().endsWith("/playback/7001/room.msg"));
        // Seconds to milliseconds: the teacher video's start time must equal the scheduled begin
        // time times 1000, boxed as Long to compare with the object field.
        assertEquals(Long.valueOf(info.getRoomInfo().scheduled_begin_ts * 1000), info.getTeacherVideoInfo().start_time);
        assertEquals(4200, info.getLastPlayPosition());

        assertEquals(90_000, enter(90_000L).getLastPlayPosition());
    }

    /** This user stopped at 4.2 s last time. */
    private final PlaybackInfoDao infoDao = new PlaybackInfoDao() {
        // Writes and deletes do nothing, so entering here never changes what a later lookup
        // returns.
        @Override public Completable insert(PlaybackInfoEntity entity) { return Completable.complete(); }
        @Override public Completable updateLastPlayRecord(LastPlayRecord record) { return Completable.complete(); }
        @Override public void deleteByRoomId(String roomId) { }
        @Override public Maybe<PlaybackInfoEntity> getPlaybackInfo(String roomId, String userId) { return Maybe.empty(); }
        // Answers 4200 ms only when the requested user id equals the one the config's account
        // provider gives at that moment; any other user gets an empty Maybe, as if never played.
        @Override public Maybe<Integer> getLastPlayPosition(String roomId, String userId) {
            return userId.equals(ClassroomConfig.get().getAccountInfo().getUserIdProvider().invoke())
                    ? Maybe.just(4200) : Maybe.empty();
        }
        @Override public List<String> getRoomIdsAccessedBefore(long timeThreshold) { return Collections.emptyList(); }
    };
}
