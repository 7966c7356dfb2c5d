/*
 * Assembles the object graph for one playback classroom session: a Builder collects a room id, a
 * token stored as userId, a timestamp, a client type, a scene and a BaseComponent, and the
 * constructor then wires a Provider for each manager, repository and decoder in two passes. One
 * memoized MessageDispatcherImpl, fed by a map of 23 message-type decoders, and one memoized
 * SyncPlayerVideoManager are handed to many of the feature managers. Fourteen memoized managers
 * are gathered into the lifecycle listener set given to PlaybackRoomManager. Each provider-backed
 * accessor returns a DoubleCheck-memoized instance, except playStatusHandler(), which builds a new
 * handler per call, and each consults a PatchProxy hook first.
 */
package com.edu.classroom.core;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;

import com.edu.aperture.ApertureRoomHandler;
import com.edu.aperture.ApertureRoomHandler_Factory;
import com.edu.aperture.FuncAuthManager;
import com.edu.aperture.FuncAuthManager_Factory;
import com.edu.aperture.MessageMergeManagerImpl;
import com.edu.aperture.MessageMergeManagerImpl_Factory;
import com.edu.aperture.MicCompeteOperateImpl_Factory;
import com.edu.aperture.ApertureControllerImpl2;
import com.edu.aperture.ApertureControllerImpl2_Factory;
import com.edu.aperture.PlaybackRotateApertureFsmManagerImpl;
import com.edu.aperture.PlaybackRotateApertureFsmManagerImpl_Factory;
import com.edu.aperture.TeacherFsmManager;
import com.edu.aperture.TeacherFsmManager_Factory;
import com.edu.aperture.ValidStreamManagerImpl_Factory;
import com.edu.aperture.provider.VideoTextureManagerImpl;
import com.edu.aperture.provider.VideoTextureManagerImpl_Factory;
import com.edu.aperture.provider.module.ApertureStateModule;
import com.edu.aperture.private_chat.dispatcher.PrivateChatMessageDispatcher;
import com.edu.aperture.private_chat.dispatcher.PrivateChatMessageDispatcher_Factory;
import com.edu.aperture.private_chat.injection.PlaybackPrivateChatProvider;
import com.edu.aperture.private_chat.injection.PlaybackPrivateChatProvider_Factory;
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
import com.edu.classroom.board.BoardMessageProcessor;
import com.edu.classroom.board.BoardMessageProcessor_Factory;
import com.edu.classroom.board.DoodleDataProviderImpl;
import com.edu.classroom.board.DoodleDataProviderImpl_Factory;
import com.edu.classroom.board.DoodleDataSenderImpl;
import com.edu.classroom.board.DoodleDataSenderImpl_Factory;
import com.edu.classroom.board.DoodleLoggerImpl_Factory;
import com.edu.classroom.board.PlaybackBoardManager;
import com.edu.classroom.board.PlaybackBoardManager_Factory;
import com.edu.classroom.board.decoder.BoardMessageDecoder_Factory;
import com.edu.classroom.board.decoder.TraceDataDecoder_Factory;
import com.edu.classroom.board.repo.BoardProvider;
import com.edu.classroom.board.repo.BoardProvider_Factory;
import com.edu.classroom.board.repo.PlaybackBoardRepo;
import com.edu.classroom.board.repo.PlaybackBoardRepo_Factory;
import com.edu.classroom.buzzer.manager.BuzzerManager;
import com.edu.classroom.buzzer.manager.PlaybackBuzzerManagerImpl;
import com.edu.classroom.buzzer.manager.PlaybackBuzzerManagerImpl_Factory;
import com.edu.classroom.buzzer.repo.BuzzerRepoImpl_Factory;
import com.edu.classroom.buzzer.repo.BuzzerRepository;
import com.edu.classroom.classgame.PlaybackClassGameManager;
import com.edu.classroom.classgame.PlaybackClassGameManager_Factory;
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
import com.edu.classroom.core.db.PlaybackDbModule_Companion_ProvideBoardDaoFactory;
import com.edu.classroom.core.db.PlaybackDbModule_Companion_ProvidePlaybackInfoDaoFactory;
import com.edu.classroom.core.db.PlaybackDbModule_Companion_ProvidePlaybackMessageDaoFactory;
import com.edu.classroom.courseware.PlaybackCoursewareManagerImpl;
import com.edu.classroom.courseware.PlaybackCoursewareManagerImpl_Factory;
import com.edu.classroom.courseware.api.CoursewareManager;
import com.edu.classroom.courseware.api.decoder.QuizDataDecoder;
import com.edu.classroom.courseware.api.decoder.QuizDataDecoder_Factory;
import com.edu.classroom.courseware.decoder.CapturePhotoDecoder_Factory;
import com.edu.classroom.courseware.decoder.EquipmentTipsDecoder_Factory;
import com.edu.classroom.courseware.decoder.InteractiveEventMessageDecoder_Factory;
import com.edu.classroom.courseware.decoder.InteractiveStatusMessageDecoder_Factory;
import com.edu.classroom.courseware.decoder.UploadPageDecoder_Factory;
import com.edu.classroom.courseware.decoder.UserWindowModeChangeDecoder_Factory;
import com.edu.classroom.courseware.repo.CoursewareRepoImpl;
import com.edu.classroom.courseware.repo.CoursewareRepoImpl_Factory;
import com.edu.classroom.decoder.LinkMicDecoder;
import com.edu.classroom.decoder.LinkMicDecoder_Factory;
import com.edu.classroom.decoder.StageDecoder;
import com.edu.classroom.decoder.StageDecoder_Factory;
import com.edu.classroom.envelope.api.EnvelopeManager;
import com.edu.classroom.envelope.api.EnvelopeRepository;
import com.edu.classroom.envelope.manager.PlaybackEnvelopeManagerImpl;
import com.edu.classroom.envelope.manager.PlaybackEnvelopeManagerImpl_Factory;
import com.edu.classroom.envelope.repository.EnvelopeRepoImpl_Factory;
import com.edu.classroom.follow.AudioFollowManager;
import com.edu.classroom.follow.AudioFollowManager_Factory;
import com.edu.classroom.follow.PlaybackAudioFollowSetting_Factory;
import com.edu.classroom.follow.api.IAudioFollowManager;
import com.edu.classroom.follow.api.IAudioFollowSetting;
import com.edu.classroom.follow.decoder.FollowDataDecoder;
import com.edu.classroom.follow.decoder.FollowDataDecoder_Factory;
import com.edu.classroom.handler.PlayStatusHandler;
import com.edu.classroom.im.PlaybackImManagerImpl;
import com.edu.classroom.im.PlaybackImManagerImpl_Factory;
import com.edu.classroom.im.decoder.CallInfoDecoder_Factory;
import com.edu.classroom.im.decoder.PlaybackChatChannelMessageDecoder_Factory;
import com.edu.classroom.message.MessageDbProvider;
import com.edu.classroom.message.MessageDbProvider_Factory;
import com.edu.classroom.message.MessageDecoder;
import com.edu.classroom.message.MessageDispatcher;
import com.edu.classroom.message.MessageDispatcherImpl;
import com.edu.classroom.message.MessageDispatcherImpl_Factory;
import com.edu.classroom.message.MessageFilter;
import com.edu.classroom.message.MessageManager;
import com.edu.classroom.message.MessageProcessor;
import com.edu.classroom.message.MessageProvider;
import com.edu.classroom.message.PlaybackMessageManager;
import com.edu.classroom.message.PlaybackMessageManager_Factory;
import com.edu.classroom.message.decoder.FsmDecoder_Factory;
import com.edu.classroom.message.decoder.FsmVersionDecoder_Factory;
import com.edu.classroom.message.decoder.UserStateDecoder_Factory;
import com.edu.classroom.message.decoder.UserStateVersionDecoder_Factory;
import com.edu.classroom.message.di.PlaybackMessageModule_Companion_ProvideUserIdFactory;
import com.edu.classroom.message.filter.DummyMessageFilter_Factory;
import com.edu.classroom.message.repo.LiveMessageRepo_Factory;
import com.edu.classroom.message.repo.PlaybackMessageRepo;
import com.edu.classroom.message.repo.PlaybackMessageRepo_Factory;
import com.edu.classroom.message.repo.datasource.PlaybackMessageDataSource;
import com.edu.classroom.message.repo.datasource.PlaybackMessageDataSourceImpl;
import com.edu.classroom.message.repo.datasource.PlaybackMessageDataSourceImpl_Factory;
import com.edu.classroom.message.repo.fetcher.PlaybackMessageDbFetcher;
import com.edu.classroom.message.repo.fetcher.PlaybackMessageDbFetcher_Factory;
import com.edu.classroom.message.repo.fetcher.PlaybackMessageNetworkFetcher;
import com.edu.classroom.message.repo.fetcher.PlaybackMessageNetworkFetcher_Factory;
import com.edu.classroom.page.PageManagerImpl;
import com.edu.classroom.page.PageManagerImpl_Factory;
import com.edu.classroom.page.decoder.PageDataDecoder;
import com.edu.classroom.page.decoder.PageDataDecoder_Factory;
import com.edu.classroom.playback.PlaybackVideoController;
import com.edu.classroom.playback.PlaybackVideoController_Factory;
import com.edu.classroom.playback.SyncPlayerController;
import com.edu.classroom.playback.SyncPlayerVideoManager;
import com.edu.classroom.playback.SyncPlayerVideoManager_Factory;
import com.edu.classroom.playback.onseekhandle.PlaybackPlayStatusHandler;
import com.edu.classroom.playback.onseekhandle.PlaybackPlayStatusHandler_Factory;
import com.edu.classroom.playback.util.PlaybackPlayStatusLogger;
import com.edu.classroom.playback.util.PlaybackPlayStatusLogger_Factory;
import com.edu.classroom.private_chat.IPrivateChatProvider;
import com.edu.classroom.quiz.PlaybackQuizManagerImpl;
import com.edu.classroom.quiz.PlaybackQuizManagerImpl_Factory;
import com.edu.classroom.quiz.repo.PlaybackQuizRepoImpl;
import com.edu.classroom.quiz.repo.PlaybackQuizRepoImpl_Factory;
import com.edu.classroom.quiz.repo.QuizRepo;
import com.edu.classroom.room.DummyRoomLifecyclePriorityListener_Factory;
import com.edu.classroom.room.PlaybackRoomManager;
import com.edu.classroom.room.PlaybackRoomManager_Factory;
import com.edu.classroom.room.RoomLifecycleListener;
import com.edu.classroom.room.RoomLifecyclePriorityListener;
import com.edu.classroom.room.RoomManager;
import com.edu.classroom.room.repo.PlaybackRoomRepository;
import com.edu.classroom.room.repo.PlaybackRoomRepository_Factory;
import com.edu.classroom.room.repo.RoomRepository;
import com.edu.classroom.room.statistics.IRoomEnvStatisticsManager;
import com.edu.classroom.room.statistics.RoomEnvStatisticsManager;
import com.edu.classroom.room.statistics.RoomEnvStatisticsManager_Factory;
import com.edu.classroom.room.statistics.RoomQualityReporter;
import com.edu.classroom.room.statistics.RoomQualityReporter_Factory;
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
import com.edu.classroom.tools.handup.manager.PlaybackHandUpManagerImpl;
import com.edu.classroom.tools.handup.manager.PlaybackHandUpManagerImpl_Factory;
import com.edu.classroom.tools.handup.repo.HandUpRepoImpl_Factory;
import com.edu.classroom.tools.handup.repo.HandUpRepository;
import com.edu.classroom.tools.handup.setting.PlaybackHandUpSetting_Factory;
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
import com.edu.classroom.vote.manager.PlaybackVoteManagerImpl;
import com.edu.classroom.vote.manager.PlaybackVoteManagerImpl_Factory;
import com.edu.classroom.vote.manager.VoteManager;
import com.edu.classroom.vote.repo.VoteRepoImpl_Factory;
import com.edu.classroom.vote.repo.VoteRepository;
import com.edu.survery.api.manager.SurveyManager;
import com.edu.survery.api.manager.SurveyStatisticManager;
import com.edu.survey.SurveyManagerImpl;
import com.edu.survey.SurveyManagerImpl_Factory;
import com.edu.survey.statistic.SurveyStatisticManagerImpl_Factory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import edu.drariza.common.ClientType;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Holds one Provider field per binding; the fields are assigned only by the two initialize
 * methods, which run once from the constructor, so accessors afterwards only call get() on
 * already-wired providers.
 */
