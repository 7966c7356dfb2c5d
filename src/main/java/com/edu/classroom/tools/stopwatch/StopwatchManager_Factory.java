/*
 * Supplies StopwatchManager objects through the Dagger Factory interface from a single
 * message-dispatcher provider. The static create() wraps that provider in a factory, get()
 * forwards to createInstance() to resolve it, and newInstance() passes the dispatcher to the
 * constructor. Each of the three methods first asks the Robust PatchProxy whether a patch handles
 * the call and uses its result if so.
 */
package com.edu.classroom.tools.stopwatch;

import dagger.internal.Factory;

import com.edu.classroom.message.MessageDispatcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class StopwatchManager_Factory implements Factory {
  // Robust hotfix hook: when a patch supports a method, its result replaces the original body.
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Stored once; the dispatcher itself is fetched on each createInstance() call, so a provider may
   * give each stopwatch a separate or a shared dispatcher.
   */
  private final Provider<MessageDispatcher> messageDispatcherProvider;

  @Override
  public Object get() {
    return createInstance();
  }

  public StopwatchManager_Factory(Provider<MessageDispatcher> messageDispatcherProvider) {
    this.messageDispatcherProvider = messageDispatcherProvider;
  }

  public StopwatchManager createInstance() {
    // A patch here replaces the whole build, so the provider is not read when isSupported is true.
    PatchProxyResult _tmp = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9609);
    return _tmp.isSupported ? (StopwatchManager) _tmp.result : newInstance(messageDispatcherProvider.get());
  }

  public static StopwatchManager_Factory create(Provider<MessageDispatcher> messageDispatcherProvider) {
    // The unresolved provider is what the patch receives; no dispatcher is fetched while the
    // factory is being created.
    PatchProxyResult _tmp = PatchProxy.proxy(new Object[] { messageDispatcherProvider }, null, changeQuickRedirect, true, 9610);
    return _tmp.isSupported ? (StopwatchManager_Factory) _tmp.result : new StopwatchManager_Factory(messageDispatcherProvider);
  }

  public static StopwatchManager newInstance(MessageDispatcher paramMessageDispatcher) {
    // Static call with a null target; the resolved dispatcher is forwarded so a patch can build
    // the manager from it.
    PatchProxyResult _tmp = PatchProxy.proxy(new Object[] { paramMessageDispatcher }, null, changeQuickRedirect, true, 9611);
    // With no patch, each call returns a new manager bound to the given dispatcher.
    return _tmp.isSupported ? (StopwatchManager) _tmp.result : new StopwatchManager(paramMessageDispatcher);
  }
}
