/*
 * Unit checks on doodle action models: ordering by sort key, which action kinds are drawable, and
 * cloning a display action with its shape list. It also checks corner-count validity for triangles
 * and rectangles.
 */
package com.edu.classroom.doodle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.edu.classroom.doodle.model.actions.BaseAction;
import com.edu.classroom.doodle.model.actions.ClearAction;
import com.edu.classroom.doodle.model.actions.DisplayAction;
import com.edu.classroom.doodle.model.actions.RectangleAction;
import com.edu.classroom.doodle.model.actions.TriangleAction;
import com.edu.classroom.doodle.model.actions.UndoAction;
import com.edu.classroom.doodle.model.actions.LineAction;
import com.edu.classroom.doodle.model.shapes.ShapeBriefInfo;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DoodleActionsTest {
    /**
     * Builds a point with only coordinates set; every other field is zero.
     */
    private static LineAction.XY xy(float x, float y) {
        return new LineAction.XY(x, y, 0L, 0f, 0f, 0f, 0);
    }

    @Test
    public void actionsSortBySortKey() {
        UndoAction late = new UndoAction();
        late.setSortKey(9);
        ClearAction early = new ClearAction();
        early.setSortKey(5);
        List<BaseAction> actions = new ArrayList<>(Arrays.asList(late, early));
        // Sorting is ascending by sort key, so the action with key 5 comes before the one with key
        // 9.
        Collections.sort(actions);
        assertEquals(early, actions.get(0));
        assertFalse(late.isDrawable());
        assertFalse(early.isDrawable());
        // Undo and clear are not drawable, while a rectangle is.
        assertTrue(new RectangleAction().isDrawable());
    }

    @Test
    public void displayCloneHasItsOwnShapes() throws Exception {
        DisplayAction action = new DisplayAction(7L, "board", "page", 1L, "teacher", 7L, "teacher", 3L, 1, 0);
        // The original starts with one shape. After clone, the copy adds a second shape without
        // changing the original's list.
        DisplayAction copy = (DisplayAction) action.clone();
        copy.addShape(new ShapeBriefInfo("student", 4L));
        assertEquals(1, action.getShapes().size());
        assertEquals(2, copy.getShapes().size());
        assertEquals(action.getShapes().get(0), copy.getShapes().get(0));
        // The first shape is equal in both lists but a different object, so the clone also copies
        // each shape.
        assertNotSame(action.getShapes().get(0), copy.getShapes().get(0));
        assertEquals("teacher", copy.getOwner());
    }

    @Test
    public void polygonsNeedTheirCorners() {
        TriangleAction triangle = new TriangleAction();
        // A triangle with no points is invalid. Exactly three points make it valid, and a fourth
        // makes it invalid again.
        assertFalse(triangle.isValid());
        triangle.setPoints(Arrays.asList(xy(0, 0), xy(10, 0), xy(5, 8)));
        assertTrue(triangle.isValid());
        triangle.setPoints(Arrays.asList(xy(0, 0), xy(10, 0), xy(5, 8), xy(1, 1)));
        assertFalse(triangle.isValid());
        RectangleAction rectangle = new RectangleAction();
        rectangle.setPoints(Arrays.asList(xy(0, 0), xy(10, 0), xy(10, 10), xy(0, 10)));
        // Four corners make a rectangle valid.
        assertTrue(rectangle.isValid());
    }
}
