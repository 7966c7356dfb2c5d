/*
 * Supplies ProgressManager objects, which take no dependencies. create() delegates to the static
 * createInstance, and each method first hands the call to the Robust patch hook in redirect.
 */
package com.edu.classroom.airecord.util;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ProgressManager_Factory implements Factory {
  public static ChangeQuickRedirect redirect;

  @Override
  public Object get() {
    return create();
  }

  /**
   * No caching happens here. Each call returns a new ProgressManager unless the patch hook
   * supplies the result.
   */
  public ProgressManager create() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirect, false, 969);
    if (proxyResult.isSupported) {
      return (ProgressManager) proxyResult.result;
    }
    return createInstance();
  }

  public static ProgressManager createInstance() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, redirect, true, 971);
    if (proxyResult.isSupported) {
      return (ProgressManager) proxyResult.result;
    }
    return new ProgressManager();
  }

  private static final class InstanceHolder {
    private static final ProgressManager_Factory instance = new  ProgressManager_Factory();
  }
}
