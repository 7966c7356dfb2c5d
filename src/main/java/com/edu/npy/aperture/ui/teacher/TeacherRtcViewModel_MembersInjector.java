/*
 * Writes TeacherRtcViewModel's aperture provider and valid-stream manager straight into its
 * fields, with one static method per field. TeacherRtcViewModel_Factory calls both right after
 * construction, while injectMembers has an empty body.
 */
package com.edu.npy.aperture.ui.teacher;

import com.edu.classroom.IApertureProvider;
import com.edu.classroom.IValidStreamManager;

import dagger.MembersInjector;

public final class TeacherRtcViewModel_MembersInjector implements MembersInjector<TeacherRtcViewModel> {
  // Fields are set through the static inject methods.
  @Override
  public void injectMembers(TeacherRtcViewModel instance) {
  }

  public static void injectApertureProvider(TeacherRtcViewModel instance,
      IApertureProvider apertureProvider) {
    instance.apertureProvider = apertureProvider;
  }

  public static void injectValidStreamManager(TeacherRtcViewModel instance,
      IValidStreamManager validStreamManager) {
    instance.validStreamManager = validStreamManager;
  }
}
