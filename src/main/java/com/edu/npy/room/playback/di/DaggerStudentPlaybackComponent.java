/*
 * Builds the student playback object graph. A Builder collects a base component, a playback
 * component and two strings, and build() checks all four before constructing the component, whose
 * initialize method wires a chain of javax.inject Providers. Most Providers are thin adapters that
 * call a PlaybackComponent getter on every get(), while DoubleCheck-wrapped ones keep one instance
 * for the component's lifetime. Each inject method hands a fragment to a fill method, which sets
 * its fields through MembersInjector helpers, often passing a ViewModelFactory built over a
 * DoubleCheck.lazy view model provider. Methods that do work first ask PatchProxy, and when a
 * patch handles the call they return its result instead of running their own body.
 */
package com.edu.npy.room.playback.di;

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
import com.edu.classroom.core.PlaybackComponent;
import com.edu.classroom.core.Scene;
import com.edu.classroom.courseware.api.CoursewareManager;
import com.edu.classroom.envelope.api.EnvelopeManager;
import com.edu.classroom.handler.PlayStatusHandler;
import com.edu.classroom.message.MessageDispatcher;
import com.edu.classroom.message.MessageManager;
import com.edu.classroom.npy.courseware_ui.fragment.BaseCourseWareFragment_MembersInjector;
import com.edu.classroom.npy.courseware_ui.fragment.CourseWarePlaybackFragment;
import com.edu.classroom.npy.courseware_ui.viewmodel.CourseWareViewModel;
import com.edu.classroom.npy.courseware_ui.viewmodel.CourseWareViewModel_Factory;
import com.edu.classroom.playback.SyncPlayerController;
import com.edu.classroom.private_chat.IPrivateChatProvider;
import com.edu.classroom.room.RoomManager;
import com.edu.classroom.room.statistics.IRoomEnvStatisticsManager;
import com.edu.classroom.stimulate.api.IStimulateManager;
import com.edu.classroom.teach.applog.PlaybackAppLog_Factory;
import com.edu.classroom.teach.viewmodel.StudentPlaybackViewModel;
import com.edu.classroom.teach.viewmodel.StudentPlaybackViewModel_Factory;
import com.edu.classroom.user.api.IUserInfoManager;
import com.edu.classroom.vote.manager.VoteManager;
import com.edu.com.edu.classroom.npy.vote.ui.viewmodel.VoteSwitchViewModel;
import com.edu.com.edu.classroom.npy.vote.ui.viewmodel.VoteManagerPresenterFactory;
import com.edu.com.edu.classroom.npy.vote.ui.widget.NpyVoteBaseFragmentMembersInjector;
import com.edu.com.edu.classroom.npy.vote.ui.widget.NpyVotePlaybackFragment;
import com.edu.com.edu.classroom.npy.vote.ui.widget.NpyVotePlaybackFragmentMembersInjector;
import com.edu.npy.answer.ui.fragment.NpyPlaybackTextAnswerFragment;
import com.edu.npy.answer.ui.fragment.NpyPlaybackTextAnswerFragment_MembersInjector;
import com.edu.npy.answer.ui.fragment.NpyTextAnswerReviewFragment;
import com.edu.npy.answer.ui.fragment.NpyTextAnswerReviewFragment_MembersInjector;
import com.edu.npy.answer.ui.impl.TextAnswerManagerImpl;
import com.edu.npy.answer.ui.impl.TextAnswerManagerImpl_Factory;
import com.edu.npy.answer.ui.viewmodel.NpyPlaybackTextAnswerViewModel;
import com.edu.npy.answer.ui.viewmodel.NpyPlaybackTextAnswerViewModel_Factory;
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
import com.edu.npy.room.live.envelope.EnvelopePlaybackFragment;
import com.edu.npy.room.live.envelope.EnvelopePlaybackFragment_MembersInjector;
import com.edu.npy.room.live.envelope.viewmodel.EnvelopePlaybackViewModel;
import com.edu.npy.room.live.envelope.viewmodel.EnvelopePlaybackViewModel_Factory;
import com.edu.npy.room.live.stimulate.fragment.NpyStimulateFragment;
import com.edu.npy.room.live.stimulate.fragment.NpyStimulateFragment_MembersInjector;
import com.edu.npy.room.live.stimulate.viewmodel.NpyStimulateViewModel;
import com.edu.npy.room.live.stimulate.viewmodel.NpyStimulateViewModel_Factory;
import com.edu.npy.room.playback.StudentPlaybackFragment;
import com.edu.npy.room.playback.StudentPlaybackFragment_MembersInjector;
import com.edu.npy.room.playback.fragment.StudentPlaybackMaskFragment;
import com.edu.npy.room.playback.fragment.StudentPlaybackMaskFragment_MembersInjector;
import com.edu.npy.room.viewmodel.PlaybackMaskViewModel;
import com.edu.npy.room.viewmodel.PlaybackMaskViewModel_Factory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import edu.drariza.common.ClientType;

import javax.inject.Provider;

/**
 * Each build() call creates one instance, so DoubleCheck-wrapped bindings are shared by every
 * fragment injected through that instance but not between two built components. initialize sets
 * all Provider fields once during construction, and nothing reassigns them afterwards.
 */
public final class DaggerStudentPlaybackComponent implements StudentPlaybackComponent {
  /**
   * Kept so the fill methods can call its getters directly. Those direct calls bypass the adapter
   * Provider fields and their PatchProxy hooks, and return whatever the playback component gives
   * at that moment.
   */
  private final PlaybackComponent playbackComponent;
  // Hot-patch redirect consulted by PatchProxy
  public static ChangeQuickRedirect changeRedirect;

  /**
   * This field and the other fields that initialize fills from a
   * com_edu_classroom_core_PlaybackComponent_ class cache nothing. Each get() calls the matching
   * PlaybackComponent getter again and throws NullPointerException if that getter returns null.
   */
  private Provider<IRotateApertureFsmManager> rotateApertureFsmManager;

  private Provider<RoomManager> roomManager;

  private Provider<ITeacherFsmManager> teacherFsmManager;

  private Provider<IMessageMergeManager> messageMergeManager;

  private Provider<IUserInfoManager> userInfoManager;

  private Provider<IPrivateChatProvider> privateChatProvider;

  private Provider<IApertureProvider> apertureProvider;

  private Provider<IValidStreamManager> validStreamManager;

  /**
   * Wrapped in DoubleCheck, so the first get() builds one TeacherRtcViewModel and every later
   * get() returns that same object. The factories given to TeacherRtcFragment,
   * StudentOnScreenFragment and TeacherOnScreenFragment therefore all resolve to one view model.
   */
  private Provider<TeacherRtcViewModel> teacherRtcViewModel;

  /**
   * Scoped: a single CqcManagerImpl from the no-argument factory, injected directly into
   * StudentsFragment.
   */
  private Provider<CqcManagerImpl> cqcManager;

  private Provider<PlayStatusHandler> playStatusHandler;

  private Provider<IApertureController> apertureController;

  private Provider<IFuncAuthManager> funcAuthManager;

  /**
   * Scoped like teacherRtcViewModel. StudentsFragment and StudentOnScreenFragment both get
   * factories over it, so they resolve to one StudentsViewModel.
   */
  private Provider<StudentsViewModel> studentsViewModel;

  private Provider<MessageDispatcher> messageDispatcher;

  private Provider<IStimulateManager> stimulateManager;

  /**
   * Reached only through stimulateViewModelFactory. Each get() makes a new NpyStimulateViewModel
   * from the current message dispatcher and stimulate manager.
   */
  private Provider<NpyStimulateViewModel> stimulateViewModel;

  /**
   * Scoped and shared. The same TextAnswerManagerImpl goes to textAnswerViewModel,
   * studentPlaybackViewModel, NpyTextAnswerReviewFragment, NpyPlaybackTextAnswerFragment and
   * StudentPlaybackFragment, so state left in it by one of them is visible to the others.
   */
  private Provider<TextAnswerManagerImpl> textAnswerManager;

  /**
   * Backed by PlaybackComponent.syncPlayerController(). Its consumers are playbackMaskViewModel
   * and studentPlaybackViewModel.
   */
  private Provider<SyncPlayerController> playbackVideoManager;

