/*
 * Builds the dependency graph for the monitor live room and injects its fragments, using the
 * Dagger runtime library. Builder collects a room id, a source string, a BaseComponent and a
 * LiveComponent, and build() passes them to the private constructor. The constructor keeps the
 * LiveComponent and wires all provider fields once, in initialize(). Each inject(...) method then
 * fills one fragment type: some dependencies come straight from LiveComponent accessors at that
 * moment, others from the providers or from a fresh ViewModelFactory. Providers wrapped in
 * DoubleCheck.provider hold one instance per component, so fragments injected by the same
 * component share those objects. Every non-constructor method first asks PatchProxy whether a
 * patch handles the call and, if so, returns the patch's result instead of running the body.
 */
package com.edu.npy.room.live.di;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import com.edu.classroom.IApertureController;
import com.edu.classroom.IApertureProvider;
import com.edu.classroom.IFuncAuthManager;
import com.edu.classroom.IMessageMergeManager;
import com.edu.classroom.IRotateApertureFsmManager;
import com.edu.classroom.ITeacherFsmManager;
import com.edu.classroom.IValidStreamManager;
import com.edu.classroom.base.applog.IAppLog;
import com.edu.classroom.base.di.BaseComponent;
import com.edu.classroom.base.ui.viewmodel.ViewModelFactory;
import com.edu.classroom.base.ui.viewmodel.ViewModelFactory_Factory;
import com.edu.classroom.card.RoomCardManagerImpl;
import com.edu.classroom.card.RoomCardManagerImpl_Factory;
import com.edu.classroom.core.LiveComponent;
import com.edu.classroom.core.Scene;
import com.edu.classroom.courseware.api.CoursewareManager;
import com.edu.classroom.envelope.api.EnvelopeManager;
import com.edu.classroom.handler.PlayStatusHandler;
import com.edu.classroom.message.MessageDispatcher;
import com.edu.classroom.npy.courseware_ui.fragment.BaseCourseWareFragment_MembersInjector;
import com.edu.classroom.npy.courseware_ui.fragment.CourseWareLiveFragment;
import com.edu.classroom.npy.courseware_ui.viewmodel.CourseWareViewModel;
import com.edu.classroom.npy.courseware_ui.viewmodel.CourseWareViewModel_Factory;
import com.edu.classroom.private_chat.IPrivateChatProvider;
import com.edu.classroom.room.RoomManager;
import com.edu.classroom.room.statistics.IRoomEnvStatisticsManager;
import com.edu.classroom.stimulate.api.IStimulateManager;
import com.edu.classroom.teach.applog.LiveAppLog_Factory;
import com.edu.classroom.tools.stopwatch.IStopwatchManager;
import com.edu.classroom.user.api.IUserInfoManager;
import com.edu.com.edu.classroom.npy.vote.ui.viewmodel.VoteStatePresenterFactory;
import com.edu.com.edu.classroom.npy.vote.ui.viewmodel.VoteViewModel;
import com.edu.com.edu.classroom.npy.vote.ui.widget.MonitorVoteFragment;
import com.edu.com.edu.classroom.npy.vote.ui.widget.MonitorVoteFragmentMembersInjector;
import com.edu.com.edu.classroom.npy.vote.ui.widget.NpyVoteBaseFragmentMembersInjector;
import com.edu.npy.answer.ui.fragment.MonitorTextAnswerFragment;
import com.edu.npy.answer.ui.fragment.MonitorTextAnswerFragment_MembersInjector;
import com.edu.npy.answer.ui.fragment.NpyTextAnswerReviewFragment;
import com.edu.npy.answer.ui.fragment.NpyTextAnswerReviewFragment_MembersInjector;
import com.edu.npy.answer.ui.impl.TextAnswerManagerImpl;
import com.edu.npy.answer.ui.impl.TextAnswerManagerImpl_Factory;
import com.edu.npy.answer.ui.viewmodel.MonitorTextAnswerViewModel;
import com.edu.npy.answer.ui.viewmodel.MonitorTextAnswerViewModel_Factory;
import com.edu.npy.aperture.ui.BasePermissionFragment_MembersInjector;
import com.edu.npy.aperture.ui.student.StudentOnScreenFragment;
import com.edu.npy.aperture.ui.student.StudentOnScreenFragment_MembersInjector;
import com.edu.npy.aperture.ui.student.StudentsFragment;
import com.edu.npy.aperture.ui.student.StudentsFragment_MembersInjector;
import com.edu.npy.aperture.ui.student.StudentsViewModel;
import com.edu.npy.aperture.ui.student.StudentsViewModel_Factory;
import com.edu.npy.aperture.ui.teacher.TeacherOnScreenFragment;
import com.edu.npy.aperture.ui.teacher.TeacherOnScreenFragment_MembersInjector;
import com.edu.npy.aperture.ui.teacher.TeacherRtcFragment;
import com.edu.npy.aperture.ui.teacher.TeacherRtcFragment_MembersInjector;
import com.edu.npy.aperture.ui.teacher.TeacherRtcViewModel;
import com.edu.npy.aperture.ui.teacher.TeacherRtcViewModel_Factory;
import com.edu.npy.cqc.ui.impl.CqcManagerImpl;
import com.edu.npy.cqc.ui.impl.CqcManagerImpl_Factory;
import com.edu.npy.room.base.BaseStudentFragment_MembersInjector;
import com.edu.npy.room.card.ui.CardContainerFragment;
import com.edu.npy.room.card.ui.CardContainerFragment_MembersInjector;
import com.edu.npy.room.card.ui.CardContainerViewModel;
import com.edu.npy.room.card.ui.CardContainerViewModel_Factory;
import com.edu.npy.room.live.MonitorLiveFragment;
import com.edu.npy.room.live.MonitorLiveFragment_MembersInjector;
import com.edu.npy.room.live.envelope.EnvelopeMonitorFragment;
import com.edu.npy.room.live.envelope.EnvelopeMonitorFragment_MembersInjector;
import com.edu.npy.room.live.envelope.viewmodel.MonitorEnvelopeViewModel;
import com.edu.npy.room.live.envelope.viewmodel.MonitorEnvelopeViewModel_Factory;
import com.edu.npy.room.live.monitor.MonitorChangeStudentFragment;
import com.edu.npy.room.live.monitor.MonitorChangeStudentFragment_MembersInjector;
import com.edu.npy.room.live.monitor.MonitorStudentInfoFragment;
import com.edu.npy.room.live.monitor.MonitorStudentInfoFragment_MembersInjector;
import com.edu.npy.room.live.monitor.messagemonitor.MessageMonitorFragment;
import com.edu.npy.room.live.monitor.messagemonitor.MessageMonitorFragment_MembersInjector;
import com.edu.npy.room.live.monitor.messagemonitor.viewmodel.MessageMonitorViewModel;
import com.edu.npy.room.live.monitor.messagemonitor.viewmodel.MessageMonitorViewModel_Factory;
import com.edu.npy.room.live.monitor.viewmodel.MonitorChangeStudentViewModel;
import com.edu.npy.room.live.monitor.viewmodel.MonitorChangeStudentViewModel_Factory;
import com.edu.npy.room.live.monitor.viewmodel.MonitorStudentInfoViewModel;
import com.edu.npy.room.live.monitor.viewmodel.MonitorStudentInfoViewModel_Factory;
import com.edu.npy.room.live.stimulate.fragment.NpyStimulateFragment;
import com.edu.npy.room.live.stimulate.fragment.NpyStimulateFragment_MembersInjector;
import com.edu.npy.room.live.stimulate.viewmodel.NpyStimulateViewModel;
import com.edu.npy.room.live.stimulate.viewmodel.NpyStimulateViewModel_Factory;
import com.edu.npy.room.viewmodel.MonitorLiveViewModel;
import com.edu.npy.room.viewmodel.MonitorLiveViewModel_Factory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import edu.drariza.common.ClientType;

