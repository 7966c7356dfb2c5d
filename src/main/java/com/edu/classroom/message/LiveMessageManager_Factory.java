package com.edu.classroom.message;

import c.a.d_2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.a.a_2;

public final class LiveMessageManager_Factory implements d_2 {
  // Robust hotfix hook; an installed patch takes over the calls below.
  public static ChangeQuickRedirect redirector;

  private final a_2<MessageDispatcher> dispatcherProvider;

  public LiveMessageManager_Factory(a_2<MessageDispatcher> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public LiveMessageManager get() {
    // When a patch supports this call, its result is returned as is and must be a
    // LiveMessageManager, or the cast throws.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirector, false, 7271);
    if (proxyResult.isSupported) {
      return (LiveMessageManager) proxyResult.result;
    } else {
      // The dispatcher is fetched anew on every call and nothing is cached here.
      return newInstance(dispatcherProvider.get());
    }
  }

  public static LiveMessageManager_Factory create(a_2<MessageDispatcher> dispatcherProvider) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dispatcherProvider}, null, redirector, true, 7272);
    return proxyResult.isSupported ? (LiveMessageManager_Factory) proxyResult.result : new LiveMessageManager_Factory(dispatcherProvider);
  }

  /**
   * Static, so the proxy gets a null receiver and the static flag.
   */
  public static LiveMessageManager newInstance(MessageDispatcher dispatcher) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dispatcher}, null, redirector, true, 7273);
    return proxyResult.isSupported ? (LiveMessageManager) proxyResult.result : new LiveMessageManager(dispatcher);
  }
}
