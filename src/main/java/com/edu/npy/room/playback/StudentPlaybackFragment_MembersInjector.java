package com.edu.npy.room.playback;

import com.edu.classroom.base.applog.IAppLog;
import com.edu.classroom.base.ui.viewmodel.ViewModelFactory;
import com.edu.classroom.board.BoardManager;
import com.edu.classroom.courseware.api.CoursewareManager;
import com.edu.classroom.handler.PlayStatusHandler;
import com.edu.classroom.room.RoomManager;
import com.edu.classroom.teach.viewmodel.StudentPlaybackViewModel;
import com.edu.npy.answer.ui.manager.ITextAnswerManager;
import com.edu.npy.room.base.BaseStudentFragment_MembersInjector;
import dagger.MembersInjector;
import javax.inject.Provider;

/** Sets the injectable fields of a StudentPlaybackFragment: the room base's four, then its own three. */
public final class StudentPlaybackFragment_MembersInjector implements MembersInjector<StudentPlaybackFragment> {
  private final Provider<IAppLog> appLogProvider;
  private final Provider<RoomManager> roomManagerProvider;
  private final Provider<BoardManager> boardManagerProvider;
  private final Provider<CoursewareManager> coursewareManagerProvider;
  private final Provider<ViewModelFactory<StudentPlaybackViewModel>> viewModelFactoryProvider;
  private final Provider<ITextAnswerManager> textAnswerManagerProvider;
  private final Provider<PlayStatusHandler> playStatusHandlerProvider;

  public StudentPlaybackFragment_MembersInjector(Provider<IAppLog> appLogProvider,
      Provider<RoomManager> roomManagerProvider, Provider<BoardManager> boardManagerProvider,
      Provider<CoursewareManager> coursewareManagerProvider,
      Provider<ViewModelFactory<StudentPlaybackViewModel>> viewModelFactoryProvider,
      Provider<ITextAnswerManager> textAnswerManagerProvider,
      Provider<PlayStatusHandler> playStatusHandlerProvider) {
    this.appLogProvider = appLogProvider;
    this.roomManagerProvider = roomManagerProvider;
    this.boardManagerProvider = boardManagerProvider;
    this.coursewareManagerProvider = coursewareManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.textAnswerManagerProvider = textAnswerManagerProvider;
    this.playStatusHandlerProvider = playStatusHandlerProvider;
  }

  public static MembersInjector<StudentPlaybackFragment> create(Provider<IAppLog> appLogProvider,
      Provider<RoomManager> roomManagerProvider, Provider<BoardManager> boardManagerProvider,
      Provider<CoursewareManager> coursewareManagerProvider,
      Provider<ViewModelFactory<StudentPlaybackViewModel>> viewModelFactoryProvider,
      Provider<ITextAnswerManager> textAnswerManagerProvider,
      Provider<PlayStatusHandler> playStatusHandlerProvider) {
    return new StudentPlaybackFragment_MembersInjector(appLogProvider, roomManagerProvider,
        boardManagerProvider, coursewareManagerProvider, viewModelFactoryProvider,
        textAnswerManagerProvider, playStatusHandlerProvider);
  }

  @Override
  public void injectMembers(StudentPlaybackFragment instance) {
    BaseStudentFragment_MembersInjector.injectAppLog(instance, appLogProvider.get());
    BaseStudentFragment_MembersInjector.injectRoomManager(instance, roomManagerProvider.get());
    BaseStudentFragment_MembersInjector.injectBoardManager(instance, boardManagerProvider.get());
    BaseStudentFragment_MembersInjector.injectCoursewareManager(instance, coursewareManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectTextAnswerManager(instance, textAnswerManagerProvider.get());
    injectPlayStatusHandler(instance, playStatusHandlerProvider.get());
  }

  public static void injectViewModelFactory(StudentPlaybackFragment instance,
      ViewModelFactory<StudentPlaybackViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectTextAnswerManager(StudentPlaybackFragment instance,
      ITextAnswerManager textAnswerManager) {
    instance.answerManager = textAnswerManager;
  }

  public static void injectPlayStatusHandler(StudentPlaybackFragment instance,
      PlayStatusHandler playStatusHandler) {
    instance.playStatusHandler = playStatusHandler;
  }
}
