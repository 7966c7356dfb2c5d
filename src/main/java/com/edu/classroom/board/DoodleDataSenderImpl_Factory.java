/*
 * Supplies DoodleDataSenderImpl objects by passing an IRetrofit, resolved from the stored
 * provider, into the constructor. Unlike the field-injected managers, this dependency is set at
 * construction time. get, create and newDoodleDataSenderImpl each return the PatchProxy result
 * instead whenever it reports isSupported.
 */
package com.edu.classroom.board;

import dagger.internal.Factory;

import com.edu.classroom.base.network.IRetrofit;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class DoodleDataSenderImpl_Factory implements Factory<DoodleDataSenderImpl> {
  public static ChangeQuickRedirect changeQuickRedirect;

  private final Provider<IRetrofit> retrofitProvider;

  public DoodleDataSenderImpl_Factory(Provider<IRetrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DoodleDataSenderImpl get() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3051);
    if (result.isSupported) {
      return (DoodleDataSenderImpl) result.result;
    }
    // A fresh sender is built on every call, each with whatever IRetrofit the provider returns at
    // that moment.
    return newDoodleDataSenderImpl(retrofitProvider.get());
  }

  public static DoodleDataSenderImpl_Factory create(Provider<IRetrofit> retrofitProvider) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{retrofitProvider}, null,
        changeQuickRedirect, true, 3052);
    if (result.isSupported) {
      return (DoodleDataSenderImpl_Factory) result.result;
    }
    return new DoodleDataSenderImpl_Factory(retrofitProvider);
  }

  /**
   * Takes an already resolved IRetrofit despite the parameter name; no provider is involved here.
   */
  public static DoodleDataSenderImpl newDoodleDataSenderImpl(IRetrofit retrofitProvider) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{retrofitProvider}, null,
        changeQuickRedirect, true, 3053);
    if (result.isSupported) {
      return (DoodleDataSenderImpl) result.result;
    }
    return new DoodleDataSenderImpl(retrofitProvider);
  }
}
