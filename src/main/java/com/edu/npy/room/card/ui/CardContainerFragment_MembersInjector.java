package com.edu.npy.room.card.ui;

import dagger.MembersInjector;

import com.edu.classroom.base.ui.viewmodel.ViewModelFactory;

/**
 * Assigns the factory straight into the fragment's field, so that field must stay visible to this
 * package.
 */
public final class CardContainerFragment_MembersInjector implements MembersInjector<CardContainerFragment> {
  public static void injectViewModelFactory(CardContainerFragment instance,
      ViewModelFactory<CardContainerViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
