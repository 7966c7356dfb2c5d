/*
 * Injects the view-model factory into a CardContainerFragment through Dagger's MembersInjector
 * contract. The instance form pulls one factory from the held provider on each injectMembers call.
 * The static injectViewModelFactory lets a component assign a factory it has already resolved.
 */
package com.edu.npy.room.card.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.edu.classroom.base.ui.viewmodel.ViewModelFactory;

public final class CardContainerFragment_MembersInjector implements MembersInjector<CardContainerFragment> {
  private final Provider<ViewModelFactory<CardContainerViewModel>> viewModelFactoryProvider;

  public CardContainerFragment_MembersInjector(
      Provider<ViewModelFactory<CardContainerViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CardContainerFragment> create(
      Provider<ViewModelFactory<CardContainerViewModel>> viewModelFactoryProvider) {
    return new CardContainerFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CardContainerFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes straight to the fragment's field, which stays unset until this runs.
   */
  public static void injectViewModelFactory(CardContainerFragment instance,
      ViewModelFactory<CardContainerViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
