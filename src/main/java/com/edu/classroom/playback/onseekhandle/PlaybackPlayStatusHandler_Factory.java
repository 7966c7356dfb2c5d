/*
 * Builds PlaybackPlayStatusHandler objects for Dagger, each around a SyncPlayerController. The
 * controller is fetched from its provider on every provide() call and passed straight to the
 * constructor, with no field injection afterwards. Unlike the factories without dependencies,
 * create() builds a new factory each time. Whether handlers share a controller depends on the
 * provider's scope, not on this class.
 */
package com.edu.classroom.playback.onseekhandle;

import dagger.internal.Factory;

import com.edu.classroom.playback.SyncPlayerController;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class PlaybackPlayStatusHandler_Factory implements Factory {
  // Hook set by the Robust hot-patch runtime; a supported patch replaces the method body.
  public static ChangeQuickRedirect changeQuickRedirect;

  private final Provider<SyncPlayerController> syncPlayerControllerProvider;

  public PlaybackPlayStatusHandler_Factory(Provider<SyncPlayerController> syncPlayerControllerProvider) {
    this.syncPlayerControllerProvider = syncPlayerControllerProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public PlaybackPlayStatusHandler provide() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7925);
    if (result.isSupported) {
      return (PlaybackPlayStatusHandler) result.result;
    }
    // The controller is read from the provider at call time, not when the factory is created, so a
    // provider that yields a new value each time gives each handler its own controller.
    return newInstance(syncPlayerControllerProvider.get());
  }

  public static PlaybackPlayStatusHandler_Factory create(Provider<SyncPlayerController> syncPlayerControllerProvider) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{syncPlayerControllerProvider}, null, changeQuickRedirect, true, 7926);
    if (result.isSupported) {
      return (PlaybackPlayStatusHandler_Factory) result.result;
    }
    return new PlaybackPlayStatusHandler_Factory(syncPlayerControllerProvider);
  }

  public static PlaybackPlayStatusHandler newInstance(SyncPlayerController syncPlayerController) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{syncPlayerController}, null, changeQuickRedirect, true, 7927);
    if (result.isSupported) {
      return (PlaybackPlayStatusHandler) result.result;
    }
    return new PlaybackPlayStatusHandler(syncPlayerController);
  }
}
