/*
 * Builds and holds the object graph for one live classroom room, from six values collected by a
 * builder: room id, scene id, user id, client type, scene and a BaseComponent. The constructor
 * wires them into javax.inject Providers. Most services are wrapped in DoubleCheck so the room
 * shares one instance of each. Nearly every manager receives the one message dispatcher, which is
 * fed a map of decoders and a map of filters keyed by strings. The room manager receives two sets
 * of lifecycle listeners made from many of those managers. Public accessors hand out the cached
 * instances, and most methods first let PatchProxy return a substitute result instead of running
 * their body.
 */
package com.edu.classroom.core;

import android.content.Context;

import com.edu.aperture.ApertureControllerImpl;
import com.edu.aperture.AuthorizeApertureFactory;
import com.edu.aperture.FuncAuthManager;
import com.edu.aperture.LinkMicApertureFactory;
import com.edu.aperture.LinkMicApertureHandler;
import com.edu.aperture.MicOrderPoller_Factory;
import com.edu.aperture.RtcApertureFactory;
import com.edu.aperture.RtcUserApertureFactory;
import com.edu.aperture.StageRotateHandler;
import com.edu.aperture.StreamAperture;
import com.edu.aperture.TeacherFsmManager;
import com.edu.aperture.ApertureStageFactory;
import com.edu.aperture.MessageMergeManagerImpl;
import com.edu.aperture.TeacherFsmManager_Factory;
import com.edu.aperture.ValidStreamFactory;
import com.edu.aperture.provider.ApertureProviderFactory;
import com.edu.aperture.provider.VideoTextureManagerImpl;
import com.edu.aperture.provider.module.ApertureProviderModule;
import com.edu.aperture.private_chat.dispatcher.PrivateChatMessageDispatcher;
import com.edu.aperture.private_chat.dispatcher.PrivateChatPresenterFactory;
import com.edu.aperture.private_chat.injection.PrivateChatCoordinatorFactory;
import com.edu.aperture.private_chat.injection.ValidStreamPrivateChatProvider;
import com.edu.aperture.private_chat.manager.PrivateChatManagerImpl;
import com.edu.aperture.private_chat.manager.PrivateChatProviderFactory;
import com.edu.classroom.IApertureController;
import com.edu.classroom.IApertureProvider;
import com.edu.classroom.IFuncAuthManager;
import com.edu.classroom.IMessageMergeManager;
import com.edu.classroom.IMicCompeteOperate;
import com.edu.classroom.IRotateApertureFsmManager;
import com.edu.classroom.ITeacherFsmManager;
import com.edu.classroom.IValidStreamManager;
import com.edu.classroom.authorize.AuthorizeManager;
import com.edu.classroom.authorize.AuthorizeManager_Factory;
import com.edu.classroom.authorize.api.IAuthorizeManager;
import com.edu.classroom.authorize.decoder.AuthDataDecoder;
import com.edu.classroom.authorize.decoder.AuthDataDecoder_Factory;
import com.edu.classroom.base.account.AccountInfo;
import com.edu.classroom.base.di.BaseComponent;
import com.edu.classroom.base.network.IRetrofit;
import com.edu.classroom.base.setting.ClassroomSettings;
import com.edu.classroom.board.BoardManager;
import com.edu.classroom.board.DoodleDataProviderImpl;
import com.edu.classroom.board.DoodleDataProviderImpl_Factory;
import com.edu.classroom.board.DoodleDataSenderImpl;
import com.edu.classroom.board.DoodleDataSenderImpl_Factory;
import com.edu.classroom.board.DoodleLoggerImpl_Factory;
import com.edu.classroom.board.LiveBoardManager;
import com.edu.classroom.board.LiveBoardManager_Factory;
import com.edu.classroom.board.decoder.BoardMessageDecoder_Factory;
import com.edu.classroom.board.decoder.TraceDataDecoder_Factory;
import com.edu.classroom.board.repo.BoardProvider;
import com.edu.classroom.board.repo.BoardProvider_Factory;
import com.edu.classroom.board.repo.LiveBoardRepo;
import com.edu.classroom.board.repo.LiveBoardRepo_Factory;
import com.edu.classroom.buzzer.manager.BuzzerManager;
import com.edu.classroom.buzzer.manager.LiveBuzzerManagerImpl;
import com.edu.classroom.buzzer.manager.LiveBuzzerManagerImpl_Factory;
import com.edu.classroom.buzzer.repo.BuzzerRepoImpl_Factory;
import com.edu.classroom.buzzer.repo.BuzzerRepository;
import com.edu.classroom.classgame.LiveClassGameManager;
import com.edu.classroom.classgame.LiveClassGameManager_Factory;
import com.edu.classroom.classgame.api.IClassGameManager;
import com.edu.classroom.classvideo.ClassVideoManagerImpl;
import com.edu.classroom.classvideo.ClassVideoManagerImpl_Factory;
import com.edu.classroom.classvideo.ClassVideoRepoImpl;
import com.edu.classroom.classvideo.ClassVideoRepoImpl_Factory;
import com.edu.classroom.classvideo.CoreController_Factory;
import com.edu.classroom.classvideo.NPYVideoController_Factory;
import com.edu.classroom.classvideo.api.ClassVideoManager;
import com.edu.classroom.classvideo.api.IClassVideoController;
import com.edu.classroom.classvideo.decoder.PlayerMessageDecoder_Factory;
import com.edu.classroom.classvideo.decoder.VideoDataDecoder_Factory;
import com.edu.classroom.courseware.LiveCoursewareManagerImpl;
import com.edu.classroom.courseware.LiveCoursewareManagerImpl_Factory;
import com.edu.classroom.courseware.api.CoursewareManager;
import com.edu.classroom.courseware.CoursewareCameraImpl;
import com.edu.classroom.courseware.CoursewareCameraImpl_Factory;
import com.edu.classroom.courseware.api.ITakePhotoManager;
import com.edu.classroom.courseware.api.decoder.QuizDataDecoder;
import com.edu.classroom.courseware.api.decoder.QuizDataDecoder_Factory;
import com.edu.classroom.courseware.decoder.CapturePhotoDecoder_Factory;
import com.edu.classroom.courseware.decoder.EquipmentTipsDecoder_Factory;
import com.edu.classroom.courseware.decoder.InteractiveEventMessageDecoder_Factory;
import com.edu.classroom.courseware.decoder.InteractiveStatusMessageDecoder_Factory;
import com.edu.classroom.courseware.decoder.UploadPageDecoder_Factory;
import com.edu.classroom.courseware.decoder.UserWindowModeChangeDecoder_Factory;
import com.edu.classroom.courseware.helper.TakePhotoManagerImpl;
import com.edu.classroom.courseware.helper.TakePhotoManagerImpl_Factory;
import com.edu.classroom.courseware.repo.CoursewareRepoImpl;
import com.edu.classroom.courseware.repo.CoursewareRepoImpl_Factory;
import com.edu.classroom.decoder.LinkMicDecoder;
import com.edu.classroom.decoder.LinkMicDecoder_Factory;
import com.edu.classroom.decoder.StageDecoder;
import com.edu.classroom.decoder.StageDecoder_Factory;
import com.edu.classroom.envelope.api.EnvelopeManager;
import com.edu.classroom.envelope.api.EnvelopeRepository;
import com.edu.classroom.envelope.manager.LiveEnvelopeManagerImpl;
import com.edu.classroom.envelope.manager.LiveEnvelopeManagerImpl_Factory;
import com.edu.classroom.envelope.repository.EnvelopeRepoImpl_Factory;
import com.edu.classroom.feedback.FeedbackProvider;
import com.edu.classroom.feedback.FeedbackProvider_Factory;
import com.edu.classroom.feedback.api.provider.IFeedbackProvider;
import com.edu.classroom.follow.AudioFollowManager;
import com.edu.classroom.follow.AudioFollowManager_Factory;
import com.edu.classroom.follow.LiveAudioFollowSetting_Factory;
import com.edu.classroom.follow.api.IAudioFollowManager;
import com.edu.classroom.follow.api.IAudioFollowSetting;
import com.edu.classroom.follow.decoder.FollowDataDecoder;
import com.edu.classroom.follow.decoder.FollowDataDecoder_Factory;
import com.edu.classroom.handler.PlayStatusHandler;
import com.edu.classroom.im.ImManagerImpl;
import com.edu.classroom.im.ImManagerImpl_Factory;
import com.edu.classroom.im.decoder.CallInfoDecoder_Factory;
import com.edu.classroom.im.decoder.ChatChannelMessageDecoder_Factory;
import com.edu.classroom.message.LiveMessageManager;
import com.edu.classroom.message.LiveMessageManager_Factory;
import com.edu.classroom.message.MessageDecoder;
import com.edu.classroom.message.MessageDispatcher;
import com.edu.classroom.message.MessageDispatcherImpl;
import com.edu.classroom.message.MessageDispatcherImpl_Factory;
import com.edu.classroom.message.MessageFilter;
import com.edu.classroom.message.decoder.FsmDecoder_Factory;
import com.edu.classroom.message.decoder.FsmVersionDecoder_Factory;
import com.edu.classroom.message.decoder.UserStateDecoder_Factory;
import com.edu.classroom.message.decoder.UserStateVersionDecoder_Factory;
import com.edu.classroom.message.filter.DummyMessageFilter_Factory;
import com.edu.classroom.message.filter.FsmFilter_Factory;
import com.edu.classroom.message.filter.UserStateFilter_Factory;
import com.edu.classroom.message.repo.LiveMessageRepo_Factory;
import com.edu.classroom.page.PageManagerImpl;
import com.edu.classroom.page.PageManagerImpl_Factory;
import com.edu.classroom.page.UploadPhotoRepoImpl;
import com.edu.classroom.page.UploadPhotoRepoImpl_Factory;
import com.edu.classroom.page.api.IUploadPhotoRepo;
import com.edu.classroom.page.api.PageManager;
import com.edu.classroom.page.decoder.PageDataDecoder;
import com.edu.classroom.page.decoder.PageDataDecoder_Factory;
import com.edu.classroom.playback.onseekhandle.LivePlayStatusHandler;
import com.edu.classroom.playback.onseekhandle.LivePlayStatusHandler_Factory;
import com.edu.classroom.private_chat.IPrivateChatProvider;
import com.edu.classroom.quiz.LiveQuizManagerImpl;
import com.edu.classroom.quiz.LiveQuizManagerImpl_Factory;
import com.edu.classroom.quiz.repo.LiveQuizRepoImpl;
import com.edu.classroom.quiz.repo.LiveQuizRepoImpl_Factory;
import com.edu.classroom.quiz.repo.QuizRepo;
import com.edu.classroom.room.DummyRoomLifecyclePriorityListener_Factory;
import com.edu.classroom.room.KickOutAllDecoder_Factory;
import com.edu.classroom.room.KickOutAuditInfoDecoder_Factory;
import com.edu.classroom.room.KickOutInfoDecoder_Factory;
import com.edu.classroom.room.LiveRoomManager;
import com.edu.classroom.room.LiveRoomManager_Factory;
import com.edu.classroom.room.RoomLifecycleListener;
import com.edu.classroom.room.RoomLifecyclePriorityListener;
import com.edu.classroom.room.RoomManager;
import com.edu.classroom.room.UserFallbackDecoder_Factory;
import com.edu.classroom.room.repo.LiveRoomRepository;
import com.edu.classroom.room.repo.LiveRoomRepository_Factory;
import com.edu.classroom.room.ring.ClassBellManager_Factory;
import com.edu.classroom.room.statistics.IRoomEnvStatisticsManager;
import com.edu.classroom.room.statistics.RoomEnvStatisticsManager;
import com.edu.classroom.room.statistics.RoomEnvStatisticsManager_Factory;
import com.edu.classroom.room.statistics.RoomQualityReporter;
import com.edu.classroom.room.statistics.RoomQualityReporter_Factory;
import com.edu.classroom.rtc.api.IRtcManager;
import com.edu.classroom.rtc.manager.BaseRtcManager;
import com.edu.classroom.rtc.manager.BaseRtcManager_Factory;
import com.edu.classroom.signin.SignInManagerImpl;
import com.edu.classroom.signin.SignInManagerImpl_Factory;
import com.edu.classroom.signin.api.SignInRepository;
import com.edu.classroom.signin.decoder.SignStatisticDecoder_Factory;
import com.edu.classroom.signin.interfaces.SignInManager;
import com.edu.classroom.signin.repo.SignInRepoImpl_Factory;
import com.edu.classroom.stimulate.StimulateManagerImpl;
import com.edu.classroom.stimulate.StimulateManagerImpl_Factory;
import com.edu.classroom.stimulate.api.IStimulateManager;
import com.edu.classroom.stimulate.decoder.StimulateAnimDecoder_Factory;
import com.edu.classroom.tools.MarkProvider;
import com.edu.classroom.tools.MarkProvider_Factory;
import com.edu.classroom.tools.ballot.BallotManager;
import com.edu.classroom.tools.ballot.BallotManager_Factory;
import com.edu.classroom.tools.ballot.BallotRepo_Factory;
import com.edu.classroom.tools.ballot.IBallotManager;
import com.edu.classroom.tools.ballot.IBallotRepo;
import com.edu.classroom.tools.ballot.decode.BallotStatisticDecoder_Factory;
import com.edu.classroom.tools.dark.decode.DarkRoomMessageDecoder_Factory;
import com.edu.classroom.tools.dark.manager.DarkManager;
import com.edu.classroom.tools.dark.manager.DarkManagerImpl;
import com.edu.classroom.tools.dark.manager.DarkManagerImpl_Factory;
import com.edu.classroom.tools.handup.api.IHandUpSetting;
import com.edu.classroom.tools.handup.decoder.StudentHandUpAttrDecoder_Factory;
import com.edu.classroom.tools.handup.decoder.StudentHandsUpTipDecoder_Factory;
import com.edu.classroom.tools.handup.manager.HandUpManager;
import com.edu.classroom.tools.handup.manager.LiveHandUpManagerImpl;
import com.edu.classroom.tools.handup.manager.LiveHandUpManagerImpl_Factory;
import com.edu.classroom.tools.handup.repo.HandUpRepoImpl_Factory;
import com.edu.classroom.tools.handup.repo.HandUpRepository;
import com.edu.classroom.tools.handup.setting.LiveHandUpSetting_Factory;
import com.edu.classroom.tools.stopwatch.IStopwatchManager;
import com.edu.classroom.tools.stopwatch.StopwatchManager;
import com.edu.classroom.tools.stopwatch.StopwatchManager_Factory;
import com.edu.classroom.user.UserInfoManager;
import com.edu.classroom.user.UserInfoManager_Factory;
import com.edu.classroom.user.api.IUserInfoManager;
import com.edu.classroom.user.di.CameraAudioStateDecoder_Factory;
import com.edu.classroom.user.di.StudentListDecoder_Factory;
import com.edu.classroom.user.repo.UserRepository;
import com.edu.classroom.user.repo.UserRepositoryImpl;
import com.edu.classroom.user.repo.UserRepositoryImpl_Factory;
import com.edu.classroom.vote.manager.LiveVoteManagerImpl;
import com.edu.classroom.vote.manager.LiveVoteManagerImpl_Factory;
import com.edu.classroom.vote.manager.VoteManager;
import com.edu.classroom.vote.repo.VoteRepoImpl_Factory;
import com.edu.classroom.vote.repo.VoteRepository;
import com.edu.survery.api.manager.SurveyManager;
import com.edu.survery.api.manager.SurveyStatisticManager;
import com.edu.survey.SurveyManagerImpl;
import com.edu.survey.SurveyManagerImpl_Factory;
import com.edu.survey.di.SurveyDefaults;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;

