/*
 * Sets the viewModelFactory field of an NpyHelpFragment to a ViewModelFactory<NpyHelpViewModel>
 * supplied by a Dagger Provider. create wraps a provider in a new injector, and injectMembers asks
 * that provider for a value on every call, then passes it to the static injectViewModelFactory,
 * which assigns it.
 */
package com.edu.npy.room.help;

import dagger.MembersInjector;

import com.edu.classroom.base.ui.viewmodel.ViewModelFactory;
import com.edu.npy.room.help.viewmodel.NpyHelpViewModel;

import javax.inject.Provider;

public final class NpyHelpFragment_MembersInjector implements MembersInjector<NpyHelpFragment> {
  private final Provider<ViewModelFactory<NpyHelpViewModel>> viewModelFactoryProvider;

  public NpyHelpFragment_MembersInjector(
      Provider<ViewModelFactory<NpyHelpViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<NpyHelpFragment> create(
      Provider<ViewModelFactory<NpyHelpViewModel>> viewModelFactoryProvider) {
    return new NpyHelpFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(NpyHelpFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(NpyHelpFragment instance,
      ViewModelFactory<NpyHelpViewModel> viewModelFactory) {
    // Plain field assignment, so the field cannot be private.
    instance.viewModelFactory = viewModelFactory;
  }
}
