package com.edu.npy.room.ui.widget;

import dagger.MembersInjector;

import com.edu.classroom.base.ui.viewmodel.ViewModelFactory;
import com.edu.npy.room.viewmodel.VolumeControlViewModel;

public final class VolumeControllerFragment_MembersInjector implements MembersInjector<VolumeControllerFragment> {
   /**
    * Writes the field directly, so the fragment's viewModelFactory must not be private.
    */
   public static void injectViewModelFactory(VolumeControllerFragment instance, ViewModelFactory<VolumeControlViewModel> viewModelFactory) {
      instance.viewModelFactory = viewModelFactory;
   }
}
