package com.edu.npy.room.playback.fragment;

import com.edu.classroom.base.ui.viewmodel.ViewModelFactory;
import com.edu.npy.room.viewmodel.PlaybackMaskViewModel;
import dagger.MembersInjector;
import javax.inject.Provider;

/** Sets the injectable field of a StudentPlaybackMaskFragment: its view model factory. */
public final class StudentPlaybackMaskFragment_MembersInjector implements MembersInjector<StudentPlaybackMaskFragment> {
  private final Provider<ViewModelFactory<PlaybackMaskViewModel>> viewModelFactoryProvider;

  public StudentPlaybackMaskFragment_MembersInjector(Provider<ViewModelFactory<PlaybackMaskViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<StudentPlaybackMaskFragment> create(Provider<ViewModelFactory<PlaybackMaskViewModel>> viewModelFactoryProvider) {
    return new StudentPlaybackMaskFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(StudentPlaybackMaskFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(StudentPlaybackMaskFragment instance,
      ViewModelFactory<PlaybackMaskViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
