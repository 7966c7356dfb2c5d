/*
 * Exercises PlaybackMessageRepo over anonymous in-memory DAOs and a dispatcher that record into
 * shared lists. The count of deleteByRoomId calls stands for how many times messages were stored;
 * the rows list holds message entities; the infos and records lists hold the playback info and
 * last play positions. The first test enters k1's playback and inits a repo from the start time
 * and both urls. It then resumes at 15 min 1 s, releases, and inits a second repo to check that
 * nothing is stored again. The second test's data source blocks in getMessages on latches, so a
 * pause lands exactly while resume is reading.
 */
package com.edu.classroom.message.repo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.edu.classroom.base.config.ClassroomConfig;
import com.edu.classroom.channel.api.model.ClassroomMessage;
import com.edu.classroom.message.MessageDispatcher;
import com.edu.classroom.message.MessageObserver;
import com.edu.classroom.message.MessageProcessor;
import com.edu.classroom.message.repo.datasource.PlaybackMessageDataSource;
import com.edu.classroom.message.repo.datasource.PlaybackMessageDataSourceImpl;
import com.edu.classroom.message.repo.db.dao.PlaybackInfoDao;
import com.edu.classroom.message.repo.db.dao.PlaybackMessageDao;
import com.edu.classroom.message.repo.db.entity.LastPlayRecord;
import com.edu.classroom.message.repo.db.entity.MessageEntity;
import com.edu.classroom.message.repo.db.entity.PlaybackInfoEntity;
import com.edu.classroom.message.repo.fetcher.PlaybackMessageDbFetcher;
import com.edu.classroom.message.repo.fetcher.PlaybackMessageNetworkFetcher;
import com.edu.classroom.message.repo.model.ChatInfoBlock;
import com.edu.classroom.room.module.PlaybackRoomInfo;
import com.edu.classroom.room.repo.PlaybackRoomRepository;
import edu.drariza.channel.ChannelMessage;
import io.reactivex.Completable;
import io.reactivex.Maybe;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import localbackend.LocalBackendRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A playback room's messages: the room's and the user's own message files are downloaded once and
 * stored, then played into the dispatcher up to the video's position; the position is kept on leaving.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackMessagePlayTest {
    /** The record's page turns come at each third of the 45-minute class. */
    private static final int PART = 15 * 60 * 1000;

    @Rule
    public final LocalBackendRule backend = new LocalBackendRule();
    /**
     * Counts deleteByRoomId calls on the message table, each of which clears the room before a
     * store; the tests read it as the number of stores.
     */
    private final AtomicInteger stores = new AtomicInteger();
    /**
     * These are copy-on-write lists because the repo writes from background threads while the test
     * thread reads them.
     */
    private final List<String> dispatched = new CopyOnWriteArrayList<>();
    private final List<String> processed = new CopyOnWriteArrayList<>();
    /**
     * Every inserted message row: this is the table the in-memory DAO filters.
     */
    private final List<MessageEntity> rows = new CopyOnWriteArrayList<>();
    private final List<PlaybackInfoEntity> infos = new CopyOnWriteArrayList<>();
    /**
     * Each updateLastPlayRecord call appends here. The write happens asynchronously after release,
     * so the tests poll until this list is non-empty.
     */
    private final List<LastPlayRecord> records = new CopyOnWriteArrayList<>();

    /**
     * Builds a fresh data source and repo over the same shared DAOs, so a second repo sees what
     * the first one stored.
     */
    private PlaybackMessageRepo repo(String userId) {
        PlaybackMessageDataSourceImpl source = new PlaybackMessageDataSourceImpl("7001", userId,
                new PlaybackMessageNetworkFetcher(ClassroomConfig.get().getRetrofit()));
        source.setMessageDao(messageDao);
        source.setPlaybackInfoDao(infoDao);
        source.setDbFetcher(new PlaybackMessageDbFetcher(messageDao));
        source.setRetrofit(ClassroomConfig.get().getRetrofit());
        // The only processor logs the msg_id of each message it is handed.
        source.setMessageProcessors(Collections.singleton(new MessageProcessor() {
            @Override public void process(ChannelMessage message) { processed.add(message.msg_id); }
            @Override public void clear() { }
        }));
        return new PlaybackMessageRepo("7001", userId, dispatcher, infoDao, source, 0L);
    }

    @Test
    public void messagesPlayUpToThePositionAndThePositionIsKept() throws Exception {
        // Finished class k1's playback (room 7001) on the classroom server names its message files.
        backend.enterClass("k1");
        // This room repository shares infoDao with the repos built below.
        PlaybackRoomInfo room = (PlaybackRoomInfo) new PlaybackRoomRepository(ClassroomConfig.get().getRetrofit(), infoDao, 0L)
                .enterRoom("7001", null).blockingGet();
        // The current account's user id, passed as the repo's user.
        String me = ClassroomConfig.get().getAccountInfo().getUserIdProvider().invoke();
        long start = room.getTeacherVideoInfo().start_time;
        PlaybackMessageRepo repo = repo(me);
        // Takes the start time and both urls from the entered room, with no chat blocks.
        repo.init(start, room.getRoomMessageUrl(), room.getSelfMessageUrl(), Collections.emptyList()).blockingAwait();
        // Idling the main looper runs any main-thread work queued by init before the ready value
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, repo.getState().getReady().getValue());
        // The first init stored exactly once.
        assertEquals(1, stores.get());
        // The processor saw msg ids 1, 2 and 3, once each and in order, during init and before any
        // resume.
        assertEquals("[1, 2, 3]", processed.toString());

        // PART + 1000 is 15 min 1 s. fsm1 and fsm2, at the first page turn, fall at or before it,
        // while fsm3 does not, so exactly two are dispatched.
        repo.resumeFrom(PART + 1000).blockingAwait();
        assertEquals("[fsm1, fsm2]", dispatched.toString());

        repo.release();
        // Polls up to 100 rounds of 20 ms, about 2 s, for the asynchronous position write.
        for (int i = 0; i < 100 && records.isEmpty(); i++) Thread.sleep(20);
        int kept = records.get(0).getLastPlayPosition();
        // The kept position is at least the resume point, since ticks may advance it before
        // release, but stays below the 30-minute page turn.
        assertTrue(String.valueOf(kept), kept >= PART + 1000 && kept < 2 * PART);

        // Entering again finds the files stored: nothing is downloaded and stored a second time.
        repo(me).init(start, room.getRoomMessageUrl(), room.getSelfMessageUrl(), Collections.emptyList()).blockingAwait();
        // Still one: the second init found the files already marked downloaded, so it did not
        // clear and store them again.
        assertEquals(1, stores.get());
        // The latest info row, which getPlaybackInfo returns, has roomMessageDownloaded set.
        assertTrue(infos.get(infos.size() - 1).getRoomMessageDownloaded());
    }

    @Test
    public void aPauseWhileTheResumeCatchesUpStopsThePlay() throws Exception {
        // Opens once resume has entered getMessages.
        CountDownLatch catchingUp = new CountDownLatch(1);
        // Holds getMessages until the pause thread has had its chance to run.
        CountDownLatch goOn = new CountDownLatch(1);
        // A data source whose prepare completes at once and whose getMessages blocks on goOn and
        // then returns nothing.
        PlaybackMessageRepo repo = new PlaybackMessageRepo("7001", "u1", dispatcher, infoDao, new PlaybackMessageDataSource() {
            @Override public Completable prepare(String roomMessageUrl, String selfMessageUrl, List<ChatInfoBlock> chatInfoBlocks) {
                return Completable.complete();
            }
            @Override public List<ClassroomMessage> getMessages(long fromTimestamp, long toTimestamp) {
                catchingUp.countDown();
                try {
                    goOn.await();
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                return Collections.emptyList();
            }
            @Override public void release() { }
        }, 0L);
        // Start 1000 with a room url and no self url.
        repo.init(1000L, "room", null, Collections.emptyList()).blockingAwait();

        // subscribe() must return before getMessages finishes, or the test thread would wait on
        // goOn forever; catchingUp.await then waits until the read has begun.
        repo.resumeFrom(5000L).subscribe();
        catchingUp.await();
        // The video stops while the messages up to 5 s are still being read.
        Thread pause = new Thread(repo::pause);
        // pause runs on its own thread because it may block until the catching-up read finishes.
        pause.start();
        // Gives pause up to 300 ms to run or block before the read is released.
        pause.join(300);
        // Releasing the read lets resume finish; join then waits for pause to return.
        goOn.countDown();
        pause.join();
        // Waits three ticks: had ticking gone on after the pause, the kept position would move
        // past 5000.
        Thread.sleep(3 * PlaybackMessageRepo.TICK_MS);

        // The position kept on leaving is where the video stopped: no ticks went on after the pause.
        repo.release();
        for (int i = 0; i < 100 && records.isEmpty(); i++) Thread.sleep(20);
        // Exactly 5000, the resume point: the pause held even though it arrived while resume was
        // still catching up.
        assertEquals(5000, records.get(0).getLastPlayPosition());
    }

    private final MessageDispatcher dispatcher = new MessageDispatcher() {
        // Logs the message type followed by its id; every other method does nothing.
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
        // Appends the rows and returns zeroed row ids, one per message.
        @Override public long[] insertMessages(List<MessageEntity> messages) {
            rows.addAll(messages);
            return new long[messages.size()];
        }
        // Counts the call, then drops that room's rows.
        @Override public void deleteByRoomId(String roomId) {
            stores.incrementAndGet();
            rows.removeIf(r -> r.getRoomId().equals(roomId));
        }
        @Override public List<MessageEntity> getMessagesInRange(String roomId, String userId, long from, long to) {
            List<MessageEntity> out = new ArrayList<>();
            for (MessageEntity r : rows) {
                // The range is half-open, [from, to), by send time. A row with an empty user id is
                // visible to every user; otherwise its user id must equal the one asked for.
                if (r.getRoomId().equals(roomId) && r.getSendTimestamp() >= from && r.getSendTimestamp() < to
                        && (r.getUserId().isEmpty() || r.getUserId().equals(userId))) {
                    out.add(r);
                }
            }
            // Sorted by send time, because rows keep their insertion order.
            out.sort(Comparator.comparingLong(MessageEntity::getSendTimestamp));
            return out;
        }
        // Always null here.
        @Override public MessageEntity getLatestMessage(String roomId, String type, long maxTimestamp) {
            return null;
        }
        // Always an empty page.
        @Override public List<MessageEntity> getMessagesPage(String roomId, String type, long offset, int limit, int pageSize) {
            return Collections.emptyList();
        }
    };

    /** The playback database's info table, in memory. */
    private final PlaybackInfoDao infoDao = new PlaybackInfoDao() {
        // Deferred: the entity is added only when the returned Completable is subscribed.
        @Override public Completable insert(PlaybackInfoEntity entity) {
            return Completable.fromAction(() -> infos.add(entity));
        }
        @Override public Completable updateLastPlayRecord(LastPlayRecord record) {
            // Deferred in the same way: the record is added on subscription.
            return Completable.fromAction(() -> records.add(record));
        }
        @Override public void deleteByRoomId(String roomId) { }
        @Override public Maybe<PlaybackInfoEntity> getPlaybackInfo(String roomId, String userId) {
            // Returns the last inserted info whatever the room and user ask for, or empty before
            // any insert.
            return infos.isEmpty() ? Maybe.empty() : Maybe.just(infos.get(infos.size() - 1));
        }
        @Override public Maybe<Integer> getLastPlayPosition(String roomId, String userId) {
            // Always empty: no last position is ever found here.
            return Maybe.empty();
        }
        @Override public List<String> getRoomIdsAccessedBefore(long timeThreshold) {
            return Collections.emptyList();
        }
    };
}
