package com.edu.classroom.base.ui.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Handler;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Draws bitmap spun about its own centre; bitmap must be set before measure or draw.
 */
public class VideoLoadingView extends View {
    public static ChangeQuickRedirect patchRedirect;
    Handler handler;
    long startTime;
    int rotation;
    Matrix matrix;

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, patchRedirect, false, 2671).isSupported) {
            return;
        }
        super.onDraw(canvas);
        // Created once and reused; setRotate replaces the whole matrix each frame, so no rotation
        // builds up.
        if (this.matrix == null) {
            this.matrix = new Matrix();
        }

        // Pivot is the bitmap centre, and drawing starts at the view origin because the view is
        // measured to the bitmap size.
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
        // Overrides whatever super measured, so layout params cannot resize this view.
        this.setMeasuredDimension(this.bitmap.getWidth(), this.bitmap.getHeight());
    }

    @Override
    public void setVisibility(int visibility) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, patchRedirect, false, 2673).isSupported) {
            return;
        }
        super.setVisibility(visibility);
    }
}
