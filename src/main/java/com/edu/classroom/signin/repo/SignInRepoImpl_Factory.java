/*
 * Supplies SignInRepoImpl objects, which need no dependencies: create returns a single shared
 * factory, get forwards to provide, and provide calls newInstance, which constructs a new
 * repository on each call. Before doing its own work, each method except get lets PatchProxy.proxy
 * handle the call via the static patchRedirect hook and returns the proxied result if isSupported
 * is true.
 */
package com.edu.classroom.signin.repo;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class SignInRepoImpl_Factory implements Factory {
  public static ChangeQuickRedirect patchRedirect;

  @Override
  public Object get() {
    return provide();
  }

  public SignInRepoImpl provide() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 9193);
    if (result.isSupported) {
      return (SignInRepoImpl) result.result;
    }
    return newInstance();
  }

  public static SignInRepoImpl_Factory create() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 9194);
    if (result.isSupported) {
      return (SignInRepoImpl_Factory) result.result;
    }
    return InstanceHolder.INSTANCE;
  }

  public static SignInRepoImpl newInstance() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 9195);
    if (result.isSupported) {
      return (SignInRepoImpl) result.result;
    }
    return new SignInRepoImpl();
  }

  private static final class InstanceHolder {
    private static final SignInRepoImpl_Factory INSTANCE = new SignInRepoImpl_Factory();
  }
}