import edu.drariza.common.ClientType;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Implements LiveComponent by keeping three builder values in plain fields and everything else in
 * Provider fields. Fields are assigned in dependency order, because each factory receives the
 * provider objects that exist at the moment it is created.
 */
final public class DaggerLiveComponent implements LiveComponent {
  /**
   * Static hook passed to every PatchProxy.proxy call in this class, together with the call's
   * arguments and receiver.
   */
  public static ChangeQuickRedirect patchRedirect;

  /**
   * Kept from the builder, but the factories read the room id through roomIdProvider rather than
   * through this field.
   */
  private final String roomId;

  /**
   * Returned unchanged by scene(); no provider wraps it.
   */
  private final Scene scene;

  /**
   * Returned by clientType(); the factories get the same value separately through
   * clientTypeProvider.
   */
  private final ClientType clientType;

  /**
   * Cached statistics manager. The room repository, the room manager and
   * roomEnvStatisticsManager() all use this one instance.
   */
  private Provider<RoomEnvStatisticsManager> roomEnvStatisticsManagerProvider;

  private Provider<LiveRoomRepository> liveRoomRepositoryProvider;

  private Provider<RoomQualityReporter> roomQualityReporterProvider;

  /**
   * Not cached by itself. It is read only through userRepositoryProvider, whose DoubleCheck
   * wrapper supplies the room's single repository.
   */
  private Provider<UserRepositoryImpl> userRepositoryImplProvider;

  private Provider<UserRepository> userRepositoryProvider;

  /**
   * Shared user info manager. The RTC, aperture, stage, camera, courseware, hand-up and private
   * chat factories take it, and it is also a member of the room lifecycle listener set.
   */
  private Provider<UserInfoManager> userInfoManagerProvider;

  /**
   * The context, settings and account providers are adapters over the BaseComponent and are not
   * cached, so each get() asks the base component again.
   */
  private Provider<Context> contextProvider;

  private Provider<ClassroomSettings> settingsProvider;

  private Provider<AccountInfo> accountInfoProvider;

  private Provider<LiveBoardRepo> liveBoardRepoProvider;

