/*
 * Wires the student live-room screens to their dependencies with Dagger. The nested Builder
 * collects a room id, a source string, a BaseComponent and a LiveComponent, and build() passes
 * them to the constructor, where initialize() turns them into a graph of Provider fields. Each
 * inject overload then fills one fragment's fields, reading managers either straight from
 * LiveComponent or from those providers, and wraps view-model providers in ViewModelFactory
 * objects. Providers wrapped in DoubleCheck.provider hold one instance per component, so
 * everything injected by the same component shares those objects. Every method first asks
 * PatchProxy whether to return its result instead of running its own body.
 */
package com.edu.npy.room.live.di;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import com.android.clivia.DefaultViewHolderFactories;
import com.android.clivia.ViewHolderFactory;
import com.android.clivia.ViewHolderMapFactory;
import com.android.clivia.ViewItemAdapter;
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
import com.edu.classroom.feedback.api.provider.IFeedbackProvider;
import com.edu.classroom.handler.PlayStatusHandler;
import com.edu.classroom.message.MessageDispatcher;
import com.edu.classroom.npy.courseware_ui.fragment.BaseCourseWareFragment_MembersInjector;
import com.edu.classroom.npy.courseware_ui.fragment.CourseWareLiveFragment;
import com.edu.classroom.npy.courseware_ui.viewmodel.CourseWareViewModel;
import com.edu.classroom.npy.courseware_ui.viewmodel.CourseWareViewModel_Factory;
import com.edu.classroom.page.api.PageManager;
import com.edu.classroom.private_chat.IPrivateChatProvider;
import com.edu.classroom.room.RoomManager;
import com.edu.classroom.room.statistics.IRoomEnvStatisticsManager;
import com.edu.classroom.stimulate.api.IStimulateManager;
import com.edu.classroom.teach.applog.LiveAppLog_Factory;
import com.edu.classroom.teach.viewmodel.StudentLiveViewModel;
import com.edu.classroom.teach.viewmodel.StudentLiveViewModel_Factory;
import com.edu.classroom.tools.handup.manager.HandUpManager;
import com.edu.classroom.tools.stopwatch.IStopwatchManager;
import com.edu.classroom.user.api.IUserInfoManager;
import com.edu.com.edu.classroom.npy.vote.ui.viewmodel.FsmVoteViewModel;
import com.edu.com.edu.classroom.npy.vote.ui.viewmodel.VoteResultPresenterFactory;
import com.edu.com.edu.classroom.npy.vote.ui.widget.NPYVoteFragment;
import com.edu.com.edu.classroom.npy.vote.ui.widget.NPYVoteFragmentMembersInjector;
import com.edu.com.edu.classroom.npy.vote.ui.widget.NpyVoteBaseFragmentMembersInjector;
import com.edu.npy.answer.ui.fragment.NpyTextAnswerEditFragment;
import com.edu.npy.answer.ui.fragment.NpyTextAnswerEditFragment_MembersInjector;
import com.edu.npy.answer.ui.fragment.NpyTextAnswerFragment;
import com.edu.npy.answer.ui.fragment.NpyTextAnswerFragment_MembersInjector;
import com.edu.npy.answer.ui.fragment.NpyTextAnswerReviewFragment;
import com.edu.npy.answer.ui.fragment.NpyTextAnswerReviewFragment_MembersInjector;
import com.edu.npy.answer.ui.impl.TextAnswerManagerImpl;
import com.edu.npy.answer.ui.impl.TextAnswerManagerImpl_Factory;
import com.edu.npy.answer.ui.viewmodel.NpyTextAnswerViewModel;
import com.edu.npy.answer.ui.viewmodel.NpyTextAnswerViewModel_Factory;
import com.edu.npy.aperture.ui.BasePermissionFragment_MembersInjector;
import com.edu.npy.aperture.ui.UserQualityFragment;
import com.edu.npy.aperture.ui.UserQualityFragment_MembersInjector;
import com.edu.npy.aperture.ui.UserQualityViewModel;
import com.edu.npy.aperture.ui.UserQualityViewModel_Factory;
import com.edu.npy.aperture.ui.student.StudentOnScreenFragment;
import com.edu.npy.aperture.ui.student.StudentOnScreenFragment_MembersInjector;
import com.edu.npy.aperture.ui.student.StudentsFragment;
import com.edu.npy.aperture.ui.student.StudentsFragment_MembersInjector;
import com.edu.npy.aperture.ui.student.StudentsViewModel;
import com.edu.npy.aperture.ui.student.StudentsViewModel_Factory;
import com.edu.npy.aperture.ui.student.di.StudentsModule_Companion_ProvideRtcQualityViewHolderFactoryFactory;
import com.edu.npy.aperture.ui.student.di.StudentsModule_Companion_ProvideRtcStudentViewHolderFactoryFactory;
import com.edu.npy.aperture.ui.teacher.TeacherOnScreenFragment;
import com.edu.npy.aperture.ui.teacher.TeacherOnScreenFragment_MembersInjector;
import com.edu.npy.aperture.ui.teacher.TeacherRtcFragment;
import com.edu.npy.aperture.ui.teacher.TeacherRtcFragment_MembersInjector;
import com.edu.npy.aperture.ui.teacher.TeacherRtcViewModel;
import com.edu.npy.aperture.ui.teacher.TeacherRtcViewModel_Factory;
import com.edu.npy.cqc.ui.CqcInfoFragment;
import com.edu.npy.cqc.ui.CqcInfoFragment_MembersInjector;
import com.edu.npy.cqc.ui.impl.CqcManagerImpl;
import com.edu.npy.cqc.ui.impl.CqcManagerImpl_Factory;
import com.edu.npy.cqc.ui.viewmodel.CqcInfoViewModel;
import com.edu.npy.cqc.ui.viewmodel.CqcInfoViewModel_Factory;
import com.edu.npy.room.base.BaseStudentFragment_MembersInjector;
import com.edu.npy.room.card.ui.CardContainerFragment;
import com.edu.npy.room.card.ui.CardContainerFragment_MembersInjector;
import com.edu.npy.room.card.ui.CardContainerViewModel;
import com.edu.npy.room.card.ui.CardContainerViewModel_Factory;
import com.edu.npy.room.help.NpyHelpFragment;
import com.edu.npy.room.help.NpyHelpFragment_MembersInjector;
import com.edu.npy.room.help.viewmodel.NpyHelpViewModel;
import com.edu.npy.room.help.viewmodel.NpyHelpViewModel_Factory;
import com.edu.npy.room.live.StudentLiveFragment;
import com.edu.npy.room.live.StudentLiveFragment_MembersInjector;
import com.edu.npy.room.live.envelope.EnvelopeFragment;
import com.edu.npy.room.live.envelope.EnvelopeFragment_MembersInjector;
import com.edu.npy.room.live.envelope.viewmodel.EnvelopeViewModel;
import com.edu.npy.room.live.envelope.viewmodel.EnvelopeViewModel_Factory;
import com.edu.npy.room.live.stimulate.fragment.NpyStimulateFragment;
import com.edu.npy.room.live.stimulate.fragment.NpyStimulateFragment_MembersInjector;
import com.edu.npy.room.live.stimulate.viewmodel.NpyStimulateViewModel;
import com.edu.npy.room.live.stimulate.viewmodel.NpyStimulateViewModel_Factory;
import com.edu.npy.room.ui.widget.VolumeControllerFragment;
import com.edu.npy.room.ui.widget.VolumeControllerFragment_MembersInjector;
import com.edu.npy.room.viewmodel.VolumeControlViewModel;
import com.edu.npy.room.viewmodel.VolumeControlViewModel_Factory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import edu.drariza.common.ClientType;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import kotlin.Pair;

/**
 * StudentLiveComponent implementation for one live room; callers obtain instances only through
 * builder(), since the constructor is private. The provider fields are assigned once in
 * initialize() and never reassigned, so all injections through one instance see the same scoped
 * objects.
 */
