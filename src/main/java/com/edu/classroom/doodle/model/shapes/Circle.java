/*
 * Draws a circle whose center and radius are stored in relative units, where 10000 spans the
 * canvas, and converts them to pixels from the bridge's current canvas size on every draw and hit
 * test. The constructor takes everything from a CircleAction: its index becomes the version, its
 * action id the sequence, and its width, converted to pixels and adapted by version, becomes the
 * paint's stroke width. Drawing and hit testing defer to the mirror shape when one is set.
 */
package com.edu.classroom.doodle.model.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.edu.classroom.doodle.api.bridge.IBaseDoodleBridge;
import com.edu.classroom.doodle.model.DoodleConfig;
import com.edu.classroom.doodle.model.actions.CircleAction;
import com.edu.classroom.doodle.util.DoodleUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class Circle extends BaseShape {
    public static ChangeQuickRedirect changeQuickRedirect3;
    /**
     * Pixel values recomputed from the relative fields by drawCircle and containsPoint; they only
     * hold the last conversion.
     */
    private int centerX;
    private int centerY;
    private int radius;

    private int relativeX; // 相对坐标系
    private int relativeY; // 相对坐标系
    private int relativeRadius; // 相对坐标系

    public Circle(CircleAction action, IBaseDoodleBridge bridge) {
        super(action.getIndex(), action.getActionId(), action.getSessionId(), parseColor(action.getColor()),
                dpToPx(action.getWidth()), bridge);
        relativeX = action.getCenterX();
        relativeY = action.getCenterY();
        relativeRadius = action.getRadius();
        // Overrides the paint width set from the base, using the version-adapted size, while the
        // strokeWidth field keeps the plain dpToPx value.
        this.paint.setStrokeWidth(
                DoodleUtil.getAdaptiveSize(
                        DoodleConfig.getInstance().getContext(), this.version, this.strokeWidth));
    }

    @Override
    public void draw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect3, false, 6187).isSupported) {
            return;
        }

        // Checked before the mirror, so a shape whose own operation is not renderable hides its
        // mirror too.
        if (!this.isRenderable()) {
            return;
        }

        if (canvas == null) {
            return;
        }

        if (mirror != null) {
            mirror.draw(canvas);
            return;
        }

        drawCircle(canvas);
    }

    @Override
    public void drawHighlighted(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect3, false, 6188).isSupported) {
            return;
        }

        // Unlike draw, this ignores renderability and the mirror and needs only the highlighted
        // flag.
        if (canvas == null || !this.highlighted) {
            return;
        }
        drawCircle(canvas);
    }

    private void drawCircle(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect3, false, 6189).isSupported) {
            return;
        }

        int paintWidth = bridge.getSettingConfig().getCanvasWidth();
        int paintHeight = bridge.getSettingConfig().getCanvasHeight();
        // Example: relativeX 5000 on a 1080-wide canvas gives 5000 * 1080 / 10000 = 540, truncated
        // to int; the radius scales by width alone, whatever the height.
        centerX = (int) (relativeX * paintWidth / 10000f);
        centerY = (int) (relativeY * paintHeight / 10000f);
        radius = (int) (relativeRadius * paintWidth / 10000f);

        // 描边
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(centerX, centerY, radius, paint);

        // 填充
        paint.setStyle(Paint.Style.FILL);
        // The fill dot has a radius of half the stroke width, so it is as wide as the stroke; the
        // shared paint is left in FILL style afterwards.
        canvas.drawCircle(centerX, centerY, paint.getStrokeWidth() / 2f, paint);
    }

    @Override
    public boolean intersects(float x0, float y0, float x1, float y1) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(x0), new Float(y0), new Float(x1),
                new Float(y1)}, this, changeQuickRedirect3, false, 6190);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Drafts are never hit, and isDraft returns false whenever the eraser is enabled.
        if (this.isDraft()) {
            return false;
        }

        if (mirror != null) {
            return mirror.intersects(x0, y0, x1, y1);
        }

        int paintWidth = bridge.getSettingConfig().getCanvasWidth();
        int paintHeight = bridge.getSettingConfig().getCanvasHeight();
        // Inputs use the same 1/10000 units as the stored center, so they are scaled by canvas
        // width and height first; for example, x0 of 5000 on a 1080-wide canvas becomes 540. A
        // segment with both ends outside, or both inside, reports no hit.
        x0 *= paintWidth;
        x0 /= 10000f;
        y0 *= paintHeight;
        y0 /= 10000f;
        x1 *= paintWidth;
        x1 /= 10000f;
        y1 *= paintHeight;
        y1 /= 10000f;

        // the segment crosses the outline when exactly one end point lies inside the circle
        return containsPoint(x0, y0) ^ containsPoint(x1, y1);
    }


    private boolean containsPoint(float x, float y) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(x), new Float(y)}, this,
                changeQuickRedirect3, false, 6191);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        int paintWidth = bridge.getSettingConfig().getCanvasWidth();
        int paintHeight = bridge.getSettingConfig().getCanvasHeight();
        centerX = (int) (relativeX * paintWidth / 10000f);
        centerY = (int) (relativeY * paintHeight / 10000f);
        radius = (int) (relativeRadius * paintWidth / 10000f);

        // The comparison is strict, so a point exactly on the outline counts as outside, and the
        // squared distance is truncated to int first. Example: center (540, 960), radius 100 and
        // point (600, 960) give 3600 < 10000, so the point is inside.
        return radius * radius > ((int) ((x - centerX) * (x - centerX) + (y - centerY) * (y - centerY)));
    }
}
