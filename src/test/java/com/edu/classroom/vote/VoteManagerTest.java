/*
 * Feeds "fsm" states carrying a vote field into a vote manager through a message dispatcher and
 * records every VoteInfo the manager emits. The main looper is idled after each put so deliveries
 * finish in order. The manager is told it has entered the room before the first state and has left
 * before the third, so three puts must yield exactly two records.
 */
package com.edu.classroom.vote;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.edu.classroom.message.MessageDecoder;
import com.edu.classroom.message.MessageDispatcherImpl;
import com.edu.classroom.message.MessageFilter;
import com.edu.classroom.message.repo.LiveMessageRepo;
import com.edu.classroom.room.module.EnterRoomInfo;
import com.edu.classroom.vote.manager.LiveVoteManagerImpl;
import com.edu.classroom.vote.manager.VoteInfo;
import com.edu.classroom.vote.manager.VoteSwitch;
import com.edu.classroom.vote.repo.VoteRepository;

import edu.drariza.common.Fsm;
import edu.drariza.common.RoomInfo;
import edu.drariza.common.RoomUserBaseInfo;
import edu.drariza.common.FsmField;
import edu.drariza.vote.VoteData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okio.ByteString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A vote reaches the student through the room's fsm: its beginning and end are published with
 * the vote's data, and a student who leaves the room hears no more of it.
 */
@RunWith(RobolectricTestRunner.class)
public class VoteManagerTest {

    /**
     * Encodes a VoteData with the given id and three options into the data bytes of the Fsm's vote
     * field, with the given status and seq id; the test gives each call a higher seq id.
     */
    private static Fsm voteFsm(long seq, FsmField.FieldStatus status, String voteId) {
        ByteString data = ByteString.of(new VoteData.Builder().vote_id(voteId).option_cnt(3).build().encode());
        return new Fsm.Builder().seq_id(seq).vote(new FsmField.Builder().status(status).data(data).build()).build();
    }

    @Test
    public void voteBeginAndEndArePublished() {
        MessageDispatcherImpl dispatcher = new MessageDispatcherImpl(
                new HashMap<String, MessageDecoder<?>>(), new HashMap<String, MessageFilter<?>>(), new LiveMessageRepo());
        // The repository has no overrides; only the fsm path is exercised here.
        LiveVoteManagerImpl manager = new LiveVoteManagerImpl("room1", new VoteRepository() { }, dispatcher);
        List<VoteInfo> seen = new ArrayList<>();
        manager.observeVoteInfo().subscribe(seen::add);

        // Entering the room comes before the first vote state, with an empty room info and no user
        // info.
        manager.onEnterRoom(new EnterRoomInfo() {
            @Override public RoomInfo getRoomInfo() { return new RoomInfo.Builder().build(); }
            @Override public RoomUserBaseInfo getUserInfo() { return null; }
        });
        dispatcher.putState("fsm", voteFsm(1, FsmField.FieldStatus.VoteBegin, "v1"));
        shadowOf(Looper.getMainLooper()).idle();
        dispatcher.putState("fsm", voteFsm(2, FsmField.FieldStatus.VoteEnd, "v1"));
        shadowOf(Looper.getMainLooper()).idle();
        // After leaving, the seq-3 VoteBegin for v2 must not reach the recorded list.
        manager.onExitRoom();
        dispatcher.putState("fsm", voteFsm(3, FsmField.FieldStatus.VoteBegin, "v2"));
        shadowOf(Looper.getMainLooper()).idle();

        // Only the begin and the end of v1 are recorded; v2 came after the exit.
        assertEquals(2, seen.size());
        assertEquals(VoteSwitch.VoteBegin, seen.get(0).getVoteSwitch());
        assertEquals("v1", seen.get(0).getVoteData().vote_id);
        assertEquals(VoteSwitch.VoteEnd, seen.get(1).getVoteSwitch());
    }
}
