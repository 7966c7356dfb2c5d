/*
 * Builds a ViewModelFactory for one view model type from an injected Provider. provide lets
 * PatchProxy answer first, then turns the provider into a Lazy and passes it to the static create.
 * create hands a method reference to the Lazy's get into the ViewModelFactory constructor.
 */
package com.edu.classroom.lynx.base;

import androidx.lifecycle.ViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class ViewModelFactory_Factory<VM extends ViewModel> implements Factory {
  // Hot-patch redirect consulted before each method body.
  public static ChangeQuickRedirect patchRedirect;
  /**
   * Set by the constructor; each provide call wraps it in a new Lazy, so each returned
   * ViewModelFactory caches its own view model.
   */
  private Provider<VM> provider;

  public ViewModelFactory_Factory(Provider<VM> provider) {
    this.provider = provider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public ViewModelFactory<VM> provide() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 7077);
    if (proxyResult.isSupported) {
      return (ViewModelFactory<VM>)proxyResult.result;
    }
    // This factory wraps its provider with DoubleCheck.lazy and hands the result to the new ViewModelFactory.
    return create(DoubleCheck.lazy(provider));
  }

  public static <VM extends ViewModel> ViewModelFactory<VM> create(dagger.Lazy<VM> lazy) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{lazy}, null, patchRedirect, true, 7079);
    if (proxyResult.isSupported) {
      return (ViewModelFactory<VM>)proxyResult.result;
    }
    // The method reference is not called here; the view model is built only when the
    // ViewModelFactory invokes it.
    return new ViewModelFactory<VM>(lazy::get);
  }
}
