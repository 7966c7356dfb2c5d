package com.edu.npy.room.help;

import dagger.MembersInjector;

import com.edu.classroom.base.ui.viewmodel.ViewModelFactory;
import com.edu.npy.room.help.viewmodel.NpyHelpViewModel;

public final class NpyHelpFragment_MembersInjector implements MembersInjector<NpyHelpFragment> {

  /**
   * Writes the field directly, so viewModelFactory must stay visible from this package.
   */
  public static void injectViewModelFactory(NpyHelpFragment instance,
      ViewModelFactory<NpyHelpViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