public final class DaggerStudentLiveComponent implements StudentLiveComponent {
    /**
     * Static hook handed to every PatchProxy.proxy call in this class, and nothing in this class
     * assigns it. When a call reports isSupported, the method returns proxy.result, or simply
     * returns if it is void, and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fields whose provider wraps a LiveComponent accessor, such as this one, are plain forwarding
     * objects: every get() calls LiveComponent again and throws NullPointerException on a null
     * result, with no caching.
     */
    private Provider<IApertureController> apertureControllerProvider;
    private Provider<IApertureProvider> apertureProvider;
    private Provider<IAppLog> bindAppLogProvider;
    /**
     * Scoped with DoubleCheck.provider, so one CardContainerViewModel exists per component and
     * every factory made by getViewModelFactoryOfCardContainerViewModel resolves to it.
     */
    private Provider<CardContainerViewModel> cardContainerViewModelProvider;
    private Provider<CoursewareManager> courseManagerProvider;
    /**
     * Unscoped: every get() builds a new CourseWareViewModel, so an instance is reused only
     * through the Lazy held by one ViewModelFactory.
     */
    private Provider<CourseWareViewModel> courseWareViewModelProvider;
    private Provider<CqcInfoViewModel> cqcInfoViewModelProvider;
    /**
     * Scoped; the single CqcManagerImpl goes to StudentsFragment, to CqcInfoFragment and, through
     * its factory, to CqcInfoViewModel.
     */
    private Provider<CqcManagerImpl> cqcManagerImplProvider;
    private Provider<EnvelopeManager> envelopeManagerProvider;
    private Provider<EnvelopeViewModel> envelopeViewModelProvider;
    private Provider<IFeedbackProvider> feedbackProvider;
    private Provider<IFuncAuthManager> funcAuthManagerProvider;
    private Provider<HandUpManager> handUpManagerProvider;
    private Provider<MessageDispatcher> messageDispatcherProvider;
    private Provider<IMessageMergeManager> messageMergeManagerProvider;
    /**
     * Holds the provider returned by VoteResultPresenterFactory.create for FsmVoteViewModel; it is
     * not wrapped in DoubleCheck, so each get() may yield a new view model.
     */
    private Provider<FsmVoteViewModel> nPYVoteViewModelProvider;
    private Provider<NpyHelpViewModel> npyHelpViewModelProvider;
    private Provider<NpyStimulateViewModel> npyStimulateViewModelProvider;
    private Provider<NpyTextAnswerViewModel> npyTextAnswerViewModelProvider;
    private Provider<PageManager> pageManagerProvider;
    private Provider<PlayStatusHandler> playStatusHandlerProvider;
    private Provider<IPrivateChatProvider> privateChatProvider;
    private Provider<ClientType> provideClientTypeProvider;
    private Provider<Scene> provideSceneProvider;
    /**
     * Scoped; the one RoomCardManagerImpl feeds the CardContainerViewModel, EnvelopeViewModel and
     * StudentLiveViewModel factories, so all three receive the same instance within a component.
     */
    private Provider<RoomCardManagerImpl> roomCardManagerImplProvider;
    private Provider<IRoomEnvStatisticsManager> roomEnvStatisticsManagerProvider;
    /**
     * Constant provider built by InstanceFactory from the builder's roomId; get() returns that
     * same string every time.
     */
    private Provider<String> roomIdProvider;
    private Provider<RoomManager> roomManagerProvider;
    private Provider<IRotateApertureFsmManager> rotateApertureManagerProvider;
    /**
     * Constant provider for the builder's source string; StudentLiveViewModel_Factory is its only
     * consumer.
     */
    private Provider<String> sourceProvider;
    private Provider<IStimulateManager> stimulateManagerProvider;
    private Provider<IStopwatchManager> stopwatchManagerProvider;
    private Provider<StudentLiveViewModel> studentLiveViewModelProvider;
    private Provider<StudentsViewModel> studentsViewModelProvider;
    private Provider<ITeacherFsmManager> teacherFsmManagerProvider;
    private Provider<TeacherRtcViewModel> teacherRtcViewModelProvider;
    /**
     * Scoped; the same TextAnswerManagerImpl goes to NpyTextAnswerViewModel and
     * StudentLiveViewModel, and directly to the three text answer fragments and
     * StudentLiveFragment.
     */
    private Provider<TextAnswerManagerImpl> textAnswerManagerImplProvider;
    private Provider<IUserInfoManager> userManagerProvider;
    private Provider<UserQualityViewModel> userQualityViewModelProvider;
    private Provider<IValidStreamManager> validStreamManagerProvider;
    private Provider<VolumeControlViewModel> volumeControlViewModelProvider;
    /**
     * Kept so the inject methods and the view-holder helpers can read LiveComponent accessors
     * directly, in addition to the provider fields that wrap the same accessors.
     */
    private final LiveComponent liveComponent;

    /**
     * Private so that Builder.build(), which has already checked all four inputs, is the only
     * caller. initialize() must run here, before any inject call, because every inject path
     * dereferences provider fields that start out null.
     */
    private DaggerStudentLiveComponent(LiveComponent liveComponent, BaseComponent baseComponent, String roomId, String source) {
        this.liveComponent = liveComponent;
        initialize(liveComponent, baseComponent, roomId, source);
    }

