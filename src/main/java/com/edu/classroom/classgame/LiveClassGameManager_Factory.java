/*
 * Dagger factory that builds LiveClassGameManager from a provider of the message dispatcher. get
 * resolves the dispatcher from the provider on each call and passes it to newInstance, so each
 * call yields a new manager. create and newInstance are static entry points. Each method first
 * consults the patch redirect and returns its result when supported.
 */
package com.edu.classroom.classgame;

import dagger.internal.Factory;

import com.edu.classroom.message.MessageDispatcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class LiveClassGameManager_Factory implements Factory<LiveClassGameManager> {
  public static ChangeQuickRedirect patchRedirect;
  private final Provider<MessageDispatcher> messageDispatcherProvider;

  /**
   * Stores the provider without resolving it; nothing is fetched until get runs.
   */
  public LiveClassGameManager_Factory(Provider<MessageDispatcher> messageDispatcherProvider) {
    this.messageDispatcherProvider = messageDispatcherProvider;
  }

  @Override
  public LiveClassGameManager get() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3716);
    if (proxyResult.isSupported) {
      return (LiveClassGameManager) proxyResult.result;
    }
    return newInstance(messageDispatcherProvider.get());
  }

  public static LiveClassGameManager_Factory create(
      Provider<MessageDispatcher> messageDispatcherProvider) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{messageDispatcherProvider}, null, patchRedirect, true, 3717);
    if (proxyResult.isSupported) {
      return (LiveClassGameManager_Factory) proxyResult.result;
    }
    return new LiveClassGameManager_Factory(messageDispatcherProvider);
  }

  /**
   * Builds from a dispatcher the caller has already resolved, bypassing the provider.
   */
  public static LiveClassGameManager newInstance(MessageDispatcher messageDispatcher) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{messageDispatcher}, null, patchRedirect, true, 3718);
    if (proxyResult.isSupported) {
      return (LiveClassGameManager) proxyResult.result;
    }
    return new LiveClassGameManager(messageDispatcher);
  }
}
