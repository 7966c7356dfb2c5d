/*
 * Wraps a page bitmap as a drawable that the render thread can write into. While the bitmap is
 * borrowed, missing or recycled, draw paints plain white instead.
 */
package com.edu.android.pdf;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

public class PageDrawable extends BitmapDrawable {

    private final Canvas canvas;

    private final Rect bounds;

    private volatile boolean borrowed = false;

    public PageDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
        this.canvas = new Canvas(bitmap);
        // Clears dithering and turns on bitmap filtering for scaled draws made through this
        // canvas.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(Paint.DITHER_FLAG,
                Paint.FILTER_BITMAP_FLAG));
        this.bounds = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    public void draw(Canvas canvas) {
        if (borrowed || (getBitmap() == null) || getBitmap().isRecycled()) {
            canvas.drawColor(Color.WHITE);
        } else {
            super.draw(canvas);
        }
    }

    Bitmap borrowBitmap() {
        borrowed = true;
        return getBitmap();
    }

    void returnBitmap() {
        borrowed = false;
    }

    /**
     * Scales the given bitmap to fill this drawable's own bitmap; nothing is drawn if that bitmap
     * is missing or recycled.
     */
    public void drawBitmap(Bitmap bitmap) {
        if (getBitmap() != null && !getBitmap().isRecycled()) {
            canvas.drawBitmap(bitmap, null, bounds, null);
        }
    }
}
