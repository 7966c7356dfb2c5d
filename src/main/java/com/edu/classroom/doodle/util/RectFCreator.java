/*
 * Reuses RectF objects through a static pool capped at 10, so drawing code can avoid allocating.
 * obtain takes a pooled instance or allocates one, then overwrites all four edges; recycle hands
 * an instance back. Every pool access holds the class monitor.
 */
package com.edu.classroom.doodle.util;

import android.graphics.RectF;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class RectFCreator {
    public static ChangeQuickRedirect patchRedirect;
    static List<RectF> pool = new ArrayList<>();

    public static RectF obtain(float left, float top, float right, float bottom) {
        Object[] objArr = new Object[4];
        objArr[0] = new Float(left);
        objArr[1] = new Float(top);
        objArr[2] = new Float(right);
        objArr[3] = new Float(bottom);
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, patchRedirect, true, 6390);
        if (proxyResult.isSupported) {
            return (RectF) proxyResult.result;
        }
        RectF rectF = null;
        synchronized (RectFCreator.class) {
            // Index 0 yields the earliest recycled rectangle.
            if (pool.size() > 0) {
                rectF = pool.remove(0);
            }
        }
        if (rectF == null) {
            rectF = new RectF();
        }
        // All four edges are overwritten, so no values from an earlier use remain.
        rectF.left = left;
        rectF.top = top;
        rectF.right = right;
        rectF.bottom = bottom;
        return rectF;
    }

    public static void recycle(RectF rectF) {
        if (PatchProxy.proxy(new Object[]{rectF}, null, patchRedirect, true, 6391).isSupported) {
            return;
        }
        if (rectF != null) {
            synchronized (RectFCreator.class) {
                // Once 10 are pooled, further rectangles are left to the garbage collector;
                // callers must stop using a rectangle after recycling it, because obtain may hand
                // it out again.
                if (pool.size() < 10) {
                    pool.add(rectF);
                }
            }
        }
    }


}
