/*
 * Fills the injectable fields of a StudentLiveFragment from seven providers. injectMembers first
 * offers the whole injection to PatchProxy. If the proxy does not handle it, the app log, room
 * manager, board manager and courseware manager go to BaseStudentFragment_MembersInjector for the
 * base fragment's fields. The text answer manager, view model factory and room environment
 * statistics manager are then assigned directly. Each provider is queried once per injection, when
 * injectMembers runs rather than when the injector is created.
 */
package com.edu.npy.room.live;

import dagger.MembersInjector;

import com.edu.classroom.base.applog.IAppLog;
import com.edu.classroom.base.ui.viewmodel.ViewModelFactory;
import com.edu.classroom.board.BoardManager;
import com.edu.classroom.courseware.api.CoursewareManager;
import com.edu.classroom.room.RoomManager;
import com.edu.classroom.room.statistics.IRoomEnvStatisticsManager;
import com.edu.classroom.teach.viewmodel.StudentLiveViewModel;
import com.edu.npy.answer.ui.manager.ITextAnswerManager;
import com.edu.npy.room.base.BaseStudentFragment_MembersInjector;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StudentLiveFragment_MembersInjector implements MembersInjector<StudentLiveFragment> {
  public static ChangeQuickRedirect changeQuickRedirect;

  private final Provider<IAppLog> appLogProvider;

  private final Provider<RoomManager> roomManagerProvider;

  private final Provider<BoardManager> boardManagerProvider;

  private final Provider<CoursewareManager> coursewareManagerProvider;

  private final Provider<ITextAnswerManager> answerManagerProvider;

  // Typed to StudentLiveViewModel, so it cannot be swapped for the monitor fragment's
  // MonitorLiveViewModel factory.
  private final Provider<ViewModelFactory<StudentLiveViewModel>> viewModelFactoryProvider;

  // The only dependency this injector adds beyond those of the monitor fragment's injector.
  private final Provider<IRoomEnvStatisticsManager> roomEnvStatisticsManagerProvider;

  public StudentLiveFragment_MembersInjector(Provider<IAppLog> appLogProvider,
      Provider<RoomManager> roomManagerProvider, Provider<BoardManager> boardManagerProvider,
      Provider<CoursewareManager> coursewareManagerProvider,
      Provider<ITextAnswerManager> answerManagerProvider,
      Provider<ViewModelFactory<StudentLiveViewModel>> viewModelFactoryProvider,
      Provider<IRoomEnvStatisticsManager> roomEnvStatisticsManagerProvider) {
    this.appLogProvider = appLogProvider;
    this.roomManagerProvider = roomManagerProvider;
    this.boardManagerProvider = boardManagerProvider;
    this.coursewareManagerProvider = coursewareManagerProvider;
    this.answerManagerProvider = answerManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.roomEnvStatisticsManagerProvider = roomEnvStatisticsManagerProvider;
  }

  public static MembersInjector<StudentLiveFragment> create(Provider<IAppLog> appLogProvider,
      Provider<RoomManager> roomManagerProvider, Provider<BoardManager> boardManagerProvider,
      Provider<CoursewareManager> coursewareManagerProvider,
      Provider<ITextAnswerManager> answerManagerProvider,
      Provider<ViewModelFactory<StudentLiveViewModel>> viewModelFactoryProvider,
      Provider<IRoomEnvStatisticsManager> roomEnvStatisticsManagerProvider) {
    // Passes all seven providers to the proxy in constructor order; without a supported result, a
    // new injector holding them is returned.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{appLogProvider, roomManagerProvider, boardManagerProvider, coursewareManagerProvider, answerManagerProvider, viewModelFactoryProvider, roomEnvStatisticsManagerProvider}, null, changeQuickRedirect, true, 14452);
    if (patchProxyResult.isSupported) {
      return (MembersInjector<StudentLiveFragment>)patchProxyResult.result;
    }
    return new StudentLiveFragment_MembersInjector(appLogProvider, roomManagerProvider, boardManagerProvider, coursewareManagerProvider, answerManagerProvider, viewModelFactoryProvider, roomEnvStatisticsManagerProvider);
  }

  @Override
  public void injectMembers(StudentLiveFragment instance) {
    // A supported proxy result ends the call before any of the seven fields is set.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{instance}, this, changeQuickRedirect, false, 14453);
    if (patchProxyResult.isSupported) {
      return;
    }
    // Base-fragment fields are set through the shared base injector first, then the three fields
    // declared on StudentLiveFragment.
    BaseStudentFragment_MembersInjector.injectAppLog(instance, appLogProvider.get());
    BaseStudentFragment_MembersInjector.injectRoomManager(instance, roomManagerProvider.get());
    BaseStudentFragment_MembersInjector.injectBoardManager(instance, boardManagerProvider.get());
    BaseStudentFragment_MembersInjector.injectCoursewareManager(instance, coursewareManagerProvider.get());
    injectAnswerManager(instance, answerManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // Set last; no other step here reads it.
    injectRoomEnvStatisticsManager(instance, roomEnvStatisticsManagerProvider.get());
  }

  // Static so the field can be set without a provider; like the other helpers here, it bypasses
  // PatchProxy.
  public static void injectAnswerManager(StudentLiveFragment instance,
      ITextAnswerManager answerManager) {
    instance.answerManager = answerManager;
  }

  public static void injectViewModelFactory(StudentLiveFragment instance,
      ViewModelFactory<StudentLiveViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  // Writes the field with no proxy check, so a direct call always replaces any earlier value,
  // including with null.
  public static void injectRoomEnvStatisticsManager(StudentLiveFragment instance,
      IRoomEnvStatisticsManager roomEnvStatisticsManager) {
    instance.roomEnvStatisticsManager = roomEnvStatisticsManager;
  }
}
