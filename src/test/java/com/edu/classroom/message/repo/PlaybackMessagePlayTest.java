package com.edu.classroom.message.repo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.client.Response;
import com.bytedance.retrofit2.mime.TypedByteArray;
import com.edu.classroom.TestClassroomConfig;
import com.edu.classroom.base.config.ClassroomConfig;
import com.edu.classroom.channel.api.model.ClassroomMessage;
import com.edu.classroom.message.MessageDispatcher;
import com.edu.classroom.message.MessageObserver;
import com.edu.classroom.message.MessageProcessor;
import com.edu.classroom.message.repo.datasource.PlaybackMessageDataSourceImpl;
import com.edu.classroom.message.repo.db.dao.PlaybackInfoDao;
import com.edu.classroom.message.repo.db.dao.PlaybackMessageDao;
import com.edu.classroom.message.repo.db.entity.LastPlayRecord;
import com.edu.classroom.message.repo.db.entity.MessageEntity;
import com.edu.classroom.message.repo.db.entity.PlaybackInfoEntity;
import com.edu.classroom.message.repo.fetcher.PlaybackMessageDbFetcher;
import com.edu.classroom.message.repo.fetcher.PlaybackMessageNetworkFetcher;
import edu.drariza.channel.ChannelMessage;
import io.reactivex.Completable;
import io.reactivex.Maybe;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import okio.ByteString;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A playback room's messages: the room's and the user's own message files are downloaded once and
 * stored, then played into the dispatcher up to the video's position; the position is kept on leaving.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackMessagePlayTest {
    private static final long START = 1_700_000_000_000L;
    private final List<String> requested = new CopyOnWriteArrayList<>();
    private final List<String> dispatched = new CopyOnWriteArrayList<>();
    private final List<String> processed = new CopyOnWriteArrayList<>();
    private final List<MessageEntity> rows = new CopyOnWriteArrayList<>();
    private final List<PlaybackInfoEntity> infos = new CopyOnWriteArrayList<>();
    private final List<LastPlayRecord> records = new CopyOnWriteArrayList<>();

    private static ChannelMessage message(String id, String type, long at) {
        return new ChannelMessage.Builder().msg_id(id).msg_type(type).room_id("71").send_timestamp(at)
                .payload(ByteString.encodeUtf8(type + id)).build();
    }

    private static byte[] file(ChannelMessage... messages) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (ChannelMessage m : messages) {
            byte[] bytes = m.encode();
            int n = bytes.length;
            while (n >= 0x80) { out.write((n & 0x7f) | 0x80); n >>>= 7; }
            out.write(n);
            out.write(bytes);
        }
        return out.toByteArray();
    }

    private PlaybackMessageRepo repo() throws Exception {
        byte[] roomFile = file(message("1", "fsm", START + 100), message("2", "fsm", START + 900),
                message("3", "fsm", START + 3000));
        byte[] selfFile = file(message("4", "user_state", START + 500));
        TestClassroomConfig.init(request -> {
            requested.add(request.getUrl());
            byte[] body = request.getUrl().endsWith("room.msg") ? roomFile : selfFile;
            return new Response(request.getUrl(), 200, "OK", Collections.<Header>emptyList(),
                    new TypedByteArray("application/octet-stream", body));
        });
        PlaybackMessageDataSourceImpl source = new PlaybackMessageDataSourceImpl("71", "u1",
                new PlaybackMessageNetworkFetcher(ClassroomConfig.get().getRetrofit()));
        source.setMessageDao(messageDao);
        source.setPlaybackInfoDao(infoDao);
        source.setDbFetcher(new PlaybackMessageDbFetcher(messageDao));
        source.setRetrofit(ClassroomConfig.get().getRetrofit());
        source.setMessageProcessors(Collections.singleton(new MessageProcessor() {
            @Override public void process(ChannelMessage message) { processed.add(message.msg_id); }
            @Override public void clear() { }
        }));
        return new PlaybackMessageRepo("71", "u1", dispatcher, infoDao, source, 0L);
    }

    @Test
    public void messagesPlayUpToThePositionAndThePositionIsKept() throws Exception {
        PlaybackMessageRepo repo = repo();
        repo.init(START, "https://cdn.local/room.msg", "https://cdn.local/self.msg", Collections.emptyList())
                .blockingAwait();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, repo.getState().getReady().getValue());
        assertEquals(2, requested.size());
        assertEquals("[1, 2, 3, 4]", processed.toString());

        repo.resumeFrom(1000).blockingAwait();
        assertEquals("[fsm1, user_state4, fsm2]", dispatched.toString());

        repo.release();
        for (int i = 0; i < 100 && records.isEmpty(); i++) Thread.sleep(20);
        int kept = records.get(0).getLastPlayPosition();
        assertTrue(String.valueOf(kept), kept >= 1000 && kept < 3000);

        // Entering again finds the files stored: nothing is downloaded a second time.
        PlaybackMessageRepo again = repo();
        again.init(START, "https://cdn.local/room.msg", "https://cdn.local/self.msg", Collections.emptyList())
                .blockingAwait();
        assertEquals(2, requested.size());
        assertTrue(infos.get(infos.size() - 1).getRoomMessageDownloaded());
    }

    private final MessageDispatcher dispatcher = new MessageDispatcher() {
        @Override public void dispatch(ClassroomMessage message) {
            dispatched.add(message.getMsgType() + message.getMsgId());
        }
        @Override public <T> void addObserver(MessageObserver<T> observer) { }
        @Override public <T> void removeKeyedObserver(String key, MessageObserver<T> observer) { }
        @Override public <T> void addKeyedObserver(String key, MessageObserver<T> observer) { }
        @Override public <T> void registerObserver(String key, MessageObserver<T> observer) { }
        @Override public <T> void removeObserver(MessageObserver<T> observer) { }
        @Override public void clear() { }
        @Override public void putState(String stateKey, Object state) { }
    };

    /** The playback database's message table, in memory. */
    private final PlaybackMessageDao messageDao = new PlaybackMessageDao() {
        @Override public long[] insertMessages(List<MessageEntity> messages) {
            rows.addAll(messages);
            return new long[messages.size()];
        }
        @Override public void deleteByRoomId(String roomId) {
            rows.removeIf(r -> r.getRoomId().equals(roomId));
        }
        @Override public List<MessageEntity> getMessagesInRange(String roomId, String userId, long from, long to) {
            List<MessageEntity> out = new ArrayList<>();
            for (MessageEntity r : rows) {
                if (r.getRoomId().equals(roomId) && r.getSendTimestamp() >= from && r.getSendTimestamp() < to
                        && (r.getUserId().isEmpty() || r.getUserId().equals(userId))) {
                    out.add(r);
                }
            }
            out.sort(Comparator.comparingLong(MessageEntity::getSendTimestamp));
            return out;
        }
        @Override public MessageEntity getLatestMessage(String roomId, String type, long maxTimestamp) {
            return null;
        }
        @Override public List<MessageEntity> getMessagesPage(String roomId, String type, long offset, int limit, int pageSize) {
            return Collections.emptyList();
        }
    };

    /** The playback database's info table, in memory. */
    private final PlaybackInfoDao infoDao = new PlaybackInfoDao() {
        @Override public Completable insert(PlaybackInfoEntity entity) {
            return Completable.fromAction(() -> infos.add(entity));
        }
        @Override public Completable updateLastPlayRecord(LastPlayRecord record) {
            return Completable.fromAction(() -> records.add(record));
        }
        @Override public void deleteByRoomId(String roomId) { }
        @Override public Maybe<PlaybackInfoEntity> getPlaybackInfo(String roomId, String userId) {
            return infos.isEmpty() ? Maybe.empty() : Maybe.just(infos.get(infos.size() - 1));
        }
        @Override public Maybe<Integer> getLastPlayPosition(String roomId, String userId) {
            return Maybe.empty();
        }
        @Override public List<String> getRoomIdsAccessedBefore(long timeThreshold) {
            return Collections.emptyList();
        }
    };
}