public final class DaggerPlaybackComponent implements PlaybackComponent {
  /**
   * Passed to every PatchProxy.proxy call in this outer class; each hooked method returns the
   * PatchProxyResult's result instead of running its own body whenever that result has isSupported
   * set.
   */
  public static ChangeQuickRedirect patchRedirect;
  
  /**
   * Stored as a plain value rather than a provider, so scene() returns it directly with no hook
   * and no provider lookup.
   */
  private final Scene scene;
  
  private final ClientType clientType;
  
  /**
   * Not memoized: each get() goes back to the BaseComponent through BaseComponentContextProvider,
   * which rejects a null context.
   */
  private Provider<Context> context;
  
  /**
   * Memoized so the one logger built here is the one SyncPlayerVideoManager receives; no other
   * factory in this class takes it.
   */
  private Provider<PlaybackPlayStatusLogger> playStatusLogger;
  
  /**
   * Wraps the builder's timestamp; InstanceFactory returns that same Long on every get(), and it
   * feeds the sync player, the playback room repository and the message repo.
   */
  private Provider<Long> longValueProvider;
  
  /**
   * Typed as SyncPlayerVideoManager despite its name; the DoubleCheck wrapper makes one player
   * instance that the message manager, every play status handler, the aperture controller and the
   * private chat provider all share, and syncPlayerController() returns it under the
   * SyncPlayerController interface.
   */
  private Provider<SyncPlayerVideoManager> syncPlayerController;
  
  /**
   * Memoized PlaybackRoomManager; the courseware, audio-follow, hand-up, video-texture and private
   * chat factories receive this provider, so it must be assigned before any of them is created.
   */
  private Provider<RoomManager> roomManager;
  
  private Provider<ClassVideoManager> classVideoManager;
  
  /**
   * Fixed roomId from the builder; InstanceFactory hands back that same string on each get() to
   * the many factories keyed by room.
   */
  private Provider<String> roomId;
  
  private Provider<ClientType> clientTypeProvider;
  
  /**
   * Not memoized: each get() asks the BaseComponent for its IRetrofit again and throws
   * NullPointerException if that returns null.
   */
  private Provider<IRetrofit> retrofit;
  
  /**
   * Bare factory whose only consumer is roomRepository, its DoubleCheck wrapper, so
   * PlaybackRoomManager always receives one shared repository.
   */
  private Provider<PlaybackRoomRepository> playbackRoomRepository;
  
  private Provider<RoomRepository> roomRepository;
  
  private Provider<RoomQualityReporter> roomQualityReporter;
  
  /**
   * Bare factory; only roomLifecycleListener wraps it, so exactly one PlaybackVideoController
   * reaches the lifecycle set.
   */
  private Provider<PlaybackVideoController> playbackVideoController;
  
  private Provider<RoomLifecycleListener> roomLifecycleListener;
  
  /**
   * Kept as the concrete MessageDispatcherImpl type; consumers wanting a MessageDispatcher
   * provider receive it through a raw Provider cast, and since it is memoized every one of them
   * gets the same dispatcher instance.
   */
  private Provider<MessageDispatcherImpl> messageDispatcher;
  
  /**
   * The same memoized instance is returned by messageManager() and placed in the room lifecycle
   * listener set.
   */
  private Provider<PlaybackMessageManager> playbackMessageManager;
  
  private Provider<ClassroomSettings> settings;
  
  private Provider<AccountInfo> account;
  
  private Provider<BoardManager> boardManager;
  
  private Provider<PlaybackCoursewareManagerImpl> playbackCoursewareManager;
  
