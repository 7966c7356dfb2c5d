/*
 * Builds a ViewModelFactory for Dagger from a Provider of the view model. provideInstance wraps
 * the provider in DoubleCheck.lazy, so each factory it creates asks the provider at most once, on
 * the first read of its Lazy, and keeps that view model afterwards.
 */
package com.edu.classroom.base.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class ViewModelFactory_Factory<VM extends ViewModel> implements Factory<ViewModelFactory<VM>> {
  public static ChangeQuickRedirect patchRedirect;
  private Provider<VM> provider;

  public ViewModelFactory_Factory(Provider<VM> provider) {
    this.provider = provider;
  }

  @Override
  public ViewModelFactory<VM> get() {
    return provideInstance();
  }

  public ViewModelFactory<VM> provideInstance() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2484);
    if (proxy.isSupported) {
      return (ViewModelFactory<VM>) proxy.result;
    }
    // A new Lazy is made on each call, so separate ViewModelFactory objects never share a cached
    // view model.
    return createInstance(DoubleCheck.lazy(provider));
  }

  public static <VM extends ViewModel> ViewModelFactory<VM> createInstance(Lazy<VM> creator) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{creator}, null, patchRedirect, true, 2486);
    if (proxy.isSupported) {
      return (ViewModelFactory<VM>) proxy.result;
    }
    return new ViewModelFactory<VM>(creator);
  }
}
