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
   * paramFloat is the corner radius in pixels, used for all four corners.
   */
  public RoundRectOutline(float paramFloat)
  {
    this.radius = paramFloat;
  }

  @Override
  public void getOutline(View paramView, Outline paramOutline)
  {
    if (PatchProxy.proxy(new Object[] { paramView, paramOutline }, this, quickRedirect, false, 16569).isSupported) {
      return;
    }
    Rect localRect = new Rect();
    paramView.getGlobalVisibleRect(localRect);
    // getGlobalVisibleRect gives screen coordinates, so only the width and height are used,
    // starting from the view's own origin. A partly clipped view gets an outline the size of its
    // visible part.
    paramOutline.setRoundRect(new Rect(0, 0, localRect.right - localRect.left - 0, localRect.bottom - localRect.top - 0), this.radius);
  }
}
