package com.edu.classroom.message.repo;

import static org.junit.Assert.assertEquals;

import androidx.room.Room;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.client.Response;
import com.bytedance.retrofit2.mime.TypedByteArray;
import com.edu.classroom.TestClassroomConfig;
import com.edu.classroom.base.config.ClassroomConfig;
import com.edu.classroom.channel.api.model.ClassroomMessage;
import com.edu.classroom.core.db.ClassroomPlaybackDatabase;
import com.edu.classroom.message.MessageProcessor;
import com.edu.classroom.message.repo.datasource.PlaybackMessageDataSourceImpl;
import com.edu.classroom.message.repo.fetcher.PlaybackMessageDbFetcher;
import com.edu.classroom.message.repo.fetcher.PlaybackMessageNetworkFetcher;
import com.edu.classroom.message.repo.model.ChatInfoBlock;
import edu.drariza.channel.ChannelMessage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import okio.ByteString;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A playback's chat: its blocks are downloaded in the order of their start times with the room's
 * messages, stored in the playback database, and read back from it with the room's messages by time.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackChatStoreTest {
    private static final long START = 1_700_000_000_000L;

    private static byte[] file(String id, String type, long at) throws Exception {
        byte[] bytes = new ChannelMessage.Builder().msg_id(id).msg_type(type).room_id("71").send_timestamp(at)
                .payload(ByteString.encodeUtf8(type + id)).build().encode();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(bytes.length);
        out.write(bytes);
        return out.toByteArray();
    }

    @Test
    public void chatBlocksAreStoredAndReadBackWithTheRoomMessages() throws Exception {
        byte[] room = file("1", "fsm", START + 100);
        byte[] early = file("11", "chat", START + 1500);
        byte[] late = file("12", "chat", START + 2500);
        List<String> requested = new CopyOnWriteArrayList<>();
        TestClassroomConfig.init(request -> {
            String url = request.getUrl();
            requested.add(url.substring(url.lastIndexOf('/') + 1));
            byte[] body = url.endsWith("room.msg") ? room : url.endsWith("chat-0") ? early : late;
            return new Response(url, 200, "OK", Collections.<Header>emptyList(),
                    new TypedByteArray("application/octet-stream", body));
        });
        ClassroomPlaybackDatabase db = Room.inMemoryDatabaseBuilder(ClassroomConfig.get().getAppContext(),
                ClassroomPlaybackDatabase.class).allowMainThreadQueries().build();
        PlaybackMessageDataSourceImpl source = new PlaybackMessageDataSourceImpl("71", "u1",
                new PlaybackMessageNetworkFetcher(ClassroomConfig.get().getRetrofit()));
        source.setMessageDao(db.playbackMessageDao());
        source.setPlaybackInfoDao(db.playbackInfoDao());
        source.setDbFetcher(new PlaybackMessageDbFetcher(db.playbackMessageDao()));
        source.setRetrofit(ClassroomConfig.get().getRetrofit());
        source.setMessageProcessors(Collections.<MessageProcessor>emptySet());

        source.prepare("https://cdn.local/room.msg", "", Arrays.asList(
                new ChatInfoBlock("https://cdn.local/chat-2000", 2000, 3000),
                new ChatInfoBlock("https://cdn.local/chat-0", 0, 2000))).blockingAwait();

        assertEquals(Arrays.asList("room.msg", "chat-0", "chat-2000"), requested);
        List<String> read = new ArrayList<>();
        for (ClassroomMessage m : source.getMessages(START, START + 3000)) {
            read.add(m.getMsgType() + m.getMsgId());
        }
        assertEquals(Arrays.asList("fsm1", "chat11", "chat12"), read);
        db.close();
    }
}
