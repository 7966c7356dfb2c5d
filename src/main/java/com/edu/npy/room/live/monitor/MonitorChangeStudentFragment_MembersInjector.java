/*
 * Gives MonitorChangeStudentFragment its view-model factory through dependency injection. create
 * wraps a Provider, and each injectMembers call takes one factory from it and writes it into the
 * fragment's viewModelFactory field by way of injectViewModelFactory. Before doing its own work,
 * create and injectMembers each ask PatchProxy whether changeQuickRedirect holds a supported
 * replacement. If it does, they return its result or stop instead.
 */
package com.edu.npy.room.live.monitor;

import dagger.MembersInjector;

import com.edu.classroom.base.ui.viewmodel.ViewModelFactory;
import com.edu.npy.room.live.monitor.viewmodel.MonitorChangeStudentViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class MonitorChangeStudentFragment_MembersInjector implements MembersInjector<MonitorChangeStudentFragment> {
  public static ChangeQuickRedirect changeQuickRedirect;

  private final Provider<ViewModelFactory<MonitorChangeStudentViewModel>> viewModelFactoryProvider;

  public MonitorChangeStudentFragment_MembersInjector(Provider<ViewModelFactory<MonitorChangeStudentViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MonitorChangeStudentFragment> create(Provider<ViewModelFactory<MonitorChangeStudentViewModel>> viewModelFactoryProvider) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewModelFactoryProvider}, null, changeQuickRedirect, true, 15168);
    if (proxy.isSupported) {
      return (MembersInjector<MonitorChangeStudentFragment>) proxy.result;
    }
    return new MonitorChangeStudentFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MonitorChangeStudentFragment instance) {
    if (PatchProxy.proxy(new Object[]{instance}, this, changeQuickRedirect, false, 15169).isSupported) {
      return;
    }

    // Provider.get runs on every injection, so whether several fragments share one factory depends
    // on how the provider was bound, not on this class.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(MonitorChangeStudentFragment instance,
      ViewModelFactory<MonitorChangeStudentViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
