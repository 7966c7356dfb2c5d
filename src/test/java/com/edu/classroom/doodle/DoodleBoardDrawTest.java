/*
 * Drives the doodle manager the way the board view sets it up, feeding it encoded board packets
 * and reading back the operations its handler holds. setUp installs config and a recording logger,
 * then initializes the manager with a packet supply that never finds missing packets and a sender
 * that collects outgoing actions. Each test first shows the teacher's board and draws one stroke.
 * It then applies an undo from a packet, sends undo and clear from the board's own controls, or
 * delivers 32 strokes in one packet. Work runs on the main looper and other threads, so each check
 * polls through waitFor.
 */
package com.edu.classroom.doodle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.edu.classroom.doodle.api.BoardGetCallback;
import com.edu.classroom.doodle.api.BoardSendCallback;
import com.edu.classroom.doodle.api.IDoodleDataSender;
import com.edu.classroom.doodle.api.IDoodleDataProvider;
import com.edu.classroom.doodle.controller.DoodleActionController;
import com.edu.classroom.doodle.controller.DoodleHandler;
import com.edu.classroom.doodle.controller.DoodleManager;
import com.edu.classroom.doodle.data.DoodlePacketSupply;
import com.edu.classroom.doodle.model.DoodleConfig;
import com.edu.classroom.doodle.model.DoodleSendPacket;
import com.edu.classroom.doodle.model.DoodleSendPacketList;
import com.edu.classroom.doodle.model.DoodleState;
import com.edu.classroom.doodle.model.operations.BaseOperation;
import com.edu.classroom.doodle.model.operations.LineOperation;
import com.edu.classroom.doodle.out.DoodleInfoConfig;
import com.edu.classroom.doodle.out.DoodleViewContainer;
import com.edu.classroom.doodle.util.DoodleLoggerHost;

import edu.drariza.board.Action;
import edu.drariza.board.ActionType;
import edu.drariza.board.EditState;
import edu.drariza.board.Packet;
import edu.drariza.board.PacketList;
import edu.drariza.board.Point;
import edu.drariza.board.Seq;
import edu.drariza.board.Stroke;
import edu.drariza.board.Undo;

import okio.ByteString;

import org.json.JSONException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * The doodle engine as the board view sets it up: the teacher's board is shown, a board packet
 * with a stroke draws a line on it, and the next packet's undo takes it back.
 */
@RunWith(RobolectricTestRunner.class)
public class DoodleBoardDrawTest {
    /** The board's packets are all delivered as messages here; nothing is missing to fetch. */
    private static class NoMissingPackets implements IDoodleDataProvider {
        /**
         * Any board fetch is answered at once with an empty list, so only delivered packets reach
         * the board.
         */
        @Override public void fetchBoardData(String roomId, String session, String brushColor,
                Map<String, Integer> brushSize, boolean isRecording, BoardGetCallback callback) {
            answerNothing(callback);
        }
        @Override public void fetchBoardDataWithFilter(String roomId, String session,
                Map<String, ? extends List<Integer>> fromScreen, boolean brushSize, BoardGetCallback callback) {
            answerNothing(callback);
        }
        /**
         * onSuccess declares JSONException, which is rethrown as an AssertionError so it fails the
         * test.
         */
        private static void answerNothing(BoardGetCallback callback) {
            try {
                callback.onSuccess(new ArrayList<>());
            } catch (JSONException e) {
                throw new AssertionError(e);
            }
        }
        /**
         * Reports not ready every time it is asked.
         */
        @Override public boolean isReady() { return false; }
        @Override public void reset() { }
    }

    private DoodleManager manager;
    /** The board packets this student's doodle sends up. */
    private final List<Action> sent = Collections.synchronizedList(new ArrayList<>());
    /**
     * Only sendPacketsWithOption is recorded, adding each packet's actions to sent in order. Plain
     * sendPackets is ignored.
     */
    private final IDoodleDataSender sender = new IDoodleDataSender() {
        @Override public void sendPackets(DoodleSendPacketList packets, BoardSendCallback callback) { }
        @Override public void sendPacketsWithOption(DoodleSendPacketList packets, boolean commit, BoardSendCallback callback) {
            for (DoodleSendPacket packet : packets.getPacketList()) sent.addAll(packet.getActionList());
        }
    };
    /**
     * Its lines are printed when a waitFor condition is never met.
     */
    private final DoodleLoggerHostTest.RecordingLogger logger = new DoodleLoggerHostTest.RecordingLogger();

    @Before
    public void setUp() {
        // The config and logger are installed before the manager is created and initialized.
        DoodleConfig.Companion.setConfig(new DoodleConfig.Builder(RuntimeEnvironment.getApplication()).build());
        DoodleLoggerHost.INSTANCE.init(RuntimeEnvironment.getApplication(), logger);
        DoodleInfoConfig info = new DoodleInfoConfig("room-1", "student-1", "Student");
        manager = new DoodleManager();
        // The packet supply receives the same info and manager, and uses NoMissingPackets as its
        // data provider.
        manager.initialize(info, new DoodleViewContainer(RuntimeEnvironment.getApplication(), null),
                new DoodlePacketSupply(info, manager, new NoMissingPackets()), sender,
                new DoodleActionController(), null, null);
    }

    private static Point point(int x, int y, long ts) {
        return new Point.Builder().x(x).y(y).ts(ts).pressure(5000).width(0).pc_width(0).position(0)
                .radius_x(0).radius_y(0).build();
    }

    /**
     * Encodes one action into a teacher's packet for board-1 at version 2, wrapped in a
     * PacketList. These are the bytes onDataPacket takes.
     */
    private static byte[] packet(String packetId, Action action) {
        Packet packet = new Packet.Builder().board_id("board-1").packet_id(packetId).operator_id("teacher")
                .operator_name("Ms Li").version(2)
                .actions(Collections.singletonList(ByteString.of(action.encode()))).build();
        return new PacketList.Builder().packet_list(Collections.singletonList(packet)).build().encode();
    }

