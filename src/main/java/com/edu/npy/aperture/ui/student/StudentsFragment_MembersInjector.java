package com.edu.npy.aperture.ui.student;

import dagger.MembersInjector;

import com.edu.classroom.IFuncAuthManager;
import com.edu.classroom.base.ui.viewmodel.ViewModelFactory;
import com.edu.classroom.board.BoardManager;
import com.edu.classroom.room.RoomManager;
import com.edu.npy.cqc.ui.manager.CqcManager;

/**
 * Each setter writes one StudentsFragment field with no null check and reads no other field, so
 * call order is free.
 */
public final class StudentsFragment_MembersInjector implements MembersInjector<StudentsFragment> {
  public static void injectRoomManager(StudentsFragment instance, RoomManager roomManager) {
    instance.roomManager = roomManager;
  }

  public static void injectCqcManager(StudentsFragment instance, CqcManager cqcManager) {
    instance.cqcManager = cqcManager;
  }

  public static void injectFuncAuthManager(StudentsFragment instance,
      IFuncAuthManager funcAuthManager) {
    instance.funcAuthManager = funcAuthManager;
  }

  public static void injectBoardManager(StudentsFragment instance, BoardManager boardManager) {
    instance.boardManager = boardManager;
  }

  /**
   * The factory is typed to StudentsViewModel, so a factory for another view model will not
   * compile here.
   */
  public static void injectStudentsViewModelFactory(StudentsFragment instance,
      ViewModelFactory<StudentsViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
