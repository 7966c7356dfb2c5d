/*
 * Builds VideoTextureManagerImpl objects from a RoomManager, an IApertureProvider and a
 * DataProvider. create reads the three providers in that order and delegates to the static
 * createAperture, which passes them to the constructor. newInstance builds the factory from the
 * providers. Each method first offers the call to PatchProxy and returns the proxy's result when
 * it is supported.
 */
package com.edu.aperture.provider;

import dagger.internal.Factory;
import com.edu.aperture.provider.module.DataProvider;
import com.edu.classroom.IApertureProvider;
import com.edu.classroom.room.RoomManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import javax.inject.Provider;

public final class ApertureProviderFactory implements Factory {
  private final Provider<RoomManager> roomManagerProvider;

  private final Provider<IApertureProvider> apertureProviderProvider;

  /**
   * Supplies a DataProvider, which reaches the constructor as its third argument.
   */
  private final Provider<DataProvider> apertureTrackerProvider;

  public ApertureProviderFactory(Provider<RoomManager> roomManagerProvider, Provider<IApertureProvider> apertureProviderProvider, Provider<DataProvider> apertureTrackerProvider) {
    this.roomManagerProvider = roomManagerProvider;
    this.apertureProviderProvider = apertureProviderProvider;
    this.apertureTrackerProvider = apertureTrackerProvider;
  }

  @Override
  public Object get() {
    return create();
  }

  public VideoTextureManagerImpl create() {
    // A supported result returns before any provider is read.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirect, false, 527);
    if (result.isSupported) {
      return (VideoTextureManagerImpl) result.result;
    }

    // The room manager is fetched first and the DataProvider last, once per create call; nothing
    // built is kept.
    return createAperture(roomManagerProvider.get(), apertureProviderProvider.get(), apertureTrackerProvider.get());
  }

  public static ApertureProviderFactory newInstance(Provider<RoomManager> roomManagerProvider, Provider<IApertureProvider> apertureProviderProvider, Provider<DataProvider> apertureTrackerProvider) {
    // This is a static call, so there is no receiver and the flag is true; the three providers are
    // packed in parameter order.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{roomManagerProvider, apertureProviderProvider, apertureTrackerProvider}, null, redirect, true, 528);
    if (result.isSupported) {
      return (ApertureProviderFactory) result.result;
    }

    return new ApertureProviderFactory(roomManagerProvider, apertureProviderProvider, apertureTrackerProvider);
  }

  public static VideoTextureManagerImpl createAperture(RoomManager roomManager,
      IApertureProvider apertureProvider, DataProvider dataProvider) {
    // The proxy receives the three constructor values, so a patch can build the manager from them.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{roomManager, apertureProvider, dataProvider}, null, redirect, true, 529);
    if (result.isSupported) {
      return (VideoTextureManagerImpl) result.result;
    }

    return new VideoTextureManagerImpl(roomManager, apertureProvider, dataProvider);
  }

  /**
   * Used by every PatchProxy call in this class; it is public and mutable.
   */
  public static ChangeQuickRedirect redirect;
}