  /**
   * Scoped PlaybackAppLog instance typed as IAppLog. playbackMaskViewModel, roomCardManager,
   * studentPlaybackViewModel and StudentPlaybackFragment all share it.
   */
  private Provider<IAppLog> appLog;

  private Provider<MessageManager> messageManager;

  /**
   * Unscoped, so each get() builds a fresh PlaybackMaskViewModel. Only
   * playbackMaskViewModelFactory uses it.
   */
  private Provider<PlaybackMaskViewModel> playbackMaskViewModel;

  private Provider<IRoomEnvStatisticsManager> roomEnvStatisticsManager;

  /**
   * Adapter over clientType(). roomCardManager and courseWareViewModel take it as a provider; the
   * fragments that need a client type read it straight from playbackComponent.
   */
  private Provider<ClientType> clientType;

  /**
   * Scoped RoomCardManagerImpl. One instance backs cardContainerViewModel,
   * envelopePlaybackViewModel and studentPlaybackViewModel, so card state is common to all three.
   */
  private Provider<RoomCardManagerImpl> roomCardManager;

  /**
   * Scoped, so every factory from cardContainerViewModelFactory resolves to the same
   * CardContainerViewModel.
   */
  private Provider<CardContainerViewModel> cardContainerViewModel;

  /**
   * Holds the builder's sessionId, which receives the value passed to roomId.
   */
  private Provider<String> sessionId;

  /**
   * Adapter over scene(). Only courseWareViewModel takes it as a provider; the fill methods call
   * scene() directly.
   */
  private Provider<Scene> scene;

  /**
   * Adapter over coursewareManager(), consumed only by courseWareViewModel.
   * StudentPlaybackFragment gets its courseware manager straight from playbackComponent instead.
   */
  private Provider<CoursewareManager> coursewareManager;

  /**
   * Unscoped. It is built from sessionId, scene, clientType, messageDispatcher and
   * coursewareManager each time it is resolved.
   */
  private Provider<CourseWareViewModel> courseWareViewModel;

  /**
   * Unscoped. Each resolution builds a new NpyPlaybackTextAnswerViewModel around the shared
   * textAnswerManager.
   */
  private Provider<NpyPlaybackTextAnswerViewModel> textAnswerViewModel;

  /**
   * Feeds voteViewModel only. The vote fragment itself receives the stimulate manager, not this.
   */
  private Provider<VoteManager> voteManager;

  /**
   * Holds the VoteSwitchViewModel provider made by VoteManagerPresenterFactory; it is unscoped.
   */
  private Provider<VoteSwitchViewModel> voteViewModel;

  /**
   * Adapter over envelopeManager(); its only consumer is envelopePlaybackViewModel.
   */
  private Provider<EnvelopeManager> envelopeManager;

  /**
   * Unscoped. It combines the message dispatcher, the shared roomCardManager, the envelope manager
   * and the user info manager.
   */
  private Provider<EnvelopePlaybackViewModel> envelopePlaybackViewModel;

  /**
   * Holds the builder's playbackId, which receives the value passed to source.
   */
  private Provider<String> playbackId;

  /**
   * Unscoped. It combines the playback source held in playbackId, the shared roomCardManager and
   * textAnswerManager, and several playback-component services.
   */
  private Provider<StudentPlaybackViewModel> studentPlaybackViewModel;

  /**
   * Only Builder.build() calls this constructor. It stores playbackComponent for the fill methods
   * before initialize wires the Provider fields from its parameters.
   */
  private DaggerStudentPlaybackComponent(BaseComponent base, PlaybackComponent playbackComponent, String sessionIdParam, String playbackIdParam) {
    this.playbackComponent = playbackComponent;
    initialize(base, playbackComponent, sessionIdParam, playbackIdParam);
  }

