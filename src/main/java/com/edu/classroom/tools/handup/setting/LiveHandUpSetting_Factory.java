/*
 * Supplies LiveHandUpSetting objects through the Dagger Factory interface. The setting has no
 * constructor arguments, so the factory keeps no state and one lazily created instance is returned
 * by getInstance(). get() runs createInstance(), which in turn calls the static newInstance(), and
 * each public method checks the Robust PatchProxy first.
 */
package com.edu.classroom.tools.handup.setting;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class LiveHandUpSetting_Factory implements Factory {
  // Robust hotfix hook: when a patch supports a method, its result replaces the original body.
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public Object get() {
    return createInstance();
  }

  public LiveHandUpSetting createInstance() {
    PatchProxyResult _tmp = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9575);
    // The unpatched path builds a new setting object on every call, not a cached one.
    return _tmp.isSupported ? (LiveHandUpSetting) _tmp.result : newInstance();
  }

  public static LiveHandUpSetting_Factory getInstance() {
    PatchProxyResult _tmp = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9576);
    // Reading InstanceHolder.INSTANCE triggers that class's initialization on first use, which the
    // JVM runs once, so every caller shares one factory.
    return _tmp.isSupported ? (LiveHandUpSetting_Factory) _tmp.result : LiveHandUpSetting_Factory.InstanceHolder.INSTANCE;
  }

  public static LiveHandUpSetting newInstance() {
    PatchProxyResult _tmp = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9577);
    // No arguments are forwarded to the patch, since the constructor takes none.
    return _tmp.isSupported ? (LiveHandUpSetting) _tmp.result : new LiveHandUpSetting();
  }

  private static final class InstanceHolder {
    private static final LiveHandUpSetting_Factory INSTANCE = new LiveHandUpSetting_Factory();
  }
}
