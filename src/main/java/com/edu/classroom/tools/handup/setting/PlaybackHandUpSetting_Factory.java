/*
 * Supplies PlaybackHandUpSetting objects through the Dagger Factory interface. With no
 * dependencies to hold, a single factory kept in a nested holder class serves all callers through
 * getInstance(). Each get() call ends in newInstance(), which builds a new setting, and each
 * public method gives the Robust PatchProxy the first chance to return a result.
 */
package com.edu.classroom.tools.handup.setting;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class PlaybackHandUpSetting_Factory implements Factory {
  // Robust hotfix hook: when a patch supports a method, its result replaces the original body.
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public Object get() {
    return createInstance();
  }

  public PlaybackHandUpSetting createInstance() {
    PatchProxyResult _tmp = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9578);
    // A patch result is cast straight to the setting type, so a patch that returns any other type
    // fails here with a ClassCastException.
    return _tmp.isSupported ? (PlaybackHandUpSetting) _tmp.result : newInstance();
  }

  public static PlaybackHandUpSetting_Factory getInstance() {
    PatchProxyResult _tmp = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9579);
    // The holder idiom defers creating the factory until first requested and relies on class
    // initialization running once, so no locking is needed.
    return _tmp.isSupported ? (PlaybackHandUpSetting_Factory) _tmp.result : PlaybackHandUpSetting_Factory.InstanceHolder.INSTANCE;
  }

  public static PlaybackHandUpSetting newInstance() {
    PatchProxyResult _tmp = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9580);
    // Without a patch, each call constructs a separate setting object.
    return _tmp.isSupported ? (PlaybackHandUpSetting) _tmp.result : new PlaybackHandUpSetting();
  }

  /**
   * Nested so its static field is initialized only when getInstance() first touches it, not when
   * the outer factory class loads.
   */
  private static final class InstanceHolder {
    private static final PlaybackHandUpSetting_Factory INSTANCE = new PlaybackHandUpSetting_Factory();
  }
}
