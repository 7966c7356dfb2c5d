/*
 * Orders camera Size values by pixel area, from smallest to largest frame; a PatchProxy patch can
 * replace the comparison before the built-in arithmetic runs.
 */
package com.edu.classroom.base.utils;

import android.util.Size;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Comparator;

public class CameraUtil {

  static class CompareSizesByArea implements Comparator<Size> {
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public int compare(Size lhs, Size rhs) {
      return compareByArea(lhs, rhs);
    }

    /**
     * Multiplies in long so large products cannot overflow int; e.g. 4000x3000 (12,000,000)
     * against 1920x1080 (2,073,600) gives a positive difference, so signum returns 1.
     */
    public int compareByArea(Size lhs, Size rhs) {
      PatchProxyResult proxyResult = PatchProxy
          .proxy(new Object[]{lhs, rhs}, this, quickRedirect, false, 2695);
      if (proxyResult.isSupported) {
        return (int) proxyResult.result;
      }
      return Long.signum(
          (long) lhs.getWidth() * lhs.getHeight() - (long) rhs.getWidth()
              * rhs.getHeight());
    }
  }
}
