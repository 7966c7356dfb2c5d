/*
 * Drives LolaCanvas through LolaCanvas$$MethodInvoker and checks what its view then draws. Each
 * test builds a params map whose "data" list holds command maps, made with cmd and batch. It
 * invokes "flush" or "append", then draws the view into a RecordingCanvas or a bitmap-backed
 * canvas and compares the recorded rects and paint colours, the clip bounds or single pixels.
 * Together the tests show that a flush replaces the earlier flushed batch while appended commands
 * stay drawn, that fill style resets on each flush, and that an unknown method name answers 3.
 */
package com.bytedance.android.lola;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lynx.react.bridge.JavaOnlyArray;
import com.lynx.react.bridge.JavaOnlyMap;
import com.lynx.tasm.behavior.LynxContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LolaCanvasTest {

    /** Records the rectangles the canvas view draws, with the paint colour at the time. */
    static class RecordingCanvas extends Canvas {
        /**
         * One entry per drawRect call, in call order. The two lists stay index-aligned, so
         * colors.get(i) is the paint colour that rects.get(i) was drawn with.
         */
        final List<Rect> rects = new ArrayList<>();
        final List<Integer> colors = new ArrayList<>();

        @Override
        public void drawRect(Rect r, Paint paint) {
            // The Rect is copied so that a later change to the caller's object cannot alter what
            // was recorded. super is not called, so rects drawn through this overload never reach
            // a backing bitmap.
            rects.add(new Rect(r));
            colors.add(paint.getColor());
        }
    }

    /**
     * Builds one command from alternating key/value arguments: cmd("tp", "fr", "x", 1.0) gives
     * {tp=fr, x=1.0}. An odd argument count throws ArrayIndexOutOfBoundsException on the last key,
     * a non-String key throws ClassCastException, and a repeated key keeps its last value.
     */
    private static HashMap<String, Object> cmd(Object... kv) {
        HashMap<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /**
     * Puts the commands, in argument order, into a JavaOnlyArray under "data". This is the params
     * shape every flush and append call in these tests passes.
     */
    private static JavaOnlyMap batch(HashMap<String, Object>... cmds) {
        JavaOnlyArray list = new JavaOnlyArray();
        for (HashMap<String, Object> c : cmds) list.add(c);
        JavaOnlyMap params = new JavaOnlyMap();
        params.put("data", list);
        return params;
    }

    /**
     * Each test makes a fresh LolaCanvas on the Robolectric application, so no command or drawing
     * state carries over between tests.
     */
    private LolaCanvas newCanvas() {
        return new LolaCanvas(new LynxContext(RuntimeEnvironment.getApplication()));
    }

    /**
     * The "fr" command with x=1, y=2, w=10, h=20 is recorded as Rect(1, 2, 11, 22), that is right
     * = x + w and bottom = y + h. The earlier "ps" command in the same batch sets the paint to
     * red. The "unknown" command adds no rect, and flush never calls back.
     */
    @Test
    public void flushCommandsAreDrawnWithTheirFillStyle() {
        LolaCanvas ui = newCanvas();
        final List<Object[]> answers = new ArrayList<>();
        new LolaCanvas$$MethodInvoker().invoke(ui, "flush", batch(
                cmd("tp", "ps", "st", "fs", "v", "#ff0000"),
                cmd("tp", "fr", "x", 1.0, "y", 2.0, "w", 10.0, "h", 20.0),
                cmd("tp", "unknown")), args -> answers.add(args));

        RecordingCanvas canvas = new RecordingCanvas();
        ui.getView().draw(canvas);

        assertEquals(1, canvas.rects.size());
        assertEquals(new Rect(1, 2, 11, 22), canvas.rects.get(0));
        assertEquals(Color.RED, (int) canvas.colors.get(0));
        assertTrue("flush answers nothing", answers.isEmpty());
    }

    /**
     * Drawing follows call order. After flush A and append B the view draws A then B. A second
     * flush C replaces only A, so the next draw gives C then B.
     */
    @Test
    public void appendDrawsAfterTheFlushedBatchAndANewFlushReplacesIt() {
        LolaCanvas ui = newCanvas();
        LolaCanvas$$MethodInvoker invoker = new LolaCanvas$$MethodInvoker();
        invoker.invoke(ui, "flush", batch(cmd("tp", "fr", "x", 0.0, "y", 0.0, "w", 1.0, "h", 1.0)), args -> { });
        invoker.invoke(ui, "append", batch(cmd("tp", "fr", "x", 5.0, "y", 5.0, "w", 1.0, "h", 1.0)), args -> { });
        RecordingCanvas first = new RecordingCanvas();
        ui.getView().draw(first);
        assertEquals(2, first.rects.size());
        assertEquals(new Rect(5, 5, 6, 6), first.rects.get(1));

        invoker.invoke(ui, "flush", batch(cmd("tp", "fr", "x", 7.0, "y", 7.0, "w", 1.0, "h", 1.0)), args -> { });
        RecordingCanvas second = new RecordingCanvas();
        ui.getView().draw(second);
        // the appended batch is still drawn after the new one; the old flushed one is gone
        assertEquals(new Rect(7, 7, 8, 8), second.rects.get(0));
        assertEquals(2, second.rects.size());
        // a new flush starts from the default fill colour again
        assertEquals(Color.BLACK, (int) second.colors.get(0));
    }

    /**
     * Each invoke here calls back synchronously and exactly once, so answers.get(0) belongs to the
     * unknown method and answers.get(1) to measureText. measureText answers 0 followed by a map
     * whose "width" is 0f in this environment.
     */
    @Test
    public void unknownMethodAnswersThreeAndMeasureTextAnswersAWidth() {
        LolaCanvas ui = newCanvas();
        LolaCanvas$$MethodInvoker invoker = new LolaCanvas$$MethodInvoker();
        final List<Object[]> answers = new ArrayList<>();
        invoker.invoke(ui, "noSuchMethod", new JavaOnlyMap(), args -> answers.add(args));
        assertEquals(3, answers.get(0)[0]);

        JavaOnlyMap params = new JavaOnlyMap();
        params.put("text", "hello");
        params.put("fontStyle", "");
        invoker.invoke(ui, "measureText", params, args -> answers.add(args));
        assertEquals(0, answers.get(1)[0]);
        assertEquals(0f, ((JavaOnlyMap) answers.get(1)[1]).get("width"));
    }

    /**
     * Fill style is state inside a batch: the second "ps" command changes the colour for the rect
     * after it only. The eight-digit form is accepted, and the capitalised name "Red" resolves to
     * Color.RED.
     */
    @Test
    public void fillStyleTakesEightDigitHexAndCapitalisedNames() {
        LolaCanvas ui = newCanvas();
        new LolaCanvas$$MethodInvoker().invoke(ui, "flush", batch(
                cmd("tp", "ps", "st", "fs", "v", "#0000ff80"),
                cmd("tp", "fr", "x", 0.0, "y", 0.0, "w", 1.0, "h", 1.0),
                cmd("tp", "ps", "st", "fs", "v", "Red"),
                cmd("tp", "fr", "x", 0.0, "y", 0.0, "w", 1.0, "h", 1.0)), args -> { });

        RecordingCanvas canvas = new RecordingCanvas();
        ui.getView().draw(canvas);

        // the rect alpha comes from the global alpha, so only the colour channels are compared
        assertEquals(Integer.toHexString(0x0000ff), Integer.toHexString(canvas.colors.get(0) & 0xffffff));
        assertEquals(Color.RED, (int) canvas.colors.get(1));
    }

    /**
     * NATIVE graphics mode makes Robolectric really render, so getClipBounds and getPixel reflect
     * what the view did.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void clipRectClipsInsteadOfPainting() {
        LolaCanvas ui = newCanvas();
        new LolaCanvas$$MethodInvoker().invoke(ui, "flush", batch(
                cmd("tp", "cr", "x", 1.0, "y", 2.0, "w", 10.0, "h", 20.0)), args -> { });

        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        RecordingCanvas canvas = new RecordingCanvas();
        canvas.setBitmap(bitmap);
        ui.getView().draw(canvas);

        // The clip set by the "cr" command is still on the passed canvas after draw returns. Pixel
        // 5,5 lies inside that clip and stays 0 (transparent), so the command painted nothing.
        assertEquals(new Rect(1, 2, 11, 22), canvas.getClipBounds());
        assertEquals(0, bitmap.getPixel(5, 5));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void simpleImageIsDrawnAtItsNaturalSize() {
        LolaCanvas ui = newCanvas();
        Bitmap image = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        // The loader puts the bitmap into the draw state's image map synchronously under the
        // requested url, so the "im" command finds it at draw time. The callback argument is never
        // used.
        ui.setImageLoader((url, callback) ->
                ((CanvasView) ui.getView()).getDrawContext().getDrawState().getImages().put(url, image));
        new LolaCanvas$$MethodInvoker().invoke(ui, "flush", batch(
                cmd("tp", "im", "im", "pic", "st", "s", "x", 3.0, "y", 4.0)), args -> { });

        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        RecordingCanvas canvas = new RecordingCanvas();
        canvas.setBitmap(bitmap);
        ui.getView().draw(canvas);

        // A 4x4 image placed at x=3, y=4 covers pixels 3..6 by 4..7. Pixel 6,7 is its last pixel
        // and 7,8 the first one past it diagonally, which shows the image is not scaled.
        assertEquals(Color.RED, bitmap.getPixel(6, 7));
        assertEquals(0, bitmap.getPixel(7, 8));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void arcToRoundsTheCornerWithTheGivenRadius() {
        LolaCanvas ui = newCanvas();
        new LolaCanvas$$MethodInvoker().invoke(ui, "flush", batch(
                cmd("tp", "pas", "st", "bp"),
                cmd("tp", "pas", "st", "mt", "x", 10.0, "y", 10.0),
                cmd("tp", "pas", "st", "at", "x1", 30.0, "y1", 10.0, "x2", 30.0, "y2", 30.0, "r", 5.0),
                cmd("tp", "pas", "st", "cp"),
                cmd("tp", "pas", "st", "fi")), args -> { });

        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // A plain Canvas is enough here because the path fill does not go through drawRect.
        ui.getView().draw(new Canvas(bitmap));

        // the corner at 30,10 is rounded with radius 5, so the arc ends at 30,15 and not at 30,30
        assertEquals(Color.BLACK, bitmap.getPixel(26, 12));
        // The arc's centre is at 25,15, so the tangent points are 25,10 and 30,15, and closing the
        // path returns from 30,15 to 10,10. At x=28 that closing line is at y=14.5, so 28,25 lies
        // outside the fill. A path that reached 30,30 would have covered it.
        assertEquals(0, bitmap.getPixel(28, 25));
    }
}