  private Provider<DoodleDataProviderImpl> doodleDataProviderProvider;

  private Provider<DoodleDataSenderImpl> doodleDataSenderProvider;

  private Provider<PageDataDecoder> pageDataDecoderProvider;

  /**
   * One page manager, passed to the board, courseware, quiz and audio follow managers.
   */
  private Provider<PageManagerImpl> pageManagerProvider;

  private Provider<AuthDataDecoder> authDataDecoderProvider;

  /**
   * Plain factory. Each get() builds a new AuthorizeManager, so other code reads it through
   * authorizeInterfaceProvider instead.
   */
  private Provider<AuthorizeManager> authorizeManagerProvider;

  /**
   * The room's one authorization manager, used by the board, courseware and function authorization
   * providers.
   */
  private Provider<IAuthorizeManager> authorizeInterfaceProvider;

  private Provider<BoardProvider> boardProviderProvider;

  private Provider<LiveBoardManager> liveBoardManagerProvider;

  private Provider<BoardManager> boardManagerProvider;

  private Provider<LinkMicDecoder> linkMicDecoderProvider;

  /**
   * One RTC manager for the room. It is returned by rtcManager(), feeds the aperture, stream,
   * link-mic, stage and camera factories, and is a priority lifecycle listener.
   */
  private Provider<BaseRtcManager> baseRtcManagerProvider;

  private Provider<ApertureControllerImpl> apertureControllerImplProvider;

  private Provider<IApertureProvider> apertureProviderProvider;

  private Provider<IApertureController> apertureControllerProvider;

  private Provider<IMicCompeteOperate> micCompeteOperateProvider;

  private Provider<StreamAperture> streamApertureProvider;

  /**
   * Cached stream aperture built on the RTC manager. It feeds the message merge manager, the
   * teacher FSM manager and the private chat coordinator.
   */
  private Provider<IValidStreamManager> validStreamManagerProvider;

  private Provider<MessageMergeManagerImpl> messageMergeManagerImplProvider;

  /**
   * One merge manager, shared by the link-mic handler, the stage rotate handler and private chat.
   */
  private Provider<IMessageMergeManager> messageMergeManagerProvider;

  private Provider<LinkMicApertureHandler> linkMicApertureHandlerProvider;

  private Provider<StageDecoder> stageDecoderProvider;

  private Provider<StageRotateHandler> stageRotateHandlerProvider;

  private Provider<IRotateApertureFsmManager> rotateApertureFsmManagerProvider;

  private Provider<TeacherFsmManager> teacherFsmManagerImplProvider;

  private Provider<ITeacherFsmManager> teacherFsmManagerProvider;

  private Provider<FeedbackProvider> feedbackProviderImplProvider;

  private Provider<IFeedbackProvider> feedbackProviderProvider;

  private Provider<VoteRepository> voteRepositoryProvider;

  private Provider<LiveVoteManagerImpl> liveVoteManagerImplProvider;

  private Provider<VoteManager> voteManagerProvider;

  private Provider<BuzzerRepository> buzzerRepositoryProvider;

  private Provider<LiveBuzzerManagerImpl> liveBuzzerManagerImplProvider;

  private Provider<BuzzerManager> buzzerManagerProvider;

  private Provider<MarkProvider> markProviderProvider;

  private Provider<SurveyStatisticManager> surveyStatisticManagerProvider;

  private Provider<SurveyManagerImpl> surveyManagerImplProvider;

  private Provider<SurveyManager> surveyManagerProvider;

  private Provider<EnvelopeRepository> envelopeRepositoryProvider;

  private Provider<LiveEnvelopeManagerImpl> liveEnvelopeManagerImplProvider;

  private Provider<EnvelopeManager> envelopeManagerProvider;

  private Provider<StopwatchManager> stopwatchManagerProvider;

  private Provider<IBallotRepo> ballotRepoProvider;

  private Provider<BallotManager> ballotManagerImplProvider;

  private Provider<IBallotManager> ballotManagerProvider;

  /**
   * Each get() builds a new Set and asks every member provider for its value. Members wrapped in
   * DoubleCheck therefore appear as the same objects their accessors return.
   */
  private Provider<Set<RoomLifecycleListener>> roomLifecycleListenersProvider;

  /**
   * Same mechanism as the listener set above, for the three priority listeners.
   */
  private Provider<Set<RoomLifecyclePriorityListener>> roomLifecyclePriorityListenersProvider;

  /**
   * The room manager. The courseware, audio follow, hand-up, video texture and private chat
   * factories all depend on it.
   */
  private Provider<LiveRoomManager> liveRoomManagerProvider;

  private Provider<CoursewareRepoImpl> coursewareRepoImplProvider;

  private Provider<LiveCoursewareManagerImpl> liveCoursewareManagerImplProvider;

  private Provider<UploadPhotoRepoImpl> uploadPhotoRepoImplProvider;

  private Provider<IUploadPhotoRepo> uploadPhotoRepoProvider;

  private Provider<TakePhotoManagerImpl> takePhotoManagerImplProvider;

  private Provider<ITakePhotoManager> takePhotoManagerProvider;

  /**
   * The one provider the constructor resolves eagerly.
   */
  private Provider<CoursewareCameraImpl> coursewareCameraImplProvider;

  private Provider<LiveQuizRepoImpl> liveQuizRepoImplProvider;

  private Provider<QuizRepo> quizRepoProvider;

  private Provider<QuizDataDecoder> quizDataDecoderProvider;

  private Provider<LiveQuizManagerImpl> liveQuizManagerImplProvider;

  private Provider<SignInRepository> signInRepositoryProvider;

  private Provider<SignInManagerImpl> signInManagerImplProvider;

  private Provider<SignInManager> signInManagerProvider;

  private Provider<IAudioFollowSetting> audioFollowSettingProvider;

  private Provider<FollowDataDecoder> followDataDecoderProvider;

  private Provider<AudioFollowManager> audioFollowManagerImplProvider;

  private Provider<IAudioFollowManager> audioFollowManagerProvider;

  private Provider<IClassVideoController> classVideoControllerProvider;

  private Provider<ClassVideoRepoImpl> classVideoRepoImplProvider;

  private Provider<ClassVideoManagerImpl> classVideoManagerImplProvider;

  private Provider<ClassVideoManager> classVideoManagerProvider;

  private Provider<LiveClassGameManager> liveClassGameManagerProvider;

  private Provider<IClassGameManager> classGameManagerProvider;

  private Provider<ImManagerImpl> imManagerImplProvider;

  private Provider<DarkManagerImpl> darkManagerImplProvider;

  private Provider<DarkManager> darkManagerProvider;

  private Provider<StimulateManagerImpl> stimulateManagerImplProvider;

  private Provider<IStimulateManager> stimulateManagerProvider;

  private Provider<IHandUpSetting> handUpSettingProvider;

  private Provider<HandUpRepository> handUpRepositoryProvider;

  private Provider<LiveHandUpManagerImpl> liveHandUpManagerImplProvider;

  private Provider<HandUpManager> handUpManagerProvider;

  /**
   * Cached video texture manager. The private chat coordinator is its only consumer in this graph.
   */
  private Provider<VideoTextureManagerImpl> videoTextureManagerProvider;

  private Provider<FuncAuthManager> funcAuthManager;

  private Provider<IFuncAuthManager> funcAuthManagerProvider;

  private Provider<PrivateChatMessageDispatcher> privateChatMessageDispatcherProvider;

  /**
   * Cached private chat coordinator, returned by privateChatProvider() as an IPrivateChatProvider.
   */
  private Provider<ValidStreamPrivateChatProvider> privateChatProviderProvider;

  private Provider<PrivateChatManagerImpl> privateChatManagerImplProvider;

  /**
   * InstanceFactory returns the one value it was given on every get(). The builder has already
   * rejected null for this value.
   */
  private Provider<String> roomIdProvider;

  private Provider<ClientType> clientTypeProvider;

  /**
   * Each decoder that has its own field is wrapped in DoubleCheck, so every build of the decoder
   * map returns the same instance under that key. Map entries taken directly from a factory are
   * not cached by this component.
   */
  private Provider<MessageDecoder<?>> uploadPageDecoderProvider;

  private Provider<MessageDecoder<?>> capturePhotoDecoderProvider;

  private Provider<MessageDecoder<?>> interactiveStatusMessageDecoderProvider;

  private Provider<MessageDecoder<?>> interactiveEventMessageDecoderProvider;

  private Provider<MessageDecoder<?>> equipmentTipsDecoderProvider;

  private Provider<MessageDecoder<?>> userWindowModeChangeDecoderProvider;

  private Provider<MessageDecoder<?>> studentHandsUpTipDecoderProvider;

  private Provider<MessageDecoder<?>> studentHandUpAttrDecoderProvider;

  private Provider<MessageDecoder<?>> studentListDecoderProvider;

  private Provider<MessageDecoder<?>> cameraAudioStateDecoderProvider;

  private Provider<MessageDecoder<?>> signStatisticDecoderProvider;

