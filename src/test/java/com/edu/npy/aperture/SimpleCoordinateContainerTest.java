/*
 * Exercises a container that keeps child views keyed by a user id. It positions each child from a
 * start point and an end point given as fractions of its own size. The tests cover placement after
 * a layout pass, replacement of a user's view by a newer one, and false results from update and
 * remove for unknown keys.
 */
package com.edu.npy.aperture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.widget.FrameLayout;
import androidx.test.core.app.ApplicationProvider;
import com.edu.npy.aperture.ui.student.view.SimpleCoordinateContainer;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The on-screen seats of the students' videos: each seat is placed by fractions of the stage. */
@RunWith(RobolectricTestRunner.class)
public class SimpleCoordinateContainerTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void seatIsSizedAndPlacedFromItsRates() {
        SimpleCoordinateContainer stage = new SimpleCoordinateContainer(context);
        View seat = new View(context);
        List<String> resized = new ArrayList<>();
        // Records every size report as "key:WxH"; only the last one is checked.
        stage.setChildViewSizeChangeListener((key, width, height) -> resized.add(key + ":" + width + "x" + height));
        stage.addChildView(seat, "u1");

        // On a 400 by 200 stage, rates (0.25, 0.5) to (0.75, 1) give width (0.75 - 0.25) × 400 =
        // 200, height (1 - 0.5) × 200 = 100, left margin 0.25 × 400 = 100 and top margin 0.5 × 200
        // = 100.
        assertTrue(stage.updateChildRates("u1", new PointF(0.25f, 0.5f), new PointF(0.75f, 1f)));
        // The stage is laid out at 400 by 200 here so the rates turn into pixel sizes and margins.
        SimpleCoordinateContainer.Companion.layoutContainer(stage, 400, 200);

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) seat.getLayoutParams();
        assertEquals(200, lp.width);
        assertEquals(100, lp.height);
        assertEquals(100, lp.leftMargin);
        assertEquals(100, lp.topMargin);
        assertEquals("u1:200x100", resized.get(resized.size() - 1));
    }

    @Test
    public void newViewForTheSameUserReplacesTheOldSeat() {
        SimpleCoordinateContainer stage = new SimpleCoordinateContainer(context);
        View first = new View(context);
        View second = new View(context);
        stage.addChildView(first, "u1");
        // A second view added under the same key detaches the first and takes its place, leaving
        // one child.
        stage.addChildView(second, "u1");

        assertNull(first.getParent());
        assertSame(second, stage.getChildView("u1"));
        assertEquals(1, stage.getChildCount());
    }

    @Test
    public void unknownUserIsNeitherMovedNorRemoved() {
        SimpleCoordinateContainer stage = new SimpleCoordinateContainer(context);
        assertFalse(stage.updateChildRates("nobody", new PointF(0f, 0f), new PointF(1f, 1f)));
        assertFalse(stage.removeChildView("nobody"));
    }

    @Test
    public void removedSeatLeavesTheStage() {
        SimpleCoordinateContainer stage = new SimpleCoordinateContainer(context);
        View seat = new View(context);
        stage.addChildView(seat, "u1");

        assertTrue(stage.removeChildView("u1"));
        assertEquals(0, stage.getChildCount());
        // Removal also drops the key from the key list.
        assertTrue(stage.getKeyList().isEmpty());
    }
}
