/*
 * Produces PlaybackMessageManager objects in two steps. newInstance calls the constructor with a
 * MessageDispatcher and a PlaybackMessageRepo, then get sets the ISyncPlayStatusManager through
 * PlaybackMessageManager_MembersInjector before returning. Only get performs that second step, so
 * an object from newInstance alone leaves syncPlayStatusManager unset. Each method first lets
 * PatchProxy take over, and a supported patch result skips the whole path, the field injection
 * included.
 */
package com.edu.classroom.message;

import dagger.internal.Factory;

import com.edu.classroom.message.repo.PlaybackMessageRepo;
import com.edu.classroom.playback.ISyncPlayStatusManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class PlaybackMessageManager_Factory implements Factory {
  // Robust hotfix hook; an installed patch takes over the calls below.
  public static ChangeQuickRedirect redirector;

  private final Provider<MessageDispatcher> dispatcherProvider;

  private final Provider<PlaybackMessageRepo> repoProvider;

  /**
   * Not a constructor argument; its value is written into a field after construction.
   */
  private final Provider<ISyncPlayStatusManager> syncPlayStatusManagerProvider;

  public PlaybackMessageManager_Factory(Provider<MessageDispatcher> dispatcherProvider,
      Provider<PlaybackMessageRepo> repoProvider,
      Provider<ISyncPlayStatusManager> syncPlayStatusManagerProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repoProvider = repoProvider;
    this.syncPlayStatusManagerProvider = syncPlayStatusManagerProvider;
  }

  @Override
  public PlaybackMessageManager get() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirector, false, 7370);
    if (proxyResult.isSupported) {
      return (PlaybackMessageManager) proxyResult.result;
    } else {
      PlaybackMessageManager instance = newInstance(dispatcherProvider.get(), repoProvider.get());
      // Runs after construction, so while the constructor executes the field still holds its
      // default value.
      PlaybackMessageManager_MembersInjector.injectSyncPlayStatusManager(instance, syncPlayStatusManagerProvider.get());
      return instance;
    }
  }

  public static PlaybackMessageManager_Factory create(
      Provider<MessageDispatcher> dispatcherProvider, Provider<PlaybackMessageRepo> repoProvider,
      Provider<ISyncPlayStatusManager> syncPlayStatusManagerProvider) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dispatcherProvider,repoProvider,syncPlayStatusManagerProvider}, null, redirector, true, 7371);
    return proxyResult.isSupported ? (PlaybackMessageManager_Factory) proxyResult.result : new PlaybackMessageManager_Factory(dispatcherProvider,repoProvider,syncPlayStatusManagerProvider);
  }

  /**
   * Takes only two of the three dependencies; a caller outside get must inject
   * syncPlayStatusManager itself.
   */
  public static PlaybackMessageManager newInstance(MessageDispatcher dispatcher,
      PlaybackMessageRepo repo) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dispatcher,repo}, null, redirector, true, 7372);
    return proxyResult.isSupported ? (PlaybackMessageManager) proxyResult.result : new PlaybackMessageManager(dispatcher,repo);
  }
}
