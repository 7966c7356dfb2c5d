/*
 * Draws its text centred line by line through its own StaticLayout instead of TextView's normal
 * drawing. The layout is rebuilt only in onSizeChanged, using the text, size and color current at
 * that moment, so onDraw depends on a size change having happened at least once before the first
 * draw.
 */
package com.edu.classroom.base.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CenterTextView extends AppCompatTextView {

    public static final String TAG = "CenterTextView";

    public static ChangeQuickRedirect patchRedirect;
    private StaticLayout layout;

    public CenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{w, h, oldw, oldh}, this, patchRedirect, false, 2543).isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        // Runs on every size change, including the first layout, so the layout always matches the
        // current width.
        buildLayout();
    }

    private void buildLayout() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2544).isSupported) {
            return;
        }
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(getTextSize());
        paint.setColor(getCurrentTextColor());
        // Wrapped to the full view width with normal line spacing, no extra spacing and no font
        // padding.
        layout = new StaticLayout(getText(), paint, getWidth(), Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, patchRedirect, false, 2545).isSupported) {
            return;
        }
        // The base class's drawing is skipped, so only this layout is drawn, at the canvas origin
        // without padding.
        layout.draw(canvas);
    }
}
