/*
 * Base for drawable doodle shapes: it holds the shape's sequence, version, origin, color and
 * stroke width, builds the shared Paint, and leaves drawing to subclasses. Identity is the
 * sequence alone, so equals and hashCode treat two shapes with the same sequence as one. A shape
 * can point to a mirror shape; isDraft here, and draw and intersects in Circle and Path, hand
 * their work to it when it is set. Whether a shape draws depends on its attached DrawOperation, so
 * setOperation must come before isRenderable. Many methods first ask PatchProxy.proxy and, when it
 * reports the call supported, return its result instead of running their own body.
 */
package com.edu.classroom.doodle.model.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;

import com.edu.classroom.doodle.api.bridge.IBaseDoodleBridge;
import com.edu.classroom.doodle.model.DoodleConfig;
import com.edu.classroom.doodle.model.operations.DrawOperation;
import com.edu.classroom.doodle.util.DoodleUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import edu.drariza.board.EditState;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseShape implements Cloneable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Identity key: equals and hashCode use only this value.
     */
    protected long shapeSequence;
    public boolean highlighted = false;
    /**
     * Circle passes this to getAdaptiveSize, and Path uses it to choose between cached drawing (2
     * and above) and plain line drawing.
     */
    protected int version;
    /**
     * Replaced with a fresh flag set to true whenever initPaint runs.
     */
    private AtomicBoolean ready;
    /**
     * When non-null, isDraft and the subclasses' draw and intersects methods defer to this shape
     * instead of their own data.
     */
    protected BaseShape mirror;
    protected Paint paint;
    protected float originX;
    protected float originY;
    protected int color;
    /**
     * Starts as EditState_Unknown; isDraft only compares it with EditState_Draft, so a shape is
     * not a draft until setEditState stores that value.
     */
    private int editState = EditState.EditState_Unknown.getValue();
    /**
     * Evaluated per instance through getClass, so a Circle holds "Circle" rather than "BaseShape".
     */
    protected final String typeName = getClass().getSimpleName();
    protected float strokeWidth;
    Paint.Style style;
    protected DashPathEffect dashEffect;
    private boolean locked;
    /**
     * Receives the paintId constructor argument as is.
     */
    private String colorHex;
    /**
     * Must be set before isRenderable, toString or any draw runs, since isRenderable reads it
     * without a null check.
     */
    private DrawOperation operation;

    public void setOperation(DrawOperation operation) {
        this.operation = operation;
    }

    protected IBaseDoodleBridge bridge;

    /**
     * Stores the arguments and starts unlocked, then calls initPaint last so the paint picks up
     * the color just stored; subclass fields are not yet initialized while initPaint runs.
     */
    public BaseShape(
            int version, long shapeSequence, float originX, float originY, String paintId,
            int color, float strokeWidth, IBaseDoodleBridge bridge) {
        this.shapeSequence = shapeSequence;
        this.version = version;
        this.originX = originX;
        this.originY = originY;
        this.locked = false;
        this.color = color;
        this.strokeWidth = strokeWidth;
        this.colorHex = paintId;
        this.bridge = bridge;
        initPaint();
    }

    public BaseShape(int version, long shapeSequence, String paintId, int color, float strokeWidth, IBaseDoodleBridge bridge) {
        // Starts the shape at origin (0, 0).
        this(version, shapeSequence, 0.0f, 0.0f, paintId, color, strokeWidth, bridge);
    }

    public abstract void draw(Canvas canvas);

    public abstract void drawHighlighted(Canvas canvas);


    /**
     * Builds a new anti-aliased Paint in the stored color with STROKE style, replacing any
     * previous paint; subclasses that need another style, such as Path, change it afterwards.
     */
    public void initPaint() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6174).isSupported) {
            return;
        }
        this.ready = new AtomicBoolean(true);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        // The intervals alternate drawn and skipped lengths, here 10 drawn and 4 skipped,
        // repeated.
        dashEffect = new DashPathEffect(new float[]{10, 4, 10, 4}, 0);
    }


    /**
     * Keeps the style field and the paint in step; Circle still sets the paint style itself on
     * every draw.
     */
    public void setStyle(Paint.Style style) {
        if (PatchProxy.proxy(new Object[]{style}, this, changeQuickRedirect, false, 6176).isSupported) {
            return;
        }
        this.style = style;
        this.paint.setStyle(style);
    }

    /**
     * No-op by default; Path overrides it to rebuild its paths.
     */
    public void onSizeChanged(int w, int h) {
    }

    /**
     * Default hit test: shapes that do not override it are never hit.
     */
    public boolean intersects(float x0, float y0, float x1, float y1) {
        return false;
    }

    public boolean hasDelegate() {
        return mirror != null;
    }

    /**
     * Passing null detaches the mirror, after which the shape uses its own data again.
     */
    public void setDelegate(BaseShape delegate) {
        this.mirror = delegate;
    }

    public BaseShape getDelegate() {
        return mirror;
    }

    /** Only a stroke can be a single straight line (see Path); scaling leaves such a line as it is. */
    public boolean isSingleLine() {
        return false;
    }

    public boolean isDraft() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6173);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // With the eraser enabled no shape counts as a draft, and this check comes before the
        // mirror, so it wins even when the mirror is a draft.
        if (DoodleConfig.getInstance().getEnableEraser()) {
            return false;
        }
        // A mirrored shape reports the mirror's state, which recurses along a chain of mirrors.
        if (this.mirror != null) {
            return mirror.isDraft();
        }
        return this.editState == EditState.EditState_Draft.getValue();
    }

    public boolean isRenderable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6181);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Renderable only when the operation is neither cancelled nor pending and its state equals
        // 2; any other state makes draw skip the shape.
        return !this.operation.isCancelled()
                && !this.operation.isPending()
                && this.operation.getState() == 2;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }


    public void setEditState(int value) {
        this.editState = value;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6182);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Calls isRenderable, so it needs the operation set, just as draw does.
        final StringBuilder sb =
                new StringBuilder("BaseShape{");
        sb.append("shapeSequence=").append(shapeSequence);
        sb.append(", drawable=").append(this.isRenderable());
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The test is instanceof rather than an exact class match, so a Circle and a Path with
        // equal sequences are equal.
        if (!(obj instanceof BaseShape)) {
            return false;
        }
        BaseShape baseShape = (BaseShape) obj;
        return shapeSequence == baseShape.shapeSequence;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit sequence into 32 bits and multiplies by 31; for sequence 5 this is (5 ^
        // 0) * 31 = 155. It depends only on shapeSequence, matching equals.
        return (int) ((shapeSequence ^ (shapeSequence >>> 32)) * 31);
    }

    public BaseShape copyShape() throws CloneNotSupportedException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6183);
        if (result.isSupported) {
            return (BaseShape) result.result;
        }
        // Object.clone makes a shallow copy, so the copy shares paint, mirror, operation, bridge
        // and dashEffect with the original, and equals it because the sequence is copied too.
        return (BaseShape) super.clone();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Routes through copyShape so both entry points behave alike; an override of copyShape
        // that called clone would recurse forever.
        return copyShape();
    }

    public static boolean intersectsRect(RectF rect, float x0, float y0, float x1, float y1) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rect, new Float(x0), new Float(y0), new Float(x1),
                new Float(y1)}, null, changeQuickRedirect, true, 6184);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Tests the segment against the rect's top, left, bottom and right edges in turn; a
        // segment lying wholly inside the rect touches no edge and yields false.
        return segmentsIntersect(x0, y0, x1, y1, rect.left, rect.top, rect.right, rect.top)
                || segmentsIntersect(x0, y0, x1, y1, rect.left, rect.top, rect.left, rect.bottom)
                || segmentsIntersect(
                x0, y0, x1, y1, rect.left, rect.bottom, rect.right, rect.bottom)
                || segmentsIntersect(x0, y0, x1, y1, rect.right, rect.bottom, rect.right, rect.top);
    }


    public static int parseColor(String colorString) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{colorString}, null, changeQuickRedirect, true, 6185);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int colorValue;
        // Adds the leading '#' that Color.parseColor requires, so callers pass bare hex digits
        // such as FF0000; because Throwable is caught, null (which becomes "#null") also falls
        // back.
        try {
            // 尝试解析传过来的颜色,这里要加#，不然会蹦
            colorValue = Color.parseColor("#" + colorString);
        } catch (Throwable e) {
            // 如果解析失败,用默认色。这样做是为了不让解析失败的笔阻断了整体函数实现的后续功能
            colorValue = Color.parseColor("#FD3042");
        }
        return colorValue;
    }

    public static float dpToPx(float dpValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(dpValue)}, null, changeQuickRedirect, true, 6186);
        if (result.isSupported) {
            return (Float) result.result;
        }
        // Converts with the DoodleConfig singleton's context, so that context must be set before
        // any Circle is built, since its constructor calls this.
        return DoodleUtil.dpToPx(DoodleConfig.getInstance().getContext(), dpValue);
    }


    public static boolean segmentsIntersect(
            float x0,
            float y0,
            float x1,
            float y1,
            float x2,
            float y2,
            float x3,
            float y3) {

        // bounding boxes of both segments must overlap
        if (((x0 > x1) ? x0 : x1) < ((x2 < x3) ? x2 : x3)) return false; // left-of test
        if (((y0 > y1) ? y0 : y1) < ((y2 < y3) ? y2 : y3)) return false; // below test
        if (((x2 > x3) ? x2 : x3) < ((x0 < x1) ? x0 : x1)) return false; // right-of test
        if (((y2 > y3) ? y2 : y3) < ((y0 < y1) ? y0 : y1)) return false; // above test

        // the end points of each segment must not lie strictly on the same side of the other segment
        float line2dx = x3 - x2;
        float line2dy = y3 - y2;
        // Each factor is a cross product giving the side of segment 2 on which an end point of
        // segment 1 lies; a product of 0, meaning an end point sits on the other line, still
        // counts as a hit. Example: (0,0)-(2,2) against (0,2)-(2,0) gives 4 * -4 = -16 here and -4
        // * 4 = -16 below, so the method returns true.
        if (((x0 - x2) * line2dy - (y0 - y2) * line2dx)
                        * ((x1 - x2) * line2dy - (y1 - y2) * line2dx)
                > 0.0f) return false;
        float line1dx = x1 - x0;
        float line1dy = y1 - y0;
        if (((x2 - x0) * line1dy - (y2 - y0) * line1dx)
                        * ((x3 - x0) * line1dy - (y3 - y0) * line1dx)
                > 0.0f) return false;

        return true;
    }
}
