/*
 * Supplies LiveMessageManager objects to Dagger. create wraps a MessageDispatcher provider, and
 * each get call pulls one dispatcher from it and passes it to newInstance, which calls the
 * constructor. Every method first asks PatchProxy whether a patch handles the call, and returns
 * the patch's result when isSupported is true.
 */
package com.edu.classroom.message;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class LiveMessageManager_Factory implements Factory {
  // Robust hotfix hook; an installed patch takes over the calls below.
  public static ChangeQuickRedirect redirector;

  /**
   * Held as a provider rather than a dispatcher, so a dispatcher is fetched only when get runs,
   * once per call.
   */
  private final Provider<MessageDispatcher> dispatcherProvider;

  public LiveMessageManager_Factory(Provider<MessageDispatcher> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public LiveMessageManager get() {
    // The instance method passes this and false; the static methods below pass null and true.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirector, false, 7271);
    if (proxyResult.isSupported) {
      return (LiveMessageManager) proxyResult.result;
    } else {
      return newInstance(dispatcherProvider.get());
    }
  }

  public static LiveMessageManager_Factory create(Provider<MessageDispatcher> dispatcherProvider) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dispatcherProvider}, null, redirector, true, 7272);
    return proxyResult.isSupported ? (LiveMessageManager_Factory) proxyResult.result : new LiveMessageManager_Factory(dispatcherProvider);
  }

  public static LiveMessageManager newInstance(MessageDispatcher dispatcher) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dispatcher}, null, redirector, true, 7273);
    return proxyResult.isSupported ? (LiveMessageManager) proxyResult.result : new LiveMessageManager(dispatcher);
  }
}
