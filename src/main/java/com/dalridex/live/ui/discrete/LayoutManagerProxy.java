/*
 * Wraps one RecyclerView.LayoutManager and forwards the child management, measurement and layout
 * calls a custom layout needs, either to it or to the Recycler passed in. Each method first hands
 * its arguments to the Robust PatchProxy under its own id. When the returned result reports
 * isSupported, the method returns the patch result and leaves the wrapped manager untouched.
 * getViewForPosition is the one compound step: it leaves a view attached and measured, ready for
 * the decorated-size getters and layoutDecorated.
 */
package com.dalridex.live.ui.discrete;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class LayoutManagerProxy {
    /**
     * Static redirect handed to PatchProxy by every method; a result with isSupported set makes
     * that method skip its own body.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Set once in the constructor; every call that is not patched dereferences it, so a null
     * manager fails on first use.
     */
    private RecyclerView.LayoutManager layoutManager;

    public LayoutManagerProxy(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void removeView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 24185).isSupported) {
            return;
        }
        layoutManager.removeView(view);
    }

    public void addView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 24186).isSupported) {
            return;
        }
        layoutManager.addView(view);
    }

    public void removeAndRecycleView(View view, RecyclerView.Recycler recycler) {
        if (PatchProxy.proxy(new Object[]{view, recycler}, this, patchRedirect, false, 24187).isSupported) {
            return;
        }
        layoutManager.removeAndRecycleView(view, recycler);
    }

    public void removeAndRecycleAllViews(RecyclerView.Recycler recycler) {
        if (PatchProxy.proxy(new Object[]{recycler}, this, patchRedirect, false, 24188).isSupported) {
            return;
        }
        layoutManager.removeAndRecycleAllViews(recycler);
    }

    /**
     * Unlike removeAndRecycleView, this goes straight to the Recycler and makes no removal call on
     * the layout manager.
     */
    public void recycleView(View view, RecyclerView.Recycler recycler) {
        if (PatchProxy.proxy(new Object[]{view, recycler}, this, patchRedirect, false, 24189).isSupported) {
            return;
        }
        recycler.recycleView(view);
    }

    public void detachAndScrapAttachedViews(RecyclerView.Recycler recycler) {
        if (PatchProxy.proxy(new Object[]{recycler}, this, patchRedirect, false, 24190).isSupported) {
            return;
        }
        layoutManager.detachAndScrapAttachedViews(recycler);
    }

    /**
     * Returns the layout manager's full width, which is the RecyclerView's width with its padding
     * still included.
     */
    public int getInnerWidth() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 24191);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        return layoutManager.getWidth();
    }

    public int getInnerHeight() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 24192);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return layoutManager.getHeight();
    }

    /**
     * Takes a view bound to the adapter position from the recycler, reused or newly created, and
     * appends it as a child. It then measures the view with no space already used on either axis,
     * so the decorated-size getters below return real values for it.
     */
    public View getViewForPosition(int position, RecyclerView.Recycler recycler) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(position), recycler}, this, patchRedirect, false, 24193);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        View view = recycler.getViewForPosition(position);
        layoutManager.addView(view);
        layoutManager.measureChildWithMargins(view, 0, 0);
        return view;
    }

    /**
     * Coordinates describe the outer box, since this delegates to layoutDecoratedWithMargins. For
     * example, left 0 with a 10px left margin puts the view's left edge at 10 plus the decoration
     * inset.
     */
    public void layoutDecorated(View view, int left, int top, int right, int bottom) {
        if (PatchProxy.proxy(new Object[]{view, Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom)}, this, patchRedirect, false, 24194).isSupported) {
            return;
        }
        layoutManager.layoutDecoratedWithMargins(view, left, top, right, bottom);
    }

    public View getChildAt(int index) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, patchRedirect, false, 24195);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return layoutManager.getChildAt(index);
    }

    public int getDecoratedLeft(View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 24196);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return layoutManager.getDecoratedLeft(view);
    }

    /**
     * Decorated measured width plus horizontal margins: a 100px child with decoration insets of 4
     * per side and margins of 8 and 12 gives 108 + 20 = 128. The layout params must be
     * MarginLayoutParams, or the cast throws.
     */
    public int getDecoratedMeasuredWidthWithMargins(View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 24197);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        return layoutManager.getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
    }

    public int getDecoratedMeasuredHeightWithMargins(View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 24198);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        return layoutManager.getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
    }

    /**
     * Returns the minimum width reported through the layout manager, not an extent measured from
     * the laid-out children.
     */
    public int getContentWidth() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 24199);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return layoutManager.getMinimumWidth();
    }

    public int getContentHeight() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 24200);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return layoutManager.getMinimumHeight();
    }

    public void removeViewAt(int index) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, patchRedirect, false, 24201).isSupported) {
            return;
        }
        layoutManager.removeViewAt(index);
    }

    /**
     * Unlike removeViewAt, the view is only detached; it is neither removed nor recycled.
     */
    public void detachViewAt(int index) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, patchRedirect, false, 24202).isSupported) {
            return;
        }
        layoutManager.detachViewAt(index);
    }

    /**
     * Removes every child without passing any of them to a recycler.
     */
    public void removeAllViews() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 24203).isSupported) {
            return;
        }
        layoutManager.removeAllViews();
    }

    /**
     * Passes the state to onLayoutCompleted, signalling the wrapped manager that a layout pass has
     * finished; nothing is stored here.
     */
    public void setState(RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{state}, this, patchRedirect, false, 24204).isSupported) {
            return;
        }
        layoutManager.onLayoutCompleted(state);
    }

    public void requestLayout() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 24205).isSupported) {
            return;
        }
        layoutManager.requestLayout();
    }
}
