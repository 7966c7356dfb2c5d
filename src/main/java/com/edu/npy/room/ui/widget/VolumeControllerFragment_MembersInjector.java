/*
 * Injects a ViewModelFactory for VolumeControlViewModel into VolumeControllerFragment. create
 * wraps a Provider, and injectMembers fetches a factory from it on every call and passes it to
 * injectViewModelFactory, which assigns the fragment's viewModelFactory field directly.
 */
package com.edu.npy.room.ui.widget;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.edu.classroom.base.ui.viewmodel.ViewModelFactory;
import com.edu.npy.room.viewmodel.VolumeControlViewModel;

public final class VolumeControllerFragment_MembersInjector implements MembersInjector<VolumeControllerFragment> {
   private final Provider<ViewModelFactory<VolumeControlViewModel>> viewModelFactoryProvider;

   public VolumeControllerFragment_MembersInjector(Provider<ViewModelFactory<VolumeControlViewModel>> viewModelFactoryProvider) {
      this.viewModelFactoryProvider = viewModelFactoryProvider;
   }

   public static MembersInjector<VolumeControllerFragment> create(Provider<ViewModelFactory<VolumeControlViewModel>> viewModelFactoryProvider) {
      return new VolumeControllerFragment_MembersInjector(viewModelFactoryProvider);
   }

   @Override
   public void injectMembers(VolumeControllerFragment instance) {
      injectViewModelFactory(instance, viewModelFactoryProvider.get());
   }

   public static void injectViewModelFactory(VolumeControllerFragment instance, ViewModelFactory<VolumeControlViewModel> viewModelFactory) {
      // Direct field assignment requires viewModelFactory to be non-private and visible from this
      // package.
      instance.viewModelFactory = viewModelFactory;
   }
}
