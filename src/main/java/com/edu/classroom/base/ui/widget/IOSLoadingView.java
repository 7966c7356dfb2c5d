/*
 * Draws twelve narrow bars around the view's centre and moves the bright head on by one bar on
 * each draw. onMeasure sets a square side and derives the bar width and length from it. onDraw
 * builds the bar rectangle once, paints it twelve times while rotating the canvas, then advances
 * the head and schedules the next frame. The animation therefore keeps itself running for as long
 * as the view is drawn.
 */
package com.edu.classroom.base.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class IOSLoadingView extends View {
    public static ChangeQuickRedirect patchRedirect;
    private int size;
    private int height;
    private int dotSize;
    private int dotLength;
    private Paint paint;
    private int currentIndex;
    private Rect rect;
    private String[] colors;

    public IOSLoadingView(Context context) {
        this(context, null);
    }

    public IOSLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /** The head spoke is white; the four behind it fade, the rest stay dim. */
    public IOSLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        colors = new String[]{"#FFFFFFFF", "#E6FFFFFF", "#BFFFFFFF", "#99FFFFFF", "#73FFFFFF", "#4DFFFFFF"};
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When the patch proxy reports the call as handled, the method returns at once and skips
        // its own work.
        if (PatchProxy.proxy(
                new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this,
                patchRedirect, false, 2629).isSupported) {
            return;
        }
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        // When both modes are exact or unspecified, the side is the smaller spec size, and an
        // unspecified size of 0 gives a zero-size view. If either mode is at-most, a fixed 40 dp
        // side is used whatever the limit.
        if (widthSpecMode != MeasureSpec.AT_MOST && heightSpecMode != MeasureSpec.AT_MOST) {
            this.size = MeasureSpec.getSize(widthMeasureSpec);
            this.height = MeasureSpec.getSize(heightMeasureSpec);
            this.size = Math.min(this.size, this.height);
        } else {
            this.size = (int) UIUtils.dip2Px(getContext(), 40.0f);
        }

        // Example: a 120 px side gives bars 10 px wide and 30 px long. Sides under 12 px give
        // zero-width bars.
        this.dotSize = this.size / 12;
        this.dotLength = this.dotSize * 3;
        setMeasuredDimension(this.size, this.size);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, patchRedirect, false, 2630).isSupported) {
            return;
        }
        super.onDraw(canvas);
        // The rect is built only on the first draw, from the size measured then. For a 120 px side
        // it spans 55 to 65 across and 0 to 30 down, a bar standing at the top centre.
        if (this.rect == null) {
            this.rect = new Rect((this.size - this.dotSize) / 2, 0, (this.size + this.dotSize) / 2, this.dotLength);
        }

        // 12 spokes; the colour depends on each spoke's distance from the current head
        for (int i = 0; i < 12; ++i) {
            // With d = i - currentIndex: d from 0 to 4 takes colours 0 to 4, d of 5 or more and d
            // from -7 to -1 take colour 5, and d from -11 to -8 wraps to colours 1 to 4. Example:
            // with the head at 10, bars 10, 11, 0, 1 and 2 get colours 0 to 4, and bar 3 gets
            // colour 5.
            if (i - this.currentIndex >= 5) {
                this.paint.setColor(Color.parseColor(this.colors[5]));
            } else if (i - this.currentIndex >= 0 && i - this.currentIndex < 5) {
                this.paint.setColor(Color.parseColor(this.colors[i - this.currentIndex]));
            } else if (i - this.currentIndex >= -7 && i - this.currentIndex < 0) {
                this.paint.setColor(Color.parseColor(this.colors[5]));
            } else if (i - this.currentIndex >= -11 && i - this.currentIndex < -7) {
                this.paint.setColor(Color.parseColor(this.colors[i + 12 - this.currentIndex]));
            }

            canvas.drawRect(this.rect, this.paint);
            // Twelve 30-degree turns about the centre make a full circle, so the canvas ends where
            // it started and bar i sits i × 30 degrees clockwise from the top.
            canvas.rotate((float) 30, (float) (this.size / 2), (float) (this.size / 2));
        }

        ++this.currentIndex;
        if (this.currentIndex > 11) {
            this.currentIndex = 0;
        }

        // Asks for the next frame 100 ms later, so the head's twelve steps take about 1.2 s.
        this.postInvalidateDelayed(100L);
    }
}
