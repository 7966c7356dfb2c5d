/*
 * Enables a view and widens its touch area by the same margin on every side by installing a touch
 * delegate on its parent. Nothing is installed when the parent is not a View.
 */
package com.edu.classroom.base.ui.utils;

import android.graphics.Rect;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * view增大触摸范围
 */
public final class ExpendViewTouchHelper$2 implements Runnable {
  public static ChangeQuickRedirect patchRedirect;

  View view;

  int expandSize;

  @Override
  public void run() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2349).isSupported) {
      return;
    }
    Rect rect = new Rect();
    view.setEnabled(true);
    view.getHitRect(rect);

    // Outward growth of expandSize on each edge, in parent coordinates: a hit rect
    // (100,100,140,140) with expandSize 10 becomes (90,90,150,150). A parent holds a single touch
    // delegate, so this replaces any earlier one.
    rect.top -= expandSize;
    rect.bottom += expandSize;
    rect.left -= expandSize;
    rect.right += expandSize;
    ExpendViewTouchHelper.EVTouchDelegate touchDelegate = new ExpendViewTouchHelper.EVTouchDelegate(rect, view);
    if (View.class.isInstance(view.getParent())) {
      ((View) view.getParent()).setTouchDelegate(touchDelegate);
    }
  }
}