    private void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls up to 250 times, each round advancing the main looper clock by 50 ms and sleeping
        // 20 ms, until the condition holds.
        for (int i = 0; i < 250 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // On timeout the logger's lines are printed before the assertion fails.
        if (!condition.call()) System.out.println("DBG " + String.join("\nDBG ", logger.lines));
        assertTrue(condition.call());
    }

    private List<BaseOperation> operations() {
        DoodleHandler handler = manager.getHandler("board-1");
        // A snapshot copy, or an empty list while board-1 has no handler yet.
        return handler == null ? Collections.emptyList() : new ArrayList<>(handler.getOperations());
    }

    /** The teacher's board is shown and a stroke from a board packet is drawn on it. */
    private LineOperation teachersStrokeIsDrawn() throws Exception {
        // Board state for board-1 at version 2, matching the board id and version the packets
        // carry.
        DoodleState state = new DoodleState();
        state.doodleId = "board-1";
        state.thumbnail = "page-1";
        state.title = "";
        state.version = 2;
        manager.onStateReceive(state, null);
        // Waits until the manager has switched to board-1, so the stroke packet finds its board.
        waitFor(() -> "board-1".equals(manager.getDoodleId()));

        // Stroke with seq id 1 and ts 1001, with two points one millisecond apart.
        Action stroke = new Action.Builder().action(ActionType.ActionType_Stroke.getValue()).seq_id("1")
                .ts("1001").edit_state(EditState.EditState_Unknown)
                .stroke(new Stroke.Builder().color("FD3042").width(30000).stroke_id("s1")
                        .points(Arrays.asList(point(1000, 1000, 1001), point(2000, 2500, 1002)))
                        .pre_points(Collections.emptyList()).build()).build();
        manager.onDataPacket(packet("7", stroke));

        waitFor(() -> operations().size() == 1);
        LineOperation line = (LineOperation) operations().get(0);
        assertEquals("teacher", line.getOperator());
        // The expected timestamp is 1, the value of the seq id rather than the ts of 1001.
        assertEquals(1L, line.getTimestamp());
        // A drawn operation is not pending. The undo tests use pending to see that it was taken
        // back.
        assertFalse(line.isPending());
        return line;
    }

    @Test
    public void strokeFromABoardMessageIsDrawnAndUndone() throws Exception {
        LineOperation line = teachersStrokeIsDrawn();

        // The undo names the stroke by operator "teacher" and seq id "1".
        Action undo = new Action.Builder().action(ActionType.ActionType_Undo.getValue()).seq_id("2")
                .ts("1003").edit_state(EditState.EditState_Unknown)
                .undo(new Undo.Builder().seq_list(Collections.singletonList(
                        new Seq.Builder().operator("teacher").seq_id("1").build())).build()).build();
        manager.onDataPacket(packet("8", undo));

        // The undo adds a second operation and puts the line back to pending.
        waitFor(() -> operations().size() == 2 && line.isPending());
        // The undone line's shape no longer renders.
        assertFalse(line.getShape().isRenderable());
    }

    @Test
    public void undoAndClearFromTheBoardsOwnControlsGoUpAndApply() throws Exception {
        LineOperation line = teachersStrokeIsDrawn();
        // The board is made editable before its own controls send anything.
        manager.setEditable(true);

        manager.sendAction(ActionType.ActionType_Undo);
        // Waits until the undo has been sent up and the line it names is pending locally.
        waitFor(() -> !sent.isEmpty() && line.isPending());
        // the undo names the teacher's stroke (operator, seq id) as a board message does
        Seq undone = sent.get(0).undo.seq_list.get(0);
        assertEquals("teacher", undone.operator);
        assertEquals("1", undone.seq_id);

        // Clear is only checked for being sent up, by its action value.
        manager.sendAction(ActionType.ActionType_Clear);
        waitFor(() -> sent.stream().anyMatch(a -> a.action == ActionType.ActionType_Clear.getValue()));
    }

    @Test
    public void aPacketOfStrokesSharingTheirTimesIsAllDrawn() throws Exception {
        teachersStrokeIsDrawn();
        // 32 strokes in one packet, their times alternating between two milliseconds, wait to be drawn in time order
        List<ByteString> strokes = new ArrayList<>();
        // i % 2 gives times 2001 and 2002 in turn; seq ids run 2 to 33 and stroke ids s2 to s33.
        // Each stroke's points are offset by i so no two strokes are identical.
        for (int i = 0; i < 32; i++) {
            long ts = 2001 + i % 2;
            strokes.add(ByteString.of(new Action.Builder().action(ActionType.ActionType_Stroke.getValue()).seq_id(String.valueOf(i + 2))
                    .ts(String.valueOf(ts)).edit_state(EditState.EditState_Unknown)
                    .stroke(new Stroke.Builder().color("FD3042").width(30000).stroke_id("s" + (i + 2))
                            .points(Arrays.asList(point(1000, 1000 + i, ts), point(2000, 2000 + i, ts)))
                            .pre_points(Collections.emptyList()).build()).build().encode()));
        }
        // All 32 encoded strokes go into one packet, so the manager must draw the whole packet.
        Packet packet = new Packet.Builder().board_id("board-1").packet_id("8").operator_id("teacher")
                .operator_name("Ms Li").version(2).actions(strokes).build();
        manager.onDataPacket(new PacketList.Builder().packet_list(Collections.singletonList(packet)).build().encode());

        // each stroke is drawn after the teacher's first one
        waitFor(() -> operations().size() == 33);
    }
}
