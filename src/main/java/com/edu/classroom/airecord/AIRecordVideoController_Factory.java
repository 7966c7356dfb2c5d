/*
 * Builds AIRecordVideoController objects for the Dagger graph from four providers. create() pulls
 * a context, a progress manager and a play status log, builds the controller through
 * createInstance, and then sets its player controller field through the members injector. A caller
 * that uses createInstance alone gets a controller whose player controller field is still unset.
 * Every method first hands the call to the Robust patch hook in redirect and returns the patched
 * result when one is supported.
 */
package com.edu.classroom.airecord;

import android.content.Context;

import dagger.internal.Factory;

import com.edu.classroom.airecord.util.ProgressManager;
import com.edu.classroom.playback.SyncPlayerController;
import com.edu.classroom.util.IPlayStatusLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

/**
 *  AIRecordVideoController Factory
 */
public final class AIRecordVideoController_Factory implements Factory {
  /**
   * Patch hook read by every PatchProxy.proxy call in this class; a supported result replaces the
   * method's own body.
   */
  public static ChangeQuickRedirect redirect;

  private Provider<SyncPlayerController> syncPlayerControllerProvider;

  private Provider<ProgressManager> progressManagerProvider;

  private Provider<Context> contextProvider;

  private Provider<IPlayStatusLog> playStatusLogProvider;

  /**
   * The providers are only stored here, and no dependency is resolved until create() runs.
   */
  public AIRecordVideoController_Factory(Provider<SyncPlayerController> syncPlayerControllerProvider, Provider<ProgressManager> progressManagerProvider, Provider<Context> contextProvider, Provider<IPlayStatusLog> playStatusLogProvider) {
    this.syncPlayerControllerProvider = syncPlayerControllerProvider;
    this.progressManagerProvider = progressManagerProvider;
    this.contextProvider = contextProvider;
    this.playStatusLogProvider = playStatusLogProvider;
  }

  @Override
  public Object get() {
    return create();
  }

  public AIRecordVideoController create() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirect, false, 919);
    if (proxyResult.isSupported) {
      return (AIRecordVideoController) proxyResult.result;
    }
    AIRecordVideoController instance = createInstance(contextProvider.get(), progressManagerProvider.get(), playStatusLogProvider.get());
    // Field injection runs after construction, so the controller's constructor cannot rely on
    // syncVideoManager being set.
    AIRecordVideoController_MembersInjector.injectPlayerController(instance, syncPlayerControllerProvider.get());
    return instance;
  }

  public static AIRecordVideoController createInstance(Context context, ProgressManager progressManager, IPlayStatusLog playStatusLog) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { context, progressManager, playStatusLog }, null, redirect, true, 921);
    if (proxyResult.isSupported) {
      return (AIRecordVideoController) proxyResult.result;
    }
    return new AIRecordVideoController(context, progressManager, playStatusLog);
  }
}
