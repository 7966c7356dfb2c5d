/*
 * Implements BaseComponent by forwarding each getter to the matching static provide method of a
 * BaseModule factory. Every call therefore reads the current value from BaseModule.INSTANCE rather
 * than a value cached when the component was built. The component keeps no state of its own, and
 * both create() and Builder.build() return a new instance. Every method first hands the call to
 * the Robust patch hook in redirect.
 */
package com.edu.classroom.base.di;

import android.content.Context;

import com.edu.classroom.base.account.AccountInfo;
import com.edu.classroom.base.network.IRetrofit;
import com.edu.classroom.base.setting.ClassroomSettings;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class DaggerBaseComponent implements BaseComponent {
  public static ChangeQuickRedirect redirect;

  /**
   * The constructor is private, so instances come only from create() or Builder.build().
   */
  private DaggerBaseComponent() {

  }

  /**
   * Shortcut for the builder. The builder takes no modules, because every provide method reaches
   * BaseModule through its static INSTANCE.
   */
  public static BaseComponent create() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, redirect, true, 1198);
    if (proxyResult.isSupported) {
      return (BaseComponent) proxyResult.result;
    }
    return new Builder().build();
  }

  @Override
  public Context getContext() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirect, false, 1199);
    if (proxyResult.isSupported) {
      return (Context) proxyResult.result;
    }
    // A null context from BaseModule fails inside provideContext with NullPointerException, so
    // this getter never returns null unless a patch supplies the result.
    return BaseModule_ProvideContextFactory.provideContext();
  }

  @Override
  public IRetrofit getRetrofit() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirect, false, 1200);
    if (proxyResult.isSupported) {
      return (IRetrofit) proxyResult.result;
    }
    return BaseModule_ProvideRetrofitFactory.provideRetrofit();
  }

  @Override
  public AccountInfo getAccountInfo() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirect, false, 1201);
    if (proxyResult.isSupported) {
      return (AccountInfo) proxyResult.result;
    }
    return BaseModule_ProvideAccountFactory.provideAccount();
  }

  @Override
  public ClassroomSettings getClassroomSettings() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirect, false, 1203);
    if (proxyResult.isSupported) {
      return (ClassroomSettings) proxyResult.result;
    }
    return BaseModule_ProvideSettingsFactory.provideSettings();
  }

  /**
   * The builder holds no settings; build() only checks the patch hook and then constructs the
   * component.
   */
  public static final class Builder {
    public static ChangeQuickRedirect redirect;

    private Builder() {
    }

    public BaseComponent build() {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirect, false, 1204);
      if (proxyResult.isSupported) {
        return (BaseComponent) proxyResult.result;
      }
      return new DaggerBaseComponent();
    }
  }
}
