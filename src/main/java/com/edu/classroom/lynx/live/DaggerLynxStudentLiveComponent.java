/*
 * Assembles a dependency graph for the live Lynx student screen and injects a
 * LynxStudentLiveFragment from it. A Builder collects the room id, entry source, classroom type
 * and two parent components, and build() passes them to the constructor. The constructor runs
 * initialize(), which wires a chain of providers, most of them reading from the LiveComponent.
 * inject() then sets four fragment fields, one of them a ViewModelFactory whose lazy view model is
 * built from those providers. Each component instance shares one app log and one room card
 * manager. Most methods first ask PatchProxy.proxy and return its result instead of running their
 * body when isSupported is true.
 */
package com.edu.classroom.lynx.live;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import com.edu.classroom.IApertureController;
import com.edu.classroom.IApertureProvider;
import com.edu.classroom.IRotateApertureFsmManager;
import com.edu.classroom.ITeacherFsmManager;
import com.edu.classroom.IValidStreamManager;
import com.edu.classroom.base.applog.IAppLog;
import com.edu.classroom.base.di.BaseComponent;
import com.edu.classroom.card.RoomCardManagerImpl;
import com.edu.classroom.card.RoomCardManagerImpl_Factory;
import com.edu.classroom.core.LiveComponent;
import com.edu.classroom.handler.PlayStatusHandler;
import com.edu.classroom.lynx.applog.LynxLiveAppLog_Factory;
import com.edu.classroom.lynx.base.ClassroomType;
import com.edu.classroom.lynx.base.LynxBaseStudentFragment_MembersInjector;
import com.edu.classroom.lynx.base.ViewModelFactory;
import com.edu.classroom.lynx.base.ViewModelFactory_Factory;
import com.edu.classroom.message.MessageDispatcher;
import com.edu.classroom.room.RoomManager;
import com.edu.classroom.room.statistics.IRoomEnvStatisticsManager;
import com.edu.classroom.rtc.api.IRtcManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import edu.drariza.common.ClientType;

import javax.inject.Provider;

/**
 * Every provider field is assigned once, inside initialize() called from the constructor, and only
 * read after that, by injectFragment and viewModelFactory().
 */
public final class DaggerLynxStudentLiveComponent implements LynxStudentLiveComponent {
    /**
     * Static, so all instances share it. It is passed to each PatchProxy.proxy call made by this
     * class's own methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Memoized by DoubleCheck in initialize(), so the fragment, the room card manager and every
     * view model of one component instance receive the same IAppLog object.
     */
    private Provider<IAppLog> appLogProvider;
    /**
     * This field and the fields from messageDispatcherProvider to clientTypeProvider hold wrappers
     * over LiveComponent methods with no caching. Each get() calls the LiveComponent again and
     * throws NullPointerException if it returns null.
     */
    private Provider<RoomManager> roomManagerProvider;
    /**
     * Always yields the enterFrom string given to the Builder, which the setter already checked
     * for null.
     */
    private Provider<String> enterFromProvider;
    /**
     * Always yields the ClassroomType given to the Builder.
     */
    private Provider<ClassroomType> classroomTypeProvider;
    private Provider<MessageDispatcher> messageDispatcherProvider;
    private Provider<IApertureController> apertureControllerProvider;
    private Provider<IRotateApertureFsmManager> rotateApertureManagerProvider;
    private Provider<IApertureProvider> apertureProviderProvider;
    private Provider<ITeacherFsmManager> teacherFsmManagerProvider;
    private Provider<IValidStreamManager> validStreamManagerProvider;
    private Provider<IRtcManager> rtcManagerProvider;
    private Provider<PlayStatusHandler> playStatusHandlerProvider;
    private Provider<IRoomEnvStatisticsManager> roomEnvStatisticsManagerProvider;
    private Provider<ClientType> clientTypeProvider;
    /**
     * Memoized, so one RoomCardManagerImpl is built on the first get() and reused by every view
     * model this component creates.
     */
    private Provider<RoomCardManagerImpl> roomCardManagerImplProvider;
    /**
     * Read only by viewModelFactory(), which hands it on wrapped in a Lazy rather than calling it
     * directly.
     */
    private Provider<LynxStudentLiveViewModel> lynxStudentLiveViewModelProvider;
    /**
     * Kept as a field because injectFragment calls roomManager() and roomEnvStatisticsManager() on
     * it directly, besides the wrapper providers that hold their own reference.
     */
    private final LiveComponent liveComponent;

