/*
 * Builds a freehand stroke from Line segments: each accepted line is drawn onto the doodle view's
 * draw canvas while also accumulating into linePath and renderPath, and draw later just paints
 * renderPath. The line list is read and changed under a private lock, and onSizeChanged replays
 * every stored line to rebuild both paths. A stroke counts as closed once any added line carries
 * an end marker, which drives isFilled and isDraft, though a lone two-point line is judged by the
 * base rule instead. Version 2 and above draw lines through an OutlineCache; earlier versions draw
 * without one.
 */
package com.edu.classroom.doodle.model.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.edu.classroom.doodle.api.bridge.IBaseDoodleBridge;
import com.edu.classroom.doodle.model.DoodleConfig;
import com.edu.classroom.doodle.util.DoodleLoggerHost;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class Path extends BaseShape {
    public static ChangeQuickRedirect changeQuickRedirect4;

    /**
     * Guards compound work on lines (adding and drawing, replaying, hit testing); the synchronized
     * list alone covers only single calls.
     */
    private final byte[] lock = new byte[1];
    private List<Line> lines = Collections.synchronizedList(new LinkedList<Line>());
    /**
     * Set only by updateFilled, and only from false to true, so once a line with an end marker
     * arrives the stroke stays closed.
     */
    private Boolean hasClosedLine = false;
    private android.graphics.Path linePath;
    private android.graphics.Path renderPath;
    private OutlineCache outlineCache;

    public Path(
            int version,
            long shapeSequenceId,
            float originX,
            float originY,
            int color,
            float strokeWidth,
            String paintId,
            IBaseDoodleBridge bridge) {
        super(version, shapeSequenceId, originX, originY, paintId, color, strokeWidth, bridge);
        paint.setDither(true);
        // Replaces the STROKE style set by initPaint, so renderPath is drawn filled.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);
        linePath = new android.graphics.Path();
        renderPath = new android.graphics.Path();
        // All three are created once here and shared by every Line drawn into this shape.
        outlineCache = new OutlineCache();
    }

    public void addLine(Line line, boolean forceFilling, boolean ignoringCache) {
        if (PatchProxy.proxy(new Object[]{line, new Byte(forceFilling ? (byte) 1 : (byte) 0),
                new Byte(ignoringCache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect4, false, 6257).isSupported) {
            return;
        }
        DoodleLoggerHost.instance.logMessage("doodle_path", "addLine: begin");
        synchronized (lock) {
            // A null line, or one with fewer than two points, is dropped without any drawing.
            if (line != null && line.getPoints().size() >= 2) {
                // updateFilled and lines.add run before the draft check below, so a closing line,
                // and isSingleLine's view of the new count, already count when forceDrawing is
                // decided.
                updateFilled(line);
                line.setPaint(this.paint);
                line.setStrokeLevel(this.version);
                lines.add(line);
                // Forced drawing needs both the caller's request and a draft shape, so for a
                // closed stroke forceFilling has no effect.
                boolean forceDrawing = forceFilling && this.isDraft();
                if (version >= 2) {
                    line.drawWithCache(
                            bridge.getDoodleView().getDrawCanvas(), linePath, forceDrawing, ignoringCache, renderPath, outlineCache);
                } else {
                    line.draw(bridge.getDoodleView().getDrawCanvas(), linePath, forceDrawing, renderPath);
                }
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect4, false, 6258).isSupported) {
            return;
        }

        // As in Circle, the renderability check comes before the mirror.
        if (!this.isRenderable()) {
            return;
        }

        if (mirror != null) {
            mirror.draw(canvas);
            return;
        }

        if (canvas != null) {
            canvas.drawPath(renderPath, paint);
        }
    }

    @Override
    public void drawHighlighted(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect4, false, 6259).isSupported) {
            return;
        }

        if (canvas == null || !this.highlighted) {
            return;
        }
        // Ignores renderability and the mirror and needs only the highlighted flag.
        canvas.drawPath(renderPath, paint);
    }

    @Override
    public void onSizeChanged(int w, int h) {
        if (PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h)}, this, changeQuickRedirect4, false,
                6260).isSupported) {
            return;
        }

        // Both paths are cleared and every line is replayed without forcing and with ignoringCache
        // set to true, so the outlines are rebuilt from the lines themselves.
        linePath.reset();
        renderPath.reset();
        synchronized (lock) {
            for (Line line : lines) {
                if (this.version >= 2) {
                    line.drawWithCache(bridge.getDoodleView().getDrawCanvas(), linePath, false, true, renderPath, outlineCache);
                } else {
                    line.draw(bridge.getDoodleView().getDrawCanvas(), linePath, false, renderPath);
                }
            }
        }
    }

    public boolean isFilled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect4, false, 6261);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A mirrored path always reports filled, whatever its own lines are.
        if (this.mirror != null) {
            return true;
        }
        return hasClosedLine;
    }


    @Override
    public boolean isDraft() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect4, false, 6262);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (DoodleConfig.getInstance().getEnableEraser()) {
            return false;
        }
        // Without a mirror, a path that is not a single two-point line stays a draft until a
        // closed line arrives; with a mirror, or as a lone two-point line, the base rule applies.
        // Example: a mirror-free path of three open lines returns true.
        return this.mirror == null && !isSingleLine() ? !hasClosedLine : super.isDraft();
    }

    @Override
    public boolean isSingleLine() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect4, false, 6263);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True only for exactly one line that is a two-point stroke; an empty path or one with two
        // lines returns false.
        if (lines.size() != 1) {
            return false;
        }
        return lines.get(0).isTwoPointStroke();
    }

    @Override
    public boolean intersects(float x0, float y0, float x1, float y1) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(x0), new Float(y0), new Float(x1),
                new Float(y1)}, this, changeQuickRedirect4, false, 6264);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Empty paths and drafts are never hit; the coordinates go to each Line unchanged, whereas
        // Circle scales them first.
        if (lines.size() == 0) {
            return false;
        }
        if (this.isDraft()) {
            return false;
        }

        if (mirror != null) {
            return mirror.intersects(x0, y0, x1, y1);
        }

        // Stops at the first line that reports a hit.
        synchronized (lock) {
            for (Line line : lines) {
                if (line.intersects(x0, y0, x1, y1)) {
                    return true;
                }
            }
        }

        return false;
    }

    private void updateFilled(Line line) {
        if (PatchProxy.proxy(new Object[]{line}, this, changeQuickRedirect4, false, 6266).isSupported) {
            return;
        }
        if (!hasClosedLine) {
            if (line.hasEndMarker()) {
                hasClosedLine = true;
            }
        }
    }
}
