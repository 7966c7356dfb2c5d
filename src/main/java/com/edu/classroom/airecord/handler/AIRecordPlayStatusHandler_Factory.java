/*
 * Builds AIRecordPlayStatusHandler objects. On each create() call it pulls a player controller and
 * a progress manager from its providers and passes both to the constructor, so the handler needs
 * no field injection afterwards. Each method first hands the call to the Robust patch hook in
 * redirect.
 */
package com.edu.classroom.airecord.handler;

import dagger.internal.Factory;

import com.edu.classroom.airecord.util.ProgressManager;
import com.edu.classroom.playback.SyncPlayerController;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class AIRecordPlayStatusHandler_Factory implements Factory {
  public static ChangeQuickRedirect redirect;

  private Provider<SyncPlayerController> syncPlayerControllerProvider;

  private Provider<ProgressManager> progressManagerProvider;

  /**
   * The providers are only stored here; each get() call makes a new handler and queries both
   * providers again.
   */
  public AIRecordPlayStatusHandler_Factory(Provider<SyncPlayerController> syncPlayerControllerProvider, Provider<ProgressManager> progressManagerProvider) {
    this.syncPlayerControllerProvider = syncPlayerControllerProvider;
    this.progressManagerProvider = progressManagerProvider;
  }

  @Override
  public Object get() {
    return create();
  }

  public AIRecordPlayStatusHandler create() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirect, false, 941);
    if (proxyResult.isSupported) {
      return (AIRecordPlayStatusHandler) proxyResult.result;
    }
    // The argument order must match the constructor: the player controller comes first and the
    // progress manager second.
    return createInstance(syncPlayerControllerProvider.get(), progressManagerProvider.get());
  }

  public static AIRecordPlayStatusHandler createInstance(SyncPlayerController syncPlayerController, ProgressManager progressManager) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { syncPlayerController, progressManager }, null, redirect, true, 943);
    if (proxyResult.isSupported) {
      return (AIRecordPlayStatusHandler) proxyResult.result;
    }
    return new AIRecordPlayStatusHandler(syncPlayerController, progressManager);
  }
}
