/*
 * Sets a ViewItemAdapter and a UserQualityViewModel factory on a UserQualityFragment through two
 * static setters that callers invoke directly.
 */
package com.edu.npy.aperture.ui;

import dagger.MembersInjector;

import com.android.clivia.ViewItemAdapter;
import com.edu.classroom.base.ui.viewmodel.ViewModelFactory;

public final class UserQualityFragment_MembersInjector implements MembersInjector<UserQualityFragment> {
  // Fields are set through the static inject methods.
  @Override
  public void injectMembers(UserQualityFragment instance) {
  }

  /**
   * No provider is held here, so the caller supplies the adapter on every call.
   */
  public static void injectClivia(UserQualityFragment instance, ViewItemAdapter qualityAdapter
  ) {
    instance.qualityAdapter = qualityAdapter;
  }

  public static void injectViewModelFactory(UserQualityFragment instance,
      ViewModelFactory<UserQualityViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
