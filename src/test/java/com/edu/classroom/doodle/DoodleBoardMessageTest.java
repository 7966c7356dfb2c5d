package com.edu.classroom.doodle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.edu.classroom.doodle.model.DoodleConfig;
import com.edu.classroom.doodle.model.DoodleEvent;
import com.edu.classroom.doodle.model.actions.BaseAction;
import com.edu.classroom.doodle.model.actions.EraserAction;
import com.edu.classroom.doodle.model.actions.LineAction;
import com.edu.classroom.doodle.model.actions.UndoAction;
import com.edu.classroom.doodle.model.shapes.ShapeBriefInfo;
import com.edu.classroom.doodle.util.DoodleEventParserKt;
import com.edu.classroom.doodle.util.DoodleLoggerHost;

import edu.drariza.board.Action;
import edu.drariza.board.ActionType;
import edu.drariza.board.EditState;
import edu.drariza.board.EraserTrace;
import edu.drariza.board.Packet;
import edu.drariza.board.PacketList;
import edu.drariza.board.Point;
import edu.drariza.board.Seq;
import edu.drariza.board.Stroke;
import edu.drariza.board.Undo;

import okio.ByteString;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The teacher's board packet (stroke, eraser, undo) becomes the doodle's actions. */
@RunWith(RobolectricTestRunner.class)
public class DoodleBoardMessageTest {
    /**
     * DoodleConfig is held globally through its companion and other test classes replace it, so
     * each test here starts from a freshly built default.
     */
    @Before
    public void setUp() {
        DoodleConfig.Companion.setConfig(new DoodleConfig.Builder(RuntimeEnvironment.getApplication()).build());
    }

    /**
     * Timestamp, pressure and the size fields are fixed or zero, so points differ only in their
     * coordinates, and the tests read back only x and y.
     */
    private static Point point(int x, int y) {
        return new Point.Builder().x(x).y(y).ts(5L).pressure(5000).width(0).pc_width(0).position(0)
                .radius_x(0).radius_y(0).build();
    }

    /**
     * The timestamp is "100" followed by the seq, so seq "1" gives ts "1001", which is the sort
     * key the first test expects; a numeric seq also becomes the action id.
     */
    private static ByteString encode(Action.Builder action, String seq) {
        return ByteString.of(action.seq_id(seq).ts("100" + seq).edit_state(EditState.EditState_Unknown)
                .build().encode());
    }

