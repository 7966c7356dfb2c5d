/*
 * Produces MessageMergeManagerImpl objects for Dagger, each built around an IValidStreamManager.
 * get() forwards to provide(), which reads the provider and calls the static create().
 * newFactory() wraps a provider in a new factory, and each method lets the Robust PatchProxy
 * return a patched result first.
 */
package com.edu.aperture;

import com.edu.classroom.IValidStreamManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ValidStreamFactory implements dagger.internal.Factory {
  /**
   * Static redirect hook shared across all instances.
   */
  public static ChangeQuickRedirect patchRedirect;

  private final javax.inject.Provider<IValidStreamManager> validStreamManagerProvider;

  @Override
  public Object get() {
    return provide();
  }

  public ValidStreamFactory(javax.inject.Provider<IValidStreamManager> validStreamManagerProvider) {
    this.validStreamManagerProvider = validStreamManagerProvider;
  }

  public MessageMergeManagerImpl provide() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 190);
    if (proxy.isSupported) {
      return (MessageMergeManagerImpl) proxy.result;
    }
    // The provider is read on every call, so each merge manager is built from the value it returns
    // at that moment.
    return create(validStreamManagerProvider.get());
  }

  public static ValidStreamFactory newFactory(
      javax.inject.Provider<IValidStreamManager> validStreamManagerProvider) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{validStreamManagerProvider}, null, patchRedirect, true, 191);
    if (proxy.isSupported) {
      return (ValidStreamFactory) proxy.result;
    }
    return new ValidStreamFactory(validStreamManagerProvider);
  }

  public static MessageMergeManagerImpl create(IValidStreamManager validStreamManager) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{validStreamManager}, null, patchRedirect, true, 192);
    if (proxy.isSupported) {
      return (MessageMergeManagerImpl) proxy.result;
    }
    return new MessageMergeManagerImpl(validStreamManager);
  }
}
