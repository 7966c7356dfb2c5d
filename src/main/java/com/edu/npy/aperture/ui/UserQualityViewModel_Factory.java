package com.edu.npy.aperture.ui;

import c.a.d_2;

import com.edu.classroom.IApertureProvider;
import com.edu.classroom.IValidStreamManager;
import com.edu.classroom.room.RoomManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.a.a_2;

/**
 * Builds UserQualityViewModel from three dependency sources; every method lets a Robust patch
 * supply the result first.
 */
public final class UserQualityViewModel_Factory implements d_2 {
  public static ChangeQuickRedirect quickRedirect;

  private final a_2<IApertureProvider> apertureProviderProvider;

  private final a_2<IValidStreamManager> validStreamManagerProvider;

  private final a_2<RoomManager> roomManagerProvider;

  public UserQualityViewModel_Factory(
      a_2<IApertureProvider> apertureProviderProvider,
      a_2<IValidStreamManager> validStreamManagerProvider,
      a_2<RoomManager> roomManagerProvider) {
    this.apertureProviderProvider = apertureProviderProvider;
    this.validStreamManagerProvider = validStreamManagerProvider;
    this.roomManagerProvider = roomManagerProvider;
  }

  @Override
  public Object get() {
    return this.provideUserQualityViewModel();
  }

  public UserQualityViewModel provideUserQualityViewModel() {
    PatchProxyResult proxyResult = PatchProxy
        .proxy(new Object[0], this, quickRedirect, false, 12725);
    if (proxyResult.isSupported) {
      return (UserQualityViewModel) proxyResult.result;
    }
    // All three sources are read on every call, so each call yields a new view model unless a
    // patch returns one.
    return createUserQualityViewModel(apertureProviderProvider.get(), validStreamManagerProvider.get(), roomManagerProvider.get());
  }

  /**
   * Only wraps the three sources; none of them is read until get() or
   * provideUserQualityViewModel() runs.
   */
  public static UserQualityViewModel_Factory createFactory(
      a_2<IApertureProvider> apertureProviderProvider,
      a_2<IValidStreamManager> validStreamManagerProvider,
      a_2<RoomManager> roomManagerProvider) {
    PatchProxyResult proxyResult = PatchProxy
        .proxy(new Object[]{apertureProviderProvider, validStreamManagerProvider, roomManagerProvider}, null, quickRedirect, true, 12726);
    if (proxyResult.isSupported) {
      return (UserQualityViewModel_Factory) proxyResult.result;
    }
    return new UserQualityViewModel_Factory(apertureProviderProvider, validStreamManagerProvider, roomManagerProvider);
  }

  /**
   * Builds the view model directly from ready values; the order must match the
   * UserQualityViewModel constructor.
   */
  public static UserQualityViewModel createUserQualityViewModel(
      IApertureProvider apertureProvider,
      IValidStreamManager validStreamManager, RoomManager roomManager) {
    PatchProxyResult proxyResult = PatchProxy
        .proxy(new Object[]{apertureProvider, validStreamManager, roomManager}, null, quickRedirect, true, 12727);
    if (proxyResult.isSupported) {
      return (UserQualityViewModel) proxyResult.result;
    }
    return new UserQualityViewModel(apertureProvider, validStreamManager, roomManager);
  }
}
