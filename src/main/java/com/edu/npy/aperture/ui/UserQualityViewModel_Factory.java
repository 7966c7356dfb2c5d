/*
 * Creates UserQualityViewModel instances from three providers: an IApertureProvider, an
 * IValidStreamManager and a RoomManager. get delegates to provideUserQualityViewModel, which
 * resolves each provider and passes the values to createUserQualityViewModel, where the view model
 * constructor runs. createFactory is a static way to build this factory from the same three
 * providers. All three building methods first offer the call to PatchProxy through the shared
 * static quickRedirect and return its result when it is marked supported.
 */
package com.edu.npy.aperture.ui;

import dagger.internal.Factory;

import com.edu.classroom.IApertureProvider;
import com.edu.classroom.IValidStreamManager;
import com.edu.classroom.room.RoomManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class UserQualityViewModel_Factory implements Factory {
  public static ChangeQuickRedirect quickRedirect;

  /**
   * Provider fields are final and set once by the constructor; they are read again on every
   * provideUserQualityViewModel call.
   */
  private final Provider<IApertureProvider> apertureProviderProvider;

  private final Provider<IValidStreamManager> validStreamManagerProvider;

  private final Provider<RoomManager> roomManagerProvider;

  public UserQualityViewModel_Factory(
      Provider<IApertureProvider> apertureProviderProvider,
      Provider<IValidStreamManager> validStreamManagerProvider,
      Provider<RoomManager> roomManagerProvider) {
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
    // Java evaluates arguments left to right, so the providers are asked in aperture, stream, room
    // order, and none of them is touched when the patch check above returned early.
    return createUserQualityViewModel(apertureProviderProvider.get(), validStreamManagerProvider.get(), roomManagerProvider.get());
  }

  public static UserQualityViewModel_Factory createFactory(
      Provider<IApertureProvider> apertureProviderProvider,
      Provider<IValidStreamManager> validStreamManagerProvider,
      Provider<RoomManager> roomManagerProvider) {
    PatchProxyResult proxyResult = PatchProxy
        .proxy(new Object[]{apertureProviderProvider, validStreamManagerProvider, roomManagerProvider}, null, quickRedirect, true, 12726);
    if (proxyResult.isSupported) {
      return (UserQualityViewModel_Factory) proxyResult.result;
    }
    return new UserQualityViewModel_Factory(apertureProviderProvider, validStreamManagerProvider, roomManagerProvider);
  }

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
