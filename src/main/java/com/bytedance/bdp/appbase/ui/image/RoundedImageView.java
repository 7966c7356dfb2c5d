/*
 * Draws its image clipped to a rounded rectangle or a circle and can stroke a border around it.
 * onSizeChanged and setCornerRadius recompute the shared rectangles and radius arrays. onDraw
 * shrinks and clips the image inside an offscreen layer, then draws the border on top, reusing the
 * same Path and Paint. The border and oval setters only store values, so the geometry that depends
 * on the border width is refreshed only on the next size change or setCornerRadius.
 */
package com.bytedance.bdp.appbase.ui.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Keep;
import androidx.appcompat.widget.AppCompatImageView;

public class RoundedImageView extends AppCompatImageView {

    private int cornerRadius = 0;
    private int borderWidth;
    private int borderColor = Color.WHITE;

    private boolean oval;

    /**
     * Each array holds eight values, an x and a y radius for every corner, in the layout
     * Path.addRoundRect takes. cornerRadii shapes the border stroke and innerRadii the image clip.
     */
    private float cornerRadii[];
    private float innerRadii[];

    private Path path = new Path();
    private Paint paint = new Paint();

    private RectF borderRect;
    private RectF viewRect;

    private int width;
    private int height;
    private PorterDuffXfermode xfermode;

    public RoundedImageView(Context context) {
        super(context);
        init();
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        viewRect = new RectF();
        borderRect = new RectF();
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        cornerRadii = new float[8];
        innerRadii = new float[8];
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        viewRect.set(0, 0, w, h);
        // The stroke is centred on this rect, inset by half the border, so it covers the outer
        // borderWidth pixels; for example, width 100 with border 4 gives 2 to 98.
        borderRect.set(borderWidth / 2f, borderWidth / 2f, w - borderWidth / 2f, h - borderWidth / 2f);
        updateCornerRadii();
    }

    @Keep
    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        updateCornerRadii();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.saveLayer(viewRect, null, Canvas.ALL_SAVE_FLAG);
        // Scales the image about the centre so it sits inside the border: width 100 with border 5
        // gives 90/100 = 0.9, placing the image at 5 to 95.
        float shrinkX = (width - borderWidth * 2) * 1.0f / width;
        float shrinkY = (height - borderWidth * 2) * 1.0f / height;
        canvas.scale(shrinkX, shrinkY, width / 2f, height / 2f);
        path.reset();
        if (oval) {
            path.addCircle(0.5f * width, 0.5f * height, Math.min(width, height) * 0.5f, Path.Direction.CCW);
        } else {
            path.addRoundRect(viewRect, innerRadii, Path.Direction.CCW);
        }
        // The clip is applied after the scale, so it shrinks together with the image.
        canvas.clipPath(path);
        super.onDraw(canvas);
        // restore drops the scale, the clip and the layer, so the border is drawn at full size.
        canvas.restore();
        if (borderWidth > 0) {
            drawBorder(canvas);
        }
    }

    @Keep
    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    @Keep
    public void setBorderWidth(float borderWidth) {
        // The float is truncated, so 2.7 becomes 2.
        this.borderWidth = (int) borderWidth;
    }

    @Keep
    public void setIsOval(boolean isOval) {
        this.oval = isOval;
    }

    private void drawBorder(Canvas canvas) {
        drawBorderPath(canvas, borderWidth, borderColor, borderRect, cornerRadii);
    }

    private void drawBorderPath(Canvas canvas, int borderWidth, int borderColor, RectF borderRect, float cornerRadius[]) {
        setupBorderPaint(borderWidth, borderColor);
        if (oval) {
            // Subtracting the border from the diameter keeps the centred stroke inside the view.
            path.addCircle(0.5f * width, 0.5f * height, (Math.min(width, height) - this.borderWidth) * 0.5f, Path.Direction.CCW);
        } else {
            path.addRoundRect(borderRect, cornerRadius, Path.Direction.CCW);
        }
        canvas.drawPath(path, paint);
    }

    private void setupBorderPaint(int strokeWidth, int color) {
        // Resetting here discards the clip shape left in path from onDraw, so the border path
        // holds only its own outline.
        path.reset();
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
    }

    private void updateCornerRadii() {
        for (int i = 0; i < cornerRadii.length; i++) {
            cornerRadii[i] = cornerRadius;
            // The inner corners shrink by half the border to follow the stroke's centre line; for
            // example, radius 20 with border 4 gives 18.
            innerRadii[i] = cornerRadius - borderWidth / 2f;
        }
    }
}