  private Provider<MessageDecoder<?>> darkRoomMessageDecoderProvider;

  private Provider<MessageDecoder<?>> playerMessageDecoderProvider;

  private Provider<MessageDecoder<?>> ballotStatisticDecoderProvider;

  /**
   * Maps message type strings such as "board" or "fsm" to decoder providers. MapFactory turns
   * these into a Map by calling each provider when get() is called.
   */
  private Provider<Map<String, MessageDecoder<?>>> messageDecodersProvider;

  /**
   * Filters keyed the same way. The keys "fsm" and "user_state" also appear in the decoder map.
   */
  private Provider<Map<String, MessageFilter<?>>> messageFiltersProvider;

  /**
   * The room's one message dispatcher. The decoder and filter maps reach the managers only through
   * it.
   */
  private Provider<MessageDispatcherImpl> messageDispatcherImplProvider;

  /**
   * Wraps the dispatcher. This single instance is both a room manager argument and a priority
   * lifecycle listener.
   */
  private Provider<LiveMessageManager> liveMessageManagerProvider;

  /**
   * Adapter over the base component. All network repositories in the graph, plus the IM manager,
   * share it.
   */
  private Provider<IRetrofit> retrofitProvider;

  /**
   * Holds the value given to Builder.source(). Only the room repository factory reads it.
   */
  private Provider<String> sceneIdProvider;

  /**
   * Private; only Builder.build() calls it, after checking that all six arguments were set.
   */
  private DaggerLiveComponent(BaseComponent baseComponentParam, String roomIdParam,
      String sceneIdParam, String userIdParam, ClientType clientTypeParam, Scene sceneParam) {
    this.roomId = roomIdParam;
    this.scene = sceneParam;
    this.clientType = clientTypeParam;
    // Must run first. The manager step passes fields assigned here, such as
    // messageDispatcherImplProvider, liveRoomManagerProvider and classVideoManagerImplProvider, to
    // its factories. Swapping the two calls would hand those factories fields that are still null.
    initializeCoreProviders( baseComponentParam, roomIdParam,
        sceneIdParam, userIdParam, clientTypeParam, sceneParam);
    // Second half of the graph: class video wrapper, class game, IM, dark room, stimulate,
    // hand-up, video texture, function authorization and private chat.
    initializeManagerProviders( baseComponentParam, roomIdParam,
        sceneIdParam, userIdParam, clientTypeParam, sceneParam);
    // Resolving the camera here builds it, and everything it needs, before build() returns. That
    // includes the dispatcher with both maps, the user info manager with its repository, the RTC
    // manager, and the take-photo manager with its upload repository. An exception thrown by any
    // of those constructors therefore comes out of build().
    coursewareCameraImplProvider.get();
  }

  /**
   * Static entry point that returns a new, empty Builder. All six setters must be called before
   * build().
   */
  public static LiveComponent.Builder builder( ) {
    // When PatchProxy reports the call as supported, its result replaces the method body. Most
    // methods in this file open with the same check.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, patchRedirect, true, 4151);
    if (proxy.isSupported) {
      return (LiveComponent.Builder) proxy.result;
    }
    return new DaggerLiveComponent.Builder();
  }

