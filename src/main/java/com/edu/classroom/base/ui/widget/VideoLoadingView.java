/*
 * Shows the loading drawable, drawn once into a bitmap, spinning about its centre. The constructor
 * builds the bitmap, attaches a VideoLoadingTickHandler and sends its first message. From then on
 * the handler updates rotation about every 40 ms and invalidates, and onDraw applies that angle
 * through a matrix. Attaching clears any pending ticks and starts one new chain; detaching clears
 * them, which ends the loop.
 */
package com.edu.classroom.base.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.edu.classroom.base.ui.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class VideoLoadingView extends View {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The tick handler. Its message chain is what updates rotation.
     */
    Handler handler;
    /**
     * Uptime at construction. It is never reset, so the angle stays tied to the clock across
     * detach and reattach.
     */
    long startTime;
    int rotation;
    Matrix matrix;

    public VideoLoadingView(Context context) {
        this(context, null);
    }

    public VideoLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /** Turns the loading art backwards from now on, one turn a second. */
    public VideoLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.loading);
        // Sized to the drawable's intrinsic size. createBitmap throws if either dimension is 0 or
        // less.
        bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        VideoLoadingTickHandler ticker = new VideoLoadingTickHandler();
        ticker.videoLoadingView = this;
        handler = ticker;
        startTime = SystemClock.uptimeMillis();
        handler.sendEmptyMessage(1);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, patchRedirect, false, 2671).isSupported) {
            return;
        }
        super.onDraw(canvas);
        if (this.matrix == null) {
            this.matrix = new Matrix();
        }

        // Rotates about the bitmap's centre and draws at the origin. The view is measured to the
        // bitmap's size, so that point is also the view's centre.
        this.matrix.setRotate((float) this.rotation, (float) this.bitmap.getWidth() / 2.0F, (float) this.bitmap.getHeight() / 2.0F);
        canvas.drawBitmap(this.bitmap, this.matrix, null);
    }

    Bitmap bitmap;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, patchRedirect, false, 2672).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces what super measured, so layout specs never change the size.
        this.setMeasuredDimension(this.bitmap.getWidth(), this.bitmap.getHeight());
    }

    @Override
    public void setVisibility(int visibility) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, patchRedirect, false, 2673).isSupported) {
            return;
        }
        super.setVisibility(visibility);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Dropping every pending message first keeps a single tick chain running, including the
        // one the constructor started.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(1);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }
}
