package com.edu.npy.aperture.ui;

import dagger.MembersInjector;

import com.android.clivia.i;
import com.edu.classroom.base.ui.viewmodel.ViewModelFactory;

public final class UserQualityFragment_MembersInjector implements MembersInjector<UserQualityFragment> {
  public static void injectClivia(UserQualityFragment instance, i qualityAdapter
  ) {
    instance.qualityAdapter = qualityAdapter;
  }

  public static void injectViewModelFactory(UserQualityFragment instance,
      ViewModelFactory<UserQualityViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
