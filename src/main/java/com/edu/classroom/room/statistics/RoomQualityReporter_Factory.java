/*
 * Dagger factory for RoomQualityReporter, which takes no dependencies. create returns a shared
 * factory built lazily in InstanceHolder, while get and newInstance construct a new
 * RoomQualityReporter on each call. Each method first offers the call to PatchProxy, and a
 * supported patch result replaces the normal return value.
 */
package com.edu.classroom.room.statistics;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class RoomQualityReporter_Factory implements Factory<RoomQualityReporter> {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public RoomQualityReporter get() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8421);
    if (result.isSupported) {
      return (RoomQualityReporter) result.result;
    }
    return newInstance();
  }

  public static RoomQualityReporter_Factory create() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8422);
    if (result.isSupported) {
      return (RoomQualityReporter_Factory) result.result;
    }
    return InstanceHolder.INSTANCE;
  }

  public static RoomQualityReporter newInstance() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8423);
    if (result.isSupported) {
      return (RoomQualityReporter) result.result;
    }
    return new RoomQualityReporter();
  }

  /**
   * The nested holder is initialized only when create first reads INSTANCE, so the factory is
   * built at most once per class loader.
   */
  private static final class InstanceHolder {
    private static final RoomQualityReporter_Factory INSTANCE = new RoomQualityReporter_Factory();
  }
}
