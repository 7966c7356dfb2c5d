/*
 * Writes TeacherRtcFragment's injected fields directly, with one static method per field. Each
 * method is a single assignment with no null check, so the order of calls does not matter.
 * injectMembers has an empty body, so calling it alone injects nothing, and a field stays unset
 * unless its own static method is called.
 */
package com.edu.npy.aperture.ui.teacher;

import com.edu.classroom.base.ui.viewmodel.ViewModelFactory;
import com.edu.classroom.core.Scene;
import com.edu.classroom.private_chat.IPrivateChatProvider;
import com.edu.classroom.user.api.IUserInfoManager;

import dagger.MembersInjector;

public final class TeacherRtcFragment_MembersInjector implements MembersInjector<TeacherRtcFragment> {
  // Fields are set through the static inject methods.
  @Override
  public void injectMembers(TeacherRtcFragment instance) {
  }

  public static void injectUserInfoManager(TeacherRtcFragment instance,
      IUserInfoManager userInfoManager) {
    instance.userInfoManager = userInfoManager;
  }

  public static void injectScene(TeacherRtcFragment instance, Scene scene) {
    instance.scene = scene;
  }

  public static void injectPrivateChatProvider(TeacherRtcFragment instance,
      IPrivateChatProvider privateChatProvider) {
    instance.privateChatProvider = privateChatProvider;
  }

  public static void injectViewModelFactory(TeacherRtcFragment instance,
      ViewModelFactory<TeacherRtcViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
