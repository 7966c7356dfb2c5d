package com.edu.npy.aperture.ui.student;

import dagger.MembersInjector;

import com.edu.classroom.base.ui.viewmodel.ViewModelFactory;
import com.edu.classroom.board.BoardManager;
import com.edu.classroom.core.Scene;
import com.edu.npy.aperture.ui.teacher.TeacherRtcViewModel;

public final class StudentOnScreenFragment_MembersInjector implements MembersInjector<StudentOnScreenFragment> {
  /**
   * The StudentsViewModel factory is stored in keynotePage; field names differ from injector
   * names, so trace by field.
   */
  public static void injectStudentsViewModelFactory(StudentOnScreenFragment instance,
      ViewModelFactory<StudentsViewModel> keynotePage) {
    instance.keynotePage = keynotePage;
  }

  /**
   * The TeacherRtcViewModel factory is stored in loadStatus.
   */
  public static void injectTeacherRtcViewModelFactory(StudentOnScreenFragment instance,
      ViewModelFactory<TeacherRtcViewModel> loadStatus) {
    instance.loadStatus = loadStatus;
  }

  /**
   * BoardManager is stored in bridgeModule.
   */
  public static void injectBoardManager(StudentOnScreenFragment instance,
      BoardManager bridgeModule) {
    instance.bridgeModule = bridgeModule;
  }

  /**
   * Scene is stored in enterRoomTime.
   */
  public static void injectScene(StudentOnScreenFragment instance, Scene enterRoomTime) {
    instance.enterRoomTime = enterRoomTime;
  }
}
