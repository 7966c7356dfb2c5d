/*
 * Checks that DotPainter both draws touch strokes onto a canvas and keeps them as point lists for
 * recognition. A 100x100 bitmap under native graphics mode lets real pixels be read back. A
 * horizontal stroke at y=50 from x=10 to x=90 is fed as down, two moves and up, followed by a tap,
 * and clearStrokes then empties the recorded strokes.
 */
package com.dalridex.live.handwrite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.dalridex.live.handwrite.draw.DotPainter;
import com.dalridex.live.handwrite.model.Point;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DotPainterTest {
    /**
     * Builds a single-pointer event with zero down and event times and zero meta state.
     */
    private static MotionEvent ev(int action, float x, float y) {
        return MotionEvent.obtain(0, 0, action, x, y, 0);
    }

    @Test
    public void strokeIsDrawnAndRecordedForRecognition() {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(8);
        DotPainter painter = new DotPainter();
        painter.setPaint(paint);

        painter.onTouchEvent(ev(MotionEvent.ACTION_DOWN, 10, 50), canvas);
        // The x of 50.7 comes back as the point (50, 50) in the assertion below, so recorded
        // coordinates are whole numbers.
        painter.onTouchEvent(ev(MotionEvent.ACTION_MOVE, 50.7f, 50), canvas);
        painter.onTouchEvent(ev(MotionEvent.ACTION_MOVE, 90, 50), canvas);
        painter.onTouchEvent(ev(MotionEvent.ACTION_UP, 90, 50), canvas);
        // A tap adds no stroke.
        painter.onTouchEvent(ev(MotionEvent.ACTION_DOWN, 5, 5), canvas);
        painter.onTouchEvent(ev(MotionEvent.ACTION_UP, 5, 5), canvas);

        // One stroke of three points: the down and the two moves; the up at the same spot and the
        // tap add none.
        assertEquals(1, painter.getPoints().size());
        assertEquals(new Point(50, 50), painter.getPoints().get(0).getPoints().get(1));
        assertEquals(3, painter.getPoints().get(0).getPoints().size());
        // (30, 50) lies on the stroke between x 10 and 50; (50, 10) is 40 px above it, well beyond
        // the 8 px width, so it stays transparent.
        assertTrue(Color.alpha(bitmap.getPixel(30, 50)) > 0);
        assertEquals(0, Color.alpha(bitmap.getPixel(50, 10)));

        painter.clearStrokes();
        assertTrue(painter.getPoints().isEmpty());
    }
}