  /**
   * Assigns the larger part of the provider fields in dependency order. It covers message decoding
   * and dispatch, room statistics and repository, user info, board, RTC and aperture, the
   * interactive tools, the room manager with its listener sets, courseware, camera, quiz, sign-in,
   * audio follow and class video. A field may only be passed to a factory on a line after the one
   * that assigns it.
   */
  private void initializeCoreProviders( BaseComponent baseComponentParam, String roomIdParam,
      String sceneIdParam, String userIdParam, ClientType clientTypeParam, Scene sceneParam) {
    // A supported result skips every assignment below, and these fields then keep their default
    // null.
    if (PatchProxy.proxy(new Object[]{baseComponentParam, roomIdParam, sceneIdParam, userIdParam, clientTypeParam, sceneParam}, this, patchRedirect, false, 4153).isSupported) {
      return;
    }

    // Both wrap fixed values that every dependent factory reads through these providers.
    this.roomIdProvider = InstanceFactory.create(roomIdParam);
    this.clientTypeProvider = InstanceFactory.create(clientTypeParam);
    // The raw Provider cast is needed because the factory's type argument is the concrete decoder
    // class. In Java generics a Provider of a subtype is not a Provider<MessageDecoder<?>>.
    this.uploadPageDecoderProvider = DoubleCheck.provider((Provider) UploadPageDecoder_Factory.create());
    this.capturePhotoDecoderProvider = DoubleCheck.provider((Provider) CapturePhotoDecoder_Factory.create());
    this.interactiveStatusMessageDecoderProvider = DoubleCheck.provider((Provider) InteractiveStatusMessageDecoder_Factory.create());
    this.interactiveEventMessageDecoderProvider = DoubleCheck.provider((Provider) InteractiveEventMessageDecoder_Factory.create());
    this.equipmentTipsDecoderProvider = DoubleCheck.provider((Provider) EquipmentTipsDecoder_Factory.create());
    this.userWindowModeChangeDecoderProvider = DoubleCheck.provider((Provider) UserWindowModeChangeDecoder_Factory.create());
    // These factories are obtained with getInstance() rather than create(). Either way, caching
    // here comes only from the DoubleCheck wrapper.
    this.studentHandsUpTipDecoderProvider = DoubleCheck.provider(StudentHandsUpTipDecoder_Factory.getInstance());
    this.studentHandUpAttrDecoderProvider = DoubleCheck.provider(StudentHandUpAttrDecoder_Factory.getInstance());
    this.studentListDecoderProvider = DoubleCheck.provider(StudentListDecoder_Factory.create());
    this.cameraAudioStateDecoderProvider = DoubleCheck.provider(CameraAudioStateDecoder_Factory.create());
    this.signStatisticDecoderProvider = DoubleCheck.provider(SignStatisticDecoder_Factory.create());
    this.darkRoomMessageDecoderProvider = DoubleCheck.provider(DarkRoomMessageDecoder_Factory.getInstance());
    this.playerMessageDecoderProvider = DoubleCheck.provider(PlayerMessageDecoder_Factory.getInstance());
    this.ballotStatisticDecoderProvider = DoubleCheck.provider(BallotStatisticDecoder_Factory.getInstance());
    // Decoder registry keyed by message type string. The capacity 27 matches the 27 put calls: 8
    // room and state entries, 11 courseware, hand-up, user and sign entries, 4 board, trace and
    // chat entries, and 4 more. A new message type needs its own put with a key not used above.
    this.messageDecodersProvider = MapFactory.<String, MessageDecoder<?>>builder(27)
        .put("kick_out", KickOutInfoDecoder_Factory.create())
        .put("kick_out_all", KickOutAllDecoder_Factory.create())
        .put("cqc_audit", KickOutAuditInfoDecoder_Factory.create())
        .put("user_fallback", UserFallbackDecoder_Factory.create())
        .put("fsm", FsmDecoder_Factory.getInstance())
        .put("user_state", UserStateDecoder_Factory.getInstance())
        .put("fsm_version", FsmVersionDecoder_Factory.getInstance())
        .put("user_state_version", UserStateVersionDecoder_Factory.getInstance())
        .put("upload_page", uploadPageDecoderProvider)
        .put("capture_photo", capturePhotoDecoderProvider)
        .put("interactive_status", interactiveStatusMessageDecoderProvider)
        .put("interactive_event", interactiveEventMessageDecoderProvider)
        .put("update_equipment", equipmentTipsDecoderProvider)
        .put("user_window_mode_change", userWindowModeChangeDecoderProvider)
        .put("clear_handup", studentHandsUpTipDecoderProvider)
        .put("hand_up", studentHandUpAttrDecoderProvider)
        .put("student_list", studentListDecoderProvider)
        .put("user_camera_or_microphone_state_change", cameraAudioStateDecoderProvider)
        .put("sign_statistic", signStatisticDecoderProvider)
        .put("board", BoardMessageDecoder_Factory.create())
        .put("trace", TraceDataDecoder_Factory.create())
        .put("chat", ChatChannelMessageDecoder_Factory.create())
        .put("call_one", CallInfoDecoder_Factory.create())
        .put("dark_room", darkRoomMessageDecoderProvider)
        .put("stimulate_to_one", StimulateAnimDecoder_Factory.create())
        .put("player", playerMessageDecoderProvider)
        .put("ballot_statistic", ballotStatisticDecoderProvider)
        .build();

    // Three filters. The first one needs a raw cast for the same generic reason as the decoders.
    this.messageFiltersProvider = MapFactory.<String, MessageFilter<?>>builder(3)
        .put("fsm", (Provider) FsmFilter_Factory.create())
        .put("user_state", UserStateFilter_Factory.create())
        .put("dummy", DummyMessageFilter_Factory.create())
        .build();

    // One dispatcher, built from both maps and a message repository from LiveMessageRepo_Factory.
    // Nearly every manager below takes this provider, so they all observe the same dispatcher.
    this.messageDispatcherImplProvider = DoubleCheck.provider(MessageDispatcherImpl_Factory.create(messageDecodersProvider, messageFiltersProvider, LiveMessageRepo_Factory.create()));

    this.liveMessageManagerProvider =
        DoubleCheck.provider(LiveMessageManager_Factory.create((Provider) messageDispatcherImplProvider));

    // Each get() calls getRetrofit() on the base component again; the adapter class below
    // describes the null check.
    this.retrofitProvider = new BaseComponentRetrofitProvider(baseComponentParam);

    // sceneIdParam is the value the builder received through source().
    this.sceneIdProvider = InstanceFactory.create(sceneIdParam);

    // Statistics depend only on the room id, the client type and a play status handler from
    // LivePlayStatusHandler_Factory that this component does not cache.
    this.roomEnvStatisticsManagerProvider = DoubleCheck.provider(RoomEnvStatisticsManager_Factory.create(roomIdProvider, clientTypeProvider, (Provider) LivePlayStatusHandler_Factory.create()));

    // Receives the statistics manager's DoubleCheck wrapper, so the repository sees the same
    // instance that roomEnvStatisticsManager() returns.
    this.liveRoomRepositoryProvider =
        DoubleCheck.provider(LiveRoomRepository_Factory.create(retrofitProvider, sceneIdProvider, (Provider) roomEnvStatisticsManagerProvider));

    this.roomQualityReporterProvider =
        DoubleCheck.provider(RoomQualityReporter_Factory.create());

    // Not cached. Only the DoubleCheck view on the next statement is passed on, so the room ends
    // up with one user repository.
    this.userRepositoryImplProvider =
        UserRepositoryImpl_Factory.create(retrofitProvider, roomIdProvider);

    this.userRepositoryProvider =
        DoubleCheck.provider((Provider) userRepositoryImplProvider);

    // The user info manager combines the room id, the dispatcher and the cached user repository.
    this.userInfoManagerProvider =
        DoubleCheck.provider(UserInfoManager_Factory.create(roomIdProvider,(Provider)messageDispatcherImplProvider, userRepositoryProvider));

    // The settings and account adapters are read only by the live board manager. The context is
    // also read by the take-photo and IM managers.
    this.contextProvider = new BaseComponentContextProvider(baseComponentParam);

    this.settingsProvider = new BaseComponentSettingsProvider(baseComponentParam);

    this.accountInfoProvider = new BaseComponentAccountProvider(baseComponentParam);

    // The board repository and doodle providers are not cached. They are only created for the
    // board manager, which is itself created once through boardManagerProvider.
    this.liveBoardRepoProvider = LiveBoardRepo_Factory.create(retrofitProvider);

    this.doodleDataProviderProvider =
        DoodleDataProviderImpl_Factory.create((Provider) liveBoardRepoProvider);

    this.doodleDataSenderProvider =
        DoodleDataSenderImpl_Factory.create(retrofitProvider);

    // The page decoder is cached. The page manager is built from the dispatcher and that decoder.
    this.pageDataDecoderProvider = DoubleCheck.provider(PageDataDecoder_Factory.create());

    this.pageManagerProvider = DoubleCheck.provider(PageManagerImpl_Factory.create((Provider) messageDispatcherImplProvider, pageDataDecoderProvider));

    // The decoder is cached here, while the manager factory on the next statement is not.
    this.authDataDecoderProvider = DoubleCheck.provider(AuthDataDecoder_Factory.getFactoryInstance());

    this.authorizeManagerProvider = AuthorizeManager_Factory.createFactory(roomIdProvider, (Provider) messageDispatcherImplProvider, authDataDecoderProvider);

    this.authorizeInterfaceProvider =
        DoubleCheck.provider((Provider) authorizeManagerProvider);

    // Board provider from the room id and the Retrofit adapter. It is not cached and is read only
    // by the board manager factory.
    this.boardProviderProvider = BoardProvider_Factory.create(roomIdProvider, retrofitProvider);

    // The board manager factory takes eleven providers: room id, context, settings, account,
    // doodle provider, doodle logger, doodle sender, dispatcher, page manager, authorization and
    // board provider. The factory is not cached, so the one board manager comes from
    // boardManagerProvider.
    this.liveBoardManagerProvider =
        LiveBoardManager_Factory.create(roomIdProvider, contextProvider, settingsProvider, accountInfoProvider, (Provider) doodleDataProviderProvider, (Provider) DoodleLoggerImpl_Factory.getInstance(), (Provider) doodleDataSenderProvider, (Provider) messageDispatcherImplProvider, (Provider) pageManagerProvider, authorizeInterfaceProvider, (Provider) boardProviderProvider);

    // Every reader of the board manager goes through this wrapper: boardManager() and the room
    // lifecycle listener set.
    this.boardManagerProvider = DoubleCheck.provider((Provider) liveBoardManagerProvider);

    // Cached decoder, used only by the link-mic handler.
    this.linkMicDecoderProvider =
        DoubleCheck.provider(LinkMicDecoder_Factory.create());

    // One RTC manager, built from the room id, the client type and the user info manager.
    this.baseRtcManagerProvider =
        DoubleCheck.provider(BaseRtcManager_Factory.create(roomIdProvider, clientTypeProvider, (Provider) userInfoManagerProvider));

    // RtcUserApertureFactory builds the aperture controller from the RTC and user info managers.
    // It stays uncached until it is wrapped below.
    this.apertureControllerImplProvider = RtcUserApertureFactory.newFactory((Provider)baseRtcManagerProvider, (Provider)userInfoManagerProvider);

    // DoubleCheck.provider wraps a bare factory in a new cache on each call. The controller field
    // on the next statement reuses this one wrapper, so both share a single cache.
    this.apertureProviderProvider =
        DoubleCheck.provider((Provider) apertureControllerImplProvider);

    this.apertureControllerProvider =
        (Provider) apertureProviderProvider;

    // Cached mic order poller, passed to the link-mic handler as its IMicCompeteOperate.
    this.micCompeteOperateProvider =
        DoubleCheck.provider(MicOrderPoller_Factory.getInstance());

    // The stream aperture factory is not cached. The DoubleCheck on the next statement makes it
    // the room's valid stream manager.
    this.streamApertureProvider = RtcApertureFactory.newFactory((Provider)baseRtcManagerProvider);

    this.validStreamManagerProvider =
        DoubleCheck.provider((Provider) streamApertureProvider);

    // The message merge manager is built on top of the cached valid stream manager, then cached
    // itself on the following statement.
    this.messageMergeManagerImplProvider = ValidStreamFactory.newFactory(validStreamManagerProvider);

    this.messageMergeManagerProvider =
        DoubleCheck.provider((Provider) messageMergeManagerImplProvider);

    // The link-mic handler takes the dispatcher, its decoder, the aperture provider and
    // controller, the mic order poller, the RTC manager, an uncached play status handler and the
    // merge manager. It is cached and joins the room lifecycle listener set.
    this.linkMicApertureHandlerProvider =
        DoubleCheck.provider((LinkMicApertureFactory.newFactory((Provider)messageDispatcherImplProvider, linkMicDecoderProvider, apertureProviderProvider, apertureControllerProvider, micCompeteOperateProvider, (Provider)baseRtcManagerProvider, (Provider) LivePlayStatusHandler_Factory.create(), messageMergeManagerProvider)));

    // Cached stage decoder, used only by the stage rotate handler.
    this.stageDecoderProvider =
        DoubleCheck.provider((StageDecoder_Factory.create()));

    // The stage rotate handler factory is not cached. rotateApertureFsmManagerProvider below is
    // its single instance.
    this.stageRotateHandlerProvider =
        (ApertureStageFactory.newFactory((Provider)messageDispatcherImplProvider, stageDecoderProvider, apertureProviderProvider, (Provider)userInfoManagerProvider, messageMergeManagerProvider, (Provider)baseRtcManagerProvider));

    this.rotateApertureFsmManagerProvider =
        DoubleCheck.provider((Provider) stageRotateHandlerProvider);

    // The teacher FSM manager reads the dispatcher and the valid stream manager. It is uncached
    // until wrapped on the next statement.
    this.teacherFsmManagerImplProvider =
        (TeacherFsmManager_Factory.newFactory((Provider)messageDispatcherImplProvider, validStreamManagerProvider));

    this.teacherFsmManagerProvider =
        DoubleCheck.provider((Provider) teacherFsmManagerImplProvider);

    // The feedback provider takes the room id and the dispatcher. Its DoubleCheck view is both the
    // accessor result and a lifecycle listener.
    this.feedbackProviderImplProvider =
        FeedbackProvider_Factory.createFactory(roomIdProvider, (Provider) messageDispatcherImplProvider);

    this.feedbackProviderProvider =
        DoubleCheck.provider((Provider) feedbackProviderImplProvider);

    // Vote, buzzer, survey, envelope and ballot follow one pattern: a cached repository or
    // statistics object, an uncached manager factory, then a DoubleCheck view that is the only
    // reader of that factory. Each of these tool managers therefore exists once per room.
    this.voteRepositoryProvider =
        DoubleCheck.provider(VoteRepoImpl_Factory.create());

    this.liveVoteManagerImplProvider =
        LiveVoteManagerImpl_Factory.create(roomIdProvider, voteRepositoryProvider, (Provider) messageDispatcherImplProvider);

    this.voteManagerProvider =
        DoubleCheck.provider((Provider) liveVoteManagerImplProvider);

    this.buzzerRepositoryProvider =
        DoubleCheck.provider(BuzzerRepoImpl_Factory.create());

    this.liveBuzzerManagerImplProvider =
        LiveBuzzerManagerImpl_Factory.create(buzzerRepositoryProvider, (Provider) messageDispatcherImplProvider);

    this.buzzerManagerProvider =
        DoubleCheck.provider((Provider) liveBuzzerManagerImplProvider);

    // Created straight from a cached factory, with no separate implementation field.
    this.markProviderProvider =
        DoubleCheck.provider(MarkProvider_Factory.getInstance());

    // The survey statistics manager comes from SurveyDefaults.create() and is cached for the
    // survey manager.
    this.surveyStatisticManagerProvider = DoubleCheck.provider(SurveyDefaults.create());

    this.surveyManagerImplProvider =
        SurveyManagerImpl_Factory.create(roomIdProvider, surveyStatisticManagerProvider, (Provider) messageDispatcherImplProvider);

    this.surveyManagerProvider =
        DoubleCheck.provider((Provider) surveyManagerImplProvider);

    this.envelopeRepositoryProvider =
        DoubleCheck.provider(EnvelopeRepoImpl_Factory.create());

    // The envelope manager takes the room id, the dispatcher and the cached envelope repository,
    // in that order.
    this.liveEnvelopeManagerImplProvider = LiveEnvelopeManagerImpl_Factory.createFactory(
            roomIdProvider,
            (Provider) messageDispatcherImplProvider,
            envelopeRepositoryProvider);

    this.envelopeManagerProvider =
        DoubleCheck.provider((Provider) liveEnvelopeManagerImplProvider);

    // The stopwatch needs only the dispatcher and is cached directly.
    this.stopwatchManagerProvider =
        DoubleCheck.provider(StopwatchManager_Factory.create((Provider) messageDispatcherImplProvider));

    this.ballotRepoProvider =
        DoubleCheck.provider(BallotRepo_Factory.getInstance());

    // Unlike the other tools, the ballot factory takes the room id last.
    this.ballotManagerImplProvider =
        BallotManager_Factory.create(ballotRepoProvider, (Provider) messageDispatcherImplProvider, roomIdProvider);

    this.ballotManagerProvider =
        DoubleCheck.provider((Provider) ballotManagerImplProvider);

    // The builder arguments declare 14 individual providers and 0 set-valued ones, matching the
    // calls below. ClassBellManager_Factory is added without caching, so it yields whatever that
    // factory returns each time the set is built. Every other member is one of the cached managers
    // above.
    this.roomLifecycleListenersProvider = SetFactory.<RoomLifecycleListener>builder(14, 0)
        .addProvider(ClassBellManager_Factory.create())
        .addProvider(userInfoManagerProvider)
        .addProvider(boardManagerProvider)
        .addProvider(linkMicApertureHandlerProvider)
        .addProvider(rotateApertureFsmManagerProvider)
        .addProvider(teacherFsmManagerProvider)
        .addProvider(feedbackProviderProvider)
        .addProvider(voteManagerProvider)
        .addProvider(buzzerManagerProvider)
        .addProvider(markProviderProvider)
        .addProvider(surveyManagerProvider)
        .addProvider(envelopeManagerProvider)
        .addProvider(stopwatchManagerProvider)
        .addProvider(ballotManagerProvider)
        .build();

    // Priority listeners: a dummy listener, the message manager and the RTC manager. Building this
    // set therefore creates the latter two if they do not exist yet.
    this.roomLifecyclePriorityListenersProvider = SetFactory.<RoomLifecyclePriorityListener>builder(3, 0)
        .addProvider(DummyRoomLifecyclePriorityListener_Factory.create())
        .addProvider(liveMessageManagerProvider)
        .addProvider(baseRtcManagerProvider)
        .build();

    // The room manager takes the room id, client type, message manager, room repository, quality
    // reporter, both listener sets and the statistics manager. Every listed listener and its
    // dependencies are reachable from this provider.
    this.liveRoomManagerProvider =
        DoubleCheck.provider(LiveRoomManager_Factory.create(roomIdProvider, clientTypeProvider, (Provider) liveMessageManagerProvider, (Provider) liveRoomRepositoryProvider, roomQualityReporterProvider, roomLifecycleListenersProvider, roomLifecyclePriorityListenersProvider, (Provider) roomEnvStatisticsManagerProvider));

    // The courseware repository is not cached and is read only by the cached courseware manager on
    // the next statement.
    this.coursewareRepoImplProvider = CoursewareRepoImpl_Factory.create(retrofitProvider);

    // The courseware manager takes the room manager, courseware repository, page manager,
    // dispatcher, user info and authorization.
    this.liveCoursewareManagerImplProvider =
        DoubleCheck.provider(LiveCoursewareManagerImpl_Factory.create(roomIdProvider, (Provider) liveRoomManagerProvider, (Provider) coursewareRepoImplProvider, (Provider) pageManagerProvider, (Provider) messageDispatcherImplProvider, (Provider) userInfoManagerProvider, authorizeInterfaceProvider));

    // The upload repository and the take-photo manager each have an uncached factory followed by a
    // DoubleCheck view.
    this.uploadPhotoRepoImplProvider = UploadPhotoRepoImpl_Factory.create(retrofitProvider);

    this.uploadPhotoRepoProvider =
        DoubleCheck.provider((Provider) uploadPhotoRepoImplProvider);

    this.takePhotoManagerImplProvider =
        TakePhotoManagerImpl_Factory.create(uploadPhotoRepoProvider, contextProvider);

    this.takePhotoManagerProvider =
        DoubleCheck.provider((Provider) takePhotoManagerImplProvider);

    // The courseware camera (the teacher's photo requests, the camera side of this student's
    // stream mode) is the take-photo manager's one user; the constructor creates it with the room.
    this.coursewareCameraImplProvider =
        DoubleCheck.provider(CoursewareCameraImpl_Factory.create(roomIdProvider, (Provider) messageDispatcherImplProvider, (Provider) userInfoManagerProvider, (Provider) baseRtcManagerProvider, takePhotoManagerProvider));

    // Same pattern for the quiz repository: an uncached factory, then a single cached instance.
    this.liveQuizRepoImplProvider = LiveQuizRepoImpl_Factory.create(retrofitProvider);

    this.quizRepoProvider =
        DoubleCheck.provider((Provider) liveQuizRepoImplProvider);

    this.quizDataDecoderProvider =
        DoubleCheck.provider(QuizDataDecoder_Factory.getInstance());

    // The quiz manager depends on the courseware manager, so resolving it also resolves the room
    // manager through courseware.
    this.liveQuizManagerImplProvider =
        DoubleCheck.provider(LiveQuizManagerImpl_Factory.create(roomIdProvider, (Provider) messageDispatcherImplProvider, quizRepoProvider, quizDataDecoderProvider, (Provider) liveCoursewareManagerImplProvider, (Provider) pageManagerProvider));

    this.signInRepositoryProvider =
        DoubleCheck.provider(SignInRepoImpl_Factory.create());

    // The sign-in manager takes the dispatcher and the cached sign-in repository, then is wrapped
    // on the next statement.
    this.signInManagerImplProvider = SignInManagerImpl_Factory.create(
            (Provider) messageDispatcherImplProvider,
            signInRepositoryProvider);

    this.signInManagerProvider =
        DoubleCheck.provider((Provider) signInManagerImplProvider);

    // The raw cast lets the concrete setting factory fill a Provider<IAudioFollowSetting>.
    this.audioFollowSettingProvider =
        DoubleCheck.provider((Provider) LiveAudioFollowSetting_Factory.getInstance());

    this.followDataDecoderProvider =
        DoubleCheck.provider(FollowDataDecoder_Factory.getInstance());

    // The audio follow manager takes seven providers, including the page manager, the room manager
    // and its own uncached play status handler. It is cached on the next statement.
    this.audioFollowManagerImplProvider = AudioFollowManager_Factory.create(
            roomIdProvider,
            audioFollowSettingProvider,
            ((Provider) pageManagerProvider),
            followDataDecoderProvider,
            ((Provider) messageDispatcherImplProvider),
            (Provider) liveRoomManagerProvider,
            (Provider) LivePlayStatusHandler_Factory.create()
        );

    this.audioFollowManagerProvider =
        DoubleCheck.provider((Provider) audioFollowManagerImplProvider);

    // Cached controller passed to the class video manager, next to an uncached NPY controller
    // factory.
    this.classVideoControllerProvider =
        DoubleCheck.provider(CoreController_Factory.getInstance());

    this.classVideoRepoImplProvider = ClassVideoRepoImpl_Factory.create(retrofitProvider);

    // The class video factory is not cached here. Its DoubleCheck wrapper is assigned in
    // initializeManagerProviders, so classVideoManager() depends on both steps having run.
    this.classVideoManagerImplProvider =
        ClassVideoManagerImpl_Factory.create(roomIdProvider, classVideoControllerProvider, NPYVideoController_Factory.create(), (Provider) classVideoRepoImplProvider, (Provider) messageDispatcherImplProvider, VideoDataDecoder_Factory.getInstance(), (Provider) LivePlayStatusHandler_Factory.create());
  }