import javax.inject.Provider;

/**
 * Implements MonitorLiveComponent; instances come only from Builder.build(), since the constructor
 * is private and needs all four builder values.
 */
public final class DaggerMonitorLiveComponent implements MonitorLiveComponent {
  // Hot-patch hook: when a patch is loaded, PatchProxy may replace each method's result.
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Provider fields are assigned once, in initialize(), and read later by the factory getters and
   * inject methods. They stay null only if a patch takes over initialize() without setting them.
   */
  private Provider<IApertureController> apertureControllerProvider;

  private Provider<IApertureProvider> apertureProvider;

  /**
   * Wrapped in DoubleCheck, so the one app-log object reaches the room card manager, every monitor
   * live view model and MonitorLiveFragment.
   */
  private Provider<IAppLog> bindAppLogProvider;

  /**
   * Cached per component, so every CardContainerViewModel factory made here resolves to one shared
   * view model.
   */
  private Provider<CardContainerViewModel> cardContainerViewModelProvider;

  private Provider<CoursewareManager> courseManagerProvider;

  private Provider<CourseWareViewModel> courseWareViewModelProvider;

  /**
   * Cached provider for the manager handed to StudentsFragment; its factory takes no inputs.
   */
  private Provider<CqcManagerImpl> cqcManagerImplProvider;

  private Provider<EnvelopeManager> envelopeManagerProvider;

  private Provider<IFuncAuthManager> funcAuthManagerProvider;

  private Provider<MessageDispatcher> messageDispatcherProvider;

  private Provider<IMessageMergeManager> messageMergeManagerProvider;

  /**
   * Not wrapped in DoubleCheck; any reuse of a MessageMonitorViewModel comes only from the Lazy
   * inside each ViewModelFactory.
   */
  private Provider<MessageMonitorViewModel> messageMonitorViewModelProvider;

  private Provider<MonitorChangeStudentViewModel> monitorChangeStudentViewModelProvider;

  private Provider<MonitorEnvelopeViewModel> monitorEnvelopeViewModelProvider;

  private Provider<MonitorLiveViewModel> monitorLiveViewModelProvider;

  private Provider<MonitorStudentInfoViewModel> monitorStudentInfoViewModelProvider;

  private Provider<MonitorTextAnswerViewModel> monitorTextAnswerViewModelProvider;

  private Provider<VoteViewModel> monitorVoteViewModelProvider;

  private Provider<NpyStimulateViewModel> npyStimulateViewModelProvider;

  private Provider<PlayStatusHandler> playStatusHandlerProvider;

  private Provider<IPrivateChatProvider> privateChatProvider;

  /**
   * Reads clientType() from the LiveComponent on every get() rather than holding a value.
   */
  private Provider<ClientType> provideClientTypeProvider;

  private Provider<Scene> provideSceneProvider;

  /**
   * Cached per component. The envelope, card container and monitor live view-model providers all
   * receive this one provider, so they share its instance.
   */
  private Provider<RoomCardManagerImpl> roomCardManagerImplProvider;

  private Provider<IRoomEnvStatisticsManager> roomEnvStatisticsManagerProvider;

  /**
   * Constant provider for the builder's room id; CourseWareViewModel's provider is its only
   * consumer here.
   */
  private Provider<String> roomIdProvider;

  private Provider<RoomManager> roomManagerProvider;

  private Provider<IRotateApertureFsmManager> rotateApertureManagerProvider;

  /**
   * Constant provider for the builder's source string, consumed only by MonitorLiveViewModel's
   * provider.
   */
  private Provider<String> sourceProvider;

  private Provider<IStimulateManager> stimulateManagerProvider;

  private Provider<IStopwatchManager> stopwatchManagerProvider;

  /**
   * Cached. StudentsFragment and StudentOnScreenFragment both get factories over this provider, so
   * within one component they reach the same StudentsViewModel.
   */
  private Provider<StudentsViewModel> studentsViewModelProvider;

  private Provider<ITeacherFsmManager> teacherFsmManagerProvider;

  /**
   * Cached. TeacherRtcFragment, StudentOnScreenFragment and TeacherOnScreenFragment all get
   * factories over it, so within one component they share one TeacherRtcViewModel.
   */
  private Provider<TeacherRtcViewModel> teacherRtcViewModelProvider;

  /**
   * Cached. The same TextAnswerManagerImpl goes to NpyTextAnswerReviewFragment,
   * MonitorTextAnswerFragment, MonitorLiveFragment and to each MonitorTextAnswerViewModel.
   */
  private Provider<TextAnswerManagerImpl> textAnswerManagerImplProvider;

  private Provider<IUserInfoManager> userManagerProvider;

  private Provider<IValidStreamManager> validStreamManagerProvider;

  /**
   * Kept after initialize() because the inject methods call its accessors directly at injection
   * time instead of going through provider fields.
   */
  private final LiveComponent liveComponent;

  /**
   * Only build() calls this, after its setters have rejected null and build() has checked that all
   * four values were set.
   */
  private DaggerMonitorLiveComponent(LiveComponent liveComponent, BaseComponent baseComponent,
  String roomId, String source) {
    this.liveComponent = liveComponent;

    // initialize() only connects provider chains. With Dagger providers and factories, objects are
    // created on the first get(), not here.
    initialize(liveComponent, baseComponent, roomId, source);
  }

  /**
   * Static entry point. Unless a patch returns something else, each call returns a fresh, empty
   * Builder, so no values carry over between builds.
   */
  public static MonitorLiveComponent.Builder builder() {
    // This is a static method, so it passes null and true to PatchProxy, where the instance
    // methods below pass this and false.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14521);
    if (proxy.isSupported) {
      return (MonitorLiveComponent.Builder) proxy.result;
    }
    return new Builder();
  }