    /**
     * Each call returns a fresh Builder with no fields set, unless PatchProxy supplies the result.
     * The proxy call passes null in place of this because the method is static.
     */
    public static StudentLiveComponent.Builder builder() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14589);
        if (proxy.isSupported) {
            return (StudentLiveComponent.Builder) proxy.result;
        }
        return new Builder();
    }

    /**
     * Builds a new ViewModelFactory on each call around a Lazy over the TeacherRtcViewModel
     * provider. Because that provider is a DoubleCheck, TeacherRtcFragment,
     * StudentOnScreenFragment and TeacherOnScreenFragment all end up with the same view model
     * instance for this component.
     */
    private ViewModelFactory<TeacherRtcViewModel> getViewModelFactoryOfTeacherRtcViewModel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14590);
        if (proxy.isSupported) {
            return (ViewModelFactory) proxy.result;
        }
        return ViewModelFactory_Factory.createInstance(DoubleCheck.lazy(this.teacherRtcViewModelProvider));
    }

    /**
     * Same pattern for StudentsViewModel; StudentsFragment and StudentOnScreenFragment each get
     * their own factory object, but both resolve to the one scoped StudentsViewModel.
     */
    private ViewModelFactory<StudentsViewModel> getViewModelFactoryOfStudentsViewModel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14591);
        if (proxy.isSupported) {
            return (ViewModelFactory) proxy.result;
        }
        return ViewModelFactory_Factory.createInstance(DoubleCheck.lazy(this.studentsViewModelProvider));
    }

    /**
     * npyStimulateViewModelProvider is unscoped, so DoubleCheck.lazy here creates a fresh Lazy.
     * Each NpyStimulateFragment injection therefore gets a factory that builds its own
     * NpyStimulateViewModel on first use and reuses it afterwards.
     */
    private ViewModelFactory<NpyStimulateViewModel> getViewModelFactoryOfNpyStimulateViewModel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14592);
        if (proxy.isSupported) {
            return (ViewModelFactory) proxy.result;
        }
        return ViewModelFactory_Factory.createInstance(DoubleCheck.lazy(this.npyStimulateViewModelProvider));
    }

    /**
     * Unscoped, like the stimulate case: every CourseWareLiveFragment injection gets an
     * independent CourseWareViewModel, built from the room id, scene, client type, dispatcher and
     * courseware manager providers.
     */
    private ViewModelFactory<CourseWareViewModel> getViewModelFactoryOfCourseWareViewModel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14593);
        if (proxy.isSupported) {
            return (ViewModelFactory) proxy.result;
        }
        return ViewModelFactory_Factory.createInstance(DoubleCheck.lazy(this.courseWareViewModelProvider));
    }

    /**
     * Scoped view model: repeated CardContainerFragment injections share one
     * CardContainerViewModel, which in turn was built with the shared RoomCardManagerImpl.
     */
    private ViewModelFactory<CardContainerViewModel> getViewModelFactoryOfCardContainerViewModel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14594);
        if (proxy.isSupported) {
            return (ViewModelFactory) proxy.result;
        }
        return ViewModelFactory_Factory.createInstance(DoubleCheck.lazy(this.cardContainerViewModelProvider));
    }

    /**
     * Unscoped; each NpyHelpFragment injection gets its own NpyHelpViewModel through a per-factory
     * Lazy.
     */
    private ViewModelFactory<NpyHelpViewModel> getViewModelFactoryOfNpyHelpViewModel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14595);
        if (proxy.isSupported) {
            return (ViewModelFactory) proxy.result;
        }
        return ViewModelFactory_Factory.createInstance(DoubleCheck.lazy(this.npyHelpViewModelProvider));
    }

    /**
     * Unscoped; separate NpyTextAnswerFragment injections get separate view models, although all
     * of them are built with the one shared TextAnswerManagerImpl.
     */
    private ViewModelFactory<NpyTextAnswerViewModel> getViewModelFactoryOfNpyTextAnswerViewModel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14596);
        if (proxy.isSupported) {
            return (ViewModelFactory) proxy.result;
        }
        return ViewModelFactory_Factory.createInstance(DoubleCheck.lazy(this.npyTextAnswerViewModelProvider));
    }

    /**
     * Scoped; every VolumeControllerFragment injected by this component shares one
     * VolumeControlViewModel.
     */
    private ViewModelFactory<VolumeControlViewModel> getViewModelFactoryOfVolumeControlViewModel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14597);
        if (proxy.isSupported) {
            return (ViewModelFactory) proxy.result;
        }
        return ViewModelFactory_Factory.createInstance(DoubleCheck.lazy(this.volumeControlViewModelProvider));
    }

    /**
     * Unscoped; each CqcInfoFragment gets its own CqcInfoViewModel, while the CqcManagerImpl
     * passed into it is the shared scoped one.
     */
    private ViewModelFactory<CqcInfoViewModel> getViewModelFactoryOfCqcInfoViewModel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14598);
        if (proxy.isSupported) {
            return (ViewModelFactory) proxy.result;
        }
        return ViewModelFactory_Factory.createInstance(DoubleCheck.lazy(this.cqcInfoViewModelProvider));
    }

    /**
     * Wraps the vote provider from VoteResultPresenterFactory; since that provider is not a
     * DoubleCheck, each NPYVoteFragment injection gets a factory with its own Lazy.
     */
    private ViewModelFactory<FsmVoteViewModel> getViewModelFactoryOfNPYVoteViewModel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14599);
        if (proxy.isSupported) {
            return (ViewModelFactory) proxy.result;
        }
        return ViewModelFactory_Factory.createInstance(DoubleCheck.lazy(this.nPYVoteViewModelProvider));
    }

    /**
     * Unscoped; each EnvelopeFragment gets its own EnvelopeViewModel, yet all of them are built
     * with the scoped RoomCardManagerImpl.
     */
    private ViewModelFactory<EnvelopeViewModel> getViewModelFactoryOfEnvelopeViewModel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14600);
        if (proxy.isSupported) {
            return (ViewModelFactory) proxy.result;
        }
        return ViewModelFactory_Factory.createInstance(DoubleCheck.lazy(this.envelopeViewModelProvider));
    }

    /**
     * Asks the StudentsModule companion for a pair of an Integer key and a ViewHolderFactory,
     * built with the current user info manager. The manager is read from LiveComponent on every
     * call and rejected with NullPointerException if null, so no pair is built around a null
     * manager.
     */
    private Pair<Integer, ViewHolderFactory> getProvideRtcStudentViewHolderFactory() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14601);
        if (proxy.isSupported) {
            return (Pair) proxy.result;
        }
        return StudentsModule_Companion_ProvideRtcStudentViewHolderFactoryFactory.provideRtcStudentViewHolderFactory(Preconditions.checkNotNull(this.liveComponent.userInfoManager(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Same as the student pair, but through the quality-row factory method; both pairs are rebuilt
     * on each call, and nothing is cached.
     */
    private Pair<Integer, ViewHolderFactory> getProvideRtcQualityViewHolderFactory() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14602);
        if (proxy.isSupported) {
            return (Pair) proxy.result;
        }
        return StudentsModule_Companion_ProvideRtcQualityViewHolderFactoryFactory.provideRtcQualityViewHolderFactory(Preconditions.checkNotNull(this.liveComponent.userInfoManager(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Collects the two RTC pairs plus the pair from DefaultViewHolderFactories.create() into a
     * set. The 3 is only the expected size, and, as with any Set, a pair equal to one already
     * added is kept once.
     */
    private Set<Pair<Integer, ViewHolderFactory>> getSetOfPairOfIntegerAndViewHolderFactory() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14603);
        if (proxy.isSupported) {
            return (Set) proxy.result;
        }
        // Evaluation order is student pair, quality pair, then default pair, so a null user info
        // manager fails before the default pair is created.
        return SetBuilder.<Pair<Integer, ViewHolderFactory>>newSetBuilder(3).add(getProvideRtcStudentViewHolderFactory()).add(getProvideRtcQualityViewHolderFactory()).add(DefaultViewHolderFactories.create()).build();
    }

    /**
     * Turns the pair set into a map keyed by each pair's Integer through
     * ViewHolderMapFactory.toMap; the set and the map are both rebuilt on every call.
     */
    private Map<Integer, ViewHolderFactory> getMapOfIntegerAndViewHolderFactory() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14604);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        return ViewHolderMapFactory.toMap(getSetOfPairOfIntegerAndViewHolderFactory());
    }

    /**
     * Returns a brand-new ViewItemAdapter on each call, built from student pair to quality pair to
     * set to map to adapter. injectUserQualityFragment is its only caller, so each injection of
     * that fragment gets its own adapter.
     */
    private ViewItemAdapter getViewItemAdapter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14605);
        if (proxy.isSupported) {
            return (ViewItemAdapter) proxy.result;
        }
        return new ViewItemAdapter(getMapOfIntegerAndViewHolderFactory());
    }

    /**
     * Scoped; every UserQualityFragment in this component shares one UserQualityViewModel, built
     * from the aperture provider, the valid-stream manager and the room manager.
     */
    private ViewModelFactory<UserQualityViewModel> getViewModelFactoryOfUserQualityViewModel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14606);
        if (proxy.isSupported) {
            return (ViewModelFactory) proxy.result;
        }
        return ViewModelFactory_Factory.createInstance(DoubleCheck.lazy(this.userQualityViewModelProvider));
    }

    /**
     * Unscoped; each StudentLiveFragment injection gets its own StudentLiveViewModel, though the
     * room card manager, text answer manager and app log passed into it are the shared scoped
     * ones.
     */
    private ViewModelFactory<StudentLiveViewModel> getViewModelFactoryOfStudentLiveViewModel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14607);
        if (proxy.isSupported) {
            return (ViewModelFactory) proxy.result;
        }
        return ViewModelFactory_Factory.createInstance(DoubleCheck.lazy(this.studentLiveViewModelProvider));
    }

    /**
     * Assigns every provider field, which is why it runs once from the constructor. Order matters:
     * each factory call reads the fields at the moment it is made, so a field used as an argument
     * must already be assigned above it or the factory would receive null. For example,
     * roomCardManagerImplProvider is built only after its eight inputs exist, and
     * cardContainerViewModelProvider, envelopeViewModelProvider and studentLiveViewModelProvider
     * come after it.
     */
    private void initialize(LiveComponent liveComponent, BaseComponent baseComponent, String roomId, String source) {
        // A supported proxy result skips the whole wiring and leaves every provider field null.
        if (PatchProxy.proxy(new Object[]{liveComponent, baseComponent, roomId, source}, this, changeQuickRedirect, false, 14608).isSupported) {
            return;
        }
        // The LiveComponent-backed providers that TeacherRtcViewModel needs are created first,
        // since its factory is the first one built.
        this.rotateApertureManagerProvider = new RotateApertureManagerProvider(liveComponent);
        this.roomManagerProvider = new RoomManagerProvider(liveComponent);
        this.teacherFsmManagerProvider = new TeacherFsmManagerProvider(liveComponent);
        this.messageMergeManagerProvider = new MessageMergeManagerProvider(liveComponent);
        this.userManagerProvider = new UserManagerProvider(liveComponent);
        this.privateChatProvider = new PrivateChatProviderProvider(liveComponent);
        this.apertureProvider = new ApertureProviderProvider(liveComponent);
        this.validStreamManagerProvider = new ValidStreamManagerProvider(liveComponent);
        // Local copies of the fields just assigned; they hold the same references, so passing them
        // is equivalent to passing the fields.
        Provider<IRotateApertureFsmManager> rotateApertureManagerProvider = this.rotateApertureManagerProvider;
        Provider<RoomManager> roomManagerProvider = this.roomManagerProvider;
        Provider<ITeacherFsmManager> teacherFsmManagerProvider = this.teacherFsmManagerProvider;
        Provider<IMessageMergeManager> messageMergeManagerProvider = this.messageMergeManagerProvider;
        Provider<IUserInfoManager> userManagerProvider = this.userManagerProvider;
        Provider<IPrivateChatProvider> privateChatProvider = this.privateChatProvider;
        Provider<IApertureProvider> apertureProvider = this.apertureProvider;
        // The same apertureProvider fills two consecutive parameters of
        // TeacherRtcViewModel_Factory.create, and DoubleCheck.provider then makes the view model a
        // per-component singleton.
        this.teacherRtcViewModelProvider = DoubleCheck.provider(TeacherRtcViewModel_Factory.create(rotateApertureManagerProvider, roomManagerProvider, teacherFsmManagerProvider, messageMergeManagerProvider, userManagerProvider, privateChatProvider, apertureProvider, apertureProvider, this.validStreamManagerProvider));
        // CqcManagerImpl takes no inputs here; getInstance() supplies its factory, and DoubleCheck
        // makes the manager a single shared instance.
        this.cqcManagerImplProvider = DoubleCheck.provider(CqcManagerImpl_Factory.getInstance());
        this.playStatusHandlerProvider = new PlayStatusHandlerProvider(liveComponent);
        this.apertureControllerProvider = new ApertureControllerProvider(liveComponent);
        this.funcAuthManagerProvider = new FuncAuthManagerProvider(liveComponent);
        // StudentsViewModel reuses the rotate-aperture, aperture, message-merge and user providers
        // made for TeacherRtcViewModel, and adds the play-status, aperture-controller and
        // func-auth providers created just above.
        this.studentsViewModelProvider = DoubleCheck.provider(StudentsViewModel_Factory.createFactory(this.rotateApertureManagerProvider, this.playStatusHandlerProvider, this.apertureProvider, this.apertureControllerProvider, this.messageMergeManagerProvider, this.userManagerProvider, this.funcAuthManagerProvider));
        this.messageDispatcherProvider = new MessageDispatcherProvider(liveComponent);
        this.stimulateManagerProvider = new StimulateManagerProvider(liveComponent);
        // Left without DoubleCheck, so every get() creates a new NpyStimulateViewModel.
        this.npyStimulateViewModelProvider = NpyStimulateViewModel_Factory.create(this.messageDispatcherProvider, this.stimulateManagerProvider);
        // One TextAnswerManagerImpl per component, created at the first get() and returned by
        // every later one.
        this.textAnswerManagerImplProvider = DoubleCheck.provider(TextAnswerManagerImpl_Factory.create());
        // roomId is non-null here because Builder.roomId rejects null and build() requires it to
        // be set.
        this.roomIdProvider = InstanceFactory.create(roomId);
        this.provideSceneProvider = new SceneProvider(liveComponent);
        this.provideClientTypeProvider = new ClientTypeProvider(liveComponent);
        this.courseManagerProvider = new CourseManagerProvider(liveComponent);
        // CourseWareViewModel combines the constant room id with the scene, client type,
        // dispatcher and courseware manager from LiveComponent.
        this.courseWareViewModelProvider = CourseWareViewModel_Factory.create(this.roomIdProvider, this.provideSceneProvider, this.provideClientTypeProvider, this.messageDispatcherProvider, this.courseManagerProvider);
        // A scoped IAppLog from LiveAppLog_Factory; StudentLiveFragment, StudentLiveViewModel and
        // RoomCardManagerImpl all receive this one instance.
        this.bindAppLogProvider = DoubleCheck.provider(LiveAppLog_Factory.create());
        this.roomEnvStatisticsManagerProvider = new RoomEnvStatisticsManagerProvider(liveComponent);
        // Takes eight providers, all of which must be assigned by this point; that is why the
        // statistics provider is created on the line before.
        this.roomCardManagerImplProvider = DoubleCheck.provider(RoomCardManagerImpl_Factory.create(this.messageDispatcherProvider, this.roomManagerProvider, this.bindAppLogProvider, this.playStatusHandlerProvider, this.roomEnvStatisticsManagerProvider, this.provideClientTypeProvider, this.validStreamManagerProvider, this.apertureControllerProvider));
        // The raw Provider cast only changes the compile-time type, letting the Provider of
        // RoomCardManagerImpl fill this parameter; no conversion happens at runtime.
        this.cardContainerViewModelProvider = DoubleCheck.provider(CardContainerViewModel_Factory.create((Provider) this.roomCardManagerImplProvider));
        this.feedbackProvider = new FeedbackProviderProvider(liveComponent);
        this.npyHelpViewModelProvider = NpyHelpViewModel_Factory.create(this.feedbackProvider, this.messageDispatcherProvider, this.roomManagerProvider);
        // The same raw cast for the text answer manager; the view model gets the shared scoped
        // instance.
        this.npyTextAnswerViewModelProvider = NpyTextAnswerViewModel_Factory.create(this.messageDispatcherProvider, this.roomManagerProvider, (Provider) this.textAnswerManagerImplProvider);
        // Scoped, and depends only on the courseware manager provider.
        this.volumeControlViewModelProvider = DoubleCheck.provider(VolumeControlViewModel_Factory.createFactory(this.courseManagerProvider));
        // Passes the scoped CqcManagerImpl, so this view model and the fragments that inject the
        // manager directly hold one object.
        this.cqcInfoViewModelProvider = CqcInfoViewModel_Factory.create(this.messageDispatcherProvider, this.roomManagerProvider, (Provider) this.cqcManagerImplProvider);
        // The vote view model provider needs only the dispatcher and the room manager.
        this.nPYVoteViewModelProvider = VoteResultPresenterFactory.create(this.messageDispatcherProvider, this.roomManagerProvider);
        this.envelopeManagerProvider = new EnvelopeManagerProvider(liveComponent);
        // The envelope view model shares the RoomCardManagerImpl with the card container and
        // student live view models.
        this.envelopeViewModelProvider = EnvelopeViewModel_Factory.create(this.messageDispatcherProvider, (Provider) this.roomCardManagerImplProvider, this.envelopeManagerProvider, this.roomManagerProvider);
        // Scoped; reuses the aperture, valid-stream and room-manager providers created earlier.
        this.userQualityViewModelProvider = DoubleCheck.provider(UserQualityViewModel_Factory.createFactory(this.apertureProvider, this.validStreamManagerProvider, this.roomManagerProvider));
        this.handUpManagerProvider = new HandUpManagerProvider(liveComponent);
        this.sourceProvider = InstanceFactory.create(source);
        this.pageManagerProvider = new PageManagerProvider(liveComponent);
        this.stopwatchManagerProvider = new StopwatchManagerProvider(liveComponent);
        // Built last because it takes twelve providers, including the hand-up, source, page and
        // stopwatch providers created just above; it is left unscoped.
        this.studentLiveViewModelProvider = StudentLiveViewModel_Factory.create(this.roomManagerProvider, this.handUpManagerProvider, this.userManagerProvider, this.apertureProvider, this.bindAppLogProvider, this.sourceProvider, this.messageDispatcherProvider, this.apertureControllerProvider, (Provider) this.roomCardManagerImplProvider, (Provider) this.textAnswerManagerImplProvider, this.pageManagerProvider, this.stopwatchManagerProvider);
    }

    /**
     * The public inject overloads all follow one shape: consult PatchProxy, then delegate to the
     * matching private injectX method and drop its return value.
     */
    @Override
    public void inject(TeacherRtcFragment teacherRtcFragment) {
        // When the proxy reports support, this class sets none of the fragment's fields.
        if (PatchProxy.proxy(new Object[]{teacherRtcFragment}, this, changeQuickRedirect, false, 14609).isSupported) {
            return;
        }
        injectTeacherRtcFragment(teacherRtcFragment);
    }

    @Override
    public void inject(StudentsFragment studentsFragment) {
        if (PatchProxy.proxy(new Object[]{studentsFragment}, this, changeQuickRedirect, false, 14610).isSupported) {
            return;
        }
        injectStudentsFragment(studentsFragment);
    }

    /**
     * This fragment is the one that takes two view model factories; see
     * injectStudentOnScreenFragment.
     */
    @Override
    public void inject(StudentOnScreenFragment studentOnScreenFragment) {
        if (PatchProxy.proxy(new Object[]{studentOnScreenFragment}, this, changeQuickRedirect, false, 14611).isSupported) {
            return;
        }
        injectStudentOnScreenFragment(studentOnScreenFragment);
    }

    @Override
    public void inject(TeacherOnScreenFragment teacherOnScreenFragment) {
        if (PatchProxy.proxy(new Object[]{teacherOnScreenFragment}, this, changeQuickRedirect, false, 14612).isSupported) {
            return;
        }
        injectTeacherOnScreenFragment(teacherOnScreenFragment);
    }

    @Override
    public void inject(NpyStimulateFragment npyStimulateFragment) {
        if (PatchProxy.proxy(new Object[]{npyStimulateFragment}, this, changeQuickRedirect, false, 14613).isSupported) {
            return;
        }
        injectNpyStimulateFragment(npyStimulateFragment);
    }

    /**
     * The review fragment gets no view model factory, only the shared text answer manager.
     */
    @Override
    public void inject(NpyTextAnswerReviewFragment npyTextAnswerReviewFragment) {
        if (PatchProxy.proxy(new Object[]{npyTextAnswerReviewFragment}, this, changeQuickRedirect, false, 14614).isSupported) {
            return;
        }
        injectNpyTextAnswerReviewFragment(npyTextAnswerReviewFragment);
    }

    @Override
    public void inject(CourseWareLiveFragment courseWareLiveFragment) {
        if (PatchProxy.proxy(new Object[]{courseWareLiveFragment}, this, changeQuickRedirect, false, 14615).isSupported) {
            return;
        }
        injectCourseWareLiveFragment(courseWareLiveFragment);
    }

    @Override
    public void inject(CardContainerFragment cardContainerFragment) {
        if (PatchProxy.proxy(new Object[]{cardContainerFragment}, this, changeQuickRedirect, false, 14616).isSupported) {
            return;
        }
        injectCardContainerFragment(cardContainerFragment);
    }

    @Override
    public void inject(NpyHelpFragment npyHelpFragment) {
        if (PatchProxy.proxy(new Object[]{npyHelpFragment}, this, changeQuickRedirect, false, 14617).isSupported) {
            return;
        }
        injectNpyHelpFragment(npyHelpFragment);
    }

    @Override
    public void inject(NpyTextAnswerFragment npyTextAnswerFragment) {
        if (PatchProxy.proxy(new Object[]{npyTextAnswerFragment}, this, changeQuickRedirect, false, 14618).isSupported) {
            return;
        }
        injectNpyTextAnswerFragment(npyTextAnswerFragment);
    }

    @Override
    public void inject(NpyTextAnswerEditFragment npyTextAnswerEditFragment) {
        if (PatchProxy.proxy(new Object[]{npyTextAnswerEditFragment}, this, changeQuickRedirect, false, 14619).isSupported) {
            return;
        }
        injectNpyTextAnswerEditFragment(npyTextAnswerEditFragment);
    }

    @Override
    public void inject(VolumeControllerFragment volumeControllerFragment) {
        if (PatchProxy.proxy(new Object[]{volumeControllerFragment}, this, changeQuickRedirect, false, 14620).isSupported) {
            return;
        }
        injectVolumeControllerFragment(volumeControllerFragment);
    }

    /**
     * The CQC fragment gets both a factory and the scoped manager itself.
     */
    @Override
    public void inject(CqcInfoFragment cqcInfoFragment) {
        if (PatchProxy.proxy(new Object[]{cqcInfoFragment}, this, changeQuickRedirect, false, 14621).isSupported) {
            return;
        }
        injectCqcInfoFragment(cqcInfoFragment);
    }

    @Override
    public void inject(NPYVoteFragment nPYVoteFragment) {
        if (PatchProxy.proxy(new Object[]{nPYVoteFragment}, this, changeQuickRedirect, false, 14622).isSupported) {
            return;
        }
        injectNPYVoteFragment(nPYVoteFragment);
    }

    @Override
    public void inject(EnvelopeFragment envelopeFragment) {
        if (PatchProxy.proxy(new Object[]{envelopeFragment}, this, changeQuickRedirect, false, 14623).isSupported) {
            return;
        }
        injectEnvelopeFragment(envelopeFragment);
    }

    /**
     * The only injection that builds a ViewItemAdapter.
     */
    @Override
    public void inject(UserQualityFragment userQualityFragment) {
        if (PatchProxy.proxy(new Object[]{userQualityFragment}, this, changeQuickRedirect, false, 14624).isSupported) {
            return;
        }
        injectUserQualityFragment(userQualityFragment);
    }

    @Override
    public void inject(StudentLiveFragment studentLiveFragment) {
        if (PatchProxy.proxy(new Object[]{studentLiveFragment}, this, changeQuickRedirect, false, 14625).isSupported) {
            return;
        }
        injectStudentLiveFragment(studentLiveFragment);
    }

    /**
     * Fills the TeacherRtcFragment fields. The user info manager, scene and private chat provider
     * are read straight from LiveComponent at this moment, and a null result throws
     * NullPointerException before the later fields are set.
     */
    private TeacherRtcFragment injectTeacherRtcFragment(TeacherRtcFragment teacherRtcFragment) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{teacherRtcFragment}, this, changeQuickRedirect, false, 14626);
        if (proxy.isSupported) {
            return (TeacherRtcFragment) proxy.result;
        }
        TeacherRtcFragment_MembersInjector.injectUserInfoManager(teacherRtcFragment, Preconditions.checkNotNull(this.liveComponent.userInfoManager(), "Cannot return null from a non-@Nullable component method"));
        TeacherRtcFragment_MembersInjector.injectScene(teacherRtcFragment, Preconditions.checkNotNull(this.liveComponent.scene(), "Cannot return null from a non-@Nullable component method"));
        TeacherRtcFragment_MembersInjector.injectPrivateChatProvider(teacherRtcFragment, Preconditions.checkNotNull(this.liveComponent.privateChatProvider(), "Cannot return null from a non-@Nullable component method"));
        // The factory is built last, so a fragment that fails an earlier null check never receives
        // one.
        TeacherRtcFragment_MembersInjector.injectViewModelFactory(teacherRtcFragment, getViewModelFactoryOfTeacherRtcViewModel());
        return teacherRtcFragment;
    }

    /**
     * BasePermissionFragment fields are injected before the StudentsFragment ones. A null from any
     * LiveComponent accessor stops the injection part way with NullPointerException, leaving the
     * later fields unset.
     */
    private StudentsFragment injectStudentsFragment(StudentsFragment studentsFragment) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{studentsFragment}, this, changeQuickRedirect, false, 14627);
        if (proxy.isSupported) {
            return (StudentsFragment) proxy.result;
        }
        BasePermissionFragment_MembersInjector.injectClientType(studentsFragment, Preconditions.checkNotNull(this.liveComponent.clientType(), "Cannot return null from a non-@Nullable component method"));
        BasePermissionFragment_MembersInjector.injectUserInfoManager(studentsFragment, Preconditions.checkNotNull(this.liveComponent.userInfoManager(), "Cannot return null from a non-@Nullable component method"));
        StudentsFragment_MembersInjector.injectRoomManager(studentsFragment, Preconditions.checkNotNull(this.liveComponent.roomManager(), "Cannot return null from a non-@Nullable component method"));
        // get() on the scoped provider creates the CqcManagerImpl on first use and returns that
        // same object to CqcInfoFragment and CqcInfoViewModel later.
        StudentsFragment_MembersInjector.injectCqcManager(studentsFragment, this.cqcManagerImplProvider.get());
        StudentsFragment_MembersInjector.injectFuncAuthManager(studentsFragment, Preconditions.checkNotNull(this.liveComponent.funcAuthManager(), "Cannot return null from a non-@Nullable component method"));
        // boardManager comes from LiveComponent directly; no provider field exists for it.
        StudentsFragment_MembersInjector.injectBoardManager(studentsFragment, Preconditions.checkNotNull(this.liveComponent.boardManager(), "Cannot return null from a non-@Nullable component method"));
        StudentsFragment_MembersInjector.injectStudentsViewModelFactory(studentsFragment, getViewModelFactoryOfStudentsViewModel());
        return studentsFragment;
    }

    /**
     * Receives factories for both StudentsViewModel and TeacherRtcViewModel, both scoped, so it
     * sees the same view models as StudentsFragment and TeacherRtcFragment.
     */
    private StudentOnScreenFragment injectStudentOnScreenFragment(StudentOnScreenFragment studentOnScreenFragment) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{studentOnScreenFragment}, this, changeQuickRedirect, false, 14628);
        if (proxy.isSupported) {
            return (StudentOnScreenFragment) proxy.result;
        }
        BasePermissionFragment_MembersInjector.injectClientType(studentOnScreenFragment, Preconditions.checkNotNull(this.liveComponent.clientType(), "Cannot return null from a non-@Nullable component method"));
        BasePermissionFragment_MembersInjector.injectUserInfoManager(studentOnScreenFragment, Preconditions.checkNotNull(this.liveComponent.userInfoManager(), "Cannot return null from a non-@Nullable component method"));
        StudentOnScreenFragment_MembersInjector.injectStudentsViewModelFactory(studentOnScreenFragment, getViewModelFactoryOfStudentsViewModel());
        StudentOnScreenFragment_MembersInjector.injectTeacherRtcViewModelFactory(studentOnScreenFragment, getViewModelFactoryOfTeacherRtcViewModel());
        StudentOnScreenFragment_MembersInjector.injectBoardManager(studentOnScreenFragment, Preconditions.checkNotNull(this.liveComponent.boardManager(), "Cannot return null from a non-@Nullable component method"));
        StudentOnScreenFragment_MembersInjector.injectScene(studentOnScreenFragment, Preconditions.checkNotNull(this.liveComponent.scene(), "Cannot return null from a non-@Nullable component method"));
        return studentOnScreenFragment;
    }

    /**
     * Shares the scoped TeacherRtcViewModel through its own factory and takes the scene directly
     * from LiveComponent.
     */
    private TeacherOnScreenFragment injectTeacherOnScreenFragment(TeacherOnScreenFragment teacherOnScreenFragment) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{teacherOnScreenFragment}, this, changeQuickRedirect, false, 14629);
        if (proxy.isSupported) {
            return (TeacherOnScreenFragment) proxy.result;
        }
        TeacherOnScreenFragment_MembersInjector.injectViewModelFactory(teacherOnScreenFragment, getViewModelFactoryOfTeacherRtcViewModel());
        TeacherOnScreenFragment_MembersInjector.injectScene(teacherOnScreenFragment, Preconditions.checkNotNull(this.liveComponent.scene(), "Cannot return null from a non-@Nullable component method"));
        return teacherOnScreenFragment;
    }

    /**
     * Only a view model factory is set; the stimulate view model it yields is unscoped.
     */
    private NpyStimulateFragment injectNpyStimulateFragment(NpyStimulateFragment npyStimulateFragment) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{npyStimulateFragment}, this, changeQuickRedirect, false, 14630);
        if (proxy.isSupported) {
            return (NpyStimulateFragment) proxy.result;
        }
        NpyStimulateFragment_MembersInjector.injectViewModelFactory(npyStimulateFragment, getViewModelFactoryOfNpyStimulateViewModel());
        return npyStimulateFragment;
    }

    /**
     * Only the shared TextAnswerManagerImpl is set, so this fragment sees the same manager as the
     * answer, edit and student live fragments.
     */
    private NpyTextAnswerReviewFragment injectNpyTextAnswerReviewFragment(NpyTextAnswerReviewFragment npyTextAnswerReviewFragment) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{npyTextAnswerReviewFragment}, this, changeQuickRedirect, false, 14631);
        if (proxy.isSupported) {
            return (NpyTextAnswerReviewFragment) proxy.result;
        }
        NpyTextAnswerReviewFragment_MembersInjector.injectTextAnswerManager(npyTextAnswerReviewFragment, this.textAnswerManagerImplProvider.get());
        return npyTextAnswerReviewFragment;
    }

    /**
     * Sets the BaseCourseWareFragment fields: the factory, plus playStatusHandler and
     * classVideoManager read straight from LiveComponent; classVideoManager has no provider field.
     */
    private CourseWareLiveFragment injectCourseWareLiveFragment(CourseWareLiveFragment courseWareLiveFragment) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{courseWareLiveFragment}, this, changeQuickRedirect, false, 14632);
        if (proxy.isSupported) {
            return (CourseWareLiveFragment) proxy.result;
        }
        BaseCourseWareFragment_MembersInjector.injectViewModelFactory(courseWareLiveFragment, getViewModelFactoryOfCourseWareViewModel());
        BaseCourseWareFragment_MembersInjector.injectPlayStatusHandler(courseWareLiveFragment, Preconditions.checkNotNull(this.liveComponent.playStatusHandler(), "Cannot return null from a non-@Nullable component method"));
        BaseCourseWareFragment_MembersInjector.injectClassVideoManager(courseWareLiveFragment, Preconditions.checkNotNull(this.liveComponent.classVideoManager(), "Cannot return null from a non-@Nullable component method"));
        return courseWareLiveFragment;
    }

    /**
     * A single field: the factory for the scoped CardContainerViewModel.
     */
    private CardContainerFragment injectCardContainerFragment(CardContainerFragment cardContainerFragment) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cardContainerFragment}, this, changeQuickRedirect, false, 14633);
        if (proxy.isSupported) {
            return (CardContainerFragment) proxy.result;
        }
        CardContainerFragment_MembersInjector.injectViewModelFactory(cardContainerFragment, getViewModelFactoryOfCardContainerViewModel());
        return cardContainerFragment;
    }

    /**
     * A single field: the factory for an unscoped NpyHelpViewModel.
     */
    private NpyHelpFragment injectNpyHelpFragment(NpyHelpFragment npyHelpFragment) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{npyHelpFragment}, this, changeQuickRedirect, false, 14634);
        if (proxy.isSupported) {
            return (NpyHelpFragment) proxy.result;
        }
        NpyHelpFragment_MembersInjector.injectViewModelFactory(npyHelpFragment, getViewModelFactoryOfNpyHelpViewModel());
        return npyHelpFragment;
    }

    /**
     * Gets both a factory and the shared text answer manager, so the manager it holds is the same
     * object its NpyTextAnswerViewModel was built with.
     */
    private NpyTextAnswerFragment injectNpyTextAnswerFragment(NpyTextAnswerFragment npyTextAnswerFragment) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{npyTextAnswerFragment}, this, changeQuickRedirect, false, 14635);
        if (proxy.isSupported) {
            return (NpyTextAnswerFragment) proxy.result;
        }
        NpyTextAnswerFragment_MembersInjector.injectViewModelFactory(npyTextAnswerFragment, getViewModelFactoryOfNpyTextAnswerViewModel());
        NpyTextAnswerFragment_MembersInjector.injectTextAnswerManager(npyTextAnswerFragment, this.textAnswerManagerImplProvider.get());
        return npyTextAnswerFragment;
    }

    /**
     * The edit fragment gets only the shared manager.
     */
    private NpyTextAnswerEditFragment injectNpyTextAnswerEditFragment(NpyTextAnswerEditFragment npyTextAnswerEditFragment) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{npyTextAnswerEditFragment}, this, changeQuickRedirect, false, 14636);
        if (proxy.isSupported) {
            return (NpyTextAnswerEditFragment) proxy.result;
        }
        NpyTextAnswerEditFragment_MembersInjector.injectTextAnswerManager(npyTextAnswerEditFragment, this.textAnswerManagerImplProvider.get());
        return npyTextAnswerEditFragment;
    }

    /**
     * Only the factory for the scoped VolumeControlViewModel is set.
     */
    private VolumeControllerFragment injectVolumeControllerFragment(VolumeControllerFragment volumeControllerFragment) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{volumeControllerFragment}, this, changeQuickRedirect, false, 14637);
        if (proxy.isSupported) {
            return (VolumeControllerFragment) proxy.result;
        }
        VolumeControllerFragment_MembersInjector.injectViewModelFactory(volumeControllerFragment, getViewModelFactoryOfVolumeControlViewModel());
        return volumeControllerFragment;
    }

    /**
     * The CqcManagerImpl passed here is the same one inside CqcInfoViewModel and the one given to
     * StudentsFragment.
     */
    private CqcInfoFragment injectCqcInfoFragment(CqcInfoFragment cqcInfoFragment) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cqcInfoFragment}, this, changeQuickRedirect, false, 14638);
        if (proxy.isSupported) {
            return (CqcInfoFragment) proxy.result;
        }
        CqcInfoFragment_MembersInjector.injectViewModelFactory(cqcInfoFragment, getViewModelFactoryOfCqcInfoViewModel());
        CqcInfoFragment_MembersInjector.injectCqcManager(cqcInfoFragment, this.cqcManagerImplProvider.get());
        return cqcInfoFragment;
    }

    /**
     * The base-class injector sets the stimulate manager, read straight from LiveComponent, before
     * the subclass injector sets the vote view model factory.
     */
    private NPYVoteFragment injectNPYVoteFragment(NPYVoteFragment nPYVoteFragment) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{nPYVoteFragment}, this, changeQuickRedirect, false, 14639);
        if (proxy.isSupported) {
            return (NPYVoteFragment) proxy.result;
        }
        NpyVoteBaseFragmentMembersInjector.injectStimulateManager(nPYVoteFragment, Preconditions.checkNotNull(this.liveComponent.stimulateManager(), "Cannot return null from a non-@Nullable component method"));
        NPYVoteFragmentMembersInjector.injectViewModelFactory(nPYVoteFragment, getViewModelFactoryOfNPYVoteViewModel());
        return nPYVoteFragment;
    }

    /**
     * Factory only; the envelope view model it yields shares the RoomCardManagerImpl.
     */
    private EnvelopeFragment injectEnvelopeFragment(EnvelopeFragment envelopeFragment) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{envelopeFragment}, this, changeQuickRedirect, false, 14640);
        if (proxy.isSupported) {
            return (EnvelopeFragment) proxy.result;
        }
        EnvelopeFragment_MembersInjector.injectViewModelFactory(envelopeFragment, getViewModelFactoryOfEnvelopeViewModel());
        return envelopeFragment;
    }

    /**
     * injectClivia receives a freshly built ViewItemAdapter whose map includes both RTC pairs, so
     * userInfoManager is read from LiveComponent twice during this call; a null there throws
     * before either field is set.
     */
    private UserQualityFragment injectUserQualityFragment(UserQualityFragment userQualityFragment) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{userQualityFragment}, this, changeQuickRedirect, false, 14641);
        if (proxy.isSupported) {
            return (UserQualityFragment) proxy.result;
        }
        UserQualityFragment_MembersInjector.injectClivia(userQualityFragment, getViewItemAdapter());
        UserQualityFragment_MembersInjector.injectViewModelFactory(userQualityFragment, getViewModelFactoryOfUserQualityViewModel());
        return userQualityFragment;
    }

    /**
     * Sets the BaseStudentFragment fields first (the shared app log plus the room, board and
     * courseware managers from LiveComponent), then its own: the shared answer manager, the view
     * model factory and the statistics manager.
     */
    private StudentLiveFragment injectStudentLiveFragment(StudentLiveFragment studentLiveFragment) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{studentLiveFragment}, this, changeQuickRedirect, false, 14642);
        if (proxy.isSupported) {
            return (StudentLiveFragment) proxy.result;
        }
        // get() on the scoped app log returns the same IAppLog that StudentLiveViewModel and
        // RoomCardManagerImpl receive.
        BaseStudentFragment_MembersInjector.injectAppLog(studentLiveFragment, this.bindAppLogProvider.get());
        BaseStudentFragment_MembersInjector.injectRoomManager(studentLiveFragment, Preconditions.checkNotNull(this.liveComponent.roomManager(), "Cannot return null from a non-@Nullable component method"));
        BaseStudentFragment_MembersInjector.injectBoardManager(studentLiveFragment, Preconditions.checkNotNull(this.liveComponent.boardManager(), "Cannot return null from a non-@Nullable component method"));
        BaseStudentFragment_MembersInjector.injectCoursewareManager(studentLiveFragment, Preconditions.checkNotNull(this.liveComponent.coursewareManager(), "Cannot return null from a non-@Nullable component method"));
        StudentLiveFragment_MembersInjector.injectAnswerManager(studentLiveFragment, this.textAnswerManagerImplProvider.get());
        StudentLiveFragment_MembersInjector.injectViewModelFactory(studentLiveFragment, getViewModelFactoryOfStudentLiveViewModel());
        // roomEnvStatisticsManager is read directly here even though a provider for it exists;
        // both routes end at the same LiveComponent accessor.
        StudentLiveFragment_MembersInjector.injectRoomEnvStatisticsManager(studentLiveFragment, Preconditions.checkNotNull(this.liveComponent.roomEnvStatisticsManager(), "Cannot return null from a non-@Nullable component method"));
        return studentLiveFragment;
    }

    /**
     * Collects the four component inputs. The setters may be called in any order and repeated,
     * with the last value winning, but build() requires all four.
     */
    private static final class Builder implements StudentLiveComponent.Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Required by build() and passed on to the constructor and initialize().
         */
        private BaseComponent baseComponent;
        private LiveComponent liveComponent;
        private String roomId;
        private String source;

        /**
         * Each setter rejects null at once with NullPointerException, so a bad value fails at the
         * call site rather than at build().
         */
        @Override
        public Builder roomId(String roomId) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{roomId}, this, changeQuickRedirect, false, 14643);
            if (proxy.isSupported) {
                return (Builder) proxy.result;
            }
            this.roomId = Preconditions.checkNotNull(roomId);
            return this;
        }

        /**
         * Same null rejection as roomId; the value ends up only in the constant provider for
         * StudentLiveViewModel.
         */
        @Override
        public Builder source(String source) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 14644);
            if (proxy.isSupported) {
                return (Builder) proxy.result;
            }
            this.source = Preconditions.checkNotNull(source);
            return this;
        }

        @Override
        public Builder baseComponent(BaseComponent baseComponent) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{baseComponent}, this, changeQuickRedirect, false, 14645);
            if (proxy.isSupported) {
                return (Builder) proxy.result;
            }
            this.baseComponent = Preconditions.checkNotNull(baseComponent);
            return this;
        }

        @Override
        public Builder liveComponent(LiveComponent liveComponent) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{liveComponent}, this, changeQuickRedirect, false, 14646);
            if (proxy.isSupported) {
                return (Builder) proxy.result;
            }
            this.liveComponent = Preconditions.checkNotNull(liveComponent);
            return this;
        }

        /**
         * Validates and constructs; a component is created only when all four values are present.
         */
        @Override
        public StudentLiveComponent build() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14647);
            if (proxy.isSupported) {
                return (StudentLiveComponent) proxy.result;
            }
            // checkBuilderRequirement throws IllegalStateException naming the class of a value
            // never set, checked in the order roomId, source, baseComponent, liveComponent.
            // Because roomId and source both pass String.class, a missing value for either is
            // reported with the same type.
            Preconditions.checkBuilderRequirement(this.roomId, String.class);
            Preconditions.checkBuilderRequirement(this.source, String.class);
            Preconditions.checkBuilderRequirement(this.baseComponent, BaseComponent.class);
            Preconditions.checkBuilderRequirement(this.liveComponent, LiveComponent.class);
            // The constructor takes liveComponent first, which differs from the order the checks
            // run in.
            return new DaggerStudentLiveComponent(this.liveComponent, this.baseComponent, this.roomId, this.source);
        }
    }

    /**
     * Forwards to LiveComponent.stopwatchManager() on every get(), with no caching;
     * StudentLiveViewModel_Factory is its only consumer.
     */
    private static class StopwatchManagerProvider implements Provider<IStopwatchManager> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final LiveComponent liveComponent;

        StopwatchManagerProvider(LiveComponent liveComponent) {
            this.liveComponent = liveComponent;
        }

        @Override
        public IStopwatchManager get() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14666);
            if (proxy.isSupported) {
                return (IStopwatchManager) proxy.result;
            }
            // Checked on every call, so a LiveComponent that starts returning null later fails
            // here at that moment.
            return Preconditions.checkNotNull(this.liveComponent.stopwatchManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Forwards pageManager() on each get(); StudentLiveViewModel_Factory is its only consumer.
     */
    private static class PageManagerProvider implements Provider<PageManager> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final LiveComponent liveComponent;

        PageManagerProvider(LiveComponent liveComponent) {
            this.liveComponent = liveComponent;
        }

        @Override
        public PageManager get() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14657);
            if (proxy.isSupported) {
                return (PageManager) proxy.result;
            }
            return Preconditions.checkNotNull(this.liveComponent.pageManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Forwards handUpManager() on each get(); StudentLiveViewModel_Factory is its only consumer.
     */
    private static class HandUpManagerProvider implements Provider<HandUpManager> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final LiveComponent liveComponent;

        HandUpManagerProvider(LiveComponent liveComponent) {
            this.liveComponent = liveComponent;
        }

        @Override
        public HandUpManager get() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14654);
            if (proxy.isSupported) {
                return (HandUpManager) proxy.result;
            }
            return Preconditions.checkNotNull(this.liveComponent.handUpManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Consumed by EnvelopeViewModel_Factory; because that view model is unscoped, each new
     * envelope view model can call LiveComponent again.
     */
    private static class EnvelopeManagerProvider implements Provider<EnvelopeManager> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final LiveComponent liveComponent;

        EnvelopeManagerProvider(LiveComponent liveComponent) {
            this.liveComponent = liveComponent;
        }

        @Override
        public EnvelopeManager get() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14651);
            if (proxy.isSupported) {
                return (EnvelopeManager) proxy.result;
            }
            return Preconditions.checkNotNull(this.liveComponent.envelopeManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Consumed only by NpyHelpViewModel_Factory.
     */
    private static class FeedbackProviderProvider implements Provider<IFeedbackProvider> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final LiveComponent liveComponent;

        FeedbackProviderProvider(LiveComponent liveComponent) {
            this.liveComponent = liveComponent;
        }

        @Override
        public IFeedbackProvider get() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14652);
            if (proxy.isSupported) {
                return (IFeedbackProvider) proxy.result;
            }
            return Preconditions.checkNotNull(this.liveComponent.feedbackProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Consumed by RoomCardManagerImpl_Factory; StudentLiveFragment reads the same accessor
     * directly.
     */
    private static class RoomEnvStatisticsManagerProvider implements Provider<IRoomEnvStatisticsManager> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final LiveComponent liveComponent;

        RoomEnvStatisticsManagerProvider(LiveComponent liveComponent) {
            this.liveComponent = liveComponent;
        }

        @Override
        public IRoomEnvStatisticsManager get() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14662);
            if (proxy.isSupported) {
                return (IRoomEnvStatisticsManager) proxy.result;
            }
            return Preconditions.checkNotNull(this.liveComponent.roomEnvStatisticsManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Forwards coursewareManager(); used by the CourseWareViewModel and VolumeControlViewModel
     * factories.
     */
    private static class CourseManagerProvider implements Provider<CoursewareManager> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final LiveComponent liveComponent;

        CourseManagerProvider(LiveComponent liveComponent) {
            this.liveComponent = liveComponent;
        }

        @Override
        public CoursewareManager get() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14650);
            if (proxy.isSupported) {
                return (CoursewareManager) proxy.result;
            }
            return Preconditions.checkNotNull(this.liveComponent.coursewareManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Used by the CourseWareViewModel and RoomCardManagerImpl factories; the fragments that need
     * the client type call LiveComponent directly instead.
     */
    private static class ClientTypeProvider implements Provider<ClientType> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final LiveComponent liveComponent;

        ClientTypeProvider(LiveComponent liveComponent) {
            this.liveComponent = liveComponent;
        }

        @Override
        public ClientType get() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14660);
            if (proxy.isSupported) {
                return (ClientType) proxy.result;
            }
            return Preconditions.checkNotNull(this.liveComponent.clientType(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Only CourseWareViewModel_Factory uses this provider; the fragment injections read scene()
     * themselves.
     */
    private static class SceneProvider implements Provider<Scene> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final LiveComponent liveComponent;

        SceneProvider(LiveComponent liveComponent) {
            this.liveComponent = liveComponent;
        }

        @Override
        public Scene get() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14661);
            if (proxy.isSupported) {
                return (Scene) proxy.result;
            }
            return Preconditions.checkNotNull(this.liveComponent.scene(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Used by NpyStimulateViewModel_Factory; NPYVoteFragment reads stimulateManager() directly.
     */
    private static class StimulateManagerProvider implements Provider<IStimulateManager> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final LiveComponent liveComponent;

        StimulateManagerProvider(LiveComponent liveComponent) {
            this.liveComponent = liveComponent;
        }

        @Override
        public IStimulateManager get() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14665);
            if (proxy.isSupported) {
                return (IStimulateManager) proxy.result;
            }
            return Preconditions.checkNotNull(this.liveComponent.stimulateManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Taken by nine factories in initialize(): stimulate, courseware, room card manager, help,
     * text answer, CQC, vote, envelope and student live.
     */
    private static class MessageDispatcherProvider implements Provider<MessageDispatcher> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final LiveComponent liveComponent;

        MessageDispatcherProvider(LiveComponent liveComponent) {
            this.liveComponent = liveComponent;
        }

        @Override
        public MessageDispatcher get() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14655);
            if (proxy.isSupported) {
                return (MessageDispatcher) proxy.result;
            }
            return Preconditions.checkNotNull(this.liveComponent.messageDispatcher(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Used only by StudentsViewModel_Factory; StudentsFragment gets its func auth manager straight
     * from LiveComponent.
     */
    private static class FuncAuthManagerProvider implements Provider<IFuncAuthManager> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final LiveComponent liveComponent;

        FuncAuthManagerProvider(LiveComponent liveComponent) {
            this.liveComponent = liveComponent;
        }

        @Override
        public IFuncAuthManager get() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14653);
            if (proxy.isSupported) {
                return (IFuncAuthManager) proxy.result;
            }
            return Preconditions.checkNotNull(this.liveComponent.funcAuthManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Used by the StudentsViewModel, RoomCardManagerImpl and StudentLiveViewModel factories.
     */
    private static class ApertureControllerProvider implements Provider<IApertureController> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final LiveComponent liveComponent;

        ApertureControllerProvider(LiveComponent liveComponent) {
            this.liveComponent = liveComponent;
        }

        @Override
        public IApertureController get() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14648);
            if (proxy.isSupported) {
                return (IApertureController) proxy.result;
            }
            return Preconditions.checkNotNull(this.liveComponent.apertureController(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Used by the StudentsViewModel and RoomCardManagerImpl factories; CourseWareLiveFragment
     * reads playStatusHandler() directly.
     */
    private static class PlayStatusHandlerProvider implements Provider<PlayStatusHandler> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final LiveComponent liveComponent;

        PlayStatusHandlerProvider(LiveComponent liveComponent) {
            this.liveComponent = liveComponent;
        }

        @Override
        public PlayStatusHandler get() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14658);
            if (proxy.isSupported) {
                return (PlayStatusHandler) proxy.result;
            }
            return Preconditions.checkNotNull(this.liveComponent.playStatusHandler(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Used by the TeacherRtcViewModel, RoomCardManagerImpl and UserQualityViewModel factories.
     */
    private static class ValidStreamManagerProvider implements Provider<IValidStreamManager> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final LiveComponent liveComponent;

        ValidStreamManagerProvider(LiveComponent liveComponent) {
            this.liveComponent = liveComponent;
        }

        @Override
        public IValidStreamManager get() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14669);
            if (proxy.isSupported) {
                return (IValidStreamManager) proxy.result;
            }
            return Preconditions.checkNotNull(this.liveComponent.validStreamManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Passed twice to TeacherRtcViewModel_Factory, and also to the StudentsViewModel,
     * UserQualityViewModel and StudentLiveViewModel factories.
     */
    private static class ApertureProviderProvider implements Provider<IApertureProvider> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final LiveComponent liveComponent;

        ApertureProviderProvider(LiveComponent liveComponent) {
            this.liveComponent = liveComponent;
        }

        @Override
        public IApertureProvider get() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14649);
            if (proxy.isSupported) {
                return (IApertureProvider) proxy.result;
            }
            return Preconditions.checkNotNull(this.liveComponent.apertureProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Used only by TeacherRtcViewModel_Factory; TeacherRtcFragment reads privateChatProvider()
     * directly.
     */
    private static class PrivateChatProviderProvider implements Provider<IPrivateChatProvider> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final LiveComponent liveComponent;

        PrivateChatProviderProvider(LiveComponent liveComponent) {
            this.liveComponent = liveComponent;
        }

        @Override
        public IPrivateChatProvider get() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14659);
            if (proxy.isSupported) {
                return (IPrivateChatProvider) proxy.result;
            }
            return Preconditions.checkNotNull(this.liveComponent.privateChatProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Used by the TeacherRtcViewModel, StudentsViewModel and StudentLiveViewModel factories; the
     * view-holder helpers and two fragment injections read userInfoManager() directly.
     */
    private static class UserManagerProvider implements Provider<IUserInfoManager> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final LiveComponent liveComponent;

        UserManagerProvider(LiveComponent liveComponent) {
            this.liveComponent = liveComponent;
        }

        @Override
        public IUserInfoManager get() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14668);
            if (proxy.isSupported) {
                return (IUserInfoManager) proxy.result;
            }
            return Preconditions.checkNotNull(this.liveComponent.userInfoManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Used by the TeacherRtcViewModel and StudentsViewModel factories.
     */
    private static class MessageMergeManagerProvider implements Provider<IMessageMergeManager> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final LiveComponent liveComponent;

        MessageMergeManagerProvider(LiveComponent liveComponent) {
            this.liveComponent = liveComponent;
        }

        @Override
        public IMessageMergeManager get() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14656);
            if (proxy.isSupported) {
                return (IMessageMergeManager) proxy.result;
            }
            return Preconditions.checkNotNull(this.liveComponent.messageMergeManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Used only by TeacherRtcViewModel_Factory.
     */
    private static class TeacherFsmManagerProvider implements Provider<ITeacherFsmManager> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final LiveComponent liveComponent;

        TeacherFsmManagerProvider(LiveComponent liveComponent) {
            this.liveComponent = liveComponent;
        }

        @Override
        public ITeacherFsmManager get() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14667);
            if (proxy.isSupported) {
                return (ITeacherFsmManager) proxy.result;
            }
            return Preconditions.checkNotNull(this.liveComponent.teacherFsmManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Used by nine factories in initialize(), from TeacherRtcViewModel through
     * StudentLiveViewModel, while the fragment injections read roomManager() directly.
     */
    private static class RoomManagerProvider implements Provider<RoomManager> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final LiveComponent liveComponent;

        RoomManagerProvider(LiveComponent liveComponent) {
            this.liveComponent = liveComponent;
        }

        @Override
        public RoomManager get() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14663);
            if (proxy.isSupported) {
                return (RoomManager) proxy.result;
            }
            return Preconditions.checkNotNull(this.liveComponent.roomManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Forwards rotateApertureFsmManager(); used by the TeacherRtcViewModel and StudentsViewModel
     * factories.
     */
    private static class RotateApertureManagerProvider implements Provider<IRotateApertureFsmManager> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final LiveComponent liveComponent;

        RotateApertureManagerProvider(LiveComponent liveComponent) {
            this.liveComponent = liveComponent;
        }

        @Override
        public IRotateApertureFsmManager get() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14664);
            if (proxy.isSupported) {
                return (IRotateApertureFsmManager) proxy.result;
            }
            return Preconditions.checkNotNull(this.liveComponent.rotateApertureFsmManager(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
