/*
 * Supplies DataProviderOne objects without needing any inputs. The module itself is one shared
 * instance reached through getInstance, and each method first offers the call to PatchProxy.
 */
package com.edu.aperture.provider.module;

import dagger.internal.Factory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ApertureProviderModule implements Factory {
  @Override
  public Object get() {
    return create();
  }

  /**
   * Returns a new DataProviderOne on every call. Only the factory is shared, not what it
   * builds.
   */
  public DataProviderOne create() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirect, false, 531);
    if (result.isSupported) {
      return (DataProviderOne) result.result;
    }

    return createProvider();
  }

  public static ApertureProviderModule getInstance() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, redirect, true, 532);
    if (result.isSupported) {
      return (ApertureProviderModule) result.result;
    }

    // The JVM initializes InstanceHolder once, on first access to INSTANCE, so concurrent first
    // calls still receive one module without explicit locking.
    return InstanceHolder.INSTANCE;
  }

  public static DataProviderOne createProvider() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, redirect, true, 533);
    if (result.isSupported) {
      return (DataProviderOne) result.result;
    }

    // There are no constructor arguments, so the result depends on nothing held by the module.
    return new DataProviderOne();
  }

  /**
   * Read by all three PatchProxy calls here, both the instance call and the static calls.
   */
  public static ChangeQuickRedirect redirect;

  // Lazily created singleton.
  private static final class InstanceHolder {
    private static final ApertureProviderModule INSTANCE = new ApertureProviderModule();
  }
}
