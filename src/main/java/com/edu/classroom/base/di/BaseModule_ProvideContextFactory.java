/*
 * Supplies the Android Context held by the BaseModule singleton. create() calls the static
 * provideContext, which reads BaseModule.INSTANCE.getContext() on every call and rejects null.
 * Both methods first hand the call to the Robust patch hook in redirect.
 */
package com.edu.classroom.base.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class BaseModule_ProvideContextFactory implements Factory {
  public static ChangeQuickRedirect redirect;

  @Override
  public Object get() {
    return create();
  }

  public Context create() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirect, false, 1188);
    if (proxyResult.isSupported) {
      return (Context) proxyResult.result;
    }
    return provideContext();
  }

  public static Context provideContext() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, redirect, true, 1190);
    if (proxyResult.isSupported) {
      return (Context) proxyResult.result;
    }
    // Requesting a context before BaseModule holds one fails here with NullPointerException
    // instead of handing back null.
    return Preconditions.checkNotNull(BaseModule.INSTANCE.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final BaseModule_ProvideContextFactory instance = new  BaseModule_ProvideContextFactory();
  }
}
