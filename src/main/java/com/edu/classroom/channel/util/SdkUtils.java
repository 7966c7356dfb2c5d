/*
 * Checks whether the device runs API level 18 or later.
 */
package com.edu.classroom.channel.util;

import android.os.Build;

public class SdkUtils {
  public SdkUtils() {
  }

  public static boolean isJellyBeanMr2OrLater() {
    return Build.VERSION.SDK_INT >= 18;
  }
}