  /**
   * Bare factory whose only consumer is the memoized userRepository, which in turn feeds
   * UserInfoManager.
   */
  private Provider<UserRepositoryImpl> userRepositoryImpl;
  
  private Provider<UserRepository> userRepository;
  
  private Provider<UserInfoManager> userInfoManager;
  
  /**
   * Bare factory handed to many managers; it is separate from the playStatusHandler() accessor,
   * which builds its handler directly, yet both paths use the same memoized sync player.
   */
  private Provider<PlaybackPlayStatusHandler> playStatusHandler;
  
  private Provider<TeacherFsmManager> teacherFsmManagerImpl;
  
  private Provider<ITeacherFsmManager> teacherFsmManager;
  
  private Provider<StageDecoder> stageDecoder;
  
  private Provider<IApertureProvider> apertureProvider;
  
  private Provider<PlaybackRotateApertureFsmManagerImpl> rotateApertureFsmManagerImpl;
  
  private Provider<IRotateApertureFsmManager> rotateApertureFsmManager;
  
  private Provider<VoteRepository> voteRepository;
  
  private Provider<PlaybackVoteManagerImpl> playbackVoteManagerImpl;
  
  private Provider<VoteManager> voteManager;
  
  private Provider<PlaybackBuzzerManagerImpl> playbackBuzzerManagerImpl;
  
  private Provider<BuzzerManager> buzzerManager;
  
  private Provider<EnvelopeRepository> envelopeRepository;
  
  private Provider<EnvelopeManager> envelopeManager;
  
  private Provider<StopwatchManager> stopwatchManager;
  
  private Provider<PlaybackRoomManager> playbackRoomManager;
  
  private Provider<PlaybackQuizRepoImpl> playbackQuizRepoImpl;
  
  private Provider<QuizDataDecoder> quizDataDecoder;
  
  private Provider<PlaybackQuizManagerImpl> playbackQuizManager;
  
  private Provider<IMicCompeteOperate> micCompeteOperate;
  
  private Provider<SignInManagerImpl> signInManagerImpl;
  
  private Provider<SignInManager> signInManager;
  
  private Provider<FollowDataDecoder> followDataDecoder;
  
  private Provider<IAudioFollowManager> audioFollowManagerApi;
  
  private Provider<ClassVideoManagerImpl> classVideoManagerImpl;
  
  private Provider<IClassGameManager> classGameManager;
  
  private Provider<HandUpManager> handUpManager;
  
  private Provider<DarkManager> darkManager;
  
  /**
   * Bare factory wrapped twice, once as apertureProvider and once as apertureController.
   */
  private Provider<ApertureControllerImpl2> playbackApertureController;
  
  private Provider<PlaybackImManagerImpl> playbackImManagerImpl;
  
  private Provider<StimulateManagerImpl> stimulateManagerImpl;
  
  private Provider<IStimulateManager> stimulateManager;
  
  private Provider<FuncAuthManager> funcAuthManagerImpl;
  
  private Provider<IFuncAuthManager> funcAuthManager;
  
  private Provider<PrivateChatMessageDispatcher> privateChatMessageDispatcher;
  
  private Provider<PlaybackPrivateChatProvider> privateChatProvider;
  
  private Provider<PlaybackMessageDataSourceImpl> dataSourceImpl;
  
  private Provider<PlaybackMessageDataSource> dataSource;
  
  private Provider<PlaybackMessageRepo> messageRepo;
  
  /**
   * Built with a size hint of 23 to match its 23 keyed entries; both the dispatcher and
   * MessageDbProvider receive this same provider, so a decoder added here reaches both.
   */
  private Provider<Map<String, MessageDecoder<?>>> decoders;
  
  /**
   * Holds a single entry under the key "dummy"; the dispatcher receives it alongside the decoder
   * map.
   */
  private Provider<Map<String, MessageFilter<?>>> filters;
  
  private Provider<PlaybackMessageNetworkFetcher> networkFetcher;
  
  private Provider<PlaybackMessageDbFetcher> dbFetcher;
  
  /**
   * Set of message processors handed to the playback message data source; it currently contributes
   * one provider and no collection providers.
   */
  private Provider<Set<MessageProcessor>> messageProcessors;
  
  private Provider<BoardMessageProcessor> boardMessageProcessor;
  
  private Provider<PlaybackBoardRepo> playbackBoardRepo;
  
  private Provider<PlaybackBoardManager> playbackBoardManager;
  
  private Provider<DoodleDataProviderImpl> doodleDataProvider;
  
  private Provider<DoodleDataSenderImpl> doodleDataSender;
  
  private Provider<PageManagerImpl> pageManager;
  
  private Provider<PageDataDecoder> pageDataDecoder;
  
  private Provider<AuthorizeManager> authorizeManager;
  
  private Provider<IAuthorizeManager> authorizeManagerApi;
  
  private Provider<BoardProvider> boardProvider;
  
  private Provider<AuthDataDecoder> authDataDecoder;
  
  private Provider<IValidStreamManager> validStreamManager;
  
  private Provider<MessageMergeManagerImpl> messageMergeManagerImpl;
  
  private Provider<IMessageMergeManager> messageMergeManager;
  
  private Provider<LinkMicDecoder> linkMicDecoder;
  
  private Provider<ApertureRoomHandler> apertureRoomHandler;
  
  private Provider<MessageDbProvider> messageDbProvider;
  
  private Provider<MessageProvider> messageProvider;
  
  private Provider<BuzzerRepository> buzzerRepository;
  
  private Provider<MarkProvider> markProvider;
  
  private Provider<IBallotRepo> ballotRepo;
  
  private Provider<BallotManager> ballotManagerImpl;
  
  private Provider<IBallotManager> ballotManager;
  
  private Provider<SurveyStatisticManager> surveyStatisticManager;
  
  private Provider<SurveyManagerImpl> surveyManagerImpl;
  
  private Provider<SurveyManager> surveyManager;
  
  private Provider<PlaybackEnvelopeManagerImpl> playbackEnvelopeManagerImpl;
  
  /**
   * Set of the fourteen memoized listeners handed to PlaybackRoomManager; a manager must be added
   * here as well as wired to take part.
   */
  private Provider<Set<RoomLifecycleListener>> roomLifecycleListeners;
  
  /**
   * Holds only the dummy priority listener, passed to PlaybackRoomManager next to the regular
   * listener set.
   */
  private Provider<Set<RoomLifecyclePriorityListener>> roomLifecyclePriorityListeners;
  
  private Provider<RoomEnvStatisticsManager> roomEnvStatisticsManager;
  
  private Provider<CoursewareRepoImpl> coursewareRepoImpl;
  
  private Provider<QuizRepo> quizRepo;
  
  private Provider<SignInRepository> signInRepository;
  
  private Provider<IAudioFollowSetting> audioFollowSetting;
  
  private Provider<AudioFollowManager> audioFollowManager;
  
  private Provider<IClassVideoController> classVideoController;
  
  private Provider<ClassVideoRepoImpl> classVideoRepo;
  
  private Provider<PlaybackClassGameManager> playbackClassGameManager;
  
  private Provider<IHandUpSetting> handUpSetting;
  
  private Provider<HandUpRepository> handUpRepository;
  
  private Provider<PlaybackHandUpManagerImpl> playbackHandUpManagerImpl;
  
  /**
   * These fourteen decoder fields are memoized before entering the decoder map; each map get()
   * calls every entry provider, so wrapping them here keeps the same decoder object across map
   * builds.
   */
  private Provider<MessageDecoder<?>> uploadPageDecoder;
  
  private Provider<MessageDecoder<?>> capturePhotoDecoder;
  
  private Provider<MessageDecoder<?>> interactiveStatusDecoder;
  
  private Provider<MessageDecoder<?>> interactiveEventDecoder;
  
  private Provider<MessageDecoder<?>> equipmentTipsDecoder;
  
  private Provider<MessageDecoder<?>> userWindowModeChangeDecoder;
  
  private Provider<MessageDecoder<?>> studentHandsUpTipDecoder;
  
