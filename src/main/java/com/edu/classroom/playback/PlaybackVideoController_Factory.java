/*
 * Builds PlaybackVideoController objects for Dagger from two providers. provide() first asks the
 * Robust hook, then constructs the controller with a Context through newInstance(), and afterwards
 * sets its syncPlayerController field through the members injector, so construction always comes
 * before field injection. create() only wraps the providers in a new factory; nothing is cached,
 * and each provide() call asks both providers again.
 */
package com.edu.classroom.playback;

import android.content.Context;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class PlaybackVideoController_Factory implements Factory {
  // Hook set by the Robust hot-patch runtime; a supported patch replaces the method body.
  public static ChangeQuickRedirect changeQuickRedirect;

  private final Provider<Context> contextProvider;

  private final Provider<SyncPlayerController> syncPlayerControllerProvider;

  public PlaybackVideoController_Factory(Provider<Context> contextProvider, Provider<SyncPlayerController> syncPlayerControllerProvider) {
    this.contextProvider = contextProvider;
    this.syncPlayerControllerProvider = syncPlayerControllerProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public PlaybackVideoController provide() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7836);
    if (result.isSupported) {
      return (PlaybackVideoController) result.result;
    }
    // The controller is built with only the Context. The SyncPlayerController is not a constructor
    // argument, so the constructor cannot use it; it is set on the next line.
    PlaybackVideoController instance = newInstance(contextProvider.get());
    PlaybackVideoController_MembersInjector.injectController(instance, syncPlayerControllerProvider.get());
    return instance;
  }

  public static PlaybackVideoController_Factory create(Provider<Context> contextProvider, Provider<SyncPlayerController> syncPlayerControllerProvider) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{contextProvider, syncPlayerControllerProvider}, null, changeQuickRedirect, true, 7837);
    if (result.isSupported) {
      return (PlaybackVideoController_Factory) result.result;
    }
    return new PlaybackVideoController_Factory(contextProvider, syncPlayerControllerProvider);
  }

  public static PlaybackVideoController newInstance(Context context) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 7838);
    if (result.isSupported) {
      return (PlaybackVideoController) result.result;
    }
    return new PlaybackVideoController(context);
  }
}
