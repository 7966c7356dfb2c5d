/*
 * Supplies MarkProvider objects through Dagger's Factory interface. get() hands off to
 * createInstance(), which falls back to the static newInstance(), and getInstance() returns one
 * shared factory. Each of these methods first offers the call to PatchProxy, and the built-in path
 * runs only when no patch claims it.
 */
package com.edu.classroom.tools;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class MarkProvider_Factory implements Factory {
  // Robust hot-patch redirect; a loaded patch may take over the methods below.
  public static ChangeQuickRedirect patchRedirect;

  @Override
  public Object get() {
     return createInstance();
  }

  public MarkProvider createInstance() {
    // When the result reports isSupported, its value is cast and returned as is, so a patch that
    // yields some other type ends in a ClassCastException here.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 9437);
    if (result.isSupported) {
        return (MarkProvider) result.result;
    } else {
        return newInstance();
    }
  }

  public static MarkProvider_Factory getInstance() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 9438);
    if (result.isSupported) {
        return (MarkProvider_Factory) result.result;
    } else {
        return InstanceHolder.INSTANCE;
    }
  }

  public static MarkProvider newInstance() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 9439);
    if (result.isSupported) {
        return (MarkProvider) result.result;
    } else {
        return new MarkProvider();
    }
  }

  /**
   * The holder's field is built the first time getInstance reads it. Class initialization runs
   * once, so every unpatched call gets the same factory.
   */
  private static final class InstanceHolder {
    private static final MarkProvider_Factory INSTANCE = new MarkProvider_Factory();
  }
}