  private Provider<MessageDecoder<?>> studentHandUpAttrDecoder;
  
  private Provider<MessageDecoder<?>> studentListDecoder;
  
  private Provider<MessageDecoder<?>> cameraAudioStateDecoder;
  
  private Provider<MessageDecoder<?>> darkRoomMessageDecoder;
  
  private Provider<MessageDecoder<?>> playerMessageDecoder;
  
  private Provider<MessageDecoder<?>> signStatisticDecoder;
  
  private Provider<MessageDecoder<?>> ballotStatisticDecoder;
  
  private Provider<DarkManagerImpl> darkManagerImpl;
  
  private Provider<VideoTextureManagerImpl> videoTextureManager;
  
  private Provider<IApertureController> apertureController;
  
  /**
   * Stores scene and clientType first so the accessors that return them directly never see null,
   * then runs both initializers with all six builder values; the builder has already rejected any
   * missing value.
   */
  private DaggerPlaybackComponent(BaseComponent baseComponentParam, String roomIdParam, String userIdParam, Long timestampParam, ClientType clientTypeParam, Scene sceneParam) {
    this.scene = sceneParam;
    this.clientType = clientTypeParam;
    // Must run before initializeFeatures, which passes fields set here (roomManager,
    // messageDispatcher, playStatusHandler, userInfoManager, pageManager, apertureProvider) into
    // new factories; reversing the order would hand those factories null providers.
    initializeCore(baseComponentParam, roomIdParam, userIdParam, timestampParam, clientTypeParam, sceneParam);
    initializeFeatures(baseComponentParam, roomIdParam, userIdParam, timestampParam, clientTypeParam, sceneParam);
  }
  
