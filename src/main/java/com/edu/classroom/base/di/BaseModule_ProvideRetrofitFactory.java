/*
 * Supplies the IRetrofit network client held by the BaseModule singleton. create() forwards to
 * provideRetrofit, which fetches BaseModule.INSTANCE.getRetrofit() on each call and refuses null.
 * Each method first hands the call to the Robust patch hook in redirect.
 */
package com.edu.classroom.base.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.edu.classroom.base.network.IRetrofit;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class BaseModule_ProvideRetrofitFactory implements Factory {
  public static ChangeQuickRedirect redirect;

  @Override
  public Object get() {
    return create();
  }

  public IRetrofit create() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirect, false, 1191);
    if (proxyResult.isSupported) {
      return (IRetrofit) proxyResult.result;
    }
    return provideRetrofit();
  }

  public static IRetrofit provideRetrofit() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, redirect, true, 1193);
    if (proxyResult.isSupported) {
      return (IRetrofit) proxyResult.result;
    }
    // A missing client surfaces as a NullPointerException with this message at the point of
    // request, not later at first use.
    return Preconditions.checkNotNull(BaseModule.INSTANCE.getRetrofit(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final BaseModule_ProvideRetrofitFactory instance = new  BaseModule_ProvideRetrofitFactory();
  }
}