  /**
   * Each call wraps the provider in a new Lazy and a new ViewModelFactory. The Lazy defers
   * creation until its first get(). Because the provider is DoubleCheck-wrapped, every factory
   * made by one component resolves to the same TeacherRtcViewModel.
   */
  private ViewModelFactory<TeacherRtcViewModel> getViewModelFactoryOfTeacherRtcViewModel() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14522);
    if (proxy.isSupported) {
      return (ViewModelFactory<TeacherRtcViewModel>) proxy.result;
    }
    return ViewModelFactory_Factory.createInstance(DoubleCheck.lazy(teacherRtcViewModelProvider));
  }

  /**
   * Same pattern as the teacher RTC getter. The provider is cached, so factories handed to
   * StudentsFragment and StudentOnScreenFragment resolve to one StudentsViewModel.
   */
  private ViewModelFactory<StudentsViewModel> getViewModelFactoryOfStudentsViewModel() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14523);
    if (proxy.isSupported) {
      return (ViewModelFactory<StudentsViewModel>) proxy.result;
    }
    return ViewModelFactory_Factory.createInstance(DoubleCheck.lazy(studentsViewModelProvider));
  }

  /**
   * The stimulate provider has no DoubleCheck around it. Each factory's Lazy memoizes only its own
   * first result, and this component adds no sharing between factories from separate calls.
   */
  private ViewModelFactory<NpyStimulateViewModel> getViewModelFactoryOfNpyStimulateViewModel() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14524);
    if (proxy.isSupported) {
      return (ViewModelFactory<NpyStimulateViewModel>) proxy.result;
    }
    return ViewModelFactory_Factory.createInstance(DoubleCheck.lazy(npyStimulateViewModelProvider));
  }

  /**
   * The Lazy wraps a provider built from the room id, scene, client type, message dispatcher and
   * courseware manager, with no DoubleCheck caching added.
   */
  private ViewModelFactory<CourseWareViewModel> getViewModelFactoryOfCourseWareViewModel() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14525);
    if (proxy.isSupported) {
      return (ViewModelFactory<CourseWareViewModel>) proxy.result;
    }
    return ViewModelFactory_Factory.createInstance(DoubleCheck.lazy(courseWareViewModelProvider));
  }

  /**
   * Its provider draws on the room manager and valid stream manager and is not cached here, so
   * each factory's Lazy memoizes its own view model.
   */
  private ViewModelFactory<MonitorChangeStudentViewModel> getViewModelFactoryOfMonitorChangeStudentViewModel(
      ) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14526);
    if (proxy.isSupported) {
      return (ViewModelFactory<MonitorChangeStudentViewModel>) proxy.result;
    }
    return ViewModelFactory_Factory.createInstance(DoubleCheck.lazy(monitorChangeStudentViewModelProvider));
  }

  /**
   * Uncached provider built from the room manager and message dispatcher; a new factory is made
   * for every injection.
   */
  private ViewModelFactory<MonitorStudentInfoViewModel> getViewModelFactoryOfMonitorStudentInfoViewModel(
      ) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14527);
    if (proxy.isSupported) {
      return (ViewModelFactory<MonitorStudentInfoViewModel>) proxy.result;
    }
    return ViewModelFactory_Factory.createInstance(DoubleCheck.lazy(monitorStudentInfoViewModelProvider));
  }

  /**
   * The view model this resolves to receives the cached TextAnswerManagerImpl, so it works with
   * the same manager instance that MonitorTextAnswerFragment gets directly.
   */
  private ViewModelFactory<MonitorTextAnswerViewModel> getViewModelFactoryOfMonitorTextAnswerViewModel(
      ) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14528);
    if (proxy.isSupported) {
      return (ViewModelFactory<MonitorTextAnswerViewModel>) proxy.result;
    }
    return ViewModelFactory_Factory.createInstance(DoubleCheck.lazy(monitorTextAnswerViewModelProvider));
  }

  /**
   * Its view model draws on the shared RoomCardManagerImpl plus the LiveComponent's envelope and
   * user managers; the view-model provider itself is uncached.
   */
  private ViewModelFactory<MonitorEnvelopeViewModel> getViewModelFactoryOfMonitorEnvelopeViewModel(
      ) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14529);
    if (proxy.isSupported) {
      return (ViewModelFactory<MonitorEnvelopeViewModel>) proxy.result;
    }
    return ViewModelFactory_Factory.createInstance(DoubleCheck.lazy(monitorEnvelopeViewModelProvider));
  }

  /**
   * The provider is cached, so all CardContainerFragment instances injected by one component get
   * factories that resolve to one CardContainerViewModel.
   */
  private ViewModelFactory<CardContainerViewModel> getViewModelFactoryOfCardContainerViewModel() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14530);
    if (proxy.isSupported) {
      return (ViewModelFactory<CardContainerViewModel>) proxy.result;
    }
    return ViewModelFactory_Factory.createInstance(DoubleCheck.lazy(cardContainerViewModelProvider));
  }

  /**
   * Uncached provider from the room manager and message dispatcher, wrapped fresh per call like
   * the other getters.
   */
  private ViewModelFactory<MessageMonitorViewModel> getViewModelFactoryOfMessageMonitorViewModel(
      ) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14531);
    if (proxy.isSupported) {
      return (ViewModelFactory<MessageMonitorViewModel>) proxy.result;
    }
    return ViewModelFactory_Factory.createInstance(DoubleCheck.lazy(messageMonitorViewModelProvider));
  }

  /**
   * The provider comes from VoteStatePresenterFactory, built from the message dispatcher and room
   * manager, and has no DoubleCheck around it.
   */
  private ViewModelFactory<VoteViewModel> getViewModelFactoryOfMonitorVoteViewModel() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14532);
    if (proxy.isSupported) {
      return (ViewModelFactory<VoteViewModel>) proxy.result;
    }
    return ViewModelFactory_Factory.createInstance(DoubleCheck.lazy(monitorVoteViewModelProvider));
  }

  /**
   * Its view model needs the shared app log and card manager, so initialize() must have set those
   * providers before any fragment is injected.
   */
  private ViewModelFactory<MonitorLiveViewModel> getViewModelFactoryOfMonitorLiveViewModel() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14533);
    if (proxy.isSupported) {
      return (ViewModelFactory<MonitorLiveViewModel>) proxy.result;
    }
    return ViewModelFactory_Factory.createInstance(DoubleCheck.lazy(monitorLiveViewModelProvider));
  }

  /**
   * Builds every provider field in dependency order: adapters over LiveComponent accessors come
   * first, then the factories that capture them. A factory keeps the provider object it is handed,
   * so assigning a field after the factory that reads it would pass null into that factory.
   * DoubleCheck.provider marks the objects kept once per component.
   */
  private void initialize(final LiveComponent liveComponent, final BaseComponent baseComponent,
      final String roomId, final String source) {
    // When a patch handles the call, the body is skipped and every provider field stays null
    // unless the patch assigns it. The getters and inject methods then depend on the patch having
    // done so.
    if (PatchProxy.proxy(new Object[]{liveComponent, baseComponent, roomId, source}, this, changeQuickRedirect, false, 14534).isSupported) {
      return;
    }
    // These adapters call the LiveComponent on each get(), so they hold no state besides the
    // component reference.
    this.rotateApertureManagerProvider = new com_edu_classroom_core_LiveComponent_rotateApertureManager(liveComponent);
    this.roomManagerProvider = new com_edu_classroom_core_LiveComponent_roomManager(liveComponent);
    this.teacherFsmManagerProvider = new com_edu_classroom_core_LiveComponent_teacherFsmManager(liveComponent);
    this.messageMergeManagerProvider = new com_edu_classroom_core_LiveComponent_messageMergeManager(liveComponent);
    this.userManagerProvider = new com_edu_classroom_core_LiveComponent_userManager(liveComponent);
    this.privateChatProvider = new com_edu_classroom_core_LiveComponent_privateChatProvider(liveComponent);
    this.apertureProvider = new com_edu_classroom_core_LiveComponent_apertureProvider(liveComponent);
    this.validStreamManagerProvider = new com_edu_classroom_core_LiveComponent_validStreamManager(liveComponent);
    // The same apertureProvider object fills two consecutive parameters of the factory.
    // DoubleCheck keeps one TeacherRtcViewModel per component.
    this.teacherRtcViewModelProvider = DoubleCheck.provider(TeacherRtcViewModel_Factory.create(rotateApertureManagerProvider, roomManagerProvider, teacherFsmManagerProvider, messageMergeManagerProvider, userManagerProvider, privateChatProvider, apertureProvider, apertureProvider, validStreamManagerProvider));
    // The manager's factory takes no dependencies; DoubleCheck makes every StudentsFragment
    // injected by this component share one manager.
    this.cqcManagerImplProvider = DoubleCheck.provider(CqcManagerImpl_Factory.getInstance());
    this.playStatusHandlerProvider = new com_edu_classroom_core_LiveComponent_playStatusHandler(liveComponent);
    this.apertureControllerProvider = new com_edu_classroom_core_LiveComponent_apertureController(liveComponent);
    this.funcAuthManagerProvider = new com_edu_classroom_core_LiveComponent_funcAuthManager(liveComponent);
    // Depends on seven providers, all assigned in the lines above. DoubleCheck keeps one
    // StudentsViewModel per component.
    this.studentsViewModelProvider = DoubleCheck.provider(StudentsViewModel_Factory.createFactory(rotateApertureManagerProvider, playStatusHandlerProvider, apertureProvider, apertureControllerProvider, messageMergeManagerProvider, userManagerProvider, funcAuthManagerProvider));
    this.messageDispatcherProvider = new com_edu_classroom_core_LiveComponent_messageDispatcher(liveComponent);
    this.stimulateManagerProvider = new com_edu_classroom_core_LiveComponent_stimulateManager(liveComponent);
    // Used as-is, without caching, so any reuse comes only from the Lazy in each ViewModelFactory.
    this.npyStimulateViewModelProvider = NpyStimulateViewModel_Factory.create(messageDispatcherProvider, stimulateManagerProvider);
    // Assigned before the text answer view model that takes it further down, and cached so that
    // fragments and view models share one manager.
    this.textAnswerManagerImplProvider = DoubleCheck.provider(TextAnswerManagerImpl_Factory.create());
    // InstanceFactory turns the fixed room id into a provider that returns the same string on
    // every get().
    this.roomIdProvider = InstanceFactory.create(roomId);
    this.provideSceneProvider = new com_edu_classroom_core_LiveComponent_provideScene(liveComponent);
    this.provideClientTypeProvider = new com_edu_classroom_core_LiveComponent_provideClientType(liveComponent);
    this.courseManagerProvider = new com_edu_classroom_core_LiveComponent_courseManager(liveComponent);
    // Needs the room id, scene, client type, dispatcher and courseware providers, which is why
    // those are assigned just before.
    this.courseWareViewModelProvider = CourseWareViewModel_Factory.create(roomIdProvider, provideSceneProvider, provideClientTypeProvider, messageDispatcherProvider, courseManagerProvider);
    this.monitorChangeStudentViewModelProvider = MonitorChangeStudentViewModel_Factory.create(roomManagerProvider, validStreamManagerProvider);
    this.monitorStudentInfoViewModelProvider = MonitorStudentInfoViewModel_Factory.create(roomManagerProvider, messageDispatcherProvider);
    // Because of type erasure, the raw Provider cast lets the provider of the concrete
    // TextAnswerManagerImpl be passed whatever type argument the factory's parameter declares.
    // Nothing is checked at runtime, so the instance must fit the declared type where it is used.
    // The same cast is applied to roomCardManagerImplProvider below.
    this.monitorTextAnswerViewModelProvider = MonitorTextAnswerViewModel_Factory.create(messageDispatcherProvider, roomManagerProvider, (Provider) textAnswerManagerImplProvider, userManagerProvider);
    // Cached so that one app-log object serves every consumer in this component.
    this.bindAppLogProvider = DoubleCheck.provider(LiveAppLog_Factory.create());
    this.roomEnvStatisticsManagerProvider = new com_edu_classroom_core_LiveComponent_roomEnvStatisticsManager(liveComponent);
    // Takes eight providers, including the cached app log. DoubleCheck makes this the single card
    // manager shared by the envelope, card container and monitor live view models.
    this.roomCardManagerImplProvider = DoubleCheck.provider(RoomCardManagerImpl_Factory.create(messageDispatcherProvider, roomManagerProvider, bindAppLogProvider, playStatusHandlerProvider, roomEnvStatisticsManagerProvider, provideClientTypeProvider, validStreamManagerProvider, apertureControllerProvider));
    this.envelopeManagerProvider = new com_edu_classroom_core_LiveComponent_envelopeManager(liveComponent);
    this.monitorEnvelopeViewModelProvider = MonitorEnvelopeViewModel_Factory.create(messageDispatcherProvider, (Provider) roomCardManagerImplProvider, envelopeManagerProvider, userManagerProvider);
    // Cached, so every CardContainerViewModel factory from this component resolves to the same
    // instance.
    this.cardContainerViewModelProvider = DoubleCheck.provider(CardContainerViewModel_Factory.create((Provider) roomCardManagerImplProvider));
    this.messageMonitorViewModelProvider = MessageMonitorViewModel_Factory.create(roomManagerProvider, messageDispatcherProvider);
    // The vote view model takes only the message dispatcher and room manager.
    this.monitorVoteViewModelProvider = VoteStatePresenterFactory.create(messageDispatcherProvider, roomManagerProvider);
    // Same constant wrapping as the room id, for the source string.
    this.sourceProvider = InstanceFactory.create(source);
    this.stopwatchManagerProvider = new com_edu_classroom_core_LiveComponent_stopwatchManager(liveComponent);
    // Assigned last because it reads the app log, source, card manager and stopwatch providers set
    // in the lines above.
    this.monitorLiveViewModelProvider = MonitorLiveViewModel_Factory.createFactory(roomManagerProvider, bindAppLogProvider, sourceProvider, messageDispatcherProvider, (Provider) roomCardManagerImplProvider, apertureControllerProvider, stopwatchManagerProvider);
  }

  /**
   * Fills the fragment's fields in place. The helper's return value is not used, and a patch may
   * replace the whole injection.
   */
  @Override
  public void inject(TeacherRtcFragment teacherRtcFragment) {
    if (PatchProxy.proxy(new Object[]{teacherRtcFragment}, this, changeQuickRedirect, false, 14535).isSupported) {
      return;
    }
    injectTeacherRtcFragment(teacherRtcFragment);
  }

  /**
   * Same delegation pattern as every inject override: patch check, then the matching private
   * helper.
   */
  @Override
  public void inject(StudentsFragment studentsFragment) {
    if (PatchProxy.proxy(new Object[]{studentsFragment}, this, changeQuickRedirect, false, 14536).isSupported) {
      return;
    }
    injectStudentsFragment(studentsFragment);
  }

  @Override
  public void inject(StudentOnScreenFragment studentOnScreenFragment) {
    if (PatchProxy.proxy(new Object[]{studentOnScreenFragment}, this, changeQuickRedirect, false, 14537).isSupported) {
      return;
    }
    injectStudentOnScreenFragment(studentOnScreenFragment);
  }

  @Override
  public void inject(TeacherOnScreenFragment teacherOnScreenFragment) {
    if (PatchProxy.proxy(new Object[]{teacherOnScreenFragment}, this, changeQuickRedirect, false, 14538).isSupported) {
      return;
    }
    injectTeacherOnScreenFragment(teacherOnScreenFragment);
  }

  @Override
  public void inject(NpyStimulateFragment npyStimulateFragment) {
    if (PatchProxy.proxy(new Object[]{npyStimulateFragment}, this, changeQuickRedirect, false, 14539).isSupported) {
      return;
    }
    injectNpyStimulateFragment(npyStimulateFragment);
  }

  @Override
  public void inject(NpyTextAnswerReviewFragment npyTextAnswerReviewFragment) {
    if (PatchProxy.proxy(new Object[]{npyTextAnswerReviewFragment}, this, changeQuickRedirect, false, 14540).isSupported) {
      return;
    }
    injectNpyTextAnswerReviewFragment(npyTextAnswerReviewFragment);
  }

  /**
   * Delegates to the helper that fills BaseCourseWareFragment's fields on this fragment.
   */
  @Override
  public void inject(CourseWareLiveFragment courseWareLiveFragment) {
    if (PatchProxy.proxy(new Object[]{courseWareLiveFragment}, this, changeQuickRedirect, false, 14541).isSupported) {
      return;
    }
    injectCourseWareLiveFragment(courseWareLiveFragment);
  }

  @Override
  public void inject(MonitorChangeStudentFragment monitorChangeStudentFragment) {
    if (PatchProxy.proxy(new Object[]{monitorChangeStudentFragment}, this, changeQuickRedirect, false, 14542).isSupported) {
      return;
    }
    injectMonitorChangeStudentFragment(monitorChangeStudentFragment);
  }

  @Override
  public void inject(MonitorStudentInfoFragment monitorStudentInfoFragment) {
    if (PatchProxy.proxy(new Object[]{monitorStudentInfoFragment}, this, changeQuickRedirect, false, 14543).isSupported) {
      return;
    }
    injectMonitorStudentInfoFragment(monitorStudentInfoFragment);
  }

  @Override
  public void inject(MonitorTextAnswerFragment monitorTextAnswerFragment) {
    if (PatchProxy.proxy(new Object[]{monitorTextAnswerFragment}, this, changeQuickRedirect, false, 14544).isSupported) {
      return;
    }
    injectMonitorTextAnswerFragment(monitorTextAnswerFragment);
  }

  @Override
  public void inject(EnvelopeMonitorFragment envelopeMonitorFragment) {
    if (PatchProxy.proxy(new Object[]{envelopeMonitorFragment}, this, changeQuickRedirect, false, 14545).isSupported) {
      return;
    }
    injectEnvelopeMonitorFragment(envelopeMonitorFragment);
  }

  @Override
  public void inject(CardContainerFragment cardContainerFragment) {
    if (PatchProxy.proxy(new Object[]{cardContainerFragment}, this, changeQuickRedirect, false, 14546).isSupported) {
      return;
    }
    injectCardContainerFragment(cardContainerFragment);
  }

  @Override
  public void inject(MessageMonitorFragment messageMonitorFragment) {
    if (PatchProxy.proxy(new Object[]{messageMonitorFragment}, this, changeQuickRedirect, false, 14547).isSupported) {
      return;
    }
    injectMessageMonitorFragment(messageMonitorFragment);
  }

  /**
   * Delegates to the helper that sets the stimulate manager and the vote view-model factory.
   */
  @Override
  public void inject(MonitorVoteFragment monitorVoteFragment) {
    if (PatchProxy.proxy(new Object[]{monitorVoteFragment}, this, changeQuickRedirect, false, 14548).isSupported) {
      return;
    }
    injectMonitorVoteFragment(monitorVoteFragment);
  }

  /**
   * Delegates to the helper that fills both the BaseStudentFragment fields and
   * MonitorLiveFragment's own fields.
   */
  @Override
  public void inject(MonitorLiveFragment monitorLiveFragment) {
    if (PatchProxy.proxy(new Object[]{monitorLiveFragment}, this, changeQuickRedirect, false, 14549).isSupported) {
      return;
    }
    injectMonitorLiveFragment(monitorLiveFragment);
  }

  /**
   * Reads the user info manager, scene and private chat provider from the LiveComponent now. The
   * fragment keeps those references, so a later change in what the accessors return does not reach
   * it. A null from any accessor throws NullPointerException with the message shown.
   */
  private TeacherRtcFragment injectTeacherRtcFragment(TeacherRtcFragment instance) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{instance}, this, changeQuickRedirect, false, 14550);
    if (proxy.isSupported) {
      return (TeacherRtcFragment) proxy.result;
    }
    TeacherRtcFragment_MembersInjector.injectUserInfoManager(instance, Preconditions.checkNotNull(liveComponent.userInfoManager(), "Cannot return null from a non-@Nullable component method"));
    TeacherRtcFragment_MembersInjector.injectScene(instance, Preconditions.checkNotNull(liveComponent.scene(), "Cannot return null from a non-@Nullable component method"));
    TeacherRtcFragment_MembersInjector.injectPrivateChatProvider(instance, Preconditions.checkNotNull(liveComponent.privateChatProvider(), "Cannot return null from a non-@Nullable component method"));
    // The factory is new for this fragment, but the view model behind it is the per-component
    // cached one.
    TeacherRtcFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfTeacherRtcViewModel());
    return instance;
  }

  /**
   * BasePermissionFragment fields are injected before the StudentsFragment ones. The cqc manager
   * comes from the cached provider, the view-model factory is built fresh, and everything else
   * comes from LiveComponent accessors.
   */
  private StudentsFragment injectStudentsFragment(StudentsFragment instance) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{instance}, this, changeQuickRedirect, false, 14551);
    if (proxy.isSupported) {
      return (StudentsFragment) proxy.result;
    }
    BasePermissionFragment_MembersInjector.injectClientType(instance, Preconditions.checkNotNull(liveComponent.clientType(), "Cannot return null from a non-@Nullable component method"));
    BasePermissionFragment_MembersInjector.injectUserInfoManager(instance, Preconditions.checkNotNull(liveComponent.userInfoManager(), "Cannot return null from a non-@Nullable component method"));
    StudentsFragment_MembersInjector.injectRoomManager(instance, Preconditions.checkNotNull(liveComponent.roomManager(), "Cannot return null from a non-@Nullable component method"));
    // get() on the DoubleCheck provider creates the manager on first use and returns that same one
    // afterwards.
    StudentsFragment_MembersInjector.injectCqcManager(instance, cqcManagerImplProvider.get());
    StudentsFragment_MembersInjector.injectFuncAuthManager(instance, Preconditions.checkNotNull(liveComponent.funcAuthManager(), "Cannot return null from a non-@Nullable component method"));
    StudentsFragment_MembersInjector.injectBoardManager(instance, Preconditions.checkNotNull(liveComponent.boardManager(), "Cannot return null from a non-@Nullable component method"));
    StudentsFragment_MembersInjector.injectStudentsViewModelFactory(instance, getViewModelFactoryOfStudentsViewModel());
    return instance;
  }

  /**
   * Receives factories for both the students and teacher RTC view models. Because both providers
   * are cached, it sees the same view models as StudentsFragment and TeacherRtcFragment injected
   * by this component.
   */
  private StudentOnScreenFragment injectStudentOnScreenFragment(
      StudentOnScreenFragment instance) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{instance}, this, changeQuickRedirect, false, 14552);
    if (proxy.isSupported) {
      return (StudentOnScreenFragment) proxy.result;
    }
    BasePermissionFragment_MembersInjector.injectClientType(instance, Preconditions.checkNotNull(liveComponent.clientType(), "Cannot return null from a non-@Nullable component method"));
    BasePermissionFragment_MembersInjector.injectUserInfoManager(instance, Preconditions.checkNotNull(liveComponent.userInfoManager(), "Cannot return null from a non-@Nullable component method"));
    StudentOnScreenFragment_MembersInjector.injectStudentsViewModelFactory(instance, getViewModelFactoryOfStudentsViewModel());
    StudentOnScreenFragment_MembersInjector.injectTeacherRtcViewModelFactory(instance, getViewModelFactoryOfTeacherRtcViewModel());
    StudentOnScreenFragment_MembersInjector.injectBoardManager(instance, Preconditions.checkNotNull(liveComponent.boardManager(), "Cannot return null from a non-@Nullable component method"));
    StudentOnScreenFragment_MembersInjector.injectScene(instance, Preconditions.checkNotNull(liveComponent.scene(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Shares the cached TeacherRtcViewModel with the other two teacher-related fragments; the scene
   * is read from the LiveComponent at injection time.
   */
  private TeacherOnScreenFragment injectTeacherOnScreenFragment(
      TeacherOnScreenFragment instance) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{instance}, this, changeQuickRedirect, false, 14553);
    if (proxy.isSupported) {
      return (TeacherOnScreenFragment) proxy.result;
    }
    TeacherOnScreenFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfTeacherRtcViewModel());
    TeacherOnScreenFragment_MembersInjector.injectScene(instance, Preconditions.checkNotNull(liveComponent.scene(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Only a view-model factory is injected here. The stimulate manager reaches the view model
   * through its provider, not through the fragment.
   */
  private NpyStimulateFragment injectNpyStimulateFragment(NpyStimulateFragment instance) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{instance}, this, changeQuickRedirect, false, 14554);
    if (proxy.isSupported) {
      return (NpyStimulateFragment) proxy.result;
    }
    NpyStimulateFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfNpyStimulateViewModel());
    return instance;
  }

  /**
   * Gets the per-component TextAnswerManagerImpl directly, with no view-model factory.
   */
  private NpyTextAnswerReviewFragment injectNpyTextAnswerReviewFragment(
      NpyTextAnswerReviewFragment instance) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{instance}, this, changeQuickRedirect, false, 14555);
    if (proxy.isSupported) {
      return (NpyTextAnswerReviewFragment) proxy.result;
    }
    NpyTextAnswerReviewFragment_MembersInjector.injectTextAnswerManager(instance, textAnswerManagerImplProvider.get());
    return instance;
  }

  /**
   * The fields set here belong to BaseCourseWareFragment. The play status handler and class video
   * manager are read from the LiveComponent at injection time.
   */
  private CourseWareLiveFragment injectCourseWareLiveFragment(CourseWareLiveFragment instance) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{instance}, this, changeQuickRedirect, false, 14556);
    if (proxy.isSupported) {
      return (CourseWareLiveFragment) proxy.result;
    }
    BaseCourseWareFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfCourseWareViewModel());
    BaseCourseWareFragment_MembersInjector.injectPlayStatusHandler(instance, Preconditions.checkNotNull(liveComponent.playStatusHandler(), "Cannot return null from a non-@Nullable component method"));
    BaseCourseWareFragment_MembersInjector.injectClassVideoManager(instance, Preconditions.checkNotNull(liveComponent.classVideoManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The factory's Lazy creates the change-student view model on its first get().
   */
  private MonitorChangeStudentFragment injectMonitorChangeStudentFragment(
      MonitorChangeStudentFragment instance) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{instance}, this, changeQuickRedirect, false, 14557);
    if (proxy.isSupported) {
      return (MonitorChangeStudentFragment) proxy.result;
    }
    MonitorChangeStudentFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfMonitorChangeStudentViewModel());
    return instance;
  }

  /**
   * Only the student info view-model factory is set.
   */
  private MonitorStudentInfoFragment injectMonitorStudentInfoFragment(
      MonitorStudentInfoFragment instance) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{instance}, this, changeQuickRedirect, false, 14558);
    if (proxy.isSupported) {
      return (MonitorStudentInfoFragment) proxy.result;
    }
    MonitorStudentInfoFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfMonitorStudentInfoViewModel());
    return instance;
  }

  /**
   * The fragment and its view model receive the same cached TextAnswerManagerImpl, so both work
   * with one manager instance.
   */
  private MonitorTextAnswerFragment injectMonitorTextAnswerFragment(
      MonitorTextAnswerFragment instance) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{instance}, this, changeQuickRedirect, false, 14559);
    if (proxy.isSupported) {
      return (MonitorTextAnswerFragment) proxy.result;
    }
    MonitorTextAnswerFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfMonitorTextAnswerViewModel());
    MonitorTextAnswerFragment_MembersInjector.injectTextAnswerManager(instance, textAnswerManagerImplProvider.get());
    return instance;
  }

  /**
   * Only the envelope view-model factory is set; its view model reaches the shared card manager
   * through the provider chain.
   */
  private EnvelopeMonitorFragment injectEnvelopeMonitorFragment(EnvelopeMonitorFragment instance) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{instance}, this, changeQuickRedirect, false, 14560);
    if (proxy.isSupported) {
      return (EnvelopeMonitorFragment) proxy.result;
    }
    EnvelopeMonitorFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfMonitorEnvelopeViewModel());
    return instance;
  }

  /**
   * Only the card container factory is set; its view model is shared per component.
   */
  private CardContainerFragment injectCardContainerFragment(CardContainerFragment instance) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{instance}, this, changeQuickRedirect, false, 14561);
    if (proxy.isSupported) {
      return (CardContainerFragment) proxy.result;
    }
    CardContainerFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfCardContainerViewModel());
    return instance;
  }

  /**
   * Only the message monitor view-model factory is set.
   */
  private MessageMonitorFragment injectMessageMonitorFragment(MessageMonitorFragment instance) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{instance}, this, changeQuickRedirect, false, 14562);
    if (proxy.isSupported) {
      return (MessageMonitorFragment) proxy.result;
    }
    MessageMonitorFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfMessageMonitorViewModel());
    return instance;
  }

  /**
   * The stimulate manager goes through NpyVoteBaseFragmentMembersInjector before
   * MonitorVoteFragmentMembersInjector sets the vote view-model factory.
   */
  private MonitorVoteFragment injectMonitorVoteFragment(MonitorVoteFragment instance) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{instance}, this, changeQuickRedirect, false, 14563);
    if (proxy.isSupported) {
      return (MonitorVoteFragment) proxy.result;
    }
    NpyVoteBaseFragmentMembersInjector.injectStimulateManager(instance, Preconditions.checkNotNull(liveComponent.stimulateManager(), "Cannot return null from a non-@Nullable component method"));
    MonitorVoteFragmentMembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfMonitorVoteViewModel());
    return instance;
  }

  /**
   * BaseStudentFragment fields are injected first, then MonitorLiveFragment's own. The app log and
   * answer manager come from cached providers; the room, board and courseware managers come from
   * LiveComponent accessors.
   */
  private MonitorLiveFragment injectMonitorLiveFragment(MonitorLiveFragment instance) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{instance}, this, changeQuickRedirect, false, 14564);
    if (proxy.isSupported) {
      return (MonitorLiveFragment) proxy.result;
    }
    BaseStudentFragment_MembersInjector.injectAppLog(instance, bindAppLogProvider.get());
    BaseStudentFragment_MembersInjector.injectRoomManager(instance, Preconditions.checkNotNull(liveComponent.roomManager(), "Cannot return null from a non-@Nullable component method"));
    BaseStudentFragment_MembersInjector.injectBoardManager(instance, Preconditions.checkNotNull(liveComponent.boardManager(), "Cannot return null from a non-@Nullable component method"));
    BaseStudentFragment_MembersInjector.injectCoursewareManager(instance, Preconditions.checkNotNull(liveComponent.coursewareManager(), "Cannot return null from a non-@Nullable component method"));
    MonitorLiveFragment_MembersInjector.injectAnswerManager(instance, textAnswerManagerImplProvider.get());
    MonitorLiveFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfMonitorLiveViewModel());
    return instance;
  }

  /**
   * Collects the four inputs the component needs. Setters may be called in any order, and calling
   * one again overwrites its value. build() checks that each value was set.
   */
  private static final class Builder implements MonitorLiveComponent.Builder {
    /**
     * Patch hook for the builder's methods, separate from the outer class's.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private BaseComponent baseComponent;

    private LiveComponent liveComponent;

    private String roomId;

    private String source;

    @Override
    public DaggerMonitorLiveComponent.Builder roomId(String roomId) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{roomId}, this, changeQuickRedirect, false, 14565);
      if (proxy.isSupported) {
        return (DaggerMonitorLiveComponent.Builder) proxy.result;
      }
      this.roomId = Preconditions.checkNotNull(roomId);
      return this;
    }

    @Override
    public DaggerMonitorLiveComponent.Builder source(String source) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 14566);
      if (proxy.isSupported) {
        return (DaggerMonitorLiveComponent.Builder) proxy.result;
      }
      this.source = Preconditions.checkNotNull(source);
      return this;
    }

    @Override
    public DaggerMonitorLiveComponent.Builder baseComponent(BaseComponent baseComponent) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{baseComponent}, this, changeQuickRedirect, false, 14567);
      if (proxy.isSupported) {
        return (DaggerMonitorLiveComponent.Builder) proxy.result;
      }
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }

    @Override
    public DaggerMonitorLiveComponent.Builder liveComponent(LiveComponent liveComponent) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{liveComponent}, this, changeQuickRedirect, false, 14568);
      if (proxy.isSupported) {
        return (DaggerMonitorLiveComponent.Builder) proxy.result;
      }
      this.liveComponent = Preconditions.checkNotNull(liveComponent);
      return this;
    }

    @Override
    public MonitorLiveComponent build() {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14569);
      if (proxy.isSupported) {
        return (MonitorLiveComponent) proxy.result;
      }
      Preconditions.checkBuilderRequirement(roomId, String.class);
      Preconditions.checkBuilderRequirement(source, String.class);
      Preconditions.checkBuilderRequirement(baseComponent, BaseComponent.class);
      Preconditions.checkBuilderRequirement(liveComponent, LiveComponent.class);
      // Each build() makes a new component, so DoubleCheck-cached objects are per component, not
      // global.
      return new DaggerMonitorLiveComponent(liveComponent, baseComponent, roomId, source);
    }
  }

  /**
   * Adapts the LiveComponent's apertureController() accessor to Provider. get() calls the accessor
   * every time without caching and throws NullPointerException with the message if it returns
   * null.
   */
  private static class com_edu_classroom_core_LiveComponent_apertureController implements Provider<IApertureController> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final LiveComponent liveComponent;

    com_edu_classroom_core_LiveComponent_apertureController(LiveComponent liveComponent) {
      this.liveComponent = liveComponent;
    }

    @Override
    public IApertureController get() {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14570);
      if (proxy.isSupported) {
        return (IApertureController) proxy.result;
      }
      // checkNotNull returns the value unchanged when it is non-null.
      return Preconditions.checkNotNull(liveComponent.apertureController(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passed twice to TeacherRtcViewModel's factory and once to StudentsViewModel's. Each get() asks
   * the LiveComponent anew.
   */
  private static class com_edu_classroom_core_LiveComponent_apertureProvider implements Provider<IApertureProvider> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final LiveComponent liveComponent;

    com_edu_classroom_core_LiveComponent_apertureProvider(LiveComponent liveComponent) {
      this.liveComponent = liveComponent;
    }

    @Override
    public IApertureProvider get() {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14571);
      if (proxy.isSupported) {
        return (IApertureProvider) proxy.result;
      }
      return Preconditions.checkNotNull(liveComponent.apertureProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards to coursewareManager(); the courseware view model's provider is its only consumer.
   */
  private static class com_edu_classroom_core_LiveComponent_courseManager implements Provider<CoursewareManager> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final LiveComponent liveComponent;

    com_edu_classroom_core_LiveComponent_courseManager(LiveComponent liveComponent) {
      this.liveComponent = liveComponent;
    }

    @Override
    public CoursewareManager get() {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14572);
      if (proxy.isSupported) {
        return (CoursewareManager) proxy.result;
      }
      return Preconditions.checkNotNull(liveComponent.coursewareManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only by the monitor envelope view model's provider.
   */
  private static class com_edu_classroom_core_LiveComponent_envelopeManager implements Provider<EnvelopeManager> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final LiveComponent liveComponent;

    com_edu_classroom_core_LiveComponent_envelopeManager(LiveComponent liveComponent) {
      this.liveComponent = liveComponent;
    }

    @Override
    public EnvelopeManager get() {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14573);
      if (proxy.isSupported) {
        return (EnvelopeManager) proxy.result;
      }
      return Preconditions.checkNotNull(liveComponent.envelopeManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds StudentsViewModel's provider, while StudentsFragment reads funcAuthManager() directly at
   * injection.
   */
  private static class com_edu_classroom_core_LiveComponent_funcAuthManager implements Provider<IFuncAuthManager> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final LiveComponent liveComponent;

    com_edu_classroom_core_LiveComponent_funcAuthManager(LiveComponent liveComponent) {
      this.liveComponent = liveComponent;
    }

    @Override
    public IFuncAuthManager get() {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14574);
      if (proxy.isSupported) {
        return (IFuncAuthManager) proxy.result;
      }
      return Preconditions.checkNotNull(liveComponent.funcAuthManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Nine providers take it: stimulate, courseware, student info, text answer, room card, envelope,
   * message monitor, vote and monitor live.
   */
  private static class com_edu_classroom_core_LiveComponent_messageDispatcher implements Provider<MessageDispatcher> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final LiveComponent liveComponent;

    com_edu_classroom_core_LiveComponent_messageDispatcher(LiveComponent liveComponent) {
      this.liveComponent = liveComponent;
    }

    @Override
    public MessageDispatcher get() {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14575);
      if (proxy.isSupported) {
        return (MessageDispatcher) proxy.result;
      }
      return Preconditions.checkNotNull(liveComponent.messageDispatcher(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Shared by the teacher RTC and students view-model providers.
   */
  private static class com_edu_classroom_core_LiveComponent_messageMergeManager implements Provider<IMessageMergeManager> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final LiveComponent liveComponent;

    com_edu_classroom_core_LiveComponent_messageMergeManager(LiveComponent liveComponent) {
      this.liveComponent = liveComponent;
    }

    @Override
    public IMessageMergeManager get() {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14576);
      if (proxy.isSupported) {
        return (IMessageMergeManager) proxy.result;
      }
      return Preconditions.checkNotNull(liveComponent.messageMergeManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * CourseWareLiveFragment's injection also calls playStatusHandler() directly; both paths use the
   * same accessor.
   */
  private static class com_edu_classroom_core_LiveComponent_playStatusHandler implements Provider<PlayStatusHandler> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final LiveComponent liveComponent;

    com_edu_classroom_core_LiveComponent_playStatusHandler(LiveComponent liveComponent) {
      this.liveComponent = liveComponent;
    }

    @Override
    public PlayStatusHandler get() {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14577);
      if (proxy.isSupported) {
        return (PlayStatusHandler) proxy.result;
      }
      return Preconditions.checkNotNull(liveComponent.playStatusHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * TeacherRtcFragment's injection calls privateChatProvider() directly, while TeacherRtcViewModel
   * receives it through this adapter.
   */
  private static class com_edu_classroom_core_LiveComponent_privateChatProvider implements Provider<IPrivateChatProvider> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final LiveComponent liveComponent;

    com_edu_classroom_core_LiveComponent_privateChatProvider(LiveComponent liveComponent) {
      this.liveComponent = liveComponent;
    }

    @Override
    public IPrivateChatProvider get() {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14578);
      if (proxy.isSupported) {
        return (IPrivateChatProvider) proxy.result;
      }
      return Preconditions.checkNotNull(liveComponent.privateChatProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards to clientType(). The BasePermissionFragment injections call the same accessor
   * directly.
   */
  private static class com_edu_classroom_core_LiveComponent_provideClientType implements Provider<ClientType> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final LiveComponent liveComponent;

    com_edu_classroom_core_LiveComponent_provideClientType(LiveComponent liveComponent) {
      this.liveComponent = liveComponent;
    }

    @Override
    public ClientType get() {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14579);
      if (proxy.isSupported) {
        return (ClientType) proxy.result;
      }
      return Preconditions.checkNotNull(liveComponent.clientType(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards to scene(); the courseware view model's provider is its consumer here.
   */
  private static class com_edu_classroom_core_LiveComponent_provideScene implements Provider<Scene> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final LiveComponent liveComponent;

    com_edu_classroom_core_LiveComponent_provideScene(LiveComponent liveComponent) {
      this.liveComponent = liveComponent;
    }

    @Override
    public Scene get() {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14580);
      if (proxy.isSupported) {
        return (Scene) proxy.result;
      }
      return Preconditions.checkNotNull(liveComponent.scene(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Its only consumer here is the room card manager's provider.
   */
  private static class com_edu_classroom_core_LiveComponent_roomEnvStatisticsManager implements Provider<IRoomEnvStatisticsManager> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final LiveComponent liveComponent;

    com_edu_classroom_core_LiveComponent_roomEnvStatisticsManager(LiveComponent liveComponent) {
      this.liveComponent = liveComponent;
    }

    @Override
    public IRoomEnvStatisticsManager get() {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14581);
      if (proxy.isSupported) {
        return (IRoomEnvStatisticsManager) proxy.result;
      }
      return Preconditions.checkNotNull(liveComponent.roomEnvStatisticsManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards to roomManager(). Fragments that need a room manager call the accessor themselves
   * instead of using this adapter.
   */
  private static class com_edu_classroom_core_LiveComponent_roomManager implements Provider<RoomManager> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final LiveComponent liveComponent;

    com_edu_classroom_core_LiveComponent_roomManager(LiveComponent liveComponent) {
      this.liveComponent = liveComponent;
    }

    @Override
    public RoomManager get() {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14582);
      if (proxy.isSupported) {
        return (RoomManager) proxy.result;
      }
      return Preconditions.checkNotNull(liveComponent.roomManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards to rotateApertureFsmManager() and feeds the teacher RTC and students view-model
   * providers.
   */
  private static class com_edu_classroom_core_LiveComponent_rotateApertureManager implements Provider<IRotateApertureFsmManager> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final LiveComponent liveComponent;

    com_edu_classroom_core_LiveComponent_rotateApertureManager(LiveComponent liveComponent) {
      this.liveComponent = liveComponent;
    }

    @Override
    public IRotateApertureFsmManager get() {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14583);
      if (proxy.isSupported) {
        return (IRotateApertureFsmManager) proxy.result;
      }
      return Preconditions
          .checkNotNull(liveComponent.rotateApertureFsmManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Consumed by the stimulate view model's provider; MonitorVoteFragment reads stimulateManager()
   * directly instead.
   */
  private static class com_edu_classroom_core_LiveComponent_stimulateManager implements Provider<IStimulateManager> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final LiveComponent liveComponent;

    com_edu_classroom_core_LiveComponent_stimulateManager(LiveComponent liveComponent) {
      this.liveComponent = liveComponent;
    }

    @Override
    public IStimulateManager get() {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14584);
      if (proxy.isSupported) {
        return (IStimulateManager) proxy.result;
      }
      return Preconditions.checkNotNull(liveComponent.stimulateManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Only the monitor live view model's provider uses it.
   */
  private static class com_edu_classroom_core_LiveComponent_stopwatchManager implements Provider<IStopwatchManager> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final LiveComponent liveComponent;

    com_edu_classroom_core_LiveComponent_stopwatchManager(LiveComponent liveComponent) {
      this.liveComponent = liveComponent;
    }

    @Override
    public IStopwatchManager get() {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14585);
      if (proxy.isSupported) {
        return (IStopwatchManager) proxy.result;
      }
      return Preconditions.checkNotNull(liveComponent.stopwatchManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Only the teacher RTC view model's provider uses it.
   */
  private static class com_edu_classroom_core_LiveComponent_teacherFsmManager implements Provider<ITeacherFsmManager> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final LiveComponent liveComponent;

    com_edu_classroom_core_LiveComponent_teacherFsmManager(LiveComponent liveComponent) {
      this.liveComponent = liveComponent;
    }

    @Override
    public ITeacherFsmManager get() {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14586);
      if (proxy.isSupported) {
        return (ITeacherFsmManager) proxy.result;
      }
      return Preconditions.checkNotNull(liveComponent.teacherFsmManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards to userInfoManager(). Four view-model providers use it: teacher RTC, students, text
   * answer and envelope.
   */
  private static class com_edu_classroom_core_LiveComponent_userManager implements Provider<IUserInfoManager> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final LiveComponent liveComponent;

    com_edu_classroom_core_LiveComponent_userManager(LiveComponent liveComponent) {
      this.liveComponent = liveComponent;
    }

    @Override
    public IUserInfoManager get() {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14587);
      if (proxy.isSupported) {
        return (IUserInfoManager) proxy.result;
      }
      return Preconditions.checkNotNull(liveComponent.userInfoManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used by the teacher RTC, change-student and room card providers.
   */
  private static class com_edu_classroom_core_LiveComponent_validStreamManager implements Provider<IValidStreamManager> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final LiveComponent liveComponent;

    com_edu_classroom_core_LiveComponent_validStreamManager(LiveComponent liveComponent) {
      this.liveComponent = liveComponent;
    }

    @Override
    public IValidStreamManager get() {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14588);
      if (proxy.isSupported) {
        return (IValidStreamManager) proxy.result;
      }
      return Preconditions.checkNotNull(liveComponent.validStreamManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
