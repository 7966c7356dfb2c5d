/*
 * Supplies DataProviderTwo objects without needing any inputs. The module itself is one shared
 * instance from getInstance, and each method first offers the call to PatchProxy.
 */
package com.edu.aperture.provider.module;

import dagger.internal.Factory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ApertureStateModule implements Factory {
  @Override
  public Object get() {
    return create();
  }

  /**
   * Unless patched, each call returns a new DataProviderTwo; only the module is shared.
   */
  public DataProviderTwo create() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirect, false, 535);
    if (result.isSupported) {
      return (DataProviderTwo) result.result;
    }

    return createState();
  }

  public static ApertureStateModule getInstance() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, redirect, true, 536);
    if (result.isSupported) {
      return (ApertureStateModule) result.result;
    }

    // Holder initialization happens once, under JVM class-loading rules, so concurrent callers get
    // the same module.
    return InstanceHolder.INSTANCE;
  }

  public static DataProviderTwo createState() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, redirect, true, 537);
    if (result.isSupported) {
      return (DataProviderTwo) result.result;
    }

    return new DataProviderTwo();
  }

  /**
   * Used by every PatchProxy call in this class; it is public and not final.
   */
  public static ChangeQuickRedirect redirect;

  // Lazily created singleton.
  private static final class InstanceHolder {
    private static final ApertureStateModule INSTANCE = new ApertureStateModule();
  }
}
