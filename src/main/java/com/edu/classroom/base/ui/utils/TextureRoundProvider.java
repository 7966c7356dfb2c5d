/*
 * Gives a view a rounded-rectangle outline with a fixed corner radius. The outline starts at the
 * view's own origin and takes the width and height of the part of the view visible on screen, so a
 * view that is partly clipped gets a smaller outline.
 */
package com.edu.classroom.base.ui.utils;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TextureRoundProvider extends ViewOutlineProvider {
    public static ChangeQuickRedirect patchRedirect;
    private float radius;

    public TextureRoundProvider(float radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        if (PatchProxy.proxy(new Object[]{view, outline}, this, patchRedirect, false, 2406).isSupported) {
            return;
        }
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        outline.setRoundRect(new Rect(0, 0, rect.right - rect.left - 0, rect.bottom - rect.top - 0), radius);
    }
}