  /**
   * Assigns the remaining providers. Everything it reads was set by initializeCoreProviders: the
   * dispatcher, room id, user info, room manager, aperture provider, authorization, valid stream
   * and merge managers, context, Retrofit adapter and the class video factory.
   */
  private void initializeManagerProviders( BaseComponent baseComponentParam, String roomIdParam,
      String sceneIdParam, String userIdParam, ClientType clientTypeParam, Scene sceneParam) {
    // As in the core step, a supported result skips all assignments below.
    if (PatchProxy.proxy(new Object[]{baseComponentParam, roomIdParam, sceneIdParam, userIdParam, clientTypeParam, sceneParam}, this, patchRedirect, false, 4154).isSupported) {
      return;
    }

    // Gives the class video manager factory built in the core step its single cached instance.
    this.classVideoManagerProvider =
        DoubleCheck.provider((Provider) classVideoManagerImplProvider);

    // The class game manager needs only the dispatcher. It is uncached until wrapped on the next
    // statement.
    this.liveClassGameManagerProvider =
        LiveClassGameManager_Factory.create((Provider) messageDispatcherImplProvider);

    this.classGameManagerProvider =
        DoubleCheck.provider((Provider) liveClassGameManagerProvider);

    // The IM manager takes the dispatcher, the context, the Retrofit adapter and its own uncached
    // play status handler, and is cached directly.
    this.imManagerImplProvider =
        DoubleCheck.provider(ImManagerImpl_Factory.create(roomIdProvider, (Provider) messageDispatcherImplProvider, contextProvider, retrofitProvider, (Provider) LivePlayStatusHandler_Factory.create()));

    // The dark room and stimulate factories take the dispatcher before the room id, the reverse of
    // most factories here. Each is cached on the statement that follows it.
    this.darkManagerImplProvider = DarkManagerImpl_Factory.create((Provider) messageDispatcherImplProvider, roomIdProvider);

    this.darkManagerProvider =
        DoubleCheck.provider((Provider) darkManagerImplProvider);

    this.stimulateManagerImplProvider = StimulateManagerImpl_Factory.create((Provider) messageDispatcherImplProvider, roomIdProvider);

    this.stimulateManagerProvider =
        DoubleCheck.provider((Provider) stimulateManagerImplProvider);

    // The hand-up setting and repository are each cached. The hand-up manager below combines the
    // repository with the dispatcher, user info and room manager.
    this.handUpSettingProvider =
        DoubleCheck.provider(LiveHandUpSetting_Factory.getInstance());

    this.handUpRepositoryProvider =
        DoubleCheck.provider(HandUpRepoImpl_Factory.getInstance());

    this.liveHandUpManagerImplProvider = LiveHandUpManagerImpl_Factory.create(
            (Provider) messageDispatcherImplProvider,
            ((Provider) userInfoManagerProvider),
            (Provider) liveRoomManagerProvider,
            handUpRepositoryProvider);

    this.handUpManagerProvider =
        DoubleCheck.provider((Provider) liveHandUpManagerImplProvider);

    // Built with ApertureProviderFactory.newInstance from the room manager, the shared aperture
    // provider and the ApertureProviderModule singleton, then cached.
    this.videoTextureManagerProvider =
        DoubleCheck.provider(ApertureProviderFactory.newInstance((Provider) liveRoomManagerProvider, apertureProviderProvider, (Provider)ApertureProviderModule.getInstance()));

    // Function authorization is layered on the shared authorization manager, and the DoubleCheck
    // on the next statement caches it.
    this.funcAuthManager = AuthorizeApertureFactory.newFactory(authorizeInterfaceProvider);

    this.funcAuthManagerProvider =
        DoubleCheck.provider((Provider) funcAuthManager);

    // The private chat message dispatcher is built over the room dispatcher and is not wrapped in
    // DoubleCheck. It is read only by the coordinator below.
    this.privateChatMessageDispatcherProvider =
        PrivateChatPresenterFactory.newInstance((Provider)messageDispatcherImplProvider);

    // The private chat coordinator takes the room id, valid stream manager, room manager, user
    // info, private chat dispatcher, merge manager and texture manager, and is cached.
    this.privateChatProviderProvider =
        DoubleCheck.provider(PrivateChatCoordinatorFactory.newInstance(
            roomIdProvider,
            validStreamManagerProvider,
            (Provider)liveRoomManagerProvider,
            (Provider)userInfoManagerProvider,
            (Provider)privateChatMessageDispatcherProvider,
            messageMergeManagerProvider,
            (Provider)videoTextureManagerProvider));

    // The private chat manager is built from the room id and the cached coordinator.
    this.privateChatManagerImplProvider = DoubleCheck.provider(PrivateChatProviderFactory.newInstance(roomIdProvider ,(Provider) privateChatProviderProvider));
  }