  /**
   * Entry point for building a component; returns a fresh Builder unless the hook supplies one.
   */
  public static PlaybackComponent.Builder builder() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 4211);
    if (patchProxyResult.isSupported)
      return (PlaybackComponent.Builder)patchProxyResult.result; 
    return new Builder();
  }
  
  /**
   * Builds a new PlaybackPlayStatusHandler on every call, bypassing the playStatusHandler factory
   * field, but still over the one memoized sync player, so handlers from different calls drive the
   * same player.
   */
  private PlaybackPlayStatusHandler createPlayStatusHandler() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4212);
    return patchProxyResult.isSupported ? (PlaybackPlayStatusHandler)patchProxyResult.result : new PlaybackPlayStatusHandler(this.syncPlayerController.get());
  }
  
  /**
   * First wiring pass: base-component bridges, the sync player, the message pipeline, board,
   * users, aperture, tool managers, the lifecycle set, the room manager, courseware, quiz and
   * sign-in; each field is assigned only after every field it passes in.
   */
  private void initializeCore(BaseComponent baseComponentParam, String roomIdParam, String userIdParam, Long timestampParam, ClientType clientTypeParam, Scene sceneParam) {
    // When the hook reports support it takes over the whole pass and none of the assignments below
    // run.
    if (PatchProxy.proxy(new Object[] { baseComponentParam, roomIdParam, userIdParam, timestampParam, clientTypeParam, sceneParam }, this, patchRedirect, false, 4214).isSupported)
      return; 
    // Each BaseComponent-backed provider calls its getter afresh on every get() rather than
    // caching the value.
    this.context = new BaseComponentContextProvider(baseComponentParam);
    this.playStatusLogger = DoubleCheck.provider(PlaybackPlayStatusLogger_Factory.create());
    this.longValueProvider = InstanceFactory.create(timestampParam);
    // Depends on context, the logger and the timestamp, which is why those three are assigned just
    // above.
    this.syncPlayerController = DoubleCheck.provider(SyncPlayerVideoManager_Factory.create(this.context, (Provider)this.playStatusLogger, this.longValueProvider));
    this.roomId = InstanceFactory.create(roomIdParam);
    this.clientTypeProvider = InstanceFactory.create(clientTypeParam);
    this.retrofit = new BaseComponentRetrofitProvider(baseComponentParam);
    this.playbackRoomRepository = PlaybackRoomRepository_Factory.create(this.retrofit, PlaybackDbModule_Companion_ProvidePlaybackInfoDaoFactory.create(), this.longValueProvider);
    // The raw Provider cast lets the PlaybackRoomRepository provider stand where a RoomRepository
    // provider is expected; DoubleCheck then returns one repository under that interface.
    this.roomRepository = DoubleCheck.provider((Provider)this.playbackRoomRepository);
    this.roomQualityReporter = DoubleCheck.provider(RoomQualityReporter_Factory.create());
    this.playbackVideoController = PlaybackVideoController_Factory.create(this.context, (Provider)this.syncPlayerController);
    // The memoized video controller becomes the first member of the room lifecycle listener set
    // built further down.
    this.roomLifecycleListener = DoubleCheck.provider((Provider)this.playbackVideoController);
    // Fourteen decoders are memoized in fields here, and the map below adds nine more straight
    // from their factories (fsm, user_state, their version keys, board, trace, chat, call_one,
    // stimulate_to_one): 14 + 9 = 23, the map's size hint.
    this.uploadPageDecoder = DoubleCheck.provider((Provider)UploadPageDecoder_Factory.create());
    this.capturePhotoDecoder = DoubleCheck.provider((Provider)CapturePhotoDecoder_Factory.create());
    this.interactiveStatusDecoder = DoubleCheck.provider((Provider)InteractiveStatusMessageDecoder_Factory.create());
    this.interactiveEventDecoder = DoubleCheck.provider((Provider)InteractiveEventMessageDecoder_Factory.create());
    this.equipmentTipsDecoder = DoubleCheck.provider((Provider)EquipmentTipsDecoder_Factory.create());
    this.userWindowModeChangeDecoder = DoubleCheck.provider((Provider)UserWindowModeChangeDecoder_Factory.create());
    this.studentHandsUpTipDecoder = DoubleCheck.provider((Provider)StudentHandsUpTipDecoder_Factory.getInstance());
    this.studentHandUpAttrDecoder = DoubleCheck.provider((Provider)StudentHandUpAttrDecoder_Factory.getInstance());
    this.studentListDecoder = DoubleCheck.provider((Provider)StudentListDecoder_Factory.create());
    this.cameraAudioStateDecoder = DoubleCheck.provider((Provider)CameraAudioStateDecoder_Factory.create());
    this.darkRoomMessageDecoder = DoubleCheck.provider((Provider)DarkRoomMessageDecoder_Factory.getInstance());
    this.playerMessageDecoder = DoubleCheck.provider((Provider)PlayerMessageDecoder_Factory.getInstance());
    this.signStatisticDecoder = DoubleCheck.provider((Provider)SignStatisticDecoder_Factory.create());
    this.ballotStatisticDecoder = DoubleCheck.provider((Provider)BallotStatisticDecoder_Factory.getInstance());
    // Message type key -> decoder for that message type
    this.decoders = MapFactory.<String, MessageDecoder<?>>builder(23).put("fsm", (Provider)FsmDecoder_Factory.getInstance()).put("user_state", (Provider)UserStateDecoder_Factory.getInstance())
        .put("fsm_version", (Provider)FsmVersionDecoder_Factory.getInstance())
        .put("user_state_version", (Provider)UserStateVersionDecoder_Factory.getInstance()).put("upload_page", this.uploadPageDecoder)
        .put("capture_photo", this.capturePhotoDecoder).put("interactive_status", this.interactiveStatusDecoder).put("interactive_event", this.interactiveEventDecoder)
        .put("update_equipment", this.equipmentTipsDecoder).put("user_window_mode_change", this.userWindowModeChangeDecoder).put("board", (Provider)BoardMessageDecoder_Factory.create())
        .put("trace", (Provider)TraceDataDecoder_Factory.create()).put("clear_handup", this.studentHandsUpTipDecoder).put("hand_up", this.studentHandUpAttrDecoder).put("student_list", this.studentListDecoder)
        .put("user_camera_or_microphone_state_change", this.cameraAudioStateDecoder).put("chat", (Provider)PlaybackChatChannelMessageDecoder_Factory.create())
        .put("call_one", (Provider)CallInfoDecoder_Factory.create()).put("dark_room", this.darkRoomMessageDecoder).put("player", this.playerMessageDecoder)
        .put("stimulate_to_one", (Provider)StimulateAnimDecoder_Factory.create()).put("sign_statistic", this.signStatisticDecoder).put("ballot_statistic", this.ballotStatisticDecoder)
        .build();
    // Built after the decoder map because the dispatcher on the next step takes both.
    this.filters = MapFactory.<String, MessageFilter<?>>builder(1).put("dummy", (Provider)DummyMessageFilter_Factory.create()).build();
    // One dispatcher built from the decoder map, the filter map and a LiveMessageRepo factory;
    // most managers below take it, so it has to exist before any of them.
    this.messageDispatcher = DoubleCheck.provider(MessageDispatcherImpl_Factory.create(this.decoders, this.filters, LiveMessageRepo_Factory.create()));
    this.networkFetcher = PlaybackMessageNetworkFetcher_Factory.create(this.retrofit);
    // Network and DB fetchers are bare factories; both feed only the data source below.
    this.dbFetcher = PlaybackMessageDbFetcher_Factory.create(PlaybackDbModule_Companion_ProvidePlaybackMessageDaoFactory.create());
    // Needs roomId and a board DAO; its provider is the only member of the message processor set.
    this.boardMessageProcessor = BoardMessageProcessor_Factory.create(this.roomId, PlaybackDbModule_Companion_ProvideBoardDaoFactory.create());
    // Builder arguments are one individual provider and zero collection providers, matching the
    // single addProvider call.
    this.messageProcessors = SetFactory.<MessageProcessor>builder(1, 0).addProvider(this.boardMessageProcessor).build();
    // Takes room and user ids, both fetchers, the message and info DAOs, retrofit and the
    // processor set; the memoized dataSource wraps it so the message repo shares one data source.
    this.dataSourceImpl = PlaybackMessageDataSourceImpl_Factory.create(this.roomId, PlaybackMessageModule_Companion_ProvideUserIdFactory.create(), this.networkFetcher,
        PlaybackDbModule_Companion_ProvidePlaybackMessageDaoFactory.create(),
        PlaybackDbModule_Companion_ProvidePlaybackInfoDaoFactory.create(), this.dbFetcher, this.retrofit, this.messageProcessors);
    this.dataSource = DoubleCheck.provider((Provider)this.dataSourceImpl);
    // Bare factory whose only consumer is playbackMessageManager, combining the dispatcher, the
    // info DAO, the shared data source and the timestamp.
    this.messageRepo = PlaybackMessageRepo_Factory.create(this.roomId, PlaybackMessageModule_Companion_ProvideUserIdFactory.create(), (Provider)this.messageDispatcher,
        PlaybackDbModule_Companion_ProvidePlaybackInfoDaoFactory.create(), this.dataSource, this.longValueProvider);
    // Needs the dispatcher, the message repo and the sync player, so it is assigned after all
    // three.
    this.playbackMessageManager = DoubleCheck.provider(PlaybackMessageManager_Factory.create((Provider)this.messageDispatcher, this.messageRepo, (Provider)this.syncPlayerController));
    this.settings = new BaseComponentSettingsProvider(baseComponentParam);
    this.account = new BaseComponentAccountProvider(baseComponentParam);
    // The board repo feeds the doodle data provider, while the doodle sender talks only to
    // retrofit; both go into PlaybackBoardManager below.
    this.playbackBoardRepo = PlaybackBoardRepo_Factory.create(PlaybackDbModule_Companion_ProvideBoardDaoFactory.create(), this.retrofit);
    this.doodleDataProvider = DoodleDataProviderImpl_Factory.create((Provider)this.playbackBoardRepo);
    this.doodleDataSender = DoodleDataSenderImpl_Factory.create(this.retrofit);
    this.pageDataDecoder = DoubleCheck.provider(PageDataDecoder_Factory.create());
    // Memoized so the board manager, courseware, quiz and audio-follow managers all receive the
    // same page manager.
    this.pageManager = DoubleCheck.provider(PageManagerImpl_Factory.create((Provider)this.messageDispatcher, this.pageDataDecoder));
    this.authDataDecoder = DoubleCheck.provider(AuthDataDecoder_Factory.getFactoryInstance());
    // Bare factory; authorizeManagerApi memoizes it, and that wrapper is what the board,
    // courseware and function-auth managers receive.
    this.authorizeManager = AuthorizeManager_Factory.createFactory(this.roomId, (Provider)this.messageDispatcher, this.authDataDecoder);
    this.authorizeManagerApi = DoubleCheck.provider((Provider)this.authorizeManager);
    this.boardProvider = BoardProvider_Factory.create(this.roomId, this.retrofit);
    // Takes eleven providers; pageManager, authorizeManagerApi and boardProvider must all be
    // assigned before this line.
    this.playbackBoardManager = PlaybackBoardManager_Factory.create(this.roomId, this.context, this.settings, this.account, (Provider)this.doodleDataProvider, (Provider)DoodleLoggerImpl_Factory.getInstance(), (Provider)this.doodleDataSender, (Provider)this.messageDispatcher,
        (Provider)this.pageManager, this.authorizeManagerApi, (Provider)this.boardProvider);
    this.boardManager = DoubleCheck.provider((Provider)this.playbackBoardManager);
    this.userRepositoryImpl = UserRepositoryImpl_Factory.create(this.retrofit, this.roomId);
    this.userRepository = DoubleCheck.provider((Provider)this.userRepositoryImpl);
    // Memoized so the aperture controller, rotate manager, courseware, hand-up and private chat
    // factories all see one user info manager.
    this.userInfoManager = DoubleCheck.provider(UserInfoManager_Factory.create(this.roomId, (Provider)this.messageDispatcher, this.userRepository));
    this.linkMicDecoder = DoubleCheck.provider(LinkMicDecoder_Factory.create());
    // Needs only the sync player; it is assigned early because many later managers take it.
    this.playStatusHandler = PlaybackPlayStatusHandler_Factory.create((Provider)this.syncPlayerController);
    this.validStreamManager = DoubleCheck.provider((Provider)ValidStreamManagerImpl_Factory.create());
    // Receives the memoized validStreamManager, the same instance TeacherFsmManager gets below, so
    // both see one stream state.
    this.messageMergeManagerImpl = MessageMergeManagerImpl_Factory.create(this.validStreamManager);
    this.messageMergeManager = DoubleCheck.provider((Provider)this.messageMergeManagerImpl);
    // Combines the dispatcher, the link-mic decoder, the play status handler and the merge
    // manager, and later joins the lifecycle set.
    this.apertureRoomHandler = DoubleCheck.provider(ApertureRoomHandler_Factory.newInstance((Provider)this.messageDispatcher, this.linkMicDecoder, (Provider)this.playStatusHandler, this.messageMergeManager));
    this.stageDecoder = DoubleCheck.provider(StageDecoder_Factory.create());
    // Needs the sync player and user info manager, both assigned above; its result is memoized
    // twice, below and in initializeFeatures.
    this.playbackApertureController = ApertureControllerImpl2_Factory.newFactory((Provider)this.syncPlayerController, (Provider)this.userInfoManager);
    // Memoizes one ApertureControllerImpl2 in its provider role. The rotate-aperture manager
    // and VideoTextureManagerImpl both receive this provider, so they share this instance and not
    // the one behind apertureController.
    this.apertureProvider = DoubleCheck.provider((Provider)this.playbackApertureController);
    // Receives the same decoder map as the dispatcher, so both decode a given message type with
    // the same entry.
    this.messageDbProvider = MessageDbProvider_Factory.create(this.roomId, PlaybackDbModule_Companion_ProvidePlaybackMessageDaoFactory.create(), this.decoders);
    this.messageProvider = DoubleCheck.provider((Provider)this.messageDbProvider);
    // Uses the memoized apertureProvider and messageProvider, so those must be wired before this
    // factory.
    this.rotateApertureFsmManagerImpl = PlaybackRotateApertureFsmManagerImpl_Factory.newInstanceFactory((Provider)this.messageDispatcher, this.stageDecoder, this.apertureProvider, (Provider)this.userInfoManager, this.messageMergeManager, (Provider)this.playStatusHandler, this.messageProvider);
    this.rotateApertureFsmManager = DoubleCheck.provider((Provider)this.rotateApertureFsmManagerImpl);
    this.teacherFsmManagerImpl = TeacherFsmManager_Factory.newFactory((Provider)this.messageDispatcher, this.validStreamManager);
    this.teacherFsmManager = DoubleCheck.provider((Provider)this.teacherFsmManagerImpl);
    this.voteRepository = DoubleCheck.provider((Provider)VoteRepoImpl_Factory.create());
    // Vote, buzzer, ballot, survey and envelope follow one pattern: a memoized repository, a bare
    // manager factory, then a DoubleCheck wrapper that the lifecycle set and any accessor share.
    this.playbackVoteManagerImpl = PlaybackVoteManagerImpl_Factory.create(this.roomId, this.voteRepository, (Provider)this.messageDispatcher, (Provider)this.playStatusHandler);
    this.voteManager = DoubleCheck.provider((Provider)this.playbackVoteManagerImpl);
    this.buzzerRepository = DoubleCheck.provider((Provider)BuzzerRepoImpl_Factory.create());
    this.playbackBuzzerManagerImpl = PlaybackBuzzerManagerImpl_Factory.create(this.buzzerRepository, (Provider)this.messageDispatcher, (Provider)this.playStatusHandler);
    this.buzzerManager = DoubleCheck.provider((Provider)this.playbackBuzzerManagerImpl);
    this.markProvider = DoubleCheck.provider(MarkProvider_Factory.getInstance());
    this.ballotRepo = DoubleCheck.provider((Provider)BallotRepo_Factory.getInstance());
    this.ballotManagerImpl = BallotManager_Factory.create(this.ballotRepo, (Provider)this.messageDispatcher, this.roomId);
    this.ballotManager = DoubleCheck.provider((Provider)this.ballotManagerImpl);
    this.surveyStatisticManager = DoubleCheck.provider((Provider)SurveyStatisticManagerImpl_Factory.create());
    this.surveyManagerImpl = SurveyManagerImpl_Factory.create(this.roomId, this.surveyStatisticManager, (Provider)this.messageDispatcher);
    this.surveyManager = DoubleCheck.provider((Provider)this.surveyManagerImpl);
    this.envelopeRepository = DoubleCheck.provider((Provider)EnvelopeRepoImpl_Factory.create());
    this.playbackEnvelopeManagerImpl = PlaybackEnvelopeManagerImpl_Factory.createFactory(this.roomId, (Provider)this.messageDispatcher, this.envelopeRepository, (Provider)this.playStatusHandler);
    this.envelopeManager = DoubleCheck.provider((Provider)this.playbackEnvelopeManagerImpl);
    // Last of the fourteen listeners; the set on the next line needs every one of them already
    // assigned.
    this.stopwatchManager = DoubleCheck.provider(StopwatchManager_Factory.create((Provider)this.messageDispatcher));
    // Builder arguments are fourteen individual providers and zero collection providers, one for
    // each addProvider call; each member is memoized, so every set built holds the same objects
    // the accessors return.
    this.roomLifecycleListeners = SetFactory.<RoomLifecycleListener>builder(14, 0).addProvider(this.roomLifecycleListener).addProvider(this.playbackMessageManager).addProvider(this.boardManager).addProvider(this.userInfoManager).addProvider(this.apertureRoomHandler).addProvider(this.rotateApertureFsmManager).addProvider(this.teacherFsmManager).addProvider(this.voteManager).addProvider(this.buzzerManager).addProvider(this.markProvider).addProvider(this.ballotManager).addProvider(this.surveyManager).addProvider(this.envelopeManager).addProvider(this.stopwatchManager).build();
    this.roomLifecyclePriorityListeners = SetFactory.<RoomLifecyclePriorityListener>builder(1, 0).addProvider(DummyRoomLifecyclePriorityListener_Factory.create()).build();
    // The memoized instance returned by roomEnvStatisticsManager() is the one PlaybackRoomManager
    // receives here.
    this.roomEnvStatisticsManager = DoubleCheck.provider(RoomEnvStatisticsManager_Factory.create(this.roomId, this.clientTypeProvider, (Provider)this.playStatusHandler));
    // Assembled only after both listener sets and the statistics manager exist; roomManager then
    // memoizes it.
    this.playbackRoomManager = PlaybackRoomManager_Factory.create(this.roomId, this.clientTypeProvider, this.roomRepository, this.roomQualityReporter, this.roomLifecycleListeners, this.roomLifecyclePriorityListeners, (Provider)this.roomEnvStatisticsManager);
    this.roomManager = DoubleCheck.provider((Provider)this.playbackRoomManager);
    this.coursewareRepoImpl = CoursewareRepoImpl_Factory.create(this.retrofit);
    // Needs the memoized roomManager, so it must follow the room manager's assignment.
    this.playbackCoursewareManager = DoubleCheck.provider(PlaybackCoursewareManagerImpl_Factory.create(this.roomId, (Provider)this.playStatusHandler, this.roomManager, (Provider)this.coursewareRepoImpl, (Provider)this.pageManager, (Provider)this.messageDispatcher, (Provider)this.userInfoManager,
        this.authorizeManagerApi, this.messageProvider));
    this.playbackQuizRepoImpl = PlaybackQuizRepoImpl_Factory.create(this.retrofit);
    this.quizRepo = DoubleCheck.provider((Provider)this.playbackQuizRepoImpl);
    this.quizDataDecoder = DoubleCheck.provider(QuizDataDecoder_Factory.getInstance());
    // Receives the memoized courseware manager and page manager, so quiz and courseware share one
    // page and courseware state.
    this.playbackQuizManager = DoubleCheck.provider(PlaybackQuizManagerImpl_Factory.create(this.roomId, (Provider)this.messageDispatcher, this.quizRepo, this.quizDataDecoder, (Provider)this.playbackCoursewareManager, (Provider)this.pageManager, (Provider)this.playStatusHandler));
    this.micCompeteOperate = DoubleCheck.provider((Provider)MicCompeteOperateImpl_Factory.create());
    this.signInRepository = DoubleCheck.provider((Provider)SignInRepoImpl_Factory.create());
    // The sign-in manager takes the dispatcher and the memoized sign-in repository.
    this.signInManagerImpl = SignInManagerImpl_Factory.create((Provider)this.messageDispatcher, this.signInRepository);
    this.signInManager = DoubleCheck.provider((Provider)this.signInManagerImpl);
  }
  
  /**
   * Second wiring pass for audio follow, class video, class game, hand-up, dark room, video
   * texture, aperture controller, IM, stimulate, function auth and private chat; every provider it
   * reuses from the first pass is already assigned.
   */
  private void initializeFeatures(BaseComponent baseComponentParam, String roomIdParam, String userIdParam, Long timestampParam, ClientType clientTypeParam, Scene sceneParam) {
    // As in the first pass, a supported hook result skips every assignment below.
    if (PatchProxy.proxy(new Object[] { baseComponentParam, roomIdParam, userIdParam, timestampParam, clientTypeParam, sceneParam }, this, patchRedirect, false, 4215).isSupported)
      return; 
    this.audioFollowSetting = DoubleCheck.provider((Provider)PlaybackAudioFollowSetting_Factory.getInstance());
    this.followDataDecoder = DoubleCheck.provider(FollowDataDecoder_Factory.getInstance());
    // Reuses roomManager, pageManager, the dispatcher and the play status handler from the first
    // pass.
    this.audioFollowManager = AudioFollowManager_Factory.create(this.roomId, this.audioFollowSetting, (Provider)this.pageManager, this.followDataDecoder, (Provider)this.messageDispatcher, this.roomManager, (Provider)this.playStatusHandler);
    this.audioFollowManagerApi = DoubleCheck.provider((Provider)this.audioFollowManager);
    this.classVideoController = DoubleCheck.provider((Provider)CoreController_Factory.getInstance());
    this.classVideoRepo = ClassVideoRepoImpl_Factory.create(this.retrofit);
    // Combines the memoized core controller with a bare NPY controller factory, the class video
    // repo, the dispatcher, a video data decoder and the play status handler.
    this.classVideoManagerImpl = ClassVideoManagerImpl_Factory.create(this.roomId, this.classVideoController, NPYVideoController_Factory.create(), (Provider)this.classVideoRepo, (Provider)this.messageDispatcher,
        VideoDataDecoder_Factory.getInstance(), (Provider)this.playStatusHandler);
    this.classVideoManager = DoubleCheck.provider((Provider)this.classVideoManagerImpl);
    // Takes the same messageProvider the rotate-aperture and courseware managers use.
    this.playbackClassGameManager = PlaybackClassGameManager_Factory.create((Provider)this.messageDispatcher, (Provider)this.playStatusHandler, this.messageProvider);
    this.classGameManager = DoubleCheck.provider((Provider)this.playbackClassGameManager);
    this.handUpSetting = DoubleCheck.provider((Provider)PlaybackHandUpSetting_Factory.getInstance());
    this.handUpRepository = DoubleCheck.provider((Provider)HandUpRepoImpl_Factory.getInstance());
    // Reads from the dispatcher, the user info manager, the room manager and the memoized hand-up
    // repository.
    this.playbackHandUpManagerImpl = PlaybackHandUpManagerImpl_Factory.create((Provider)this.messageDispatcher, (Provider)this.userInfoManager, this.roomManager, this.handUpRepository);
    this.handUpManager = DoubleCheck.provider((Provider)this.playbackHandUpManagerImpl);
    this.darkManagerImpl = DarkManagerImpl_Factory.create((Provider)this.messageDispatcher, this.roomId);
    this.darkManager = DoubleCheck.provider((Provider)this.darkManagerImpl);
    // Gets the same apertureProvider instance as the rotate manager, plus roomManager and the
    // ApertureStateModule instance.
    this.videoTextureManager = DoubleCheck.provider(VideoTextureManagerImpl_Factory.create(this.roomManager, this.apertureProvider, (Provider)ApertureStateModule.getInstance()));
    // This wraps the same unscoped aperture controller factory as apertureProvider, but in
    // its own DoubleCheck. Each DoubleCheck memoizes separately, so apertureController() and
    // apertureProvider() return two different ApertureControllerImpl2 instances. Code that
    // needs one object behind both interfaces cannot get it through these two accessors.
    this.apertureController = DoubleCheck.provider((Provider)this.playbackApertureController);
    // Memoized directly around the factory with no bare field in between, so only this wrapper
    // exists.
    this.playbackImManagerImpl = DoubleCheck.provider(PlaybackImManagerImpl_Factory.create(this.roomId, (Provider)this.messageDispatcher, this.context, this.retrofit, (Provider)this.playStatusHandler));
    this.stimulateManagerImpl = StimulateManagerImpl_Factory.create((Provider)this.messageDispatcher, this.roomId);
    this.stimulateManager = DoubleCheck.provider((Provider)this.stimulateManagerImpl);
    // Wraps the memoized authorizeManagerApi, so function authorization reads the same authorize
    // manager as the board and courseware managers.
    this.funcAuthManagerImpl = FuncAuthManager_Factory.create(this.authorizeManagerApi);
    this.funcAuthManager = DoubleCheck.provider((Provider)this.funcAuthManagerImpl);
    // Bare dispatcher wrapper; its only consumer is the private chat provider below.
    this.privateChatMessageDispatcher = PrivateChatMessageDispatcher_Factory.create((Provider)this.messageDispatcher);
    // Needs videoTextureManager, so it has to be the last assignment after that manager is wired.
    this.privateChatProvider = DoubleCheck.provider(PlaybackPrivateChatProvider_Factory.create((Provider)this.syncPlayerController, this.roomManager, (Provider)this.userInfoManager, (Provider)this.privateChatMessageDispatcher, (Provider)this.videoTextureManager));
  }
  
  /**
   * Each accessor from here on returns the memoized instance unless the hook supplies a result
   * first.
   */
  @Override
  public RoomManager roomManager() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4218);
    return patchProxyResult.isSupported ? (RoomManager)patchProxyResult.result : this.roomManager.get();
  }
  
  @Override
  public ClassVideoManager classVideoManager() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4219);
    return patchProxyResult.isSupported ? (ClassVideoManager)patchProxyResult.result : this.classVideoManager.get();
  }
  
  @Override
  public MessageDispatcher messageDispatcher() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4221);
    return patchProxyResult.isSupported ? (MessageDispatcher)patchProxyResult.result : this.messageDispatcher.get();
  }
  
  /**
   * Returns the memoized PlaybackMessageManager under the MessageManager interface; the lifecycle
   * set holds this same object.
   */
  @Override
  public MessageManager messageManager() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4223);
    return patchProxyResult.isSupported ? (MessageManager)patchProxyResult.result : this.playbackMessageManager.get();
  }
  
  @Override
  public BoardManager boardManager() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4224);
    return patchProxyResult.isSupported ? (BoardManager)patchProxyResult.result : this.boardManager.get();
  }
  
  @Override
  public CoursewareManager coursewareManager() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4225);
    return patchProxyResult.isSupported ? (CoursewareManager)patchProxyResult.result : this.playbackCoursewareManager.get();
  }
  
  /**
   * Returns the one shared SyncPlayerVideoManager that every play status handler and the message
   * manager drive.
   */
  @Override
  public SyncPlayerController syncPlayerController() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4227);
    return patchProxyResult.isSupported ? (SyncPlayerController)patchProxyResult.result : this.syncPlayerController.get();
  }
  
  @Override
  public ITeacherFsmManager teacherFsmManager() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4229);
    return patchProxyResult.isSupported ? (ITeacherFsmManager)patchProxyResult.result : this.teacherFsmManager.get();
  }
  
  /**
   * Unlike the other accessors, each call yields a new handler from createPlayStatusHandler rather
   * than a memoized one.
   */
  @Override
  public PlayStatusHandler playStatusHandler() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4232);
    return patchProxyResult.isSupported ? (PlayStatusHandler)patchProxyResult.result : createPlayStatusHandler();
  }
  
  @Override
  public IUserInfoManager userInfoManager() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4233);
    return patchProxyResult.isSupported ? (IUserInfoManager)patchProxyResult.result : this.userInfoManager.get();
  }
  
  @Override
  public IRotateApertureFsmManager rotateApertureFsmManager() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4239);
    return patchProxyResult.isSupported ? (IRotateApertureFsmManager)patchProxyResult.result : this.rotateApertureFsmManager.get();
  }
  
  @Override
  public IApertureProvider apertureProvider() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4240);
    return patchProxyResult.isSupported ? (IApertureProvider)patchProxyResult.result : this.apertureProvider.get();
  }
  
  @Override
  public IValidStreamManager validStreamManager() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4242);
    return patchProxyResult.isSupported ? (IValidStreamManager)patchProxyResult.result : this.validStreamManager.get();
  }
  
  @Override
  public IMessageMergeManager messageMergeManager() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4243);
    return patchProxyResult.isSupported ? (IMessageMergeManager)patchProxyResult.result : this.messageMergeManager.get();
  }
  
  @Override
  public IApertureController apertureController() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4244);
    return patchProxyResult.isSupported ? (IApertureController)patchProxyResult.result : this.apertureController.get();
  }
  
  @Override
  public VoteManager voteManager() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4247);
    return patchProxyResult.isSupported ? (VoteManager)patchProxyResult.result : this.voteManager.get();
  }
  
  @Override
  public IStimulateManager stimulateManager() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4250);
    return patchProxyResult.isSupported ? (IStimulateManager)patchProxyResult.result : this.stimulateManager.get();
  }
  
  @Override
  public IFuncAuthManager funcAuthManager() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4252);
    return patchProxyResult.isSupported ? (IFuncAuthManager)patchProxyResult.result : this.funcAuthManager.get();
  }
  
  /**
   * Returns the builder's scene with no hook call; clientType() does the same.
   */
  @Override
  public Scene scene() {
    return this.scene;
  }
  
  @Override
  public EnvelopeManager envelopeManager() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4257);
    return patchProxyResult.isSupported ? (EnvelopeManager)patchProxyResult.result : this.envelopeManager.get();
  }
  
  @Override
  public ClientType clientType() {
    return this.clientType;
  }
  
  @Override
  public IRoomEnvStatisticsManager roomEnvStatisticsManager() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4258);
    return patchProxyResult.isSupported ? (IRoomEnvStatisticsManager)patchProxyResult.result : this.roomEnvStatisticsManager.get();
  }
  
  /**
   * Returns the memoized private chat provider, built over the shared sync player, room manager
   * and video texture manager.
   */
  @Override
  public IPrivateChatProvider privateChatProvider() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4259);
    return patchProxyResult.isSupported ? (IPrivateChatProvider)patchProxyResult.result : this.privateChatProvider.get();
  }
  
  /**
   * Collects the six required values; each setter rejects null at once, and build() checks that
   * none was left unset.
   */
  private static final class Builder implements PlaybackComponent.Builder {
    public static ChangeQuickRedirect patchRedirect;
    
    /**
     * Each field stays null until its setter runs; calling a setter again replaces the earlier
     * value.
     */
    private String roomId;
    
    private String userId;
    
    private Long timestamp;
    
    private ClientType clientType;
    
    private Scene scene;
    
    private BaseComponent baseComponent;
    
    @Override
    public PlaybackComponent.Builder timestamp(long timestamp) {
      return putTimestamp(timestamp);
    }
    
    @Override
    public PlaybackComponent.Builder baseComponent(BaseComponent baseComponent) {
      return putBaseComponent(baseComponent);
    }
    
    @Override
    public PlaybackComponent.Builder scene(Scene scene) {
      return putScene(scene);
    }
    
    @Override
    public PlaybackComponent.Builder clientType(ClientType clientType) {
      return putClientType(clientType);
    }
    
    /**
     * Stores the given token in the userId field via putUserId.
     */
    @Override
    public PlaybackComponent.Builder token(String token) {
      return putUserId(token);
    }
    
    @Override
    public PlaybackComponent.Builder roomId(String roomId) {
      return putRoomId(roomId);
    }
    
    public DaggerPlaybackComponent.Builder putRoomId(String roomId) {
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { roomId }, this, patchRedirect, false, 4260);
      if (patchProxyResult.isSupported)
        return (DaggerPlaybackComponent.Builder)patchProxyResult.result; 
      // Preconditions.checkNotNull throws NullPointerException on a null argument, so a null room
      // id fails here and not inside build().
      this.roomId = Preconditions.checkNotNull(roomId);
      return this;
    }
    
    public DaggerPlaybackComponent.Builder putUserId(String userId) {
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { userId }, this, patchRedirect, false, 4261);
      if (patchProxyResult.isSupported)
        return (DaggerPlaybackComponent.Builder)patchProxyResult.result; 
      this.userId = Preconditions.checkNotNull(userId);
      return this;
    }
    
    /**
     * Takes a primitive, so the boxed value can never be null and the null check always passes.
     */
    public DaggerPlaybackComponent.Builder putTimestamp(long timestamp) {
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { new Long(timestamp) }, this, patchRedirect, false, 4262);
      if (patchProxyResult.isSupported)
        return (DaggerPlaybackComponent.Builder)patchProxyResult.result; 
      Long boxedTimestamp = Long.valueOf(timestamp);
      this.timestamp = Preconditions.checkNotNull(boxedTimestamp);
      return this;
    }
    
    public DaggerPlaybackComponent.Builder putClientType(ClientType clientType) {
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { clientType }, this, patchRedirect, false, 4263);
      if (patchProxyResult.isSupported)
        return (DaggerPlaybackComponent.Builder)patchProxyResult.result; 
      this.clientType = Preconditions.checkNotNull(clientType);
      return this;
    }
    
    public DaggerPlaybackComponent.Builder putScene(Scene scene) {
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { scene }, this, patchRedirect, false, 4264);
      if (patchProxyResult.isSupported)
        return (DaggerPlaybackComponent.Builder)patchProxyResult.result; 
      this.scene = Preconditions.checkNotNull(scene);
      return this;
    }
    
    public DaggerPlaybackComponent.Builder putBaseComponent(BaseComponent baseComponent) {
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { baseComponent }, this, patchRedirect, false, 4265);
      if (patchProxyResult.isSupported)
        return (DaggerPlaybackComponent.Builder)patchProxyResult.result; 
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }
    
    /**
     * Checks all six fields, then hands them to the private constructor in its own parameter
     * order.
     */
    @Override
    public PlaybackComponent build() {
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4266);
      if (patchProxyResult.isSupported)
        return (PlaybackComponent)patchProxyResult.result; 
      // Checks run in field order and stop at the first missing one: if only scene and
      // baseComponent were unset, the first four pass and the Scene check throws
      // IllegalStateException.
      Preconditions.checkBuilderRequirement(this.roomId, String.class);
      Preconditions.checkBuilderRequirement(this.userId, String.class);
      Preconditions.checkBuilderRequirement(this.timestamp, Long.class);
      Preconditions.checkBuilderRequirement(this.clientType, ClientType.class);
      Preconditions.checkBuilderRequirement(this.scene, Scene.class);
      Preconditions.checkBuilderRequirement(this.baseComponent, BaseComponent.class);
      return new DaggerPlaybackComponent(this.baseComponent, this.roomId, this.userId, this.timestamp, this.clientType, this.scene);
    }
  }
  
  /**
   * Bridges BaseComponent.getContext() into a Provider; it holds no cached value, so every get()
   * calls the component again.
   */
  private static class BaseComponentContextProvider implements Provider<Context> {
    public static ChangeQuickRedirect patchRedirect;
    
    private final BaseComponent component;
    
    BaseComponentContextProvider(BaseComponent component) {
      this.component = component;
    }
    
    @Override
    public Context get() {
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4268);
      // A null context from the component throws NullPointerException with the given message
      // instead of returning null.
      return patchProxyResult.isSupported ? (Context)patchProxyResult.result : Preconditions.checkNotNull(this.component.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  /**
   * Same bridging pattern for IRetrofit; every get() calls getRetrofit() afresh and rejects null.
   */
  private static class BaseComponentRetrofitProvider implements Provider<IRetrofit> {
    public static ChangeQuickRedirect patchRedirect;
    
    private final BaseComponent component;
    
    BaseComponentRetrofitProvider(BaseComponent component) {
      this.component = component;
    }
    
    @Override
    public IRetrofit get() {
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4269);
      return patchProxyResult.isSupported ? (IRetrofit)patchProxyResult.result : Preconditions.checkNotNull(this.component.getRetrofit(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  /**
   * Same pattern for ClassroomSettings, used only by the playback board manager factory.
   */
  private static class BaseComponentSettingsProvider implements Provider<ClassroomSettings> {
    public static ChangeQuickRedirect patchRedirect;
    
    private final BaseComponent component;
    
    BaseComponentSettingsProvider(BaseComponent component) {
      this.component = component;
    }
    
    @Override
    public ClassroomSettings get() {
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4270);
      return patchProxyResult.isSupported ? (ClassroomSettings)patchProxyResult.result : Preconditions.checkNotNull(this.component.getClassroomSettings(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  /**
   * Same pattern for AccountInfo, also consumed only by the playback board manager factory.
   */
  private static class BaseComponentAccountProvider implements Provider<AccountInfo> {
    public static ChangeQuickRedirect patchRedirect;
    
    private final BaseComponent component;
    
    BaseComponentAccountProvider(BaseComponent component) {
      this.component = component;
    }
    
    @Override
    public AccountInfo get() {
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4267);
      return patchProxyResult.isSupported ? (AccountInfo)patchProxyResult.result : Preconditions.checkNotNull(this.component.getAccountInfo(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