    /**
     * Collects the five inputs. The interface setters delegate to typed setters that return this
     * Builder. Calling a setter twice overwrites the earlier value.
     */
    private static final class Builder implements LynxStudentLiveComponent.Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String roomId;
        private String enterFrom;
        private ClassroomType classroomType;
        private BaseComponent baseComponent;
        private LiveComponent liveComponent;

        @Override
        public LynxStudentLiveComponent.Builder setBaseComponent(BaseComponent baseComponent) {
            return setBaseComponent3(baseComponent);
        }

        @Override
        public LynxStudentLiveComponent.Builder setLiveComponent(LiveComponent liveComponent) {
            return setLiveComponent2(liveComponent);
        }

        @Override
        public LynxStudentLiveComponent.Builder setClassroomType(ClassroomType classroomType) {
            return setClassroomType2(classroomType);
        }

        @Override
        public LynxStudentLiveComponent.Builder setEnterFrom(String str) {
            return setSecondString(str);
        }

        @Override
        public LynxStudentLiveComponent.Builder setRoomId(String str) {
            return setFirstString(str);
        }

        public DaggerLynxStudentLiveComponent.Builder setFirstString(String roomId) {
            // When PatchProxy reports the call handled, its result is returned and the field stays
            // unchanged.
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{roomId}, this, changeQuickRedirect, false, 7105);
            if (patchProxyResult.isSupported) {
                return (DaggerLynxStudentLiveComponent.Builder) patchProxyResult.result;
            }
            // checkNotNull throws NullPointerException on null, so a null value fails here rather
            // than at build(). The other four typed setters follow the same rule for their own
            // field.
            this.roomId = Preconditions.checkNotNull(roomId);
            return this;
        }

        public DaggerLynxStudentLiveComponent.Builder setSecondString(String enterFrom) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{enterFrom}, this, changeQuickRedirect, false, 7106);
            if (patchProxyResult.isSupported) {
                return (DaggerLynxStudentLiveComponent.Builder) patchProxyResult.result;
            }
            this.enterFrom = Preconditions.checkNotNull(enterFrom);
            return this;
        }

        public DaggerLynxStudentLiveComponent.Builder setClassroomType2(ClassroomType classroomType) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{classroomType}, this, changeQuickRedirect, false, 7107);
            if (patchProxyResult.isSupported) {
                return (DaggerLynxStudentLiveComponent.Builder) patchProxyResult.result;
            }
            this.classroomType = Preconditions.checkNotNull(classroomType);
            return this;
        }

        public DaggerLynxStudentLiveComponent.Builder setBaseComponent3(BaseComponent baseComponent) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{baseComponent}, this, changeQuickRedirect, false, 7108);
            if (patchProxyResult.isSupported) {
                return (DaggerLynxStudentLiveComponent.Builder) patchProxyResult.result;
            }
            this.baseComponent = Preconditions.checkNotNull(baseComponent);
            return this;
        }

        public DaggerLynxStudentLiveComponent.Builder setLiveComponent2(LiveComponent liveComponent) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{liveComponent}, this, changeQuickRedirect, false, 7109);
            if (patchProxyResult.isSupported) {
                return (DaggerLynxStudentLiveComponent.Builder) patchProxyResult.result;
            }
            this.liveComponent = Preconditions.checkNotNull(liveComponent);
            return this;
        }

        /**
         * Each of the five values goes through Preconditions.checkBuilderRequirement before construction. The
         * constructor takes them in a different order: liveComponent, baseComponent, roomId,
         * enterFrom, classroomType.
         */
        @Override
        public LynxStudentLiveComponent build() {
            // A handled PatchProxy call returns its own component without running the requirement
            // checks below.
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7110);
            if (patchProxyResult.isSupported) {
                return (LynxStudentLiveComponent) patchProxyResult.result;
            }
            // checkBuilderRequirement throws IllegalStateException naming the type when the value
            // is still null. The checks run in this order, so with roomId and classroomType both
            // unset, the error names String, not ClassroomType.
            Preconditions.checkBuilderRequirement(this.roomId, String.class);
            Preconditions.checkBuilderRequirement(this.enterFrom, String.class);
            Preconditions.checkBuilderRequirement(this.classroomType, ClassroomType.class);
            Preconditions.checkBuilderRequirement(this.baseComponent, BaseComponent.class);
            Preconditions.checkBuilderRequirement(this.liveComponent, LiveComponent.class);
            return new DaggerLynxStudentLiveComponent(this.liveComponent, this.baseComponent, this.roomId, this.enterFrom, this.classroomType);
        }
    }

    /**
     * liveComponent is stored before initialize() runs so that injectFragment can reach it later.
     * The remaining arguments are consumed by initialize() and not kept as fields.
     */
    private DaggerLynxStudentLiveComponent(LiveComponent liveComponent, BaseComponent baseComponent, String roomId, String enterFrom, ClassroomType classroomType) {
        this.liveComponent = liveComponent;
        initialize(liveComponent, baseComponent, roomId, enterFrom, classroomType);
    }

    /**
     * Static entry point that returns a fresh Builder on each call, so builders share no state.
     * Like the other static methods here, it passes null as the instance and true to
     * PatchProxy.proxy.
     */
    public static LynxStudentLiveComponent.Builder builder() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7100);
        if (patchProxyResult.isSupported) {
            return (LynxStudentLiveComponent.Builder) patchProxyResult.result;
        }
        return new Builder();
    }

    /**
     * Called once per injection. ViewModelFactory_Factory.create receives the view model provider
     * wrapped by DoubleCheck.lazy, not the provider itself.
     */
    private ViewModelFactory<LynxStudentLiveViewModel> viewModelFactory() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7101);
        if (patchProxyResult.isSupported) {
            return (ViewModelFactory) patchProxyResult.result;
        }
        // A new factory and a new Lazy are made on each call. The Lazy builds the view model on
        // its first get() and returns that same object afterwards. A second injection gets its own
        // Lazy and therefore a separate view model.
        return ViewModelFactory_Factory.create(DoubleCheck.lazy(lynxStudentLiveViewModelProvider));
    }

    private void initialize(LiveComponent liveComponent, BaseComponent baseComponent, String roomId, String enterFrom, ClassroomType classroomType) {
        // When PatchProxy handles the call, nothing below runs and every provider field stays
        // null.
        if (PatchProxy.proxy(new Object[]{liveComponent, baseComponent, roomId, enterFrom, classroomType}, this, changeQuickRedirect, false, 7102).isSupported) {
            return;
        }
        // appLogProvider goes through DoubleCheck.provider, as does roomCardManagerImplProvider. The
        // LiveComponent wrappers and the view model provider are used as built.
        this.appLogProvider = DoubleCheck.provider(LynxLiveAppLog_Factory.create());
        // The wrapper only captures liveComponent; no LiveComponent method is called until the
        // first get().
        this.roomManagerProvider = new com_edu_classroom_core_LiveComponent_roomManager(liveComponent);
        // InstanceFactory hands back this same instance on every get().
        this.enterFromProvider = InstanceFactory.create(enterFrom);
        this.classroomTypeProvider = InstanceFactory.create(classroomType);
        this.messageDispatcherProvider = new com_edu_classroom_core_LiveComponent_messageDispatcher(liveComponent);
        this.apertureControllerProvider = new com_edu_classroom_core_LiveComponent_apertureController(liveComponent);
        this.rotateApertureManagerProvider = new com_edu_classroom_core_LiveComponent_rotateApertureManager(liveComponent);
        this.apertureProviderProvider = new com_edu_classroom_core_LiveComponent_apertureProvider(liveComponent);
        this.teacherFsmManagerProvider = new com_edu_classroom_core_LiveComponent_teacherFsmManager(liveComponent);
        this.validStreamManagerProvider = new com_edu_classroom_core_LiveComponent_validStreamManager(liveComponent);
        this.rtcManagerProvider = new com_edu_classroom_core_LiveComponent_rtcManager(liveComponent);
        this.playStatusHandlerProvider = new com_edu_classroom_core_LiveComponent_playStatusHandler(liveComponent);
        this.roomEnvStatisticsManagerProvider = new com_edu_classroom_core_LiveComponent_roomEnvStatisticsManager(liveComponent);
        // Every provider passed to the two factory calls below must already be assigned here,
        // because those factories copy the field values at creation. Moving one of these
        // assignments below them would hand the factories a null provider, which then fails at
        // get().
        this.clientTypeProvider = new com_edu_classroom_core_LiveComponent_provideClientType(liveComponent);
        // Argument order must match RoomCardManagerImpl_Factory.create. The view model provider
        // below takes this provider through a raw cast. Under Java generics
        // Provider<RoomCardManagerImpl> is not an Provider<IRoomCardManager>, so the cast is needed, and
        // that argument goes unchecked at this call. Unlike this provider, the view model provider
        // is not wrapped by DoubleCheck.provider. Each of its get() calls builds a new LynxStudentLiveViewModel.
        this.roomCardManagerImplProvider = DoubleCheck.provider(RoomCardManagerImpl_Factory.create(this.messageDispatcherProvider, this.roomManagerProvider, this.appLogProvider, this.playStatusHandlerProvider, this.roomEnvStatisticsManagerProvider, this.clientTypeProvider, this.validStreamManagerProvider, this.apertureControllerProvider));
        // the RoomCardManagerImpl provider serves as the IRoomCardManager provider
        this.lynxStudentLiveViewModelProvider = LynxStudentLiveViewModel_Factory.create(this.roomManagerProvider, this.appLogProvider, this.enterFromProvider, this.classroomTypeProvider, this.messageDispatcherProvider, this.apertureControllerProvider, this.rotateApertureManagerProvider, this.apertureProviderProvider, this.teacherFsmManagerProvider, this.validStreamManagerProvider, this.rtcManagerProvider, (Provider) this.roomCardManagerImplProvider);
    }

    /**
     * The fragment returned by injectFragment is discarded. A handled PatchProxy call skips
     * injection entirely.
     */
    @Override
    public void inject(LynxStudentLiveFragment lynxStudentLiveFragment) {
        if (PatchProxy.proxy(new Object[]{lynxStudentLiveFragment}, this, changeQuickRedirect, false, 7103).isSupported) {
            return;
        }
        injectFragment(lynxStudentLiveFragment);
    }

    /**
     * Sets the fields in a fixed order. The app log and room manager go through the base fragment
     * injector, then the view model factory and the statistics manager go through this fragment's
     * injector.
     */
    private LynxStudentLiveFragment injectFragment(LynxStudentLiveFragment instance) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{instance}, this, changeQuickRedirect, false, 7104);
        if (patchProxyResult.isSupported) {
            return (LynxStudentLiveFragment) patchProxyResult.result;
        }
        // appLogProvider is memoized, so this is the same IAppLog that the view models and the
        // room card manager receive.
        LynxBaseStudentFragment_MembersInjector.injectAppLog(instance, this.appLogProvider.get());
        // Reads the LiveComponent directly rather than through roomManagerProvider. A null result
        // throws NullPointerException with this message, and the fields after it stay unset.
        LynxBaseStudentFragment_MembersInjector.injectRoomManager(instance, Preconditions.checkNotNull(this.liveComponent.roomManager(), "Cannot return null from a non-@Nullable component method"));
        // No view model is created at this point; creation waits for the Lazy inside the factory.
        LynxStudentLiveFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        // Fetched directly from the LiveComponent, so this is whatever object
        // roomEnvStatisticsManager() returns at injection time.
        LynxStudentLiveFragment_MembersInjector.injectRoomEnvStatisticsManager(instance, Preconditions.checkNotNull(this.liveComponent.roomEnvStatisticsManager(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Adapts LiveComponent.roomManager() to a Provider. The other nested classes follow the same
     * pattern, each for its own LiveComponent method.
     */
    private static class com_edu_classroom_core_LiveComponent_roomManager implements Provider<RoomManager> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final LiveComponent liveComponent;

        @Override
        public RoomManager get() {
            return provideRoomManager();
        }

        com_edu_classroom_core_LiveComponent_roomManager(LiveComponent liveComponent) {
            this.liveComponent = liveComponent;
        }

        public RoomManager provideRoomManager() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7117);
            if (patchProxyResult.isSupported) {
                return (RoomManager) patchProxyResult.result;
            }
            // Calls roomManager() again on every get(); this result feeds the room card manager
            // and each view model.
            return Preconditions.checkNotNull(this.liveComponent.roomManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class com_edu_classroom_core_LiveComponent_messageDispatcher implements Provider<MessageDispatcher> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final LiveComponent liveComponent;

        @Override
        public MessageDispatcher get() {
            return provideMessageDispatcher();
        }

        com_edu_classroom_core_LiveComponent_messageDispatcher(LiveComponent liveComponent) {
            this.liveComponent = liveComponent;
        }

        public MessageDispatcher provideMessageDispatcher() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7113);
            if (patchProxyResult.isSupported) {
                return (MessageDispatcher) patchProxyResult.result;
            }
            // Used by both the room card manager and each view model, so it is fetched again for
            // every new view model.
            return Preconditions.checkNotNull(this.liveComponent.messageDispatcher(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class com_edu_classroom_core_LiveComponent_apertureController implements Provider<IApertureController> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final LiveComponent liveComponent;

        @Override
        public IApertureController get() {
            return provideApertureController();
        }

        com_edu_classroom_core_LiveComponent_apertureController(LiveComponent liveComponent) {
            this.liveComponent = liveComponent;
        }

        public IApertureController provideApertureController() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7111);
            if (patchProxyResult.isSupported) {
                return (IApertureController) patchProxyResult.result;
            }
            // Also feeds both factories, like the message dispatcher.
            return Preconditions.checkNotNull(this.liveComponent.apertureController(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class com_edu_classroom_core_LiveComponent_apertureProvider implements Provider<IApertureProvider> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final LiveComponent liveComponent;

        @Override
        public IApertureProvider get() {
            return provideApertureProvider();
        }

        com_edu_classroom_core_LiveComponent_apertureProvider(LiveComponent liveComponent) {
            this.liveComponent = liveComponent;
        }

        public IApertureProvider provideApertureProvider() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7112);
            if (patchProxyResult.isSupported) {
                return (IApertureProvider) patchProxyResult.result;
            }
            // Read only by the view model factory.
            return Preconditions.checkNotNull(this.liveComponent.apertureProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class com_edu_classroom_core_LiveComponent_playStatusHandler implements Provider<PlayStatusHandler> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final LiveComponent liveComponent;

        @Override
        public PlayStatusHandler get() {
            return providePlayStatusHandler();
        }

        com_edu_classroom_core_LiveComponent_playStatusHandler(LiveComponent liveComponent) {
            this.liveComponent = liveComponent;
        }

        public PlayStatusHandler providePlayStatusHandler() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7114);
            if (patchProxyResult.isSupported) {
                return (PlayStatusHandler) patchProxyResult.result;
            }
            // Only the room card manager uses this provider, so it is read once per component,
            // when the memoized RoomCardManagerImpl is first built.
            return Preconditions.checkNotNull(this.liveComponent.playStatusHandler(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class com_edu_classroom_core_LiveComponent_rotateApertureManager implements Provider<IRotateApertureFsmManager> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final LiveComponent liveComponent;

        @Override
        public IRotateApertureFsmManager get() {
            return provideRotateApertureManager();
        }

        com_edu_classroom_core_LiveComponent_rotateApertureManager(LiveComponent liveComponent) {
            this.liveComponent = liveComponent;
        }

        public IRotateApertureFsmManager provideRotateApertureManager() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7118);
            if (patchProxyResult.isSupported) {
                return (IRotateApertureFsmManager) patchProxyResult.result;
            }
            // The LiveComponent method is rotateApertureFsmManager(), even though the class name
            // says rotateApertureManager.
            return Preconditions.checkNotNull(this.liveComponent.rotateApertureFsmManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class com_edu_classroom_core_LiveComponent_rtcManager implements Provider<IRtcManager> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final LiveComponent liveComponent;

        @Override
        public IRtcManager get() {
            return provideRtcManager();
        }

        com_edu_classroom_core_LiveComponent_rtcManager(LiveComponent liveComponent) {
            this.liveComponent = liveComponent;
        }

        public IRtcManager provideRtcManager() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7119);
            if (patchProxyResult.isSupported) {
                return (IRtcManager) patchProxyResult.result;
            }
            // Read only by the view model factory, once per created view model.
            return Preconditions.checkNotNull(this.liveComponent.rtcManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class com_edu_classroom_core_LiveComponent_roomEnvStatisticsManager implements Provider<IRoomEnvStatisticsManager> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final LiveComponent liveComponent;

        @Override
        public IRoomEnvStatisticsManager get() {
            return provideRoomEnvStatisticsManager();
        }

        com_edu_classroom_core_LiveComponent_roomEnvStatisticsManager(LiveComponent liveComponent) {
            this.liveComponent = liveComponent;
        }

        public IRoomEnvStatisticsManager provideRoomEnvStatisticsManager() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7116);
            if (patchProxyResult.isSupported) {
                return (IRoomEnvStatisticsManager) patchProxyResult.result;
            }
            // Used by the room card manager. The fragment gets its statistics manager through a
            // separate direct call in injectFragment.
            return Preconditions.checkNotNull(this.liveComponent.roomEnvStatisticsManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Named provideClientType, but delegates to LiveComponent.clientType().
     */
    private static class com_edu_classroom_core_LiveComponent_provideClientType implements Provider<ClientType> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final LiveComponent liveComponent;

        @Override
        public ClientType get() {
            return provideClientType();
        }

        com_edu_classroom_core_LiveComponent_provideClientType(LiveComponent liveComponent) {
            this.liveComponent = liveComponent;
        }

        public ClientType provideClientType() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7115);
            if (patchProxyResult.isSupported) {
                return (ClientType) patchProxyResult.result;
            }
            // Like playStatusHandler, read once per component, when the memoized room card manager
            // is first built.
            return Preconditions.checkNotNull(this.liveComponent.clientType(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class com_edu_classroom_core_LiveComponent_teacherFsmManager implements Provider<ITeacherFsmManager> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final LiveComponent liveComponent;

        @Override
        public ITeacherFsmManager get() {
            return provideTeacherFsmManager();
        }

        com_edu_classroom_core_LiveComponent_teacherFsmManager(LiveComponent liveComponent) {
            this.liveComponent = liveComponent;
        }

        public ITeacherFsmManager provideTeacherFsmManager() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7120);
            if (patchProxyResult.isSupported) {
                return (ITeacherFsmManager) patchProxyResult.result;
            }
            // Read only by the view model factory.
            return Preconditions.checkNotNull(this.liveComponent.teacherFsmManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class com_edu_classroom_core_LiveComponent_validStreamManager implements Provider<IValidStreamManager> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final LiveComponent liveComponent;

        @Override
        public IValidStreamManager get() {
            return provideValidStreamManager();
        }

        com_edu_classroom_core_LiveComponent_validStreamManager(LiveComponent liveComponent) {
            this.liveComponent = liveComponent;
        }

        public IValidStreamManager provideValidStreamManager() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7121);
            if (patchProxyResult.isSupported) {
                return (IValidStreamManager) patchProxyResult.result;
            }
            // Feeds both the room card manager and each view model.
            return Preconditions.checkNotNull(this.liveComponent.validStreamManager(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
