/*
 * Sets four fields of a StudentOnScreenFragment, two view model factories, a BoardManager and a
 * Scene, each through its own static method, so callers must invoke every setter they need.
 */
package com.edu.npy.aperture.ui.student;

import dagger.MembersInjector;

import com.edu.classroom.base.ui.viewmodel.ViewModelFactory;
import com.edu.classroom.board.BoardManager;
import com.edu.classroom.core.Scene;
import com.edu.npy.aperture.ui.teacher.TeacherRtcViewModel;

public final class StudentOnScreenFragment_MembersInjector implements MembersInjector<StudentOnScreenFragment> {
  // Fields are set through the static inject methods.
  @Override
  public void injectMembers(StudentOnScreenFragment instance) {
  }

  /**
   * The StudentsViewModel factory.
   */
  public static void injectStudentsViewModelFactory(StudentOnScreenFragment instance,
      ViewModelFactory<StudentsViewModel> keynotePage) {
    // Stored in viewModelFactory, while the TeacherRtcViewModel factory goes to the separate
    // teacherModelFactory field, so the two setters never overwrite each other.
    instance.viewModelFactory = keynotePage;
  }

  /**
   * The TeacherRtcViewModel factory.
   */
  public static void injectTeacherRtcViewModelFactory(StudentOnScreenFragment instance,
      ViewModelFactory<TeacherRtcViewModel> loadStatus) {
    instance.teacherModelFactory = loadStatus;
  }

  /**
   * The board manager.
   */
  public static void injectBoardManager(StudentOnScreenFragment instance,
      BoardManager bridgeModule) {
    // Assigned as is, with no null check.
    instance.boardManager = bridgeModule;
  }

  /**
   * The scene.
   */
  public static void injectScene(StudentOnScreenFragment instance, Scene enterRoomTime) {
    instance.scene = enterRoomTime;
  }
}
