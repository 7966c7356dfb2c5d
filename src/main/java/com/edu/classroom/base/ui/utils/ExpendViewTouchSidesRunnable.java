/*
 * Enables a view and enlarges its touchable area with a separate margin for each side, installing
 * the result as a touch delegate on the view's parent when that parent is a View.
 */
package com.edu.classroom.base.ui.utils;

import android.graphics.Rect;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * view增大触摸范围
 */
public final class ExpendViewTouchSidesRunnable implements Runnable {
  public static ChangeQuickRedirect patchRedirect;

  View view;

  int expandTop;

  int expandBottom;

  int expandLeft;

  int expandRight;

  @Override
  public void run() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2348).isSupported) {
      return;
    }
    Rect rect = new Rect();
    view.setEnabled(true);
    view.getHitRect(rect);

    // Each margin moves its own edge outward, and negative values pull it inward: hit rect
    // (100,100,140,140) with top 5, bottom 10, left 0 and right 20 becomes (100,95,160,150).
    rect.top -= expandTop;
    rect.bottom += expandBottom;
    rect.left -= expandLeft;
    rect.right += expandRight;
    ExpendViewTouchHelper.EVTouchDelegate touchDelegate = new ExpendViewTouchHelper.EVTouchDelegate(rect, view);
    if (View.class.isInstance(view.getParent())) {
      ((View) view.getParent()).setTouchDelegate(touchDelegate);
    }
  }
}
