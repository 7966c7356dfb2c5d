/*
 * Produces FuncAuthManager objects for Dagger from an IAuthorizeManager. get() forwards to
 * provide(), which reads the provider and hands the value to the static create(). newFactory()
 * wraps a provider in a new factory, and each method first lets the Robust PatchProxy substitute a
 * patched result.
 */
package com.edu.aperture;

import com.edu.classroom.authorize.api.IAuthorizeManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class AuthorizeApertureFactory implements dagger.internal.Factory {
  /**
   * Static redirect hook consulted by every method.
   */
  public static ChangeQuickRedirect patchRedirect;

  private final javax.inject.Provider<IAuthorizeManager> authorizeManagerProvider;

  @Override
  public Object get() {
    return provide();
  }

  public AuthorizeApertureFactory(javax.inject.Provider<IAuthorizeManager> authorizeManagerProvider) {
    this.authorizeManagerProvider = authorizeManagerProvider;
  }

  public FuncAuthManager provide() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 103);
    if (proxy.isSupported) {
      return (FuncAuthManager) proxy.result;
    }
    // The provider is read on every call, and each call constructs a separate FuncAuthManager
    // around the value it returns.
    return create(authorizeManagerProvider.get());
  }

  public static AuthorizeApertureFactory newFactory(
      javax.inject.Provider<IAuthorizeManager> authorizeManagerProvider) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{authorizeManagerProvider}, null, patchRedirect, true, 104);
    if (proxy.isSupported) {
      return (AuthorizeApertureFactory) proxy.result;
    }
    return new AuthorizeApertureFactory(authorizeManagerProvider);
  }

  public static FuncAuthManager create(IAuthorizeManager authorizeManager) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{authorizeManager}, null, patchRedirect, true, 105);
    if (proxy.isSupported) {
      return (FuncAuthManager) proxy.result;
    }
    return new FuncAuthManager(authorizeManager);
  }
}
