/*
 * Assigns TeacherOnScreenFragment's view-model factory and Scene directly to its fields, with one
 * static method per field. injectMembers is empty, so calling it alone leaves the fragment
 * unchanged.
 */
package com.edu.npy.aperture.ui.teacher;

import com.edu.classroom.base.ui.viewmodel.ViewModelFactory;
import com.edu.classroom.core.Scene;

import dagger.MembersInjector;

public final class TeacherOnScreenFragment_MembersInjector implements MembersInjector<TeacherOnScreenFragment> {
  // Fields are set through the static inject methods.
  @Override
  public void injectMembers(TeacherOnScreenFragment instance) {
  }

  public static void injectViewModelFactory(TeacherOnScreenFragment instance,
      ViewModelFactory<TeacherRtcViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectScene(TeacherOnScreenFragment instance, Scene scene) {
    instance.scene = scene;
  }
}
