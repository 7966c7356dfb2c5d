/*
 * Supplies the AppProperty held by the BaseModule singleton. create() defers to the static
 * provideAppProperty, which asks BaseModule.INSTANCE each time instead of keeping a copy. Each
 * step is first offered to the Robust patch hook in redirect.
 */
package com.edu.classroom.base.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.edu.classroom.base.appproperty.AppProperty;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class BaseModule_ProvideAppPropertyFactory implements Factory {
  public static ChangeQuickRedirect redirect;

  @Override
  public Object get() {
    return create();
  }

  public AppProperty create() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirect, false, 1185);
    if (proxyResult.isSupported) {
      return (AppProperty) proxyResult.result;
    }
    return provideAppProperty();
  }

  public static AppProperty provideAppProperty() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, redirect, true, 1187);
    if (proxyResult.isSupported) {
      return (AppProperty) proxyResult.result;
    }
    // If BaseModule has no app property, checkNotNull throws NullPointerException carrying the
    // message instead of returning null.
    return Preconditions.checkNotNull(BaseModule.INSTANCE.getAppProperty(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final BaseModule_ProvideAppPropertyFactory instance = new  BaseModule_ProvideAppPropertyFactory();
  }
}
