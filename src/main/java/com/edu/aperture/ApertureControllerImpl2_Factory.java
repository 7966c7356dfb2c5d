/*
 * Supplies ApertureControllerImpl2 objects to Dagger, each built from a playback video provider
 * and a user info manager. The framework calls get(), which goes through provide() to read both
 * providers and pass their values to the static create(). newFactory() builds the factory itself
 * from the two providers. Every method first offers the call to the Robust PatchProxy, and a
 * supported patch result is returned in place of the normal body.
 */
package com.edu.aperture;

import com.edu.classroom.playback.IPlaybackVideoProvider;
import com.edu.classroom.user.api.IUserInfoManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ApertureControllerImpl2_Factory implements dagger.internal.Factory {
  /**
   * Redirect hook shared by all instances and read on every call; each method below hands it to
   * PatchProxy.proxy.
   */
  public static ChangeQuickRedirect patchRedirect;

  private final javax.inject.Provider<IPlaybackVideoProvider> playbackVideoProviderProvider;

  private final javax.inject.Provider<IUserInfoManager> userInfoManagerProvider;

  @Override
  public Object get() {
    return provide();
  }

  public ApertureControllerImpl2_Factory(
      javax.inject.Provider<IPlaybackVideoProvider> playbackVideoProviderProvider,
      javax.inject.Provider<IUserInfoManager> userInfoManagerProvider) {
    this.playbackVideoProviderProvider = playbackVideoProviderProvider;
    this.userInfoManagerProvider = userInfoManagerProvider;
  }

  public ApertureControllerImpl2 provide() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 260);
    if (proxy.isSupported) {
      return (ApertureControllerImpl2) proxy.result;
    }
    // Both providers are read on each call, and create() constructs a new ApertureControllerImpl2
    // every time from whatever they return.
    return create(playbackVideoProviderProvider.get(), userInfoManagerProvider.get());
  }

  public static ApertureControllerImpl2_Factory newFactory(
      javax.inject.Provider<IPlaybackVideoProvider> playbackVideoProviderProvider,
      javax.inject.Provider<IUserInfoManager> userInfoManagerProvider) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{playbackVideoProviderProvider, userInfoManagerProvider}, null, patchRedirect, true, 261);
    if (proxy.isSupported) {
      return (ApertureControllerImpl2_Factory) proxy.result;
    }
    return new ApertureControllerImpl2_Factory(playbackVideoProviderProvider, userInfoManagerProvider);
  }

  public static ApertureControllerImpl2 create(
      IPlaybackVideoProvider playbackVideoProvider, IUserInfoManager userInfoManager) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{playbackVideoProvider, userInfoManager}, null, patchRedirect, true, 262);
    if (proxy.isSupported) {
      return (ApertureControllerImpl2) proxy.result;
    }
    return new ApertureControllerImpl2(playbackVideoProvider, userInfoManager);
  }
}
