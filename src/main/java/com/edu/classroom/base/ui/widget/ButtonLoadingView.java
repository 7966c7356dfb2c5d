/*
 * Draws a loading image that spins one full turn per second. The constructor rasterizes the
 * drawable into a bitmap, records the start time and starts a main-looper handler. Every 40 ms the
 * handler derives the angle from the elapsed time and invalidates the view, and onDraw then draws
 * the bitmap rotated about its centre. The handler keeps only a weak reference to the view and
 * stops rescheduling after the view has been collected, so the loop itself does not keep the view
 * alive.
 */
package com.edu.classroom.base.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.edu.classroom.base.ui.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public class ButtonLoadingView extends View {
    public static ChangeQuickRedirect patchRedirect;
    Bitmap bitmap;
    Matrix matrix;
    /**
     * Angle in degrees, 0 to 359. The handler writes it and onDraw reads it, both on the main
     * thread.
     */
    private int rotation = 0;
    /**
     * Uptime at construction. Computing the angle from elapsed time, not from a tick count, keeps
     * the spin speed steady when frames are late.
     */
    private long startTime = 0;

    public ButtonLoadingView(Context context) {
        this(context, null);
    }

    public ButtonLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /** Spins the loading art from now on, one turn a second. */
    public ButtonLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.loading);
        // The drawable must report a positive intrinsic width and height, since createBitmap
        // rejects sizes of zero or less.
        bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        startTime = SystemClock.uptimeMillis();
        // The first message is handled as soon as the main looper gets to it, and each handling
        // schedules the next one.
        new WeakHandler(this).sendEmptyMessage(1);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, patchRedirect, false, 2537).isSupported) {
            return;
        }
        super.onDraw(canvas);
        if (matrix == null) {
            matrix = new Matrix();
        }
        // Rotates about the bitmap's centre and draws it at the origin; this lines up only because
        // onMeasure sizes the view to the bitmap.
        matrix.setRotate(rotation, ((float) bitmap.getWidth()) / 2.0f, ((float) bitmap.getHeight()) / 2.0f);
        canvas.drawBitmap(bitmap, matrix, null);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, patchRedirect, false, 2538).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Overrides whatever the measure specs asked for, so layout parameters cannot resize this
        // view.
        setMeasuredDimension(bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    public void setVisibility(int visibility) {
        if (PatchProxy.proxy(new Object[]{visibility}, this, patchRedirect, false, 2539).isSupported) {
            return;
        }
        // Only forwards to the base class. The handler loop does not check visibility and keeps
        // invalidating while the view is hidden.
        super.setVisibility(visibility);
    }

    private static class WeakHandler extends Handler {
        public static ChangeQuickRedirect patchRedirect;
        private WeakReference<ButtonLoadingView> viewRef;

        WeakHandler(ButtonLoadingView view) {
            super(Looper.getMainLooper());
            viewRef = new WeakReference<>(view);
        }

        @Override // android.os.Handler
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, patchRedirect, false, 2542).isSupported) {
                return;
            }
            super.handleMessage(msg);
            ButtonLoadingView clockView = this.viewRef.get();
            if (clockView != null) {
                // Rescheduled before the angle is updated, about 25 updates a second.
                sendMessageDelayed(obtainMessage(1), 40);
                // Integer math on elapsed milliseconds: 1250 ms gives 1250*360/1000 = 450, and 450
                // % 360 = 90 degrees.
                clockView.rotation = (int) ((((SystemClock.uptimeMillis() - clockView.startTime) * 360) / 1000) % 360);
                clockView.invalidate();
                return;
            }
            // The view has been garbage-collected, so pending messages are dropped and the loop
            // ends.
            removeCallbacksAndMessages(null);
        }
    }
}
