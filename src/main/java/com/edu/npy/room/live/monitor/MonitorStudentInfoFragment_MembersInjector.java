/*
 * Gives MonitorStudentInfoFragment its view-model factory through dependency injection. create
 * wraps a Provider, and every injectMembers call pulls a factory from it and stores it in the
 * fragment's viewModelFactory field through the static injectViewModelFactory. create and
 * injectMembers first offer the call to PatchProxy with changeQuickRedirect, and they use the
 * replacement's result when one is supported.
 */
package com.edu.npy.room.live.monitor;

import dagger.MembersInjector;

import com.edu.classroom.base.ui.viewmodel.ViewModelFactory;
import com.edu.npy.room.live.monitor.viewmodel.MonitorStudentInfoViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class MonitorStudentInfoFragment_MembersInjector implements MembersInjector<MonitorStudentInfoFragment> {
  public static ChangeQuickRedirect changeQuickRedirect;

  private final Provider<ViewModelFactory<MonitorStudentInfoViewModel>> viewModelFactoryProvider;

  public MonitorStudentInfoFragment_MembersInjector(Provider<ViewModelFactory<MonitorStudentInfoViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MonitorStudentInfoFragment> create(Provider<ViewModelFactory<MonitorStudentInfoViewModel>> viewModelFactoryProvider) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewModelFactoryProvider}, null, changeQuickRedirect, true, 15197);
    if (proxy.isSupported) {
      return (MembersInjector<MonitorStudentInfoFragment>) proxy.result;
    }
    return new MonitorStudentInfoFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MonitorStudentInfoFragment instance) {
    if (PatchProxy.proxy(new Object[]{instance}, this, changeQuickRedirect, false, 15198).isSupported) {
      return;
    }

    // The factory is fetched fresh from the provider on each call, so sharing between fragments is
    // decided by the provider's binding.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(MonitorStudentInfoFragment instance,
      ViewModelFactory<MonitorStudentInfoViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
