/*
 * Drives ValidStreamPrivateChatProvider with hand-written fakes: a room whose info names only the
 * teacher t1, a user manager returning plain entities, a stream manager that logs refreshStream
 * calls in refreshed, and a feed that captures the provider's observer. Merges and chat messages
 * then show up as "uid:audio/video" entries that the tests compare. The first test pushes merges
 * and Open/Close messages straight into the captured observer. The second test feeds encoded fsm
 * states through a real message dispatcher and checks that after release no further chat changes
 * any stream.
 */
package com.edu.aperture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.edu.aperture.private_chat.dispatcher.PrivateChatFeed;
import com.edu.aperture.private_chat.dispatcher.PrivateChatMessageDispatcher;
import com.edu.aperture.private_chat.injection.ValidStreamPrivateChatProvider;
import com.edu.classroom.IValidStreamManager;
import com.edu.classroom.MessageTag;
import com.edu.classroom.message.MessageDecoder;
import com.edu.classroom.message.MessageDispatcherImpl;
import com.edu.classroom.message.MessageFilter;
import com.edu.classroom.message.repo.LiveMessageRepo;
import com.edu.classroom.private_chat.PrivateChatMessage;
import com.edu.classroom.private_chat.PrivateChatStatus;
import com.edu.classroom.private_chat.PrivateChatUser;
import com.edu.classroom.room.RoomEventListener;
import com.edu.classroom.room.RoomLifecycleListener;
import com.edu.classroom.room.RoomManager;
import com.edu.classroom.texture_manager.VideoTextureManager;
import com.edu.classroom.rtc.api.UserStream;
import com.edu.classroom.user.api.IUserInfoManager;
import com.edu.classroom.user.api.UserEquipmentInfo;
import com.edu.classroom.user.api.UserInfoEntity;
import edu.drariza.common.Fsm;
import edu.drariza.common.FsmField;
import edu.drariza.common.RoomInfo;
import edu.drariza.common.RoomUserBaseInfo;
import edu.drariza.common.UserCameraState;
import edu.drariza.common.UserMicrophoneState;
import edu.drariza.stage.PrivateChatData;
import edu.drariza.stage.UserStageInfo;
import edu.drariza.student.list.StudentListChannelData;
import io.reactivex.Completable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import localbackend.LocalBackendRule;
import okio.ByteString;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The students' video seats under a private chat: the streams the room shows are merged per tag
 * (rotation on the stage, private chat); a chat this student is in opens the partner's audio, a
 * chat of two other students mutes both for this student until it closes.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivateChatApertureTest {

    /** What the room's valid streams were told, as "uid:audio/video". */
    private final List<String> refreshed = new ArrayList<>();
    /**
     * Stays null until the provider registers an observer on the feed, so chat() is only called
     * after provider.start().
     */
    private Function1<? super PrivateChatMessage, Unit> chatObserver;

    /**
     * Signs in as u1, which makes a chat naming u1 this student's own chat.
     */
    @Rule
    public final TestRule signedIn = LocalBackendRule.signedIn("u1");

    /**
     * Room fake: entering and leaving complete at once, listeners are dropped, and the room info
     * carries only the teacher id.
     */
    private static class Room implements RoomManager {
        final MutableLiveData<RoomInfo> info = new MutableLiveData<>(new RoomInfo.Builder().teacher_id("t1").build());
        @Override public Completable enterRoom() { return Completable.complete(); }
        @Override public Completable leaveRoom() { return Completable.complete(); }
        @Override public void addRoomLifecycleListener(RoomLifecycleListener l) { }
        @Override public void addRoomEventListener(RoomEventListener l) { }
        @Override public void enterForeground() { }
        @Override public void enterBackground() { }
        @Override public LiveData<RoomInfo> getRoomInfo() { return info; }
        @Override public LiveData<RoomUserBaseInfo> getRoomUserBaseInfo() { return null; }
    }

    /**
     * Returns a new entity for any uid; equipment info is null and updates are ignored.
     */
    private static class Users implements IUserInfoManager {
        @Override public UserInfoEntity getUserInfo(String userId) { return new UserInfoEntity(userId); }
        @Override public LiveData<UserEquipmentInfo> getEquipmentInfoLiveData() { return null; }
        @Override public void updateStudentList(StudentListChannelData data) { }
        @Override public void updateEquipmentState(UserMicrophoneState audio, UserCameraState video) { }
    }

    /**
     * Only refreshStream leaves a trace; hasValidStreams always answers false and the other calls
     * do nothing.
     */
    private final IValidStreamManager streams = new IValidStreamManager() {
        @Override public void addValidStream(UserStream stream) { }
        @Override public boolean hasValidStreams() { return false; }
        @Override public void removeValidStream(String uid) { }
        @Override public void refreshStream(String roomId, UserStream s) {
            // Records audio before video, so "u3:false/true" means u3 is muted with video still
            // shown.
            refreshed.add(s.getUid() + ":" + s.getHasAudio() + "/" + s.getHasVideo());
        }
        @Override public void replaceStream(String uid, UserStream newStream) { }
        @Override public void updateTeacherStream(String uid, UserStream stream) { }
    };

    /**
     * Captures the observer instead of listening to the room, so the test itself decides when each
     * chat message arrives.
     */
    private final PrivateChatFeed feed = new PrivateChatFeed() {
        @Override public void start() { }
        @Override public void setObserver(Function1<? super PrivateChatMessage, Unit> observer) { chatObserver = observer; }
        @Override public void stop() { }
    };

    /**
     * Builds a chat message from two uids with no further user data; close messages pass empty
     * uids, so undoing the open with the same id must not depend on the users being named again.
     */
    private void chat(String id, PrivateChatStatus status, String first, String second) {
        chatObserver.invoke(new PrivateChatMessage(id, status, new PrivateChatUser(first, null), new PrivateChatUser(second, null)));
    }

    @Test
    public void privateChatOpensThePartnerAndMutesOthersOnlyWhileItLasts() {
        // The merge manager writes to the same stream fake, so merged streams land in refreshed.
        MessageMergeManagerImpl merge = new MessageMergeManagerImpl(streams);
        ValidStreamPrivateChatProvider provider = new ValidStreamPrivateChatProvider("room1", streams, new Room(),
                new Users(), feed, merge, new VideoTextureManager() { });
        provider.start();

        // u3 is on the stage (rotation): seen and heard
        merge.mergeMessage("room1", MessageTag.ROTATE, new UserStream("u3", true, true));
        // A ROTATE merge of u3 refreshes it with both audio and video on.
        assertEquals(List.of("u3:true/true"), refreshed);

        // u3 and u4 chat privately: u3 is muted for this student, its video stays
        chat("c1", PrivateChatStatus.Open, "u3", "u4");
        assertTrue(provider.isInPrivateChat());
        assertFalse(provider.isChattingWith("u3"));
        // A chat of two other students mutes u3 for u1 but leaves its video on.
        assertEquals("u3:false/true", refreshed.get(refreshed.size() - 1));

        // the chat closes: u3 is heard again
        chat("c1", PrivateChatStatus.Close, "", "");
        assertFalse(provider.isInPrivateChat());
        assertEquals("u3:true/true", refreshed.get(refreshed.size() - 1));

        // the teacher asks this student (u1) into a chat with u2: u2's stream opens
        refreshed.clear();
        chat("c2", PrivateChatStatus.Open, "u1", "u2");
        assertTrue(provider.isChattingWith("u2"));
        assertEquals(List.of("u2:true/true"), refreshed);
        chat("c2", PrivateChatStatus.Close, "", "");
        assertFalse(provider.isChattingWith("u2"));
        // Closing u1's own chat turns the partner's audio off again while keeping its video.
        assertEquals("u2:false/true", refreshed.get(refreshed.size() - 1));
    }

    /**
     * Encodes the chat id, initiator and target as PrivateChatData and wraps the bytes in a
     * private_chat field with status PrivateChatOn, under an fsm with the given seq_id; the test
     * raises seq from 1 to 2 between puts.
     */
    private static Fsm chatFsm(long seq, String id, String first, String second) {
        ByteString data = ByteString.of(new PrivateChatData.Builder().uniq_id(id)
                .initiator(new UserStageInfo.Builder().user_id(first).build())
                .target(new UserStageInfo.Builder().user_id(second).build()).build().encode());
        return new Fsm.Builder().seq_id(seq).private_chat(new FsmField.Builder()
                .status(FsmField.FieldStatus.PrivateChatOn).data(data).build()).build();
    }

    @Test
    public void aReleasedPrivateChatHearsNoMoreOfTheRoomsFsm() throws InterruptedException {
        // Real dispatcher with no decoders or filters; wrapped in PrivateChatMessageDispatcher, it
        // replaces the hand-made feed, so chats now arrive from fsm states.
        MessageDispatcherImpl dispatcher = new MessageDispatcherImpl(
                new HashMap<String, MessageDecoder<?>>(), new HashMap<String, MessageFilter<?>>(), new LiveMessageRepo());
        ValidStreamPrivateChatProvider provider = new ValidStreamPrivateChatProvider("room1", streams, new Room(),
                new Users(), new PrivateChatMessageDispatcher(dispatcher), new MessageMergeManagerImpl(streams),
                new VideoTextureManager() { });
        provider.start();

        // the teacher asks this student (u1) into a chat with u2: u2's stream opens
        dispatcher.putState("fsm", chatFsm(1, "c1", "u1", "u2"));
        // Polls for up to 200 rounds of 10 ms, about 2 s: the sleep lets work off the main thread
        // proceed, idle runs what was posted to the main looper, and the loop stops at the first
        // refresh.
        for (int i = 0; i < 200 && refreshed.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("u2:true/true"), refreshed);

        // the room is left; a later chat of u1 and u5 changes no stream
        provider.release();
        dispatcher.putState("fsm", chatFsm(2, "c2", "u1", "u5"));
        // Runs a fixed 50 rounds, about 0.5 s, because no refresh is expected and there is nothing
        // to stop on.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("u2:true/true"), refreshed);
    }
}
