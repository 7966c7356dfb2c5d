/*
 * Checks the outgoing direction: parseFromBaseAction turns doodle actions made on the device into
 * board Action messages. TextInfo is also converted to a board Text and back again. The rectangle
 * test encodes and decodes the result with the Wire adapter to show that the message survives a
 * round trip.
 */
package com.edu.classroom.doodle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.edu.classroom.doodle.model.DoodleConfig;
import com.edu.classroom.doodle.model.actions.LineAction;
import com.edu.classroom.doodle.model.actions.RectangleAction;
import com.edu.classroom.doodle.model.actions.UndoAction;
import com.edu.classroom.doodle.model.shapes.ShapeBriefInfo;
import com.edu.classroom.doodle.model.shapes.TextInfo;
import com.edu.classroom.doodle.model.shapes.TextInfoKt;
import com.edu.classroom.doodle.util.DoodleActionParserKt;

import edu.drariza.board.Action;
import edu.drariza.board.ActionType;
import edu.drariza.board.Point;
import edu.drariza.board.Text;
import edu.drariza.board.TextAlign;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/** Shapes drawn on the board go out as board messages (doodle action parser). */
@RunWith(RobolectricTestRunner.class)
public class DoodleShapeSerializeTest {
    /**
     * Reinstalls the default global DoodleConfig before each test, as the other doodle tests do.
     */
    @Before
    public void setUp() {
        DoodleConfig.Companion.setConfig(new DoodleConfig.Builder(RuntimeEnvironment.getApplication()).build());
    }

    @Test
    public void rectangleGoesOutAsBoardActionAndSurvivesTheWire() throws Exception {
        RectangleAction rect = new RectangleAction();
        rect.setColor("FD3042");
        // A width of 2.7 is expected as 2 on the wire, so the fraction is dropped rather than
        // rounded.
        rect.setWidth(2.7f);
        // The float coordinates 6000 and 7000 are expected back as the integers of the board
        // points.
        rect.setPoints(Arrays.asList(new LineAction.XY(1000f, 2000f), new LineAction.XY(6000f, 7000f)));
        rect.setActionId(41L);
        rect.setSortKey(1700L);

        Action action = DoodleActionParserKt.parseFromBaseAction(rect);

        assertEquals(ActionType.ActionType_Rectangle.getValue(), (int) action.action);
        // The action id and the sort key go out as decimal strings in seq_id and ts, the same
        // fields incoming actions are read from.
        assertEquals("41", action.seq_id);
        assertEquals("1700", action.ts);
        assertEquals("FD3042", action.rectangle.color);
        assertEquals(2, (int) action.rectangle.width);
        assertEquals(2, action.rectangle.points.size());
        Point last = action.rectangle.points.get(1);
        assertEquals(6000, (int) last.x);
        assertEquals(7000, (int) last.y);
        // what the send manager puts into a packet decodes back to the same message
        assertEquals(action, Action.ADAPTER.decode(Action.ADAPTER.encode(action)));
    }

    @Test
    public void undoNamesTheShapesItTakesBack() {
        UndoAction undo = new UndoAction();
        // Both shapes share an operator; their order is kept in seq_list.
        undo.addShapeInfo(new ShapeBriefInfo("teacher", 12L));
        undo.addShapeInfo(new ShapeBriefInfo("teacher", 13L));

        Action action = DoodleActionParserKt.parseFromBaseAction(undo);

        assertEquals(ActionType.ActionType_Undo.getValue(), (int) action.action);
        assertEquals(2, action.undo.seq_list.size());
        assertEquals("teacher", action.undo.seq_list.get(0).operator);
        // The numeric id 13 becomes the string seq id "13".
        assertEquals("13", action.undo.seq_list.get(1).seq_id);
    }

    @Test
    public void textKeepsItsBoxThroughTheBoardMessage() {
        // An empty line list and distinct numbers, of which 300 and 400 are expected to become the
        // box's top-left corner.
        TextInfo info = new TextInfo(Collections.emptyList(), "000000", 24, 300, 400, 2000, 500,
                new TextAlign());
        Text text = TextInfoKt.buildText(info);
        assertEquals(300, (int) text.top_left.x);
        assertEquals(400, (int) text.top_left.y);
        TextInfo back = TextInfoKt.buildTextInfo(text);
        // The TextInfo read back must equal the original, so nothing is lost in the trip through
        // Text.
        assertEquals(info, back);
        assertTrue(back.getTextLines().isEmpty());
    }
}