  /**
   * Returns the cached room manager. The first call builds it and its dependencies if nothing has
   * done so yet.
   */
  @Override
  public RoomManager roomManager() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4156);
    if (proxy.isSupported) {
      return (RoomManager) proxy.result;
    }
    return liveRoomManagerProvider.get();
  }

  /**
   * The same dispatcher that every manager in the graph was given.
   */
  @Override
  public MessageDispatcher messageDispatcher() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4157);
    if (proxy.isSupported) {
      return (MessageDispatcher) proxy.result;
    }
    return messageDispatcherImplProvider.get();
  }

  @Override
  public PageManager pageManager() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4158);
    if (proxy.isSupported) {
      return (PageManager) proxy.result;
    }
    return pageManagerProvider.get();
  }

  /**
   * Building the courseware manager also builds the room manager, page manager and user info
   * manager it takes.
   */
  @Override
  public CoursewareManager coursewareManager() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4161);
    if (proxy.isSupported) {
      return (CoursewareManager) proxy.result;
    }
    return liveCoursewareManagerImplProvider.get();
  }

  /**
   * Goes through the wrapper assigned in the manager step, over the factory from the core step.
   */
  @Override
  public ClassVideoManager classVideoManager() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4163);
    if (proxy.isSupported) {
      return (ClassVideoManager) proxy.result;
    }
    return classVideoManagerProvider.get();
  }

  /**
   * The same board manager instance that the room lifecycle listener set holds.
   */
  @Override
  public BoardManager boardManager() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4166);
    if (proxy.isSupported) {
      return (BoardManager) proxy.result;
    }
    return boardManagerProvider.get();
  }

  @Override
  public IStimulateManager stimulateManager() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4169);
    if (proxy.isSupported) {
      return (IStimulateManager) proxy.result;
    }
    return stimulateManagerProvider.get();
  }

  /**
   * Already built by the constructor, because the courseware camera depends on it.
   */
  @Override
  public IUserInfoManager userInfoManager() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4171);
    if (proxy.isSupported) {
      return (IUserInfoManager) proxy.result;
    }
    return userInfoManagerProvider.get();
  }

  @Override
  public HandUpManager handUpManager() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4173);
    if (proxy.isSupported) {
      return (HandUpManager) proxy.result;
    }
    return handUpManagerProvider.get();
  }

  /**
   * The same cached object that the link-mic handler, stage handler and video texture manager
   * received.
   */
  @Override
  public IApertureProvider apertureProvider() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4174);
    if (proxy.isSupported) {
      return (IApertureProvider) proxy.result;
    }
    return apertureProviderProvider.get();
  }

  @Override
  public IValidStreamManager validStreamManager() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4176);
    if (proxy.isSupported) {
      return (IValidStreamManager) proxy.result;
    }
    return validStreamManagerProvider.get();
  }

  @Override
  public IMessageMergeManager messageMergeManager() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4177);
    if (proxy.isSupported) {
      return (IMessageMergeManager) proxy.result;
    }
    return messageMergeManagerProvider.get();
  }

  @Override
  public IApertureController apertureController() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4178);
    if (proxy.isSupported) {
      return (IApertureController) proxy.result;
    }
    return apertureControllerProvider.get();
  }

  /**
   * The RTC manager the camera was built with during construction, returned as IRtcManager.
   */
  @Override
  public IRtcManager rtcManager() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4179);
    if (proxy.isSupported) {
      return (IRtcManager) proxy.result;
    }
    return baseRtcManagerProvider.get();
  }

  @Override
  public IRotateApertureFsmManager rotateApertureFsmManager() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4180);
    if (proxy.isSupported) {
      return (IRotateApertureFsmManager) proxy.result;
    }
    return rotateApertureFsmManagerProvider.get();
  }

  @Override
  public ITeacherFsmManager teacherFsmManager() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4183);
    if (proxy.isSupported) {
      return (ITeacherFsmManager) proxy.result;
    }
    return teacherFsmManagerProvider.get();
  }

  /**
   * Creates a new LivePlayStatusHandler on each call. It is separate from the handlers the
   * factories above received.
   */
  @Override
  public PlayStatusHandler playStatusHandler() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4185);
    if (proxy.isSupported) {
      return (PlayStatusHandler) proxy.result;
    }
    return new LivePlayStatusHandler();
  }

  @Override
  public IFeedbackProvider feedbackProvider() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4186);
    if (proxy.isSupported) {
      return (IFeedbackProvider) proxy.result;
    }
    return feedbackProviderProvider.get();
  }

  @Override
  public IFuncAuthManager funcAuthManager() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4191);
    if (proxy.isSupported) {
      return (IFuncAuthManager) proxy.result;
    }
    return funcAuthManagerProvider.get();
  }

  /**
   * No PatchProxy check; returns the builder's scene.
   */
  @Override
  public Scene scene() {
    return scene;
  }

  @Override
  public EnvelopeManager envelopeManager() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4194);
    if (proxy.isSupported) {
      return (EnvelopeManager) proxy.result;
    }
    return envelopeManagerProvider.get();
  }

  @Override
  public IStopwatchManager stopwatchManager() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4195);
    if (proxy.isSupported) {
      return (IStopwatchManager) proxy.result;
    }
    return stopwatchManagerProvider.get();
  }

  /**
   * No PatchProxy check; returns the client type the builder supplied.
   */
  @Override
  public ClientType clientType() {
    return clientType;
  }

  @Override
  public IPrivateChatProvider privateChatProvider() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4197);
    if (proxy.isSupported) {
      return (IPrivateChatProvider) proxy.result;
    }
    // The cached coordinator, returned through its IPrivateChatProvider interface.
    return privateChatProviderProvider.get();
  }

  @Override
  public IRoomEnvStatisticsManager roomEnvStatisticsManager() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4198);
    if (proxy.isSupported) {
      return (IRoomEnvStatisticsManager) proxy.result;
    }
    // The instance that the room repository and the room manager also hold.
    return roomEnvStatisticsManagerProvider.get();
  }

  /**
   * Collects six required values. Each interface method forwards to a setter that throws
   * NullPointerException on null, and build() refuses to run if any value was never set.
   */
  private static final class Builder implements LiveComponent.Builder {
    public static ChangeQuickRedirect patchRedirect;

    private String roomId;

    private String sceneId;

    /**
     * Filled by token(). build() requires it and passes it to the constructor.
     */
    private String userId;

    private ClientType clientType;

    private Scene scene;

    private BaseComponent baseComponent;

    @Override
    public LiveComponent.Builder baseComponent( BaseComponent baseComponent) {
      return setBaseComponent2(baseComponent);
    }

    @Override
    public LiveComponent.Builder scene( Scene scene) {
      return setScene2(scene);
    }

    @Override
    public LiveComponent.Builder clientType( ClientType clientType) {
      return setClientType2(clientType);
    }

    @Override
    public LiveComponent.Builder roomId( String roomId) {
      return setRoomId2(roomId);
    }

    /**
     * token() stores its argument in the userId field.
     */
    @Override
    public LiveComponent.Builder token(String token) {
      return setUserId2(token);
    }

    /**
     * source() stores its argument as sceneId, which the component later wraps as sceneIdProvider.
     */
    @Override
    public LiveComponent.Builder source(String source) {
      return setSceneId(source);
    }

    public DaggerLiveComponent.Builder setRoomId2(String roomId) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{roomId}, this, patchRedirect, false, 4200);
      if (proxy.isSupported) {
        return (DaggerLiveComponent.Builder) proxy.result;
      }

      // Preconditions.checkNotNull throws NullPointerException, so a null room id fails here
      // rather than in build(). The other setters behave the same way.
      this.roomId = Preconditions.checkNotNull(roomId);
      return this;
    }

    public DaggerLiveComponent.Builder setSceneId(String sceneId) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{sceneId}, this, patchRedirect, false, 4201);
      if (proxy.isSupported) {
        return (DaggerLiveComponent.Builder) proxy.result;
      }

      this.sceneId = Preconditions.checkNotNull(sceneId);
      return this;
    }

    public DaggerLiveComponent.Builder setUserId2(String userId) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{userId}, this, patchRedirect, false, 4202);
      if (proxy.isSupported) {
        return (DaggerLiveComponent.Builder) proxy.result;
      }

      this.userId = Preconditions.checkNotNull(userId);
      return this;
    }

    public DaggerLiveComponent.Builder setClientType2(ClientType clientType) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{clientType}, this, patchRedirect, false, 4203);
      if (proxy.isSupported) {
        return (DaggerLiveComponent.Builder) proxy.result;
      }

      this.clientType = Preconditions.checkNotNull(clientType);
      return this;
    }

    public DaggerLiveComponent.Builder setScene2(Scene scene) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{scene}, this, patchRedirect, false, 4204);
      if (proxy.isSupported) {
        return (DaggerLiveComponent.Builder) proxy.result;
      }

      this.scene = Preconditions.checkNotNull(scene);
      return this;
    }

    public DaggerLiveComponent.Builder setBaseComponent2(BaseComponent baseComponent) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{baseComponent}, this, patchRedirect, false, 4205);
      if (proxy.isSupported) {
        return (DaggerLiveComponent.Builder) proxy.result;
      }

      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }
    /**
     * Each call creates a new component, so one Builder can produce several graphs from the same
     * inputs.
     */
    @Override
    public LiveComponent build() {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4206);
      if (proxy.isSupported) {
        return (LiveComponent) proxy.result;
      }

      // The checks run in this order and throw IllegalStateException naming the type of the first
      // unset field. Three fields are Strings, so if only userId is missing the message names
      // String, just as it would for roomId. Every check must pass before the constructor runs.
      Preconditions.checkBuilderRequirement(roomId, String.class);
      Preconditions.checkBuilderRequirement(sceneId, String.class);
      Preconditions.checkBuilderRequirement(userId, String.class);
      Preconditions.checkBuilderRequirement(clientType, ClientType.class);
      Preconditions.checkBuilderRequirement(scene, Scene.class);
      Preconditions.checkBuilderRequirement(baseComponent, BaseComponent.class);
      return new DaggerLiveComponent(baseComponent, roomId, sceneId, userId, clientType, scene);
    }
  }

  /**
   * Adapts BaseComponent.getAccountInfo() to a Provider. Nothing is cached, so each get() asks the
   * base component again.
   */
  private static class BaseComponentAccountProvider implements Provider<AccountInfo> {
    public static ChangeQuickRedirect patchRedirect;

    private final BaseComponent component;

    BaseComponentAccountProvider(BaseComponent component) {
      this.component = component;
    }

    @Override
    public AccountInfo get() {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4207);
      if (proxy.isSupported) {
        return (AccountInfo) proxy.result;
      }
      // A null from the base component becomes a NullPointerException carrying this message.
      return Preconditions.checkNotNull(component.getAccountInfo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter shape, for the Android Context.
   */
  private static class BaseComponentContextProvider implements Provider<Context> {
    public static ChangeQuickRedirect patchRedirect;

    private final BaseComponent component;

    BaseComponentContextProvider(BaseComponent component) {
      this.component = component;
    }

    @Override
    public Context get() {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4208);
      if (proxy.isSupported) {
        return (Context) proxy.result;
      }
      return Preconditions.checkNotNull(component.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter shape for Retrofit. Repositories that call get() repeatedly see whatever the base
   * component returns at that moment.
   */
  private static class BaseComponentRetrofitProvider implements Provider<IRetrofit> {
    public static ChangeQuickRedirect patchRedirect;

    private final BaseComponent component;

    BaseComponentRetrofitProvider(BaseComponent component) {
      this.component = component;
    }

    @Override
    public IRetrofit get() {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4209);
      if (proxy.isSupported) {
        return (IRetrofit) proxy.result;
      }
      return Preconditions.checkNotNull(component.getRetrofit(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter shape for ClassroomSettings, read only by the live board manager.
   */
  private static class BaseComponentSettingsProvider implements Provider<ClassroomSettings> {
    public static ChangeQuickRedirect patchRedirect;

    private final BaseComponent component;

    BaseComponentSettingsProvider(BaseComponent component) {
      this.component = component;
    }

    @Override
    public ClassroomSettings get() {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4210);
      if (proxy.isSupported) {
        return (ClassroomSettings) proxy.result;
      }
      return Preconditions.checkNotNull(component.getClassroomSettings(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