    @Test
    public void strokeEraseAndUndoFromOnePacket() {
        // A two-point red stroke; its wire width of 30000 is expected to read back as 3 on the
        // LineAction, and its empty pre_points list is set explicitly.
        Action.Builder stroke = new Action.Builder().action(ActionType.ActionType_Stroke.getValue())
                .stroke(new Stroke.Builder().color("FD3042").width(30000).stroke_id("s1")
                        .points(Arrays.asList(point(1000, 1000), point(2000, 2500)))
                        .pre_points(Collections.emptyList()).build());
        // The trace point and the pre-point lie at different places, so the assertions can tell
        // which list supplies the last point.
        Action.Builder eraser = new Action.Builder().action(ActionType.ActionType_Eraser_Trace.getValue())
                .eraser_trace(new EraserTrace.Builder().points(Collections.singletonList(point(1500, 1700)))
                        .pre_points(Collections.singletonList(point(1400, 1600))).build());
        // The undo names the stroke by operator "teacher" and seq "1", which should come out as a
        // ShapeBriefInfo with id 1.
        Action.Builder undo = new Action.Builder().action(ActionType.ActionType_Undo.getValue())
                .undo(new Undo.Builder().seq_list(Collections.singletonList(
                        new Seq.Builder().operator("teacher").seq_id("1").build())).build());
        // Each packet-level field is given a distinct value so it can be traced onto every action:
        // packet_id "7" and version 2 must arrive as numbers.
        Packet packet = new Packet.Builder().board_id("board-1").packet_id("7").operator_id("teacher")
                .operator_name("Ms Li").version(2)
                .actions(Arrays.asList(encode(stroke, "1"), encode(eraser, "2"), encode(undo, "3"))).build();
        // parseDoodleEvents reads the list form, so the single packet is wrapped in a PacketList
        // and yields exactly one event.
        byte[] bytes = new PacketList.Builder().packet_list(Collections.singletonList(packet)).build().encode();

        List<DoodleEvent> events = DoodleEventParserKt.parseDoodleEvents(bytes);

        assertEquals(1, events.size());
        List<BaseAction> actions = events.get(0).getActions();
        assertEquals(3, actions.size());
        LineAction line = (LineAction) actions.get(0);
        assertEquals(1L, line.getActionId());
        // The sort key is the ts string "1001" that encode built for seq "1", read as a number.
        assertEquals(1001L, line.getSortKey());
        assertEquals("FD3042", line.getColor());
        // The wire width 30000 is expected here as 3.
        assertEquals(3f, line.getWidth(), 0.001f);
        assertEquals(2, line.getPoints().size());
        // The y coordinate of 2500 arrives unchanged, unlike the width.
        assertEquals(2500f, line.getPoints().get(1).getY(), 0f);
        // every action takes the packet's board, packet and operator
        for (BaseAction action : actions) {
            assertEquals("board-1", action.getUserId());
            // createTime comes from packet_id "7" and index from version 2, not from any action
            // timestamp.
            assertEquals(7L, action.getCreateTime());
            assertEquals("teacher", action.getOwner());
            assertEquals("Ms Li", action.getRemark());
            assertEquals(2, action.getIndex());
        }
        EraserAction erase = (EraserAction) actions.get(1);
        assertEquals(1, erase.getTrace().size());
        // 1400 is the pre-point's x, not the trace point's 1500, so the last point is taken from
        // pre_points while the trace holds the points list.
        assertEquals(1400f, erase.getLastPoint().getX(), 0f);
        UndoAction undone = (UndoAction) actions.get(2);
        // The comparison uses ShapeBriefInfo equality, so the operator and the numeric seq id must
        // both match.
        assertEquals(Collections.singletonList(new ShapeBriefInfo("teacher", 1L)), undone.getShapeInfos());
    }

    @Test
    public void actionWithABadSequenceIsDroppedAndReported() {
        // The parser reports failures through DoodleLoggerHost, so a recording logger is
        // registered first to capture them.
        DoodleLoggerHostTest.RecordingLogger logger = new DoodleLoggerHostTest.RecordingLogger();
        DoodleLoggerHost.INSTANCE.init(RuntimeEnvironment.getApplication(), logger);
        // A clear action has no payload, so the two actions differ only in their sequence ids.
        Action.Builder clear = new Action.Builder().action(ActionType.ActionType_Clear.getValue());
        Packet packet = new Packet.Builder().board_id("b").packet_id("1").operator_id("t").operator_name("T")
                .version(1).actions(Arrays.asList(encode(clear, "x"), encode(clear, "4"))).build();

        DoodleEvent event = DoodleEventParserKt.toDoodleEvent(packet);

        // Seq "x" is not a number, so that action is dropped while "4" survives with action id 4;
        // one bad action does not fail the whole packet.
        assertEquals(1, event.getActions().size());
        assertEquals(4L, event.getActions().get(0).getActionId());
        // Exactly one error is reported for the dropped action, and the recording logger writes it
        // as "error" plus the event name.
        assertEquals(Collections.singletonList("error parse_action_fail"), logger.lines);
    }

    @Test
    public void packetThatCannotBeReadGivesNothing() {
        // Bytes that cannot be read as a packet list give null rather than throwing.
        assertNull(DoodleEventParserKt.parseDoodleEvents(new byte[]{0x0a, 0x05, 0x01}));
        // A zero-length array decodes as an empty message, so the result is an empty list instead
        // of null.
        assertTrue(DoodleEventParserKt.parseDoodleEvents(new byte[0]).isEmpty());
    }
}
