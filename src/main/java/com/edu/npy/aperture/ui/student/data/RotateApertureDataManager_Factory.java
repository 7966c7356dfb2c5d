/*
 * Creates RotateApertureDataManager objects with no dependencies: get calls
 * provideRotateApertureDataManager, which calls the static createRotateApertureDataManager, which
 * invokes the no-argument constructor. Each of the two steps returns a PatchProxy result instead
 * when the static quickRedirect marks the call supported, so a supported first step skips the
 * second entirely.
 */
package com.edu.npy.aperture.ui.student.data;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class RotateApertureDataManager_Factory implements Factory {
  public static ChangeQuickRedirect quickRedirect;

  @Override
  public Object get() {
    return this.provideRotateApertureDataManager();
  }

  public RotateApertureDataManager provideRotateApertureDataManager() {
    PatchProxyResult proxyResult = PatchProxy
        .proxy(new Object[0], this, quickRedirect, false, 13025);
    if (proxyResult.isSupported) {
      return (RotateApertureDataManager) proxyResult.result;
    }
    return createRotateApertureDataManager();
  }

  public static RotateApertureDataManager createRotateApertureDataManager() {
    PatchProxyResult proxyResult = PatchProxy
        .proxy(new Object[0], null, quickRedirect, true, 13027);
    if (proxyResult.isSupported) {
      return (RotateApertureDataManager) proxyResult.result;
    }
    // Every call that reaches here yields a new object; nothing is cached.
    return new RotateApertureDataManager();
  }

  private static final class InstanceHolder {
    private static final RotateApertureDataManager_Factory INSTANCE = new RotateApertureDataManager_Factory();
  }
}
