/*
 * Fills the injectable fields of a MonitorLiveFragment from six providers. injectMembers first
 * lets PatchProxy take over the whole injection. Otherwise it hands the app log, room manager,
 * board manager and courseware manager to BaseStudentFragment_MembersInjector, which sets the
 * fields declared for the base fragment. It then assigns the text answer manager and the view
 * model factory directly. Each provider's get is called once per injection, so the fragment
 * receives whatever instance that provider yields at that moment.
 */
package com.edu.npy.room.live;

import dagger.MembersInjector;

import com.edu.classroom.base.applog.IAppLog;
import com.edu.classroom.base.ui.viewmodel.ViewModelFactory;
import com.edu.classroom.board.BoardManager;
import com.edu.classroom.courseware.api.CoursewareManager;
import com.edu.classroom.room.RoomManager;
import com.edu.npy.answer.ui.manager.ITextAnswerManager;
import com.edu.npy.room.base.BaseStudentFragment_MembersInjector;
import com.edu.npy.room.viewmodel.MonitorLiveViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MonitorLiveFragment_MembersInjector implements MembersInjector<MonitorLiveFragment> {
  public static ChangeQuickRedirect changeQuickRedirect;

  private final Provider<IAppLog> appLogProvider;

  private final Provider<RoomManager> roomManagerProvider;

  private final Provider<BoardManager> boardManagerProvider;

  private final Provider<CoursewareManager> coursewareManagerProvider;

  private final Provider<ITextAnswerManager> answerManagerProvider;

  // Typed to MonitorLiveViewModel, unlike the StudentLiveViewModel factory used by the student
  // fragment's injector.
  private final Provider<ViewModelFactory<MonitorLiveViewModel>> viewModelFactoryProvider;

  public MonitorLiveFragment_MembersInjector(Provider<IAppLog> appLogProvider,
      Provider<RoomManager> roomManagerProvider, Provider<BoardManager> boardManagerProvider,
      Provider<CoursewareManager> coursewareManagerProvider,
      Provider<ITextAnswerManager> answerManagerProvider,
      Provider<ViewModelFactory<MonitorLiveViewModel>> viewModelFactoryProvider) {
    this.appLogProvider = appLogProvider;
    this.roomManagerProvider = roomManagerProvider;
    this.boardManagerProvider = boardManagerProvider;
    this.coursewareManagerProvider = coursewareManagerProvider;
    this.answerManagerProvider = answerManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MonitorLiveFragment> create(Provider<IAppLog> appLogProvider,
      Provider<RoomManager> roomManagerProvider, Provider<BoardManager> boardManagerProvider,
      Provider<CoursewareManager> coursewareManagerProvider,
      Provider<ITextAnswerManager> answerManagerProvider,
      Provider<ViewModelFactory<MonitorLiveViewModel>> viewModelFactoryProvider) {
    // Returns the proxy's injector when supported; otherwise it wraps the six providers, which are
    // stored but not queried until injectMembers runs.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{appLogProvider, roomManagerProvider, boardManagerProvider, coursewareManagerProvider, answerManagerProvider, viewModelFactoryProvider}, null, changeQuickRedirect, true, 14248);
    if (patchProxyResult.isSupported) {
      return (MembersInjector<MonitorLiveFragment>)patchProxyResult.result;
    }
    return new MonitorLiveFragment_MembersInjector(appLogProvider, roomManagerProvider, boardManagerProvider, coursewareManagerProvider, answerManagerProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MonitorLiveFragment instance) {
    // When the proxy handles the call, none of the six fields below is assigned.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{instance}, this, changeQuickRedirect, false, 14249);
    if (patchProxyResult.isSupported) {
      return;
    }
    // The four base-fragment fields go through the base injector's static setters, so a change to
    // those fields belongs there rather than here.
    BaseStudentFragment_MembersInjector.injectAppLog(instance, appLogProvider.get());
    BaseStudentFragment_MembersInjector.injectRoomManager(instance, roomManagerProvider.get());
    BaseStudentFragment_MembersInjector.injectBoardManager(instance, boardManagerProvider.get());
    BaseStudentFragment_MembersInjector.injectCoursewareManager(instance, coursewareManagerProvider.get());
    // Fields declared on MonitorLiveFragment itself are assigned last, through the static helpers
    // below.
    injectAnswerManager(instance, answerManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  // Static so the field can be set without a provider; the direct write needs answerManager to be
  // visible from this package.
  public static void injectAnswerManager(MonitorLiveFragment instance,
      ITextAnswerManager answerManager) {
    instance.answerManager = answerManager;
  }

  // Like injectAnswerManager, this writes the field directly with no proxy check and no null
  // check, so a null factory is stored as given.
  public static void injectViewModelFactory(MonitorLiveFragment instance,
      ViewModelFactory<MonitorLiveViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
