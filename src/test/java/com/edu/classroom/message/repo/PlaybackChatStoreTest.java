/*
 * Enters class k1's playback room through the room repository, whose returned info gives the video
 * start time, the chat blocks and the room message url. Two chat lines are sent through the local
 * backend at fixed offsets from that start. A data source wired to a fresh in-memory database and
 * the network fetcher then prepares from the room url and the chat blocks. Reading the first 45
 * minutes back returns fsm and chat messages interleaved by send time.
 */
package com.edu.classroom.message.repo;

import static org.junit.Assert.assertEquals;

import androidx.room.Room;
import com.edu.classroom.base.config.ClassroomConfig;
import com.edu.classroom.channel.api.model.ClassroomMessage;
import com.edu.classroom.core.db.ClassroomPlaybackDatabase;
import com.edu.classroom.message.MessageProcessor;
import com.edu.classroom.message.repo.datasource.PlaybackMessageDataSourceImpl;
import com.edu.classroom.message.repo.fetcher.PlaybackMessageDbFetcher;
import com.edu.classroom.message.repo.fetcher.PlaybackMessageNetworkFetcher;
import com.edu.classroom.message.repo.model.ChatInfoBlock;
import com.edu.classroom.room.module.PlaybackRoomInfo;
import com.edu.classroom.room.repo.PlaybackRoomRepository;
import edu.drariza.chat.ChatItem;
import edu.drariza.playback.ChatBlock;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import localbackend.ClassroomTeacher;
import localbackend.LocalBackendRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A playback's chat: finished class k1's (room 7001) chat lines, sent during the class, are downloaded
 * from the classroom server's chat blocks with the room's messages, stored in the playback database,
 * and read back from it with the room's messages by time.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackChatStoreTest {
    /** The record's page turns come at each third of the 45-minute class. */
    private static final int PART = 15 * 60 * 1000;

    @Rule
    public final LocalBackendRule backend = new LocalBackendRule();

    @Test
    public void chatBlocksAreStoredAndReadBackWithTheRoomMessages() {
        backend.enterClass("k1");
        // The room repository gets its own in-memory database, separate from db below; only the
        // room info it returns is used.
        PlaybackRoomInfo room = (PlaybackRoomInfo) new PlaybackRoomRepository(ClassroomConfig.get().getRetrofit(),
                Room.inMemoryDatabaseBuilder(ClassroomConfig.get().getAppContext(), ClassroomPlaybackDatabase.class)
                        .allowMainThreadQueries().build().playbackInfoDao(), 0L).enterRoom("7001", null).blockingGet();
        // start_time anchors both sends and the read range, so every offset is relative to the
        // video start.
        long start = room.getTeacherVideoInfo().start_time;
        ClassroomTeacher teacher = backend.get().classroom().teacher("7001");
        // The third argument is the send time, 1.5 s after start. Read back, the two lines carry
        // ids 4 and 5, as the expected list shows, not these msg_id values.
        teacher.send("chat", new ChatItem.Builder().msg_id("early").build(), start + 1500);
        teacher.send("chat", new ChatItem.Builder().msg_id("late").build(), start + PART + 2500);

        // allowMainThreadQueries lets the DAOs be called from the test thread; the database is
        // closed at the end.
        ClassroomPlaybackDatabase db = Room.inMemoryDatabaseBuilder(ClassroomConfig.get().getAppContext(),
                ClassroomPlaybackDatabase.class).allowMainThreadQueries().build();
        // The collaborators are supplied by setters after construction, all before prepare is
        // called.
        PlaybackMessageDataSourceImpl source = new PlaybackMessageDataSourceImpl("7001", "u1",
                new PlaybackMessageNetworkFetcher(ClassroomConfig.get().getRetrofit()));
        source.setMessageDao(db.playbackMessageDao());
        source.setPlaybackInfoDao(db.playbackInfoDao());
        source.setDbFetcher(new PlaybackMessageDbFetcher(db.playbackMessageDao()));
        source.setRetrofit(ClassroomConfig.get().getRetrofit());
        // With an empty processor set, prepared messages go to no processor.
        source.setMessageProcessors(Collections.<MessageProcessor>emptySet());
        List<ChatInfoBlock> blocks = new ArrayList<>();
        for (ChatBlock b : room.getChatInfo().blocks) {
            // Each block url is the link prefix joined directly to the block key with no separator
            // added, and the block's time range travels with it.
            blocks.add(new ChatInfoBlock(room.getChatInfo().link_prefix + b.block_key, b.start_time, b.end_time));
        }
        // An empty self message url is passed; blockingAwait waits until downloading and storing
        // finish, so the read below sees the stored rows.
        source.prepare(room.getRoomMessageUrl(), "", blocks).blockingAwait();

        List<String> read = new ArrayList<>();
        // The range start to start + 45 min covers all three page turns; each message is rendered
        // as its type followed by its id.
        for (ClassroomMessage m : source.getMessages(start, start + 3 * PART)) {
            read.add(m.getMsgType() + m.getMsgId());
        }
        assertEquals("[fsm1, chat4, fsm2, chat5, fsm3]", read.toString());
        db.close();
    }
}
