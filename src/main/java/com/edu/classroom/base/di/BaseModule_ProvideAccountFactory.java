/*
 * Supplies the AccountInfo held by the BaseModule singleton. create() delegates to provideAccount,
 * which reads BaseModule.INSTANCE.getAccountInfo() fresh on each call and checks the result. Both
 * methods first hand the call to the Robust patch hook in redirect.
 */
package com.edu.classroom.base.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.edu.classroom.base.account.AccountInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class BaseModule_ProvideAccountFactory implements Factory {
  public static ChangeQuickRedirect redirect;

  @Override
  public Object get() {
    return create();
  }

  public AccountInfo create() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirect, false, 1182);
    if (proxyResult.isSupported) {
      return (AccountInfo) proxyResult.result;
    }
    return provideAccount();
  }

  public static AccountInfo provideAccount() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, redirect, true, 1184);
    if (proxyResult.isSupported) {
      return (AccountInfo) proxyResult.result;
    }
    // A null account throws NullPointerException here with the given message, so null never
    // reaches a caller.
    return Preconditions.checkNotNull(BaseModule.INSTANCE.getAccountInfo(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final BaseModule_ProvideAccountFactory instance = new  BaseModule_ProvideAccountFactory();
  }
}