  /**
   * Entry point for callers: it returns a new Builder unless a patch supplies one. Because the
   * method is static, the proxy call passes null as the receiver.
   */
  public static StudentPlaybackComponent.Builder builder() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeRedirect, true, 15853);
    if (proxyResult.isSupported) {
      return ((StudentPlaybackComponent.Builder) proxyResult.result);
    } else {
      return new DaggerStudentPlaybackComponent.Builder();
    }
  }

  /**
   * Wraps teacherRtcViewModel in DoubleCheck.lazy, which calls the provider at most once, and
   * hands that Lazy to ViewModelFactory_Factory. Every call makes a new factory and a new Lazy,
   * but the provider is scoped, so all of them resolve to the same view model.
   */
  private ViewModelFactory<TeacherRtcViewModel> teacherRtcViewModelFactory() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 15854);
    if (proxyResult.isSupported) {
      return ((ViewModelFactory<TeacherRtcViewModel>) proxyResult.result);
    } else {
      return ViewModelFactory_Factory.createInstance(DoubleCheck.lazy(teacherRtcViewModel));
    }
  }

  /**
   * Same pattern as teacherRtcViewModelFactory, but over the scoped studentsViewModel, so every
   * factory resolves to one StudentsViewModel.
   */
  private ViewModelFactory<StudentsViewModel> studentsViewModelFactory() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 15855);
    if (proxyResult.isSupported) {
      return ((ViewModelFactory<StudentsViewModel>) proxyResult.result);
    } else {
      return ViewModelFactory_Factory.createInstance(DoubleCheck.lazy(studentsViewModel));
    }
  }

  /**
   * Here the provider is unscoped, so only the Lazy caches. Each call returns a factory whose Lazy
   * builds its own NpyStimulateViewModel on first use. For example, two NpyStimulateFragment
   * injections get two factories, and if both resolve their Lazy they hold two different view
   * models.
   */
  private ViewModelFactory<NpyStimulateViewModel> stimulateViewModelFactory() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 15856);
    if (proxyResult.isSupported) {
      return ((ViewModelFactory<NpyStimulateViewModel>) proxyResult.result);
    } else {
      return ViewModelFactory_Factory.createInstance(DoubleCheck.lazy(stimulateViewModel));
    }
  }

  /**
   * Wraps the unscoped playbackMaskViewModel, so each factory's Lazy builds its own
   * PlaybackMaskViewModel on first use.
   */
  private ViewModelFactory<PlaybackMaskViewModel> playbackMaskViewModelFactory() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 15857);
    if (proxyResult.isSupported) {
      return ((ViewModelFactory<PlaybackMaskViewModel>) proxyResult.result);
    } else {
      return ViewModelFactory_Factory.createInstance(DoubleCheck.lazy(playbackMaskViewModel));
    }
  }

  /**
   * Wraps the scoped cardContainerViewModel, so every returned factory resolves to one
   * CardContainerViewModel.
   */
  private ViewModelFactory<CardContainerViewModel> cardContainerViewModelFactory() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 15858);
    if (proxyResult.isSupported) {
      return ((ViewModelFactory<CardContainerViewModel>) proxyResult.result);
    } else {
      return ViewModelFactory_Factory.createInstance(DoubleCheck.lazy(cardContainerViewModel));
    }
  }

  /**
   * Unscoped, like the stimulate case. Each CourseWarePlaybackFragment injection gets a factory
   * whose Lazy builds a separate CourseWareViewModel.
   */
  private ViewModelFactory<CourseWareViewModel> courseWareViewModelFactory() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 15859);
    if (proxyResult.isSupported) {
      return ((ViewModelFactory<CourseWareViewModel>) proxyResult.result);
    } else {
      return ViewModelFactory_Factory.createInstance(DoubleCheck.lazy(courseWareViewModel));
    }
  }

  /**
   * Unscoped: each factory's Lazy builds its own NpyPlaybackTextAnswerViewModel, though all of
   * them share the scoped textAnswerManager.
   */
  private ViewModelFactory<NpyPlaybackTextAnswerViewModel> textAnswerViewModelFactory() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 15860);
    if (proxyResult.isSupported) {
      return ((ViewModelFactory<NpyPlaybackTextAnswerViewModel>) proxyResult.result);
    } else {
      return ViewModelFactory_Factory.createInstance(DoubleCheck.lazy(textAnswerViewModel));
    }
  }

  /**
   * Unscoped: each factory gets its own VoteSwitchViewModel over the same message dispatcher, room
   * manager and vote manager adapters.
   */
  private ViewModelFactory<VoteSwitchViewModel> voteViewModelFactory() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 15861);
    if (proxyResult.isSupported) {
      return ((ViewModelFactory<VoteSwitchViewModel>) proxyResult.result);
    } else {
      return ViewModelFactory_Factory.createInstance(DoubleCheck.lazy(voteViewModel));
    }
  }

  /**
   * Unscoped: each factory's Lazy builds its own EnvelopePlaybackViewModel, and all of them share
   * the scoped roomCardManager.
   */
  private ViewModelFactory<EnvelopePlaybackViewModel> envelopePlaybackViewModelFactory() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 15862);
    if (proxyResult.isSupported) {
      return ((ViewModelFactory<EnvelopePlaybackViewModel>) proxyResult.result);
    } else {
      return ViewModelFactory_Factory.createInstance(DoubleCheck.lazy(envelopePlaybackViewModel));
    }
  }

  /**
   * Unscoped: each StudentPlaybackFragment injection gets a factory whose Lazy builds a separate
   * StudentPlaybackViewModel, while roomCardManager, textAnswerManager and appLog stay shared.
   */
  private ViewModelFactory<StudentPlaybackViewModel> studentPlaybackViewModelFactory() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 15863);
    if (proxyResult.isSupported) {
      return ((ViewModelFactory<StudentPlaybackViewModel>) proxyResult.result);
    } else {
      return ViewModelFactory_Factory.createInstance(DoubleCheck.lazy(studentPlaybackViewModel));
    }
  }

  /**
   * Assigns every Provider field in dependency order. A factory holds the provider objects passed
   * to it at creation, so each field must be assigned before any factory that uses it. Moving the
   * roomCardManager assignment below cardContainerViewModel, for example, would hand that factory
   * null. This method calls no get() itself.
   */
  private void initialize(final BaseComponent base, final PlaybackComponent playbackComponent, String sessionIdParam, String playbackIdParam) {
    // When a patch handles initialize, none of the fields below are assigned here.
    if (PatchProxy.proxy(new Object[]{base, playbackComponent, sessionIdParam, playbackIdParam}, this, changeRedirect, false, 15864).isSupported) {
      return;
    }
    
    // The playback component adapters come first because the view model factories below take them
    // as arguments.
    this.rotateApertureFsmManager = new com_edu_classroom_core_PlaybackComponent_rotateApertureManager(playbackComponent);
    this.roomManager = new com_edu_classroom_core_PlaybackComponent_roomManager(playbackComponent);
    this.teacherFsmManager = new com_edu_classroom_core_PlaybackComponent_teacherFsmManager(playbackComponent);
    this.messageMergeManager = new com_edu_classroom_core_PlaybackComponent_messageMergeManager(playbackComponent);
    this.userInfoManager = new com_edu_classroom_core_PlaybackComponent_userManager(playbackComponent);
    this.privateChatProvider = new com_edu_classroom_core_PlaybackComponent_privateChatProvider(playbackComponent);
    this.apertureProvider = new com_edu_classroom_core_PlaybackComponent_apertureProvider(playbackComponent);
    this.validStreamManager = new com_edu_classroom_core_PlaybackComponent_validStreamManager(playbackComponent);
    // DoubleCheck.provider makes this a per-component singleton: the wrapped factory runs once, on
    // the first get(), even if several callers ask at the same time.
    this.teacherRtcViewModel =
        DoubleCheck.provider(
            TeacherRtcViewModel_Factory.create(
                rotateApertureFsmManager,
                roomManager,
                teacherFsmManager,
                messageMergeManager,
                userInfoManager,
                privateChatProvider,
                apertureProvider,
                apertureProvider,
                validStreamManager));
    // getInstance takes no dependencies, and DoubleCheck still limits the manager to one per
    // component.
    this.cqcManager = DoubleCheck.provider(CqcManagerImpl_Factory.getInstance());
    // These three are needed next by studentsViewModel. playStatusHandler is used again by
    // roomCardManager and textAnswerViewModel, and apertureController by roomCardManager and
    // studentPlaybackViewModel.
    this.playStatusHandler = new com_edu_classroom_core_PlaybackComponent_playStatusHandler(playbackComponent);
    this.apertureController = new com_edu_classroom_core_PlaybackComponent_apertureController(playbackComponent);
    this.funcAuthManager = new com_edu_classroom_core_PlaybackComponent_funcAuthManager(playbackComponent);
    this.studentsViewModel =
        DoubleCheck.provider(
            StudentsViewModel_Factory.createFactory(
                rotateApertureFsmManager,
                playStatusHandler,
                apertureProvider,
                apertureController,
                messageMergeManager,
                userInfoManager,
                funcAuthManager));
    // The stimulate, playback mask, room card, courseware, text answer, vote, envelope and student
    // playback bindings all take this adapter, so it must be assigned before the first of them.
    this.messageDispatcher = new com_edu_classroom_core_PlaybackComponent_messageDispatcher(playbackComponent);
    this.stimulateManager = new com_edu_classroom_core_PlaybackComponent_stimulateManager(playbackComponent);
    // Unlike teacherRtcViewModel and studentsViewModel, this factory is stored without the
    // DoubleCheck.provider wrapper. The same is true for playbackMaskViewModel, courseWareViewModel,
    // textAnswerViewModel, voteViewModel, envelopePlaybackViewModel and studentPlaybackViewModel.
    this.stimulateViewModel =
        NpyStimulateViewModel_Factory.create(messageDispatcher, stimulateManager);
    // The factory takes no arguments; DoubleCheck is what makes this one manager shared by the
    // view models and fragments listed on its field.
    this.textAnswerManager =
        DoubleCheck.provider(TextAnswerManagerImpl_Factory.create());
    // Adapter over syncPlayerController(), assigned before playbackMaskViewModel, the first
    // binding that needs it.
    this.playbackVideoManager = new com_edu_classroom_core_PlaybackComponent_playbackVideoManager(playbackComponent);
    // Scoped, and assigned before the three bindings that take it: playbackMaskViewModel,
    // roomCardManager and studentPlaybackViewModel.
    this.appLog =
        DoubleCheck.provider(PlaybackAppLog_Factory.create());
    this.messageManager = new com_edu_classroom_core_PlaybackComponent_messageManager(playbackComponent);
    // Left unscoped, so this provider builds a new view model on every get().
    this.playbackMaskViewModel =
        PlaybackMaskViewModel_Factory.createFactory(
            messageDispatcher,
            roomManager,
            playbackVideoManager,
            appLog,
            messageManager);
    // roomCardManager, the next assignment, needs this adapter and clientType; clientType also
    // feeds courseWareViewModel later.
    this.roomEnvStatisticsManager =
        new com_edu_classroom_core_PlaybackComponent_roomEnvStatisticsManager(playbackComponent);
    this.clientType = new com_edu_classroom_core_PlaybackComponent_provideClientType(playbackComponent);
    // RoomCardManagerImpl takes eight providers, all assigned above. DoubleCheck keeps one manager
    // per component, shared by the card, envelope and student playback view models.
    this.roomCardManager =
        DoubleCheck.provider(
            RoomCardManagerImpl_Factory.create(
                messageDispatcher,
                roomManager,
                appLog,
                playStatusHandler,
                roomEnvStatisticsManager,
                clientType,
                validStreamManager,
                apertureController));
    // Built on the scoped roomCardManager and scoped itself, so CardContainerFragment sees card
    // state from one manager instance.
    this.cardContainerViewModel =
        DoubleCheck.provider(CardContainerViewModel_Factory.create((Provider) roomCardManager));
    // InstanceFactory wraps the builder's roomId string so it can be passed like any other
    // provider; every get() returns that same string.
    this.sessionId = InstanceFactory.create(sessionIdParam);
    // courseWareViewModel is the first binding to need scene and coursewareManager, so both are
    // assigned just before it.
    this.scene = new com_edu_classroom_core_PlaybackComponent_provideScene(playbackComponent);
    this.coursewareManager = new com_edu_classroom_core_PlaybackComponent_courseManager(playbackComponent);
    // sessionId here is the room id from the builder, and the argument order follows the factory's
    // create signature.
    this.courseWareViewModel =
        CourseWareViewModel_Factory.create(
            sessionId,
            scene,
            clientType,
            messageDispatcher,
            coursewareManager);
    // textAnswerManager is passed as the scoped provider, so these view models share one manager
    // with the text answer fragments.
    this.textAnswerViewModel =
        NpyPlaybackTextAnswerViewModel_Factory.create(
            messageDispatcher, roomManager, (Provider) textAnswerManager, playStatusHandler, userInfoManager);
    // Assigned just before voteViewModel, its only consumer.
    this.voteManager = new com_edu_classroom_core_PlaybackComponent_voteManager(playbackComponent);
    // VoteManagerPresenterFactory supplies the VoteSwitchViewModel provider, which is unscoped
    // like the other view models here.
    this.voteViewModel =
        VoteManagerPresenterFactory.create(messageDispatcher, roomManager, voteManager);
    // Assigned just before envelopePlaybackViewModel, its only consumer.
    this.envelopeManager = new com_edu_classroom_core_PlaybackComponent_envelopeManager(playbackComponent);
    // Receives the scoped roomCardManager, so envelope view models work on the same card manager
    // as the card container.
    this.envelopePlaybackViewModel =
        EnvelopePlaybackViewModel_Factory.create(
            messageDispatcher, (Provider) roomCardManager, envelopeManager, userInfoManager);
    // Wraps the builder's source string and is assigned just before its only consumer.
    this.playbackId = InstanceFactory.create(playbackIdParam);
    // Comes last because it depends on providers from across the method, including the shared
    // roomCardManager, textAnswerManager and appLog.
    this.studentPlaybackViewModel =
        StudentPlaybackViewModel_Factory.create(
            roomManager,
            messageDispatcher,
            appLog,
            playbackVideoManager,
            playbackId,
            apertureController,
            (Provider) roomCardManager,
            (Provider) textAnswerManager);
  }

  /**
   * Every inject entry point has the same shape: return early if a patch handles the call,
   * otherwise delegate to the matching fill method and discard the fragment it returns.
   */
  @Override
  public void inject(TeacherRtcFragment teacherRtcFragment) {
    if (PatchProxy.proxy(new Object[]{teacherRtcFragment}, this, changeRedirect, false, 15865).isSupported) {
      return;
    }
    
    fillTeacherRtcFragment(teacherRtcFragment);
  }

  /**
   * Delegates to fillStudentsFragment unless a patch handles the call.
   */
  @Override
  public void inject(final StudentsFragment studentsFragment) {
    if (PatchProxy.proxy(new Object[]{studentsFragment}, this, changeRedirect, false, 15866).isSupported) {
      return;
    }
    
    fillStudentsFragment(studentsFragment);
  }

  @Override
  public void inject(final StudentOnScreenFragment studentOnScreenFragment) {
    if (PatchProxy.proxy(new Object[]{studentOnScreenFragment}, this, changeRedirect, false, 15867).isSupported) {
      return;
    }
    
    fillStudentOnScreenFragment(studentOnScreenFragment);
  }

  @Override
  public void inject(TeacherOnScreenFragment teacherOnScreenFragment) {
    if (PatchProxy.proxy(new Object[]{teacherOnScreenFragment}, this, changeRedirect, false, 15868).isSupported) {
      return;
    }
    
    fillTeacherOnScreenFragment(teacherOnScreenFragment);
  }

  @Override
  public void inject(NpyStimulateFragment npyStimulateFragment) {
    if (PatchProxy.proxy(new Object[]{npyStimulateFragment}, this, changeRedirect, false, 15869).isSupported) {
      return;
    }
    
    fillNpyStimulateFragment(npyStimulateFragment);
  }

  @Override
  public void inject(NpyTextAnswerReviewFragment npyTextAnswerReviewFragment) {
    if (PatchProxy.proxy(new Object[]{npyTextAnswerReviewFragment}, this, changeRedirect, false, 15870).isSupported) {
      return;
    }
    
    fillNpyTextAnswerReviewFragment(npyTextAnswerReviewFragment);
  }

  /**
   * Delegates to fillStudentPlaybackMaskFragment unless a patch handles the call.
   */
  @Override
  public void injectMaskFragment(StudentPlaybackMaskFragment studentPlaybackMaskFragment) {
    if (PatchProxy.proxy(new Object[]{studentPlaybackMaskFragment}, this, changeRedirect, false, 15871).isSupported) {
      return;
    }
    
    fillStudentPlaybackMaskFragment(studentPlaybackMaskFragment);
  }

  @Override
  public void inject(CardContainerFragment cardContainerFragment) {
    if (PatchProxy.proxy(new Object[]{cardContainerFragment}, this, changeRedirect, false, 15872).isSupported) {
      return;
    }
    
    fillCardContainerFragment(cardContainerFragment);
  }

  /**
   * Named as the component's injector interfaces declare them: inject4 (playback vote),
   * injectMaskFragment and injectPlaybackFragment, the others overloads of inject.
   */
  @Override
  public void inject(CourseWarePlaybackFragment courseWarePlaybackFragment) {
    if (PatchProxy.proxy(new Object[]{courseWarePlaybackFragment}, this, changeRedirect, false, 15873).isSupported) {
      return;
    }
    
    fillCourseWarePlaybackFragment(courseWarePlaybackFragment);
  }

  @Override
  public void inject(NpyPlaybackTextAnswerFragment npyPlaybackTextAnswerFragment) {
    if (PatchProxy.proxy(new Object[]{npyPlaybackTextAnswerFragment}, this, changeRedirect, false, 15874).isSupported) {
      return;
    }
    
    fillNpyPlaybackTextAnswerFragment(npyPlaybackTextAnswerFragment);
  }

  /**
   * Delegates to fillNpyVotePlaybackFragment unless a patch handles the call.
   */
  @Override
  public void inject4(final NpyVotePlaybackFragment npyVotePlaybackFragment) {
    if (PatchProxy.proxy(new Object[]{npyVotePlaybackFragment}, this, changeRedirect, false, 15875).isSupported) {
      return;
    }
    
    fillNpyVotePlaybackFragment(npyVotePlaybackFragment);
  }

  @Override
  public void inject(EnvelopePlaybackFragment envelopePlaybackFragment) {
    if (PatchProxy.proxy(new Object[]{envelopePlaybackFragment}, this, changeRedirect, false, 15876).isSupported) {
      return;
    }
    
    fillEnvelopePlaybackFragment(envelopePlaybackFragment);
  }

  /**
   * Delegates to fillStudentPlaybackFragment unless a patch handles the call.
   */
  @Override
  public void injectPlaybackFragment(StudentPlaybackFragment studentPlaybackFragment) {
    if (PatchProxy.proxy(new Object[]{studentPlaybackFragment}, this, changeRedirect, false, 15877).isSupported) {
      return;
    }
    
    fillStudentPlaybackFragment(studentPlaybackFragment);
  }

  /**
   * Sets the fragment's user info manager, scene and private chat provider straight from
   * playbackComponent, each checked for null, then adds a ViewModelFactory over the shared
   * TeacherRtcViewModel. It returns the same fragment, or the patch's result when patched.
   */
  private TeacherRtcFragment fillTeacherRtcFragment(TeacherRtcFragment instance) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{instance}, this, changeRedirect, false, 15878);
    if (proxyResult.isSupported) {
      return ((TeacherRtcFragment) proxyResult.result);
    } else {
      // Preconditions.checkNotNull throws NullPointerException with this message if the playback
      // component returns null, so injection stops at once instead of leaving a null field.
      TeacherRtcFragment_MembersInjector.injectUserInfoManager(instance, Preconditions.checkNotNull(playbackComponent.userInfoManager(), "Cannot return null from a non-@Nullable component method"));
      TeacherRtcFragment_MembersInjector.injectScene(instance,
          Preconditions.checkNotNull(playbackComponent.scene(), "Cannot return null from a non-@Nullable component method"));
      TeacherRtcFragment_MembersInjector.injectPrivateChatProvider(instance,
          Preconditions.checkNotNull(playbackComponent.privateChatProvider(), "Cannot return null from a non-@Nullable component method"));
      TeacherRtcFragment_MembersInjector.injectViewModelFactory(instance, teacherRtcViewModelFactory());
      return instance;
    }
  }

  /**
   * BasePermissionFragment's client type and user info manager are set before StudentsFragment's
   * own fields. The room, function auth and board managers come straight from playbackComponent,
   * and the CQC manager comes from the scoped cqcManager.
   */
  private StudentsFragment fillStudentsFragment(StudentsFragment instance) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{instance}, this, changeRedirect, false, 15879);
    if (proxyResult.isSupported) {
      return ((StudentsFragment) proxyResult.result);
    } else {
      BasePermissionFragment_MembersInjector.injectClientType(instance,
          Preconditions.checkNotNull(playbackComponent.clientType(), "Cannot return null from a non-@Nullable component method"));
      BasePermissionFragment_MembersInjector.injectUserInfoManager(instance,
          Preconditions.checkNotNull(playbackComponent.userInfoManager(), "Cannot return null from a non-@Nullable component method"));
      StudentsFragment_MembersInjector.injectRoomManager(instance,
          Preconditions.checkNotNull(playbackComponent.roomManager(), "Cannot return null from a non-@Nullable component method"));
      // Calls get() on the scoped provider, so every StudentsFragment from this component receives
      // the same CqcManagerImpl.
      StudentsFragment_MembersInjector.injectCqcManager(instance,
          cqcManager.get());
      StudentsFragment_MembersInjector.injectFuncAuthManager(instance,
          Preconditions.checkNotNull(playbackComponent.funcAuthManager(), "Cannot return null from a non-@Nullable component method"));
      // boardManager has no Provider field in this component; the fill methods read it directly.
      StudentsFragment_MembersInjector.injectBoardManager(instance,
          Preconditions.checkNotNull(playbackComponent.boardManager(), "Cannot return null from a non-@Nullable component method"));
      StudentsFragment_MembersInjector.injectStudentsViewModelFactory(instance, studentsViewModelFactory());
      return instance;
    }
  }

  /**
   * Gets factories for both the students and the teacher view models. Both providers are scoped,
   * so this fragment shares those view models with StudentsFragment and TeacherRtcFragment.
   */
  private StudentOnScreenFragment fillStudentOnScreenFragment(StudentOnScreenFragment instance) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{instance}, this, changeRedirect, false, 15880);
    if (proxyResult.isSupported) {
      return ((StudentOnScreenFragment) proxyResult.result);
    } else {
      BasePermissionFragment_MembersInjector.injectClientType(instance,
          Preconditions.checkNotNull(playbackComponent.clientType(), "Cannot return null from a non-@Nullable component method"));
      BasePermissionFragment_MembersInjector.injectUserInfoManager(instance,
          Preconditions.checkNotNull(playbackComponent.userInfoManager(), "Cannot return null from a non-@Nullable component method"));
      StudentOnScreenFragment_MembersInjector.injectStudentsViewModelFactory(instance, studentsViewModelFactory());
      StudentOnScreenFragment_MembersInjector.injectTeacherRtcViewModelFactory(instance,
          teacherRtcViewModelFactory());
      StudentOnScreenFragment_MembersInjector.injectBoardManager(instance,
          Preconditions.checkNotNull(playbackComponent.boardManager(), "Cannot return null from a non-@Nullable component method"));
      StudentOnScreenFragment_MembersInjector.injectScene(instance,
          Preconditions.checkNotNull(playbackComponent.scene(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }
  }

  /**
   * Gets a factory over the same scoped TeacherRtcViewModel that TeacherRtcFragment uses, plus the
   * scene.
   */
  private TeacherOnScreenFragment fillTeacherOnScreenFragment(TeacherOnScreenFragment instance) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{instance}, this, changeRedirect, false, 15881);
    if (proxyResult.isSupported) {
      return ((TeacherOnScreenFragment) proxyResult.result);
    } else {
      TeacherOnScreenFragment_MembersInjector.injectViewModelFactory(instance, teacherRtcViewModelFactory());
      TeacherOnScreenFragment_MembersInjector.injectScene(instance,
          Preconditions.checkNotNull(playbackComponent.scene(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }
  }

  /**
   * Only a ViewModelFactory is injected, and the stimulate view model it builds is not shared with
   * other fragments.
   */
  private NpyStimulateFragment fillNpyStimulateFragment(NpyStimulateFragment instance) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{instance}, this, changeRedirect, false, 15882);
    if (proxyResult.isSupported) {
      return ((NpyStimulateFragment) proxyResult.result);
    } else {
      NpyStimulateFragment_MembersInjector.injectViewModelFactory(instance, stimulateViewModelFactory());
      return instance;
    }
  }

  /**
   * Receives the shared TextAnswerManagerImpl directly, with no view model.
   */
  private NpyTextAnswerReviewFragment fillNpyTextAnswerReviewFragment(NpyTextAnswerReviewFragment instance) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{instance}, this, changeRedirect, false, 15883);
    if (proxyResult.isSupported) {
      return ((NpyTextAnswerReviewFragment) proxyResult.result);
    } else {
      NpyTextAnswerReviewFragment_MembersInjector.injectTextAnswerManager(instance, textAnswerManager.get());
      return instance;
    }
  }

  /**
   * Receives a factory over the unscoped PlaybackMaskViewModel.
   */
  private StudentPlaybackMaskFragment fillStudentPlaybackMaskFragment(StudentPlaybackMaskFragment instance) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{instance}, this, changeRedirect, false, 15884);
    if (proxyResult.isSupported) {
      return ((StudentPlaybackMaskFragment) proxyResult.result);
    } else {
      StudentPlaybackMaskFragment_MembersInjector.injectViewModelFactory(instance, playbackMaskViewModelFactory());
      return instance;
    }
  }

  /**
   * Receives a factory over the scoped CardContainerViewModel.
   */
  private CardContainerFragment fillCardContainerFragment(CardContainerFragment instance) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{instance}, this, changeRedirect, false, 15885);
    if (proxyResult.isSupported) {
      return ((CardContainerFragment) proxyResult.result);
    } else {
      CardContainerFragment_MembersInjector.injectViewModelFactory(instance, cardContainerViewModelFactory());
      return instance;
    }
  }

  /**
   * Sets BaseCourseWareFragment fields: first the courseware view model factory, then the play
   * status handler and class video manager read straight from playbackComponent. No other binding
   * in this component uses classVideoManager.
   */
  private CourseWarePlaybackFragment fillCourseWarePlaybackFragment(CourseWarePlaybackFragment instance) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{instance}, this, changeRedirect, false, 15886);
    if (proxyResult.isSupported) {
      return ((CourseWarePlaybackFragment) proxyResult.result);
    } else {
      BaseCourseWareFragment_MembersInjector.injectViewModelFactory(instance, courseWareViewModelFactory());
      BaseCourseWareFragment_MembersInjector.injectPlayStatusHandler(instance,
          Preconditions.checkNotNull(playbackComponent.playStatusHandler(), "Cannot return null from a non-@Nullable component method"));
      BaseCourseWareFragment_MembersInjector.injectClassVideoManager(instance,
          Preconditions.checkNotNull(playbackComponent.classVideoManager(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }
  }

  /**
   * The fragment gets both a view model factory and the manager itself, and both lead to the same
   * scoped TextAnswerManagerImpl.
   */
  private NpyPlaybackTextAnswerFragment fillNpyPlaybackTextAnswerFragment(NpyPlaybackTextAnswerFragment instance) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{instance}, this, changeRedirect, false, 15887);
    if (proxyResult.isSupported) {
      return ((NpyPlaybackTextAnswerFragment) proxyResult.result);
    } else {
      NpyPlaybackTextAnswerFragment_MembersInjector.injectViewModelFactory(instance, textAnswerViewModelFactory());
      NpyPlaybackTextAnswerFragment_MembersInjector.injectTextAnswerManager(instance,
          textAnswerManager.get());
      return instance;
    }
  }

  /**
   * The base vote fragment's stimulate manager is read straight from playbackComponent before the
   * vote view model factory is set.
   */
  private NpyVotePlaybackFragment fillNpyVotePlaybackFragment(NpyVotePlaybackFragment instance) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{instance}, this, changeRedirect, false, 15888);
    if (proxyResult.isSupported) {
      return ((NpyVotePlaybackFragment) proxyResult.result);
    } else {
      NpyVoteBaseFragmentMembersInjector.injectStimulateManager(instance,
          Preconditions.checkNotNull(playbackComponent.stimulateManager(), "Cannot return null from a non-@Nullable component method"));
      NpyVotePlaybackFragmentMembersInjector.injectViewModelFactory(instance, voteViewModelFactory());
      return instance;
    }
  }

  /**
   * Receives a factory over the unscoped EnvelopePlaybackViewModel.
   */
  private EnvelopePlaybackFragment fillEnvelopePlaybackFragment(EnvelopePlaybackFragment instance) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{instance}, this, changeRedirect, false, 15889);
    if (proxyResult.isSupported) {
      return ((EnvelopePlaybackFragment) proxyResult.result);
    } else {
      EnvelopePlaybackFragment_MembersInjector.injectViewModelFactory(instance, envelopePlaybackViewModelFactory());
      return instance;
    }
  }

  /**
   * Fills BaseStudentFragment's fields first (app log and the room, board and courseware
   * managers), then StudentPlaybackFragment's own. appLog.get() and textAnswerManager.get() return
   * the component-wide instances, while the managers read from playbackComponent are whatever it
   * returns at that moment.
   */
  private StudentPlaybackFragment fillStudentPlaybackFragment(StudentPlaybackFragment instance) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{instance}, this, changeRedirect, false, 15890);
    if (proxyResult.isSupported) {
      return ((StudentPlaybackFragment) proxyResult.result);
    } else {
      BaseStudentFragment_MembersInjector.injectAppLog(instance,
          appLog.get());
      BaseStudentFragment_MembersInjector.injectRoomManager(instance,
          Preconditions.checkNotNull(playbackComponent.roomManager(), "Cannot return null from a non-@Nullable component method"));
      BaseStudentFragment_MembersInjector.injectBoardManager(instance,
          Preconditions.checkNotNull(playbackComponent.boardManager(), "Cannot return null from a non-@Nullable component method"));
      BaseStudentFragment_MembersInjector.injectCoursewareManager(instance,
          Preconditions.checkNotNull(playbackComponent.coursewareManager(), "Cannot return null from a non-@Nullable component method"));
      StudentPlaybackFragment_MembersInjector.injectViewModelFactory(instance, studentPlaybackViewModelFactory());
      StudentPlaybackFragment_MembersInjector.injectTextAnswerManager(instance,
          textAnswerManager.get());
      StudentPlaybackFragment_MembersInjector.injectPlayStatusHandler(instance,
          Preconditions.checkNotNull(playbackComponent.playStatusHandler(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }
  }

  /**
   * Collects the four required inputs. The setters reject null at once, and build() rejects any
   * input that was never set. Setters may be called in any order and more than once; the last
   * value wins.
   */
  private static final class Builder implements StudentPlaybackComponent.Builder {
    private BaseComponent baseComponent;

    private PlaybackComponent playbackComponent;

    private String sessionId;

    private String playbackId;
    /**
     * Separate from the outer class's changeRedirect, so the builder's methods consult their own
     * patch hook.
     */
    public static ChangeQuickRedirect changeRedirect;

    /**
     * The interface methods delegate to the public setters, so both entry points share one null
     * check and one patch hook.
     */
    @Override
    public StudentPlaybackComponent.Builder baseComponent(BaseComponent baseComponent) {
      return withBaseComponent(baseComponent);
    }

    @Override
    public StudentPlaybackComponent.Builder playbackComponent(PlaybackComponent playbackComponent) {
      return withPlaybackComponent(playbackComponent);
    }

    /**
     * The room id is stored as sessionId (the courseware view model's room id).
     */
    @Override
    public StudentPlaybackComponent.Builder roomId(String roomId) {
      return setSessionId(roomId);
    }

    /**
     * The source is stored as playbackId (the playback view model's source).
     */
    @Override
    public StudentPlaybackComponent.Builder source(String source) {
      return setPlaybackId(source);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on a null room id; the method returns
     * this for chaining.
     */
    public Builder setSessionId(String sessionId) {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sessionId}, this, changeRedirect, false, 15891);
      if (proxyResult.isSupported) {
        return ((Builder) proxyResult.result);
      } else {
        this.sessionId = Preconditions.checkNotNull(sessionId);
        return this;
      }
    }

    /**
     * Rejects a null source the same way and returns this for chaining.
     */
    public Builder setPlaybackId(String playbackId) {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{playbackId}, this, changeRedirect, false, 15892);
      if (proxyResult.isSupported) {
        return ((Builder) proxyResult.result);
      } else {
        this.playbackId = Preconditions.checkNotNull(playbackId);
        return this;
      }
    }

    /**
     * Rejects a null base component at once rather than waiting for build().
     */
    public Builder withBaseComponent(BaseComponent baseComponent) {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{baseComponent}, this, changeRedirect, false, 15893);
      if (proxyResult.isSupported) {
        return ((Builder) proxyResult.result);
      } else {
        this.baseComponent = Preconditions.checkNotNull(baseComponent);
        return this;
      }
    }

    /**
     * Rejects a null playback component at once; build() still checks that one was set.
     */
    public Builder withPlaybackComponent(PlaybackComponent playbackComponent) {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{playbackComponent}, this, changeRedirect, false, 15894);
      if (proxyResult.isSupported) {
        return ((Builder) proxyResult.result);
      } else {
        this.playbackComponent = Preconditions.checkNotNull(playbackComponent);
        return this;
      }
    }

    @Override
    public StudentPlaybackComponent build() {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 15895);
      if (proxyResult.isSupported) {
        return ((StudentPlaybackComponent) proxyResult.result);
      } else {
        // The checks run in this order, so when nothing is set the IllegalStateException names
        // String first. sessionId and playbackId share that type, so the message alone does not
        // say which of the two is missing.
        Preconditions.checkBuilderRequirement(sessionId, String.class);
        Preconditions.checkBuilderRequirement(playbackId, String.class);
        Preconditions.checkBuilderRequirement(baseComponent, BaseComponent.class);
        Preconditions.checkBuilderRequirement(playbackComponent, PlaybackComponent.class);
        // The constructor runs initialize, so all Provider fields are wired before build() returns
        // unless initialize is patched.
        return new DaggerStudentPlaybackComponent(baseComponent, playbackComponent, sessionId, playbackId);
      }
    }
  }

  /**
   * Adapter that turns PlaybackComponent.apertureController() into a Provider. get() goes through
   * getApertureController so the call can be patched, and it asks the playback component again
   * each time instead of caching.
   */
  private static class com_edu_classroom_core_PlaybackComponent_apertureController implements Provider<IApertureController> {
    private final PlaybackComponent playbackComponent;
    /**
     * Each adapter class has its own changeRedirect, so a patch can target one adapter's getter
     * without touching the others.
     */
    public static ChangeQuickRedirect changeRedirect;

    com_edu_classroom_core_PlaybackComponent_apertureController(PlaybackComponent playbackComponent) {
      this.playbackComponent = playbackComponent;
    }

    @Override
    public IApertureController get() {
      return getApertureController();
    }

    public IApertureController getApertureController() {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 15896);
      if (proxyResult.isSupported) {
        return ((IApertureController) proxyResult.result);
      } else {
        // A null from the playback component becomes a NullPointerException with this message when
        // a consumer calls get(), not when the adapter is created.
        return Preconditions.checkNotNull(playbackComponent.apertureController(), "Cannot return null from a non-@Nullable component method");
      }
    }
  }

  /**
   * Same adapter shape over apertureProvider(). teacherRtcViewModel and studentsViewModel take it.
   */
  private static class com_edu_classroom_core_PlaybackComponent_apertureProvider implements Provider<IApertureProvider> {
    private final PlaybackComponent playbackComponent;
    public static ChangeQuickRedirect changeRedirect;

    com_edu_classroom_core_PlaybackComponent_apertureProvider(PlaybackComponent playbackComponent) {
      this.playbackComponent = playbackComponent;
    }

    @Override
    public IApertureProvider get() {
      return getApertureProvider();
    }

    public IApertureProvider getApertureProvider() {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 15897);
      if (proxyResult.isSupported) {
        return ((IApertureProvider) proxyResult.result);
      } else {
        return Preconditions.checkNotNull(playbackComponent.apertureProvider(), "Cannot return null from a non-@Nullable component method");
      }
    }
  }

  /**
   * Same adapter shape, but it wraps coursewareManager(); courseWareViewModel is its only
   * consumer.
   */
  private static class com_edu_classroom_core_PlaybackComponent_courseManager implements Provider<CoursewareManager> {
    private final PlaybackComponent playbackComponent;
    public static ChangeQuickRedirect changeRedirect;

    com_edu_classroom_core_PlaybackComponent_courseManager(PlaybackComponent playbackComponent) {
      this.playbackComponent = playbackComponent;
    }

    @Override
    public CoursewareManager get() {
      return getCoursewareManager();
    }

    public CoursewareManager getCoursewareManager() {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 15898);
      if (proxyResult.isSupported) {
        return ((CoursewareManager) proxyResult.result);
      } else {
        return Preconditions.checkNotNull(playbackComponent.coursewareManager(), "Cannot return null from a non-@Nullable component method");
      }
    }
  }

  /**
   * Same adapter shape over envelopeManager(), consumed only by envelopePlaybackViewModel.
   */
  private static class com_edu_classroom_core_PlaybackComponent_envelopeManager implements Provider<EnvelopeManager> {
    private final PlaybackComponent playbackComponent;
    public static ChangeQuickRedirect changeRedirect;

    com_edu_classroom_core_PlaybackComponent_envelopeManager(PlaybackComponent playbackComponent) {
      this.playbackComponent = playbackComponent;
    }

    @Override
    public EnvelopeManager get() {
      return getEnvelopeManager();
    }

    public EnvelopeManager getEnvelopeManager() {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 15899);
      if (proxyResult.isSupported) {
        return ((EnvelopeManager) proxyResult.result);
      } else {
        return Preconditions.checkNotNull(playbackComponent.envelopeManager(), "Cannot return null from a non-@Nullable component method");
      }
    }
  }

  /**
   * Same adapter shape over funcAuthManager(), consumed by studentsViewModel. StudentsFragment
   * reads the getter directly instead.
   */
  private static class com_edu_classroom_core_PlaybackComponent_funcAuthManager implements Provider<IFuncAuthManager> {
    private final PlaybackComponent playbackComponent;
    public static ChangeQuickRedirect changeRedirect;

    com_edu_classroom_core_PlaybackComponent_funcAuthManager(PlaybackComponent playbackComponent) {
      this.playbackComponent = playbackComponent;
    }

    @Override
    public IFuncAuthManager get() {
      return getFuncAuthManager();
    }

    public IFuncAuthManager getFuncAuthManager() {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 15900);
      if (proxyResult.isSupported) {
        return ((IFuncAuthManager) proxyResult.result);
      } else {
        return Preconditions.checkNotNull(playbackComponent.funcAuthManager(), "Cannot return null from a non-@Nullable component method");
      }
    }
  }

  /**
   * Same adapter shape over messageDispatcher(). It is the adapter shared by the most bindings in
   * initialize.
   */
  private static class com_edu_classroom_core_PlaybackComponent_messageDispatcher implements Provider<MessageDispatcher> {
    private final PlaybackComponent playbackComponent;
    public static ChangeQuickRedirect changeRedirect;

    com_edu_classroom_core_PlaybackComponent_messageDispatcher(PlaybackComponent playbackComponent) {
      this.playbackComponent = playbackComponent;
    }

    @Override
    public MessageDispatcher get() {
      return getMessageDispatcher();
    }

    public MessageDispatcher getMessageDispatcher() {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 15901);
      if (proxyResult.isSupported) {
        return ((MessageDispatcher) proxyResult.result);
      } else {
        return Preconditions.checkNotNull(playbackComponent.messageDispatcher(), "Cannot return null from a non-@Nullable component method");
      }
    }
  }

  /**
   * Same adapter shape over messageManager(), consumed only by playbackMaskViewModel.
   */
  private static class com_edu_classroom_core_PlaybackComponent_messageManager implements Provider<MessageManager> {
    private final PlaybackComponent playbackComponent;
    public static ChangeQuickRedirect changeRedirect;

    com_edu_classroom_core_PlaybackComponent_messageManager(PlaybackComponent playbackComponent) {
      this.playbackComponent = playbackComponent;
    }

    @Override
    public MessageManager get() {
      return getMessageManager();
    }

    public MessageManager getMessageManager() {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 15902);
      if (proxyResult.isSupported) {
        return ((MessageManager) proxyResult.result);
      } else {
        return Preconditions.checkNotNull(playbackComponent.messageManager(), "Cannot return null from a non-@Nullable component method");
      }
    }
  }

  /**
   * Same adapter shape over messageMergeManager(), consumed by teacherRtcViewModel and
   * studentsViewModel.
   */
  private static class com_edu_classroom_core_PlaybackComponent_messageMergeManager implements Provider<IMessageMergeManager> {
    private final PlaybackComponent playbackComponent;
    public static ChangeQuickRedirect changeRedirect;

    com_edu_classroom_core_PlaybackComponent_messageMergeManager(PlaybackComponent playbackComponent) {
      this.playbackComponent = playbackComponent;
    }

    @Override
    public IMessageMergeManager get() {
      return getMessageMergeManager();
    }

    public IMessageMergeManager getMessageMergeManager() {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 15903);
      if (proxyResult.isSupported) {
        return ((IMessageMergeManager) proxyResult.result);
      } else {
        return Preconditions.checkNotNull(playbackComponent.messageMergeManager(), "Cannot return null from a non-@Nullable component method");
      }
    }
  }

  /**
   * Same adapter shape over playStatusHandler(). Three bindings take it, and two fill methods read
   * the getter directly.
   */
  private static class com_edu_classroom_core_PlaybackComponent_playStatusHandler implements Provider<PlayStatusHandler> {
    private final PlaybackComponent playbackComponent;
    public static ChangeQuickRedirect changeRedirect;

    com_edu_classroom_core_PlaybackComponent_playStatusHandler(PlaybackComponent playbackComponent) {
      this.playbackComponent = playbackComponent;
    }

    @Override
    public PlayStatusHandler get() {
      return getPlayStatusHandler();
    }

    public PlayStatusHandler getPlayStatusHandler() {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 15904);
      if (proxyResult.isSupported) {
        return ((PlayStatusHandler) proxyResult.result);
      } else {
        return Preconditions.checkNotNull(playbackComponent.playStatusHandler(), "Cannot return null from a non-@Nullable component method");
      }
    }
  }

  /**
   * Same adapter shape, but it wraps syncPlayerController() and its getter is named
   * getSyncPlayerController.
   */
  private static class com_edu_classroom_core_PlaybackComponent_playbackVideoManager implements Provider<SyncPlayerController> {
    private final PlaybackComponent playbackComponent;
    public static ChangeQuickRedirect changeRedirect;

    com_edu_classroom_core_PlaybackComponent_playbackVideoManager(PlaybackComponent playbackComponent) {
      this.playbackComponent = playbackComponent;
    }

    @Override
    public SyncPlayerController get() {
      return getSyncPlayerController();
    }

    public SyncPlayerController getSyncPlayerController() {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 15905);
      if (proxyResult.isSupported) {
        return ((SyncPlayerController) proxyResult.result);
      } else {
        return Preconditions.checkNotNull(playbackComponent.syncPlayerController(), "Cannot return null from a non-@Nullable component method");
      }
    }
  }

  /**
   * Same adapter shape over privateChatProvider(), consumed by teacherRtcViewModel.
   */
  private static class com_edu_classroom_core_PlaybackComponent_privateChatProvider implements Provider<IPrivateChatProvider> {
    private final PlaybackComponent playbackComponent;
    public static ChangeQuickRedirect changeRedirect;

    com_edu_classroom_core_PlaybackComponent_privateChatProvider(PlaybackComponent playbackComponent) {
      this.playbackComponent = playbackComponent;
    }

    @Override
    public IPrivateChatProvider get() {
      return getPrivateChatProvider();
    }

    public IPrivateChatProvider getPrivateChatProvider() {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 15906);
      if (proxyResult.isSupported) {
        return ((IPrivateChatProvider) proxyResult.result);
      } else {
        return Preconditions.checkNotNull(playbackComponent.privateChatProvider(), "Cannot return null from a non-@Nullable component method");
      }
    }
  }

  /**
   * Same adapter shape over clientType(), consumed by roomCardManager and courseWareViewModel.
   */
  private static class com_edu_classroom_core_PlaybackComponent_provideClientType implements Provider<ClientType> {
    private final PlaybackComponent playbackComponent;
    public static ChangeQuickRedirect changeRedirect;

    com_edu_classroom_core_PlaybackComponent_provideClientType(PlaybackComponent playbackComponent) {
      this.playbackComponent = playbackComponent;
    }

    @Override
    public ClientType get() {
      return getClientType();
    }

    public ClientType getClientType() {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 15907);
      if (proxyResult.isSupported) {
        return ((ClientType) proxyResult.result);
      } else {
        return Preconditions.checkNotNull(playbackComponent.clientType(), "Cannot return null from a non-@Nullable component method");
      }
    }
  }

  /**
   * Same adapter shape over scene(), consumed by courseWareViewModel.
   */
  private static class com_edu_classroom_core_PlaybackComponent_provideScene implements Provider<Scene> {
    private final PlaybackComponent playbackComponent;
    public static ChangeQuickRedirect changeRedirect;

    com_edu_classroom_core_PlaybackComponent_provideScene(PlaybackComponent playbackComponent) {
      this.playbackComponent = playbackComponent;
    }

    @Override
    public Scene get() {
      return getScene();
    }

    public Scene getScene() {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 15908);
      if (proxyResult.isSupported) {
        return ((Scene) proxyResult.result);
      } else {
        return Preconditions.checkNotNull(playbackComponent.scene(), "Cannot return null from a non-@Nullable component method");
      }
    }
  }

  /**
   * Same adapter shape over roomEnvStatisticsManager(), consumed only by roomCardManager.
   */
  private static class com_edu_classroom_core_PlaybackComponent_roomEnvStatisticsManager implements Provider<IRoomEnvStatisticsManager> {
    private final PlaybackComponent playbackComponent;
    public static ChangeQuickRedirect changeRedirect;

    com_edu_classroom_core_PlaybackComponent_roomEnvStatisticsManager(PlaybackComponent playbackComponent) {
      this.playbackComponent = playbackComponent;
    }

    @Override
    public IRoomEnvStatisticsManager get() {
      return getRoomEnvStatisticsManager();
    }

    public IRoomEnvStatisticsManager getRoomEnvStatisticsManager() {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 15909);
      if (proxyResult.isSupported) {
        return ((IRoomEnvStatisticsManager) proxyResult.result);
      } else {
        return Preconditions.checkNotNull(playbackComponent.roomEnvStatisticsManager(), "Cannot return null from a non-@Nullable component method");
      }
    }
  }

  /**
   * Same adapter shape over roomManager(). teacherRtc, playback mask, room card, text answer, vote
   * and student playback bindings all take it.
   */
  private static class com_edu_classroom_core_PlaybackComponent_roomManager implements Provider<RoomManager> {
    private final PlaybackComponent playbackComponent;
    public static ChangeQuickRedirect changeRedirect;

    com_edu_classroom_core_PlaybackComponent_roomManager(PlaybackComponent playbackComponent) {
      this.playbackComponent = playbackComponent;
    }

    @Override
    public RoomManager get() {
      return getRoomManager();
    }

    public RoomManager getRoomManager() {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 15910);
      if (proxyResult.isSupported) {
        return ((RoomManager) proxyResult.result);
      } else {
        return Preconditions.checkNotNull(playbackComponent.roomManager(), "Cannot return null from a non-@Nullable component method");
      }
    }
  }

  /**
   * Same adapter shape, but it wraps rotateApertureFsmManager(). teacherRtcViewModel and
   * studentsViewModel use it.
   */
  private static class com_edu_classroom_core_PlaybackComponent_rotateApertureManager implements Provider<IRotateApertureFsmManager> {
    private final PlaybackComponent playbackComponent;
    public static ChangeQuickRedirect changeRedirect;

    com_edu_classroom_core_PlaybackComponent_rotateApertureManager(PlaybackComponent playbackComponent) {
      this.playbackComponent = playbackComponent;
    }

    @Override
    public IRotateApertureFsmManager get() {
      return getRotateApertureFsmManager();
    }

    public IRotateApertureFsmManager getRotateApertureFsmManager() {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 15911);
      if (proxyResult.isSupported) {
        return ((IRotateApertureFsmManager) proxyResult.result);
      } else {
        return Preconditions.checkNotNull(playbackComponent.rotateApertureFsmManager(), "Cannot return null from a non-@Nullable component method");
      }
    }
  }

  /**
   * Same adapter shape over stimulateManager(), consumed by stimulateViewModel. The vote fragment
   * reads the getter directly.
   */
  private static class com_edu_classroom_core_PlaybackComponent_stimulateManager implements Provider<IStimulateManager> {
    private final PlaybackComponent playbackComponent;
    public static ChangeQuickRedirect changeRedirect;

    com_edu_classroom_core_PlaybackComponent_stimulateManager(PlaybackComponent playbackComponent) {
      this.playbackComponent = playbackComponent;
    }

    @Override
    public IStimulateManager get() {
      return getStimulateManager();
    }

    public IStimulateManager getStimulateManager() {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 15912);
      if (proxyResult.isSupported) {
        return ((IStimulateManager) proxyResult.result);
      } else {
        return Preconditions.checkNotNull(playbackComponent.stimulateManager(), "Cannot return null from a non-@Nullable component method");
      }
    }
  }

  /**
   * Same adapter shape over teacherFsmManager(), consumed only by teacherRtcViewModel.
   */
  private static class com_edu_classroom_core_PlaybackComponent_teacherFsmManager implements Provider<ITeacherFsmManager> {
    private final PlaybackComponent playbackComponent;
    public static ChangeQuickRedirect changeRedirect;

    com_edu_classroom_core_PlaybackComponent_teacherFsmManager(PlaybackComponent playbackComponent) {
      this.playbackComponent = playbackComponent;
    }

    @Override
    public ITeacherFsmManager get() {
      return getTeacherFsmManager();
    }

    public ITeacherFsmManager getTeacherFsmManager() {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 15913);
      if (proxyResult.isSupported) {
        return ((ITeacherFsmManager) proxyResult.result);
      } else {
        return Preconditions.checkNotNull(playbackComponent.teacherFsmManager(), "Cannot return null from a non-@Nullable component method");
      }
    }
  }

  /**
   * Same adapter shape, but it wraps userInfoManager(). Four view model bindings take it, and
   * three fill methods call the getter directly.
   */
  private static class com_edu_classroom_core_PlaybackComponent_userManager implements Provider<IUserInfoManager> {
    private final PlaybackComponent playbackComponent;
    public static ChangeQuickRedirect changeRedirect;

    com_edu_classroom_core_PlaybackComponent_userManager(PlaybackComponent playbackComponent) {
      this.playbackComponent = playbackComponent;
    }

    @Override
    public IUserInfoManager get() {
      return getUserInfoManager();
    }

    public IUserInfoManager getUserInfoManager() {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 15914);
      if (proxyResult.isSupported) {
        return ((IUserInfoManager) proxyResult.result);
      } else {
        return Preconditions.checkNotNull(playbackComponent.userInfoManager(), "Cannot return null from a non-@Nullable component method");
      }
    }
  }

  /**
   * Same adapter shape over validStreamManager(), consumed by teacherRtcViewModel and
   * roomCardManager.
   */
  private static class com_edu_classroom_core_PlaybackComponent_validStreamManager implements Provider<IValidStreamManager> {
    private final PlaybackComponent playbackComponent;
    public static ChangeQuickRedirect changeRedirect;

    com_edu_classroom_core_PlaybackComponent_validStreamManager(PlaybackComponent playbackComponent) {
      this.playbackComponent = playbackComponent;
    }

    @Override
    public IValidStreamManager get() {
      return getValidStreamManager();
    }

    public IValidStreamManager getValidStreamManager() {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 15915);
      if (proxyResult.isSupported) {
        return ((IValidStreamManager) proxyResult.result);
      } else {
        return Preconditions.checkNotNull(playbackComponent.validStreamManager(), "Cannot return null from a non-@Nullable component method");
      }
    }
  }

  /**
   * Same adapter shape over voteManager(), consumed only by voteViewModel.
   */
  private static class com_edu_classroom_core_PlaybackComponent_voteManager implements Provider<VoteManager> {
    private final PlaybackComponent playbackComponent;
    public static ChangeQuickRedirect changeRedirect;

    com_edu_classroom_core_PlaybackComponent_voteManager(PlaybackComponent playbackComponent) {
      this.playbackComponent = playbackComponent;
    }

    @Override
    public VoteManager get() {
      return getVoteManager();
    }

    public VoteManager getVoteManager() {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 15916);
      if (proxyResult.isSupported) {
        return ((VoteManager) proxyResult.result);
      } else {
        return Preconditions.checkNotNull(playbackComponent.voteManager(), "Cannot return null from a non-@Nullable component method");
      }
    }
  }
}
