/*
 * Supplies DetectAppLog objects through the no-argument constructor; provide() delegates to
 * newDetectAppLog. Both methods return a patched result from PatchProxy when the proxy reports
 * that one is supported.
 */
package com.edu.classroom.devicedetect.applog;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class DetectAppLog_Factory implements Factory {
  public static ChangeQuickRedirect patchRedirect;

  @Override
  public Object get() {
    return provide();
  }

  /**
   * Each unpatched call returns a new DetectAppLog, so a caller that wants one shared log must
   * keep the result.
   */
  public DetectAppLog provide() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 5714);
    if (result.isSupported) {
      return (DetectAppLog) result.result;
    }
    return newDetectAppLog();
  }

  public static DetectAppLog newDetectAppLog() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 5716);
    if (result.isSupported) {
      return (DetectAppLog) result.result;
    }
    return new DetectAppLog();
  }

  private static final class InstanceHolder {
    private static final DetectAppLog_Factory INSTANCE = new DetectAppLog_Factory();
  }
}
