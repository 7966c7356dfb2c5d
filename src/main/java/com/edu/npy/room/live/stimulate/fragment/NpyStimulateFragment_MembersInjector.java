/*
 * Sets the viewModelFactory field on a NpyStimulateFragment for Dagger. create() keeps a provider
 * of ViewModelFactory<NpyStimulateViewModel>. injectMembers asks that provider for a factory on
 * each call and passes it to the static injectViewModelFactory, which writes the field. Both
 * create and injectMembers can be taken over by a Robust patch through PatchProxy.
 */
package com.edu.npy.room.live.stimulate.fragment;

import dagger.MembersInjector;

import com.edu.classroom.base.ui.viewmodel.ViewModelFactory;
import com.edu.npy.room.live.stimulate.viewmodel.NpyStimulateViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class NpyStimulateFragment_MembersInjector implements MembersInjector<NpyStimulateFragment> {
  public static ChangeQuickRedirect changeQuickRedirect;
  private final Provider<ViewModelFactory<NpyStimulateViewModel>> viewModelFactoryProvider;

  public NpyStimulateFragment_MembersInjector(
      Provider<ViewModelFactory<NpyStimulateViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<NpyStimulateFragment> create(
      Provider<ViewModelFactory<NpyStimulateViewModel>> viewModelFactoryProvider) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[] {viewModelFactoryProvider}, null, changeQuickRedirect, true, 15604);
    if (proxy.isSupported) {
      return (MembersInjector<NpyStimulateFragment>) proxy.result;
    }
    return new NpyStimulateFragment_MembersInjector(viewModelFactoryProvider);
  }

  public void injectMembers(NpyStimulateFragment instance) {
    // When a patch handles the call, this method returns without touching the fragment field.
    if (PatchProxy.proxy(new Object[] {instance}, this, changeQuickRedirect, false, 15605).isSupported) {
      return;
    }
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(NpyStimulateFragment instance,
      ViewModelFactory<NpyStimulateViewModel> viewModelFactory) {
    // Plain field assignment, so the field cannot be private to the fragment; a null factory is
    // stored as null.
    instance.viewModelFactory = viewModelFactory;
  }
}
