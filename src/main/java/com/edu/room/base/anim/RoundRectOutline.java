/*
 * Gives a view a rounded-rectangle outline with a fixed corner radius, sized to the part of the
 * view that is visible on screen.
 */
package com.edu.room.base.anim;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RoundRectOutline extends ViewOutlineProvider
{
  public static ChangeQuickRedirect quickRedirect;
  private float radius;

  /**
   * radius is the corner radius in pixels, used for all four corners.
   */
  public RoundRectOutline(float radius)
  {
    this.radius = radius;
  }

  @Override
  public void getOutline(View view, Outline outline)
  {
    if (PatchProxy.proxy(new Object[] { view, outline }, this, quickRedirect, false, 16569).isSupported) {
      return;
    }
    Rect visibleRect = new Rect();
    view.getGlobalVisibleRect(visibleRect);
    // Sized from the global visible rect but anchored at 0,0: a visible rect of
    // (100,200)-(400,350) gives an outline of 300 by 150.
    outline.setRoundRect(new Rect(0, 0, visibleRect.right - visibleRect.left - 0, visibleRect.bottom - visibleRect.top - 0), this.radius);
  }
}
