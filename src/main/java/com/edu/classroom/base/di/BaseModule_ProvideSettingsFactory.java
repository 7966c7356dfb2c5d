/*
 * Supplies the ClassroomSettings held by the BaseModule singleton. create() forwards to
 * provideSettings, which reads BaseModule.INSTANCE.getClassroomSettings() on every call and checks
 * it for null. Each method first hands the call to the Robust patch hook in redirect.
 */
package com.edu.classroom.base.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.edu.classroom.base.setting.ClassroomSettings;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class BaseModule_ProvideSettingsFactory implements Factory {
  public static ChangeQuickRedirect redirect;

  @Override
  public Object get() {
    return create();
  }

  public ClassroomSettings create() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirect, false, 1194);
    if (proxyResult.isSupported) {
      return (ClassroomSettings) proxyResult.result;
    }
    return provideSettings();
  }

  public static ClassroomSettings provideSettings() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, redirect, true, 1196);
    if (proxyResult.isSupported) {
      return (ClassroomSettings) proxyResult.result;
    }
    // Settings that are still null when requested cause a NullPointerException with this message
    // rather than a null return.
    return Preconditions.checkNotNull(BaseModule.INSTANCE.getClassroomSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final BaseModule_ProvideSettingsFactory instance = new  BaseModule_ProvideSettingsFactory();
  }
}
